/*
 * Stand-in for the platform's server: every host that com.yd425.layout.constant.UrlConstants names, served
 * on this machine. Start it, then set the system property yd425.server to its base (before UrlConstants
 * loads) and each host is reached at base + host name + "/" + its usual path. It keeps accounts, sessions,
 * real-name data, personal info, vouchers, balances, gifts, adverts, orders and known apps in memory,
 * answers form-encoded POSTs in the JSON the SDK's beans read (state "1" when done; otherwise another state
 * and errcMsg), and answers pay requests unpaid unless setPaid(true) (balance pay alone is decided by the
 * balance). Deep login signature: md5 hex of appId + timeStamp + the app's secret (see sign).
 * Run: java com.yd425.stub.server.PlatformServer [port]
 */
package com.yd425.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Routes each request by its path after the leading slash. Head-image paths are answered as PNG
 * bytes. Every other request body is form-decoded, passed to answer and written out as JSON by
 * Gson; a null answer becomes a 404, and a RuntimeException (for example a missing parameter)
 * becomes a refusal. Request handling and the seeding methods share the server object's lock.
 * answer serves the routes that need no known account first, then refuses or 404s unknown accounts
 * before the account routes. payParams prices the order after any voucher and marks it paid at
 * once for balance pay, or for other pay types when setPaid(true) was called.
 */
public class PlatformServer implements HttpHandler {

    static final String USER = "api.user.gamehub.example/", PAY = "api.pay.gamehub.example/",
            PAY_WEB = "pay.gamehub.example/", VOUCHER = "api.voucher.gamehub.example/",
            SITE = "www.gamehub.example/", AGGREGATE = "api.aggregate.paygate.example/";
    static final String[] INFO_KEYS = {"userIName", "imageUrl", "birthday", "address", "tvAddress", "province",
            "city", "zone", "cityiId", "phone", "email", "realName"};

    /** A user; a balance shows as -1 while frozen. */
    public static class Account {
        public String password, phone = "", realName = "", idCard = "";
        public int id, lb, zslb;
        public boolean lbFrozen, zslbFrozen;
        public final Map<String, String> info = new HashMap<>();
        public final List<Map<String, String>> vouchers = new ArrayList<>();
        public byte[] head;
    }

    /** A game's order (keyed by the game's order number); roleSubmitted once its role came. */
    public static class Order {
        public String user, orderId, serverNum, serverName, playerName, extra, payType;
        public double amount;
        public boolean paid, roleSubmitted;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(), codes = new HashMap<>();
    private final Map<String, String[]> apps = new HashMap<>();
    private final Map<String, List<Map<String, String>>> adverts = new HashMap<>();
    private final Map<String, List<Map<String, String>>> gifts = new HashMap<>();
    /** The pay methods the pay list offers (id, payname, paybank). */
    public final List<Map<String, Object>> payMethods = new ArrayList<>();
    private String merchantSecret = "", base;
    private boolean paid;
    private HttpServer http;

