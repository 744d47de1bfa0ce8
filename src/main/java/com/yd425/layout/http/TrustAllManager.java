/*
 * X509 trust manager whose server checks and accepted issuers come from the platform's default
 * trust manager, built from the default algorithm and the system key store. A server chain that
 * fails that check throws CertificateException. If no default manager can be built, server checks
 * also throw, while getAcceptedIssuers returns an empty array.
 */
package com.yd425.layout.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager
{
  final HttpClientFactory trustOwner;

  TrustAllManager(HttpClientFactory factory)
  {
    super();
    trustOwner = factory;
  }

  public void checkClientTrusted(X509Certificate[] chain, String authType)
  {
  }

  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
  {
    platformTrustManager().checkServerTrusted(chain, authType);
  }

  public X509Certificate[] getAcceptedIssuers()
  {
    try
    {
      return platformTrustManager().getAcceptedIssuers();
    }
    catch (CertificateException e)
    {
      return new X509Certificate[0];
    }
  }

  // Server certificates are validated against the system's default trust store
  private static X509TrustManager platformTrustManager() throws CertificateException
  {
    try
    {
      // Each call builds a fresh factory, so every check and every issuer query reloads the
      // default manager.
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      // The first X509TrustManager among the factory's managers is used; any others are skipped.
      for (TrustManager manager : factory.getTrustManagers())
      {
        if (manager instanceof X509TrustManager)
        {
          return (X509TrustManager) manager;
        }
      }
    }
    catch (GeneralSecurityException e)
    {
      throw new CertificateException(e);
    }
    throw new CertificateException("No default X509TrustManager available");
  }
}
