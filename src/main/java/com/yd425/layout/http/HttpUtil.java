/*
 * Sends form-encoded HTTP POST requests with Apache HttpClient and parses JSON replies with Gson.
 * postWithRetry calls postRequest up to three times with a 15000 ms timeout and returns the first
 * body received. postRequest logs the request as a query-style URL and runs it on a client from
 * HttpClientFactory. It returns the body only for status 200 and rethrows every failure with a
 * user-facing network message.
 */
package com.yd425.layout.http;

import com.google.gson.Gson;
import com.yd425.layout.base.RequestException;
import com.yd425.layout.util.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * http请求的工具类
 */
public class HttpUtil {

	/**
	 * 使用gson解析器，解析json，解析失败时返回原字符串
	 */
	public static Object parseJson(String json, Class<?> clazz) {
		// If parsing fails, the input string is returned, so callers must check whether the result
		// is an instance of clazz.
		Object obj = json;
		try {
			// Gson exceptions such as malformed JSON are caught here, leaving obj as the raw
			// string.
			obj = new Gson().fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 网络请求失败会重发(最多3次)，超时时间为15S
	 * 
	 * @return 服务器返回的信息
	 * @throws RequestException
	 */
	public static String postWithRetry(String requestUrl, List<NameValuePair> postParams)
					throws RequestException {
		String resultStr = "";
		boolean isGetSuccess = false;
		int count = 0;
		// Each failed attempt increments count, so after three failures count runs 0, 1, 2, 3 and
		// the loop exits; a success breaks out at once.
		while (count < 3) {
			try {
				resultStr = postRequest(requestUrl, postParams, 15000);
				isGetSuccess = true;
				break;
			} catch (Exception e) {
				count++;
			}
		}
		// Every exception type counts as a failure, so a non-200 status is retried as well.
		if (!isGetSuccess) {
			throw new RequestException("您的网络不稳定，请确认网络环境后再尝试");
		}
		return resultStr;
	}

	/**
	 * 请求服务器数据的方法
	 * 
	 * @param requestUrl 服务器地址
	 * @return 服务器返回的数据
	 * @throws Exception
	 */
	public static String postRequest(String requestUrl, List<NameValuePair> postParams, int timeoutMs) throws Exception {
		HttpPost httpPost = new HttpPost(requestUrl);
		try {
			if (postParams != null) {
				httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
				// This URL is built only for logging: params a=1 and b=2 give requestUrl?a=1&b=2,
				// with values not encoded. The request body itself is the UTF-8 form entity.
				String urlSpell = requestUrl;
				for (int i = 0; i < postParams.size(); i++) {
					if (i == 0) {
						urlSpell += "?" + postParams.get(i).getName() + "=" + postParams.get(i).getValue();
					} else {
						urlSpell += "&" + postParams.get(i).getName() + "=" + postParams.get(i).getValue();
					}
				}
				try {
					LogUtil.i("  post请求拼接地址：   " + urlSpell);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					LogUtil.i("  post请求拼接地址：   " + requestUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				HttpClient httpClient = HttpClientFactory.getHttpClient();
				// timeoutMs applies to both connecting and each socket read. With 15000, one
				// attempt can wait 15 s to connect and another 15 s for each read.
				httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeoutMs);
				httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeoutMs);
				HttpResponse response = httpClient.execute(httpPost);
				// Only status 200 returns the body; any other code, such as 404, is logged and
				// thrown.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String result = EntityUtils.toString(response.getEntity());
					LogUtil.i("  post请求返回：   " + result);
					httpClient.getConnectionManager().shutdown();
					return result;
				} else {
					LogUtil.i("  post  httpCode：   " + response.getStatusLine().getStatusCode());
					throw new Exception("您的网络异常，请确认网络环境后再尝试");
				}
			} catch (UnknownHostException e) {
				e.printStackTrace();
				throw new UnknownHostException("您的网络异常，请确认网络环境后再尝试");
			} catch (IOException e) {
				e.printStackTrace();
				throw new IOException("您的网络不稳定，请确认网络环境后再尝试");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new UnsupportedEncodingException("您的网络不稳定，请确认网络环境后再尝试");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			throw new IllegalStateException("您的网络不稳定，请确认网络环境后再尝试");
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("您的网络不稳定，请确认网络环境后再尝试");
		}
	}

}