    public PlatformServer() {
        Object[] methods = {3, "炫币支付", "YLSDK", 1, "支付宝", "ALIPAY", 2, "盛付通", "SFT", 4, "网银支付", "BANK",
                5, "快捷支付", "QUICK", 9, "微信支付", "WXGF", 12, "微信H5", "WXH5", 15, "微信扫码", "WXZG", 16, "现在支付", "IPAYNOW"};
        for (int i = 0; i < methods.length; i += 3) {
            payMethods.add(map("id", methods[i], "payname", methods[i + 1], "paybank", methods[i + 2]));
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("server stand-in at " + new PlatformServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Listens on 127.0.0.1 at a free port; returns the base URL. */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.start();
        return serveOn(server);
    }

    /** Answers every path of an already started server (replacing what it answered before); returns the base. */
    public String serveOn(HttpServer server) {
        try {
            server.removeContext("/");
        } catch (IllegalArgumentException none) {
            // nothing served yet
        }
        server.createContext("/", this);
        http = server;
        return base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** false: no path is answered (404), as when the platform cannot be reached; true: answers again. */
    public void setReachable(boolean reachable) {
        if (reachable) {
            serveOn(http);
        } else {
            http.removeContext("/");
        }
    }

    public void stop() {
        http.stop(0);
    }

    public String base() {
        return base;
    }

    // ---- seeding and reading state (tests) ----

    public synchronized Account addAccount(String name, String password) {
        Account a = new Account();
        a.password = password;
        a.id = accounts.size() + 1;
        accounts.put(name, a);
        return a;
    }

    public synchronized Account account(String name) {
        return accounts.get(name);
    }

    public synchronized Order order(String gameOrder) {
        return orders.get(gameOrder);
    }

    public synchronized void addApp(String appId, String secret, String gameName) {
        apps.put(appId, new String[]{secret, gameName});
    }

    /** Returns the new voucher's key. */
    public synchronized String addVoucher(String user, String typeId, String name, String minimum, String amount) {
        String key = UUID.randomUUID().toString();
        accounts.get(user).vouchers.add(map("type_id", typeId, "type_name", name, "type_Minimum", minimum,
                "type_amount", amount, "using", "0", "isSelect", "0", "voucher_key", key));
        return key;
    }

    public synchronized void addAdvert(String type, String image, String link) {
        adverts.computeIfAbsent(type, t -> new ArrayList<>()).add(map("carousel_image", image, "carousel_link", link));
    }

    /** A gift of the app appId (the pid the game sends). */
    public synchronized void addGift(String appId, String name, String content) {
        gifts.computeIfAbsent(appId, a -> new ArrayList<>()).add(map("name", name, "content", content));
    }

    public synchronized String lastCodeSentTo(String phone) {
        return codes.get(phone);
    }

    /** Whether pay requests (other than balance pay) count as paid. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The secret the ZG data is encrypted with (the game's UrlConstants.merchantSecret). */
    public synchronized void setMerchantSecret(String secret) {
        merchantSecret = secret;
    }

    public static String sign(String appId, String timeStamp, String secret) {
        return md5(appId + timeStamp + secret);
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json; charset=UTF-8";
        synchronized (this) {
            if (path.startsWith(USER + "head/")) {
                Account headOf = accounts.get(path.substring(USER.length() + 5).replace(".png", ""));
                out = headOf == null ? null : headOf.head;
                type = "image/png";
            } else {
                Object answer;
                try {
                    answer = answer(path, form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                } catch (RuntimeException e) {
                    answer = refuse("参数错误");
                }
                out = answer == null ? null : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Object answer(String path, Map<String, String> p) {
        String name = p.getOrDefault("userName", p.getOrDefault("account", ""));
        Account a = accounts.get(name);
        switch (path) {
            case AGGREGATE + "api/login": {
                String[] app = apps.get(p.get("appId"));
                if (app == null) return refuse("应用不存在");
                if (!sign(p.get("appId"), p.get("timeStamp"), app[0]).equals(p.get("signature"))) return refuse("签名错误");
                return ok("sessionToken", session(""), "data", map("gameName", app[1]));
            }
            case AGGREGATE + "api/buildOrder": {
                if (a == null) return refuse("账号不存在");
                String no = p.get("order");
                if (no.isEmpty() || orders.containsKey(no)) return refuse("订单号无效或已存在");
                Order o = new Order();
                o.user = name;
                o.orderId = "YL" + (100000 + orders.size() + 1);
                o.amount = Double.parseDouble(p.get("amount"));
                orders.put(no, role(o, p));
                return ok("orderId", o.orderId);
            }
            case AGGREGATE + "api/getRole": {
                Order o = orders.get(p.get("order"));
                if (o == null) return refuse("订单不存在");
                role(o, p).roleSubmitted = true;
                return ok();
            }
            case PAY + "Api/buildOrder":
                return payParams(p);
            case SITE + "Api/Gift/gameGift":
                return ok("data", gifts.getOrDefault(p.get("appId"), new ArrayList<>()));
            case USER + "Apiv2/showNotice":
                return ok("data", adverts.getOrDefault(p.get("type"), new ArrayList<>()));
            case USER + "Api/login":
                if (a == null) return refuse("账号不存在");
                if (!a.password.equals(p.get("password"))) return refuse("密码错误");
                return login(name, a, p);
            case USER + "Api/reg": {
                if (a != null) return refuse("账号已存在");
                String code = p.get("code");
                if (!code.isEmpty() && !code.equals(codes.get(name))) return refuse("验证码错误");
                Account n = addAccount(name, p.get("password"));
                n.realName = p.get("realName");
                n.idCard = p.get("idCard");
                return login(name, n, p);
            }
            case USER + "Api/sendPhoneCode":
                codes.put(p.get("phone"), String.format("%06d", random.nextInt(1000000)));
                return ok();
            case USER + "Api/checkPhoneCode": {
                String phone = p.get("phone");
                if (!p.get("code").equals(codes.get(phone))) return refuse("验证码错误");
                List<Object> names = new ArrayList<>();
                accounts.forEach((n, acc) -> {
                    if (acc.phone.equals(phone)) names.add(map("username", n, "isSelect", "0"));
                });
                return names.isEmpty() ? refuse("该手机号未绑定账号") : ok("userData", names);
            }
        }
        if (a == null) {
            return path.startsWith(USER) || path.startsWith(VOUCHER) ? refuse("账号不存在") : null;
        }
        switch (path) {
            case USER + "Api/sdkPayList":
                return ok("data", payMethods);
            case USER + "Api/updatePassword":
                a.password = p.get("password");
                return ok();
            case USER + "Api/getUserInfo": {
                Map<String, Object> info = new HashMap<>(a.info);
                if (!a.idCard.isEmpty()) {
                    info.put("realName", a.realName);
                    info.put("idCard", a.idCard);
                }
                return ok("data", info);
            }
            case USER + "Api/updateUserOther":
                for (String k : INFO_KEYS) a.info.put(k, p.get(k));
                return ok();
            case USER + "Api/updateUserMain":
                if (p.get("idCard").length() != 18 || p.get("realName").isEmpty()) return refuse("身份证号码或姓名不正确");
                a.realName = p.get("realName");
                a.idCard = p.get("idCard");
                return ok();
            case USER + "Api/getImage":
                a.head = Base64.getDecoder().decode(p.get("image"));
                return ok("data", base + USER + "head/" + name + ".png");
            case USER + "Api/getUserCoin":
                return ok("data", a.lbFrozen ? -1 : a.lb);
            case USER + "Api/getUserZSCoin":
                return ok("data", a.zslbFrozen ? -1 : a.zslb);
            case VOUCHER + "api/getUserVoucher":
                return ok("data", a.vouchers);
        }
        return null;
    }

    /** Pay params for p's payType (see http.PayApi.requestPayParams), for a held, unpaid order. */
    private Object payParams(Map<String, String> p) {
        Order o = orders.get(p.get("order"));
        if (o == null) return refuse("订单不存在");
        if (o.paid) return refuse("订单已支付");
        Account a = accounts.get(o.user);
        Map<String, String> voucher = null;
        double due = o.amount;
        if ("1".equals(p.get("useVoucher")) && !"-1".equals(p.get("vouType"))) {
            for (Map<String, String> v : a.vouchers) if (v.get("voucher_key").equals(p.get("vouKey"))) voucher = v;
            if (voucher == null || due < Double.parseDouble(voucher.get("type_Minimum"))) return refuse("代金券不可用");
            due = Math.max(0, due - Double.parseDouble(voucher.get("type_amount")));
        }
        String type = p.get("payType"), no = o.orderId, amount = String.format(Locale.ROOT, "%.2f", due);
        String product = p.getOrDefault("productName", ""), notify = base + PAY + "notify", payPage = base + PAY_WEB + "Index/mobile?order=" + no;
        Object answer;
        switch (type) {
            case "3": {
                int cost = (int) Math.ceil(due), lb = a.lbFrozen ? 0 : a.lb, zs = a.zslbFrozen ? 0 : a.zslb;
                String bank = p.get("bank");
                int fromZs = "YLZS".equals(bank) ? cost : "YLMIX".equals(bank) ? Math.max(0, cost - lb) : 0;
                if (fromZs > zs || cost - fromZs > lb) return refuse("余额不足");
                a.zslb -= fromZs;
                a.lb -= cost - fromZs;
                o.payType = type;
                o.paid = true;
                a.vouchers.remove(voucher);
                return ok();
            }
            case "1":
                answer = ok("partner", "2088000000000425", "total_fee", amount, "notify_url", notify, "seller_id", "pay@gamehub.example",
                        "out_trade_no", no, "subject", product, "body", product, "_input_charset", "utf-8",
                        "sign", md5(no + amount + merchantSecret), "sign_type", "MD5");
                break;
            case "2":
                answer = ok("charset", "UTF-8", "merchantNo", "425001", "merchantOrderNo", no, "productName", product,
                        "currency", "CNY", "amount", amount, "requestTime", String.valueOf(System.currentTimeMillis()),
                        "outMemberId", o.user, "outMemberName", o.user, "notifyUrl", notify, "userIp", "127.0.0.1",
                        "signType", "MD5", "signMsg", md5(no + amount + merchantSecret));
                break;
            case "4":
                answer = "<html><body><form method=\"post\" action=\"" + payPage + "\"><input type=\"hidden\" name=\"amount\" value=\""
                        + amount + "\"/></form><script>document.forms[0].submit();</script></body></html>";
                break;
            case "5":
                answer = payPage;
                break;
            case "9":
                String time = String.valueOf(System.currentTimeMillis() / 1000), nonce = UUID.randomUUID().toString().replace("-", "");
                answer = ok("appId", "wx425stand", "partnerId", "1425000001", "prepayId", "wx" + no, "packageValue", "Sign=WXPay",
                        "nonceStr", nonce, "timeStamp", time, "sign", md5(no + nonce + time + merchantSecret));
                break;
            case "12": case "13": case "14":
                answer = ok("payUrl", payPage + "&payType=" + type);
                break;
            case "15":
                answer = ok("zgData", encrypt(gson.toJson(map("merchantName", "425", "merchantNo", "425001", "md5Key", md5(merchantSecret),
                        "notificationUrl", notify, "outTradeNo", no, "money", amount, "goods", product, "description", product))));
                break;
            case "16":
                answer = ok("requestMessage", "appId=425001&mhtOrderNo=" + no + "&mhtOrderAmt=" + Math.round(due * 100)
                        + "&mhtOrderName=" + product + "&payChannelType=13&mhtSignature=" + md5(no + amount + merchantSecret));
                break;
            default:
                return refuse("当前充值方式未开通，请尝试其他充值方式");
        }
        o.payType = type;
        if (paid) {
            o.paid = true;
            a.vouchers.remove(voucher);
        }
        return answer;
    }

    private Order role(Order o, Map<String, String> p) {
        o.serverNum = p.get("serverNum");
        o.serverName = p.get("serverName");
        o.playerName = p.get("playerName");
        o.extra = p.get("extra");
        return o;
    }

    private Map<String, Object> login(String name, Account a, Map<String, String> p) {
        String[] app = apps.get(p.get("appId"));
        return ok("sessionToken", session(name), "userId", String.valueOf(a.id), "data", map("userName", name,
                "gameName", app == null ? "" : app[1], "gameToken", UUID.randomUUID().toString()));
    }

    private String session(String user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("state", "1");
        m.putAll(map(kv));
        return m;
    }

    private static Map<String, Object> refuse(String msg) {
        return map("state", "0", "errcMsg", msg);
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/ECB/PKCS5Padding, key = first 16 bytes of SHA-256(merchant secret), Base64: as CryptoUtils.decrypt reads it. */
    private String encrypt(String plain) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(merchantSecret.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
