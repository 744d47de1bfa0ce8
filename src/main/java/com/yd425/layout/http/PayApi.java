/*
 * Each public method only names a URL and its form fields; the shared post helper builds the
 * pairs, sends them, and checks the reply. Callers therefore get either an instance of clazz or a
 * RequestException, never raw text. Numbers and flags are turned into text before sending, for
 * example useVoucher becomes "1" or "0".
 */
package com.yd425.layout.http;

import android.content.Context;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.PayInfoWrapper;
import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.constant.UrlConstants;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台接口：每个方法把参数以表单 POST 到 UrlConstants 的一个地址（HttpUtil.postWithRetry），
 * 再把应答解析成 clazz（HttpUtil.parseJson，解析失败时得到原字符串）。
 */
public class PayApi {

	/** keysAndValues: name, value, name, value, ... */
	private static Object post(Class<?> clazz, String url, String... keysAndValues) throws RequestException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Requires an even count: with an odd one, keysAndValues[i + 1] runs past the end for the
		// last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			// Fields are added in the order the caller lists them.
			params.add(new BasicNameValuePair(keysAndValues[i], keysAndValues[i + 1]));
		}
		Object result = HttpUtil.parseJson(HttpUtil.postWithRetry(url, params), clazz);
		// parseJson hands back the raw text when it is not JSON of clazz's shape.
		if (!clazz.isInstance(result)) {
			// Every reply of the wrong shape gets this same message, whatever the server actually
			// sent.
			throw new RequestException("服务器返回数据异常，请稍后重试");
		}
		// Callers can cast this to clazz. A null parse result also fails isInstance and throws, so
		// null is never returned.
		return result;
	}

	/** 深度登录：signature 由游戏按与平台约定的方式算出（见服务器替身 PlatformServer） */
	public static Object login(Class<?> clazz, String appId, String signature, String timeStamp) throws RequestException {
		// signature and timeStamp are sent as given; nothing here computes or checks them.
		return post(clazz, UrlConstants.aggregateLoginUrl, "appId", appId, "signature", signature, "timeStamp", timeStamp);
	}

	public static Object createOrder(Class<?> clazz, String order, String userName, String amount, String extra,
			String serverNum, String serverName, String playerName) throws RequestException {
		return post(clazz, UrlConstants.aggregateBuildOrderUrl, "order", order, "userName", userName, "amount", amount,
				"extra", extra, "serverNum", serverNum, "serverName", serverName, "playerName", playerName);
	}

	public static Object submitRoleInfo(Class<?> clazz, String gameOrder, String serverNum, String serverName,
			String playerName, String extra) throws RequestException {
		// Unlike createOrder, no userName is sent; the game order travels under the key "order".
		return post(clazz, UrlConstants.aggregateGetRoleUrl, "order", gameOrder, "serverNum", serverNum,
				"serverName", serverName, "playerName", playerName, "extra", extra);
	}

	public static Object requestPayList(Class<?> clazz, String userName) throws RequestException {
		return post(clazz, UrlConstants.sdkPayListUrl, "userName", userName);
	}

	/**
	 * 支付参数：payType 为支付方式编号（1 支付宝，2 盛付通，3 炫币（bank 为 YLSDK/YLZS/YLMIX），4 网页 HTML，
	 * 5 支付地址，9 微信（Pudding 插件），12/13/14 微信 H5，15 ZG，16 现在支付）。
	 */
	public static Object requestPayParams(Class<?> clazz, Context context, PayInfoWrapper info) throws RequestException {
		// Numbers become text by concatenation, so payMethod 9 is sent as "9" and amount in its
		// default string form. packageName comes from the context, so it names the calling app.
		return post(clazz, UrlConstants.payBuildOrderUrl, "payType", info.getPayMethod() + "",
				"packageName", context.getPackageName(), "order", info.getOrder(), "userName", info.getUserName(),
				"amount", info.getAmount() + "", "serverNum", info.getServerNum(), "playerName", info.getPlayerName(),
				"extra", info.getExtra(), "productName", info.getProductName(), "bank", info.getBank(),
				"useVoucher", info.getUseVoucher() ? "1" : "0", "vouType", info.getVouType(),
				"deduction", info.getDeduction(), "vouKey", info.getVouKey());
	}

	public static Object userLogin(Class<?> clazz, String account, String password) throws RequestException {
		// appId is always UrlConstants.pidValue, never a caller argument.
		return post(clazz, UrlConstants.loginUrl, "account", account, "password", password, "appId", UrlConstants.pidValue);
	}

	public static Object register(Class<?> clazz, String account, String password, String code, String realName,
			String idCard) throws RequestException {
		// realName and idCard go with the registration itself, for example those AccountConfig
		// keeps from the login window.
		return post(clazz, UrlConstants.registerUrl, "account", account, "password", password, "code", code,
				"realName", realName, "idCard", idCard, "appId", UrlConstants.pidValue);
	}

	public static Object sendPhoneCode(Class<?> clazz, String phone) throws RequestException {
		return post(clazz, UrlConstants.sendPhoneCodeUrl, "phone", phone);
	}

	public static Object checkPhoneCode(Class<?> clazz, String phone, String code) throws RequestException {
		return post(clazz, UrlConstants.checkPhoneCodeUrl, "phone", phone, "code", code);
	}

	public static Object updatePassword(Class<?> clazz, String userName, String password) throws RequestException {
		return post(clazz, UrlConstants.updatePasswordUrl, "userName", userName, "password", password);
	}

	/** 个人信息，含实名信息（realName、idCard） */
	public static Object requestUserInfo(Class<?> clazz, String userName) throws RequestException {
		return post(clazz, UrlConstants.userInfoUrl, "userName", userName);
	}

	public static Object updateUserInfo(Class<?> clazz, String userName, PersonalInfo info) throws RequestException {
		// Every field of info is sent in each call, whichever one changed. Keys such as userIName
		// and cityiId are sent with exactly these spellings.
		return post(clazz, UrlConstants.updateUserOtherUrl, "userName", userName, "userIName", info.getUserIName(),
				"imageUrl", info.getImageUrl(), "birthday", info.getBirthday(), "address", info.getAddress(),
				"tvAddress", info.getTvAddress(), "province", info.getProvince(), "city", info.getCity(),
				"zone", info.getZone(), "cityiId", info.getCityiId(), "phone", info.getPhone(),
				"email", info.getEmail(), "realName", info.getRealName());
	}

	/** image: Base64 编码的 PNG */
	public static Object uploadHead(Class<?> clazz, String userName, String image) throws RequestException {
		// The encoded image is sent in the form body like any other field, so a large image makes
		// a large request.
		return post(clazz, UrlConstants.imageUrl, "userName", userName, "image", image);
	}

	/** 实名认证 */
	public static Object submitRealName(Class<?> clazz, String userName, String idCard, String realName) throws RequestException {
		// Note the argument order: idCard comes before realName here, the reverse of register.
		return post(clazz, UrlConstants.updateUserMainUrl, "userName", userName, "idCard", idCard, "realName", realName);
	}

	public static Object requestVouchers(Class<?> clazz, String serverNum, String userName) throws RequestException {
		// serverNum limits the vouchers to that one server.
		return post(clazz, UrlConstants.userVoucherUrl, "serverNum", serverNum, "userName", userName);
	}

	public static Object requestLbBalance(Class<?> clazz, String userName) throws RequestException {
		// A separate endpoint from requestZslbBalance; LbInfoControllerCallBack calls both and
		// fails if either one is refused.
		return post(clazz, UrlConstants.userCoinUrl, "userName", userName);
	}

	public static Object requestZslbBalance(Class<?> clazz, String userName) throws RequestException {
		return post(clazz, UrlConstants.userZsCoinUrl, "userName", userName);
	}

	/** 广告（退出页的图片与链接） */
	public static Object requestAdverts(Class<?> clazz, String type) throws RequestException {
		return post(clazz, UrlConstants.noticeUrl, "type", type);
	}

	public static Object requestGifts(Class<?> clazz, String userName) throws RequestException {
		// appId is sent so the server can return this game's gifts.
		return post(clazz, UrlConstants.gameGiftUrl, "userName", userName, "appId", UrlConstants.pidValue);
	}
}
