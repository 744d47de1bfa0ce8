/*
 * Holds process-wide SDK settings and every service endpoint as static fields. The mutable fields,
 * such as pidValue, the session token and the flags, are shared state that other code writes and
 * reads. The endpoint strings are built once, at class initialisation, by joining a per-service
 * base from the host helpers with a path. Because host reads a system property at that moment, any
 * override must be set before the class is first touched; setting it later does not change the
 * strings already built.
 */
package com.yd425.layout.constant;

import com.yd425.layout.bean.ScreenType;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 接口地址
 */

public class UrlConstants
{
    public static String pidValue;
    public static String merchantSecret;
    public static String notifyUrlBase;
    public static String channelCode;

    /**
     * Defaults to landscape. TencentPayTask compares this against ScreenType.SCREEN_LAND to choose
     * the orientation it passes to the payment.
     */
    public static  int screenType = ScreenType.SCREEN_LAND;

    public static boolean showLoading = true;
    public static boolean enableLog = true;
    public static boolean debugMode = false;

    public static String sessionToken = "";
    public static String userId = "";
    public static String orderId = "";

    /**
     * Holds the four-character text "null", not a null reference, until something assigns it.
     */
    public static String PACKAGE_NAME = "null";
    public static String resPackageName = "com.xzsdk425.res";

    /**
     * Static initialisers run top to bottom, so these bases exist before the endpoint fields below
     * concatenate them. Moving an endpoint above its base would make the concatenation read null
     * and produce a path starting with "null".
     */
    public final static String voucherBaseUrl =  voucherHost();
    public final static String userBaseUrl    =  userHost();
    public final static String payBaseUrl     =  payApiHost();
    public final static String gameBaseUrl    =  gameHost();

    public final static String siteBaseUrl       =  siteHost();
    public final static String payWebBaseUrl     =  payWebHost();
    public final static String aggregateBaseUrl  =  aggregateHost();

    public final static String payIndexUrl = payWebBaseUrl + "Index/mobile";
    public final static String gameUrl = gameBaseUrl ;

    /**
     * Unlike its final neighbours, this field (like checkTokenUrlV2 and the aggregate URLs) can be
     * overwritten at runtime. Its default is fixed from payBaseUrl at load.
     */
    public static String cmbcPayUrl = payBaseUrl + "Cmbc";

    public final static String payBuildOrderUrl = payBaseUrl + "Api/buildOrder";

    public static String checkTokenUrlV2 = userBaseUrl + "Apiv2/checkTokenToUrl";

    public final static String sdkPayListUrl = userBaseUrl + "Api/sdkPayList";

    public static final String loginUrl = userBaseUrl + "Api/login";
    public static final String registerUrl = userBaseUrl + "Api/reg";
    public static final String checkTokenUrl = userBaseUrl + "Api/checkToken";
    public static final String sendPhoneCodeUrl = userBaseUrl + "Api/sendPhoneCode";
    public static final String checkPhoneCodeUrl = userBaseUrl + "Api/checkPhoneCode";
    public static final String userInfoUrl = userBaseUrl + "Api/getUserInfo";
    public static final String userOtherUrl  = userBaseUrl + "Api/getUserOther";
    public static final String updatePasswordUrl = userBaseUrl + "Api/updatePassword";
    public static final String bindPhoneUrl = userBaseUrl + "Api/bindingPhone";
    public static final String userGameRechargeUrl = userBaseUrl + "Api/getUserGameRecharge";
    public static final String userCoinUrl = userBaseUrl + "Api/getUserCoin";
    public static final String userZsCoinUrl  = userBaseUrl + "Api/getUserZSCoin";
    public static final String userVoucherUrl  = voucherBaseUrl+ "api/getUserVoucher";

    public static final String exchangeVoucherUrl  = voucherBaseUrl+ "api/exchangeVoucher";

    public static final String imageUrl  = userBaseUrl + "Api/getImage";

    public static final String noticeUrl = userBaseUrl + "Apiv2/showNotice";

    public static final String updateUserOtherUrl = userBaseUrl + "Api/updateUserOther";
    public static final String updateUserMainUrl = userBaseUrl + "Api/updateUserMain";

    public static final String insertGameInfoUrl = userBaseUrl + "Api/insetGameinfo";

    public static final String giftListUrl = siteBaseUrl + "Api/Gift/giftListSdk";
    public static final String gameGiftUrl = siteBaseUrl + "Api/Gift/gameGift";
    public static final String giftGetUrl = siteBaseUrl + "Api/Gift/giftget";

    public static final String checkUserPhoneUrl  = userBaseUrl + "Apiv2/checkUserandPhone";

    /**
     * These three differ from the three below only in the case of the first path segment, api/
     * versus Api/. A server that matches paths case-sensitively treats them as different routes.
     */
    public static String aggregateLoginUrl = aggregateBaseUrl + "api/login";
    public static String aggregateBuildOrderUrl = aggregateBaseUrl + "api/buildOrder";
    public static String aggregateGetRoleUrl = aggregateBaseUrl + "api/getRole";

    public static String aggregateLoginApiUrl = aggregateBaseUrl + "Api/login";
    public static String aggregateBuildOrderApiUrl = aggregateBaseUrl + "Api/buildOrder";
    public static String aggregateGetRoleApiUrl = aggregateBaseUrl + "Api/getRole";

    public UrlConstants()
    {
        // 引用补丁框架的类，不会执行
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Each helper only supplies its service's default base to host, so the override rule is
     * applied the same way to all seven bases.
     */
    private final static String voucherHost() {
        return host("https://api.voucher.gamehub.example/");
    }

    private final static String gameHost() {
        return host("https://api.game.gamehub.example/");
    }

    private final static String siteHost() {
        return host("https://www.gamehub.example/");
    }

    private final static String userHost() {
        return host("https://api.user.gamehub.example/");
    }

    private final static String payApiHost() {
        return host("https://api.pay.gamehub.example/");
    }

    private final static String payWebHost() {
        return host("https://pay.gamehub.example/");
    }

    private final static String aggregateHost() {
        return host("https://api.aggregate.paygate.example/");
    }

    private static String host(String url) {
        // With the system property "yd425.server" set to a base like http://127.0.0.1:PORT/ (the
        // server stand-in), each host is served under it by its name, so it keeps its own paths.
        String base = System.getProperty("yd425.server");
        return base == null ? url : base + url.substring(url.indexOf("//") + 2);
    }
}
