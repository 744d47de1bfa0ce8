package com.yd425.layout.http;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * HttpUtil 使用的 HttpClient，HTTPS 证书由 TrustAllManager 校验
 */
@SuppressWarnings("deprecation")
public class HttpClientFactory {

	private HttpClientFactory() {
	}

	/**
	 * A new client on each call; HttpUtil shuts its connection manager down after the request.
	 */
	public static DefaultHttpClient getHttpClient() throws GeneralSecurityException {
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, new TrustManager[] {new TrustAllManager(new HttpClientFactory())}, null);
		DefaultHttpClient client = new DefaultHttpClient();
		client.getConnectionManager().getSchemeRegistry()
				.register(new Scheme("https", new SSLSocketFactory(sslContext.getSocketFactory()), 443));
		return client;
	}
}
