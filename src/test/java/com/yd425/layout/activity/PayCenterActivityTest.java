/*
 * Robolectric tests of PayCenterActivity against the shared platform server. Each test logs in a
 * fresh user, creates an order of 6 unless told not to, and opens the pay center on it. It then
 * drives the pay grid, voucher list, balance boxes and pay button, found by resource name. Results
 * reach the game's SdkPayCallback, which records them in result for awaitResult. runStarted runs
 * the screens the pay center starts and hands their answers back, and web pay pages are read from
 * the WebPageDialog's WebView. close() tears the screen down after every test.
 */
package com.yd425.layout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.csesteel.jishoubao.ZGPayAcitvity;
import com.shengpay.express.smc.PaymentActivity;
import com.yd425.layout.R;
import com.yd425.layout.ServerTestSupport;
import com.yd425.layout.ServerTestSupport.Result;
import com.yd425.layout.bean.PayInfo;
import com.yd425.layout.bean.PayOrderInfo;
import com.yd425.layout.bean.PayVoucher;
import com.yd425.layout.callback.function.SdkPayCallback;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.layout.dialog.ExitPayDialog;
import com.yd425.layout.dialog.WebPageDialog;
import com.yd425.layout.manager.AppStateManager;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.pay.LoginRequest;
import com.yd425.layout.pay.request.CreateOrderPresenter;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.stub.server.PlatformServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** The pay center: opening, balance pay, vouchers, each pay method to the game's pay callback, closing. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterActivityTest {

    private static PlatformServer server;
    /**
     * Counter that gives each open() call a new user and order name, so calls within one test and
     * across tests never share an account.
     */
    private static int users;
    private final Context context = RuntimeEnvironment.getApplication();
    private String user, order, result;
    private PayCenterActivity activity;
    private ActivityController<PayCenterActivity> screen;
    /**
     * When set before open(), the server is unreachable while the pay center starts, so loading
     * the pay list fails.
     */
    private boolean payListDown;

    @BeforeClass
    public static void seed() {
        server = ServerTestSupport.server();
        UrlConstants.pidValue = "pc-app";
        UrlConstants.merchantSecret = "pc-secret";
        // Client and server get the same merchant secret, which CryptoUtils also uses to decrypt
        // server data.
        server.setMerchantSecret("pc-secret");
        server.addApp("pc-app", "s", "Pay Game");
    }

    /** A user logged in through LoginRequest, with an order of 6 made (if withOrder) and the pay center opened on it. */
    private PlatformServer.Account open(boolean withOrder, String... vouchers) {
        user = "pc-user" + ++users;
        order = user + "-order";
        PlatformServer.Account account = server.addAccount(user, "pw");
        // Vouchers come in pairs of minimum and amount. open(true, "10", "3", "6", "1") adds 券3 of
        // type t0 needing 10 and 券1 of type t2 needing 6.
        for (int i = 0; i < vouchers.length; i += 2) {
            server.addVoucher(user, "t" + i, "券" + vouchers[i + 1], vouchers[i], vouchers[i + 1]);
        }
        Result in = new Result();
        new LoginRequest(context).login(user, "pw", in);
        // The login must answer code 1 before the order is made and the screen opened.
        assertEquals(1, in.await().code);
        PayOrderInfo info = new PayOrderInfo();
        info.setOrder(order);
        info.setUserName(user);
        info.setAmount(6);
        info.setServerNum("1");
        info.setProductName("元宝");
        // open(false) leaves the server without this order, which the html pay test uses for its
        // failure path.
        if (withOrder) {
            Result made = new Result();
            new CreateOrderPresenter(context).createOrder(info, made);
            assertEquals(1, made.await().code);
        }
        // Cleared before each opening, so a result from an earlier open() in the same test is not
        // taken for this one's.
        result = null;
        AppStateManager.getInstance().setPayCallback(new SdkPayCallback() {
            public void onPaySuccess() { result = "success"; }
            public void onPayFailed() { result = "failed"; }
            public void onPayCancel() { result = "cancel"; }
            public void onPayChecking() { result = "checking"; }
        });
        // Reachability is set just before the screen starts; close() restores it after the test.
        server.setReachable(!payListDown);
        screen = Robolectric.buildActivity(PayCenterActivity.class, new Intent(context, PayCenterActivity.class).putExtra("order_info", info));
        activity = screen.setup().get();
        // Returns only once the loading dialog shown while the screen starts has gone.
        settle();
        return account;
    }

    /** The host ends the screen, which closes the dialogs it opened. */
    @After
    public void close() {
        server.setReachable(true);
        // Takes the screen from the last open() through pause, stop and destroy.
        screen.pause().stop().destroy();
    }

    /** Waits until the loading dialog (or the latest dialog) is gone. */
    private static void settle() {
        // A dialog must have been shown first, since getLatestDialog returns the most recently
        // shown one.
        ServerTestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private <T extends View> T v(String name) {
        return find(activity.getWindow().getDecorView(), name);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(View root, String name) {
        // Looks a view up under root by its resource name.
        return (T) ResourceFinder.getInstance(context).findView(root, name);
    }

    private String text(String name) {
        return ((TextView) v(name)).getText().toString();
    }

    /** Taps the pay type with this id in the grid. */
    private void choose(int id) {
        AdapterView<?> grid = v("recharge_grid");
        for (int i = 0; i < grid.getCount(); i++) {
            if (((PayInfo) grid.getItemAtPosition(i)).getId() == id) {
                // Grid positions are not pay type ids, so the item whose PayInfo id matches is
                // clicked at its position.
                grid.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test when the server's list gave the grid no item with that id.
        throw new AssertionError("no pay type " + id);
    }

    private void pay(int id) {
        choose(id);
        // Choosing a type can show a loading dialog, as type 3 does while its balance loads, so
        // the test settles before pressing pay.
        settle();
        v("recharge_pay").performClick();
    }

    private void awaitResult(String expected) {
        ServerTestSupport.await(() -> result != null);
        assertEquals(expected, result);
    }

    /** The exit-pay dialog with this message: 确定退出. */
    private void leave(String message) {
        // The exit dialog can appear after asynchronous work, so the test waits for it by type.
        // Its message is checked, then negativeButton (确定退出) is pressed.
        ServerTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ExitPayDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) find(dialog.getWindow().getDecorView(), "message")).getText().toString());
        find(dialog.getWindow().getDecorView(), "negativeButton").performClick();
    }

    /** The host's part: runs the screen the pay center started for requestCode and hands its answer back. */
    private Intent runStarted(Class<? extends Activity> screen, int requestCode) {
        ServerTestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        Activity other = Robolectric.buildActivity(screen, started.intent).setup().get();
        // The other screen is built from the very intent the pay center started. Its result code
        // and result intent go back through receiveResult, as the host would deliver them.
        shadowOf(activity).receiveResult(started.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        return started.intent;
    }

    private String webPageUrl() {
        ServerTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof WebPageDialog);
        WebView web = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "win_bbs_web");
        // Html pay loads a data: URL here, while url pays load the pay page address itself.
        return shadowOf(web).getLastLoadedUrl();
    }

    private String payPage() {
        // The pay page address the server gives for this test's order, built from the server's
        // order id.
        return server.base() + "pay.gamehub.example/Index/mobile?order=" + server.order(order).orderId;
    }

    @Test
    public void openingShowsOrderPayTypesAndVouchers() {
        // With an order of 6, only 券1 (minimum 6, worth 1) qualifies and is preselected, so the
        // sum reads 6.0-1=5.0. 券3 (minimum 10) is listed but unselected, after the 未选择代金券 row.
        open(true, "10", "3", "6", "1");
        assertEquals("6.00元", text("recharge_money"));
        assertEquals("游 戏：Pay Game", text("recharge_game"));
        assertEquals("帐 号：" + user, text("recharge_account"));
        assertEquals(server.payMethods.size(), ((AdapterView<?>) v("recharge_grid")).getCount());
        // The pay area stays hidden until a pay type is chosen.
        assertEquals(View.GONE, v("pay").getVisibility());
        AdapterView<?> vouchers = v("recharge_chit_list");
        String[] names = {"未选择代金券", "券1", "券3"};
        for (int i = 0; i < names.length; i++) {
            PayVoucher voucher = (PayVoucher) vouchers.getItemAtPosition(i);
            assertEquals(names[i], voucher.getType_name());
            assertEquals(i == 1 ? "1" : "0", voucher.getIsSelect());
        }
        assertEquals("券1", text("choose_vouchers"));
        assertEquals("6.0-1=5.0", text("recharge_sum_process") + text("recharge_sum"));

        // vouchers: the row opens and closes the list; one above its minimum is refused; another changes the sum
        choose(1);
        assertEquals(View.VISIBLE, v("pay").getVisibility());
        v("recharge_chit").performClick();
        assertEquals(View.VISIBLE, vouchers.getVisibility());
        v("recharge_chit").performClick();
        assertEquals(View.GONE, vouchers.getVisibility());
        // 券3 needs more than 10, so choosing it shows a toast and leaves 券1 and the sum unchanged.
        vouchers.performItemClick(null, 2, 2);
        assertEquals("充值金额大于10元才能使用该代金券", ShadowToast.getTextOfLatestToast());
        assertEquals("6.0-1=5.0", text("recharge_sum_process") + text("recharge_sum"));
        // Row 0 clears the voucher, and the sum returns to 6.0-0=6.0.
        vouchers.performItemClick(null, 0, 0);
        assertEquals("未选择代金券", text("choose_vouchers"));
        assertEquals("6.0-0=6.0", text("recharge_sum_process") + text("recharge_sum"));
    }

    @Test
    public void payListUnavailableCancels() {
        payListDown = true;
        open(true);
        // Without a pay list the screen shows a toast, finishes, and reports cancel.
        assertEquals("获取支付列表失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("cancel", result);
    }

    @Test
    public void balanceDecidesPayButtonAndBoxes() {
        PlatformServer.Account account = open(true);
        // The account's balances are changed after open(); the screen shows them once type 3 is
        // chosen or refreshed.
        account.lb = 10;
        choose(3);
        settle();
        assertEquals("10", text("lb_balance"));
        assertTrue(v("recharge_pay").isEnabled());
        assertEquals("立即支付", text("recharge_pay"));
        assertEquals(View.GONE, v("rl_lb_mix").getVisibility());
        assertEquals(View.GONE, v("rl_lb_exlusive").getVisibility());

        // A balance of 3 cannot cover 6, which disables pay with 余额不足请充值后再试 and shows both boxes.
        // Ticking the mix box enables pay, and ticking the exclusive box after it disables pay
        // again.
        account.lb = 3;
        account.zslb = 5;
        v("recharge_refresh").performClick();
        settle();
        assertEquals(View.VISIBLE, v("rl_lb_mix").getVisibility());
        assertEquals(View.VISIBLE, v("rl_lb_exlusive").getVisibility());
        assertEquals("5", text("lb_exlusive"));
        assertFalse(v("recharge_pay").isEnabled());
        assertEquals("余额不足请充值后再试", text("recharge_pay"));
        v("cb_lb_mix").performClick();
        assertTrue(v("recharge_pay").isEnabled());
        v("cb_lb_exlusive").performClick();
        assertFalse(v("recharge_pay").isEnabled());

        // A frozen balance shows its notice in lbState after a refresh.
        account.lbFrozen = true;
        v("recharge_refresh").performClick();
        settle();
        assertEquals("炫币已冻结，详情请联系客服！", text("lbState"));
        assertEquals(View.VISIBLE, v("lbState").getVisibility());
    }

    @Test
    public void balancePayEndsAsTheServerSays() {
        PlatformServer.Account account = open(true);
        assertEquals("6.0-0=6.0", text("recharge_sum_process") + text("recharge_sum"));
        account.lb = 10;
        pay(3);
        awaitResult("success");
        // Paying 6 from a balance of 10 leaves 4 on the server.
        assertEquals(4, account.lb);

        account = open(true);
        account.lb = 10;
        choose(3);
        settle();
        // The balance drops to 2 after the screen read 10, so the server refuses the pay. The
        // result is failed, with the 余额不足 toast.
        account.lb = 2;
        v("recharge_pay").performClick();
        awaitResult("failed");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayUnpaidAsksThenCancels() {
        open(true);
        pay(1);
        leave("交易未完成，是否结束支付?");
        assertEquals("cancel", result);
    }

    @Test
    public void cancellingThePayRequestAsks() {
        open(true).lb = 10;
        choose(3);
        settle();
        synchronized (server) { // answers after the cancel
            v("recharge_pay").performClick();
            // Cancelling the progress dialog while the request is still pending leads to the
            // exit-pay question and a cancel result.
            ShadowDialog.getLatestDialog().cancel();
        }
        leave("交易未完成，是否结束支付?");
        assertEquals("cancel", result);
    }

    @Test
    public void shengpayScreenAnswerHandedBack() {
        open(true);
        pay(2);
        // Type 2 starts PaymentActivity with request code 1001 and order JSON that holds the
        // server's order id; its answer counts as unpaid.
        Intent started = runStarted(PaymentActivity.class, 1001);
        assertTrue(started.getStringExtra("orderJson").contains(server.order(order).orderId));
        leave("交易未完成，是否结束支付?");
        assertEquals("cancel", result);
    }

    @Test
    public void htmlPayShowsPageOrFails() {
        open(true);
        pay(4);
        String url = webPageUrl();
        assertTrue(url.startsWith("data:text/html;charset=utf-8;base64,"));
        // The data URL carries base64 html, and once decoded it must contain this order's pay page
        // address.
        assertTrue(new String(Base64.getDecoder().decode(url.substring(url.indexOf(',') + 1))).contains(payPage()));

        open(false); // the server refuses an order it does not hold: no html
        pay(4);
        awaitResult("failed");
        // The order was never created, so the server refuses it and the pay ends failed with this
        // toast.
        assertEquals("支付失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void urlPaysOpenTheStandInsPage() {
        open(true);
        pay(5);
        assertEquals(payPage(), webPageUrl());
        open(true);
        pay(12);
        // Type 12 appends its payType to the same page, while type 5 uses the page as it is.
        assertEquals(payPage() + "&payType=12", webPageUrl());
    }

    /** Calls the web page window's "obj" as the WebView does, on a thread of its own. */
    private static void bridge(String method, String payResult) throws Exception {
        WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.win_bbs_web);
        Object obj = shadowOf(web).getJavascriptInterface("obj");
        java.lang.reflect.Method call = obj.getClass().getMethod(method, String.class);
        // Invoking a public method through a non-public class from another package is refused
        // without this.
        call.setAccessible(true);
        Thread thread = new Thread(() -> {
            try {
                call.invoke(obj, payResult);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        thread.start();
        // join waits only for the call itself; work it posts to the main looper runs when
        // awaitResult idles it.
        thread.join();
    }

    @Test
    public void payPageReportsItsResult() throws Exception {
        open(true);
        pay(5);
        assertEquals(payPage(), webPageUrl());
        // The pay page is shown with no loading dialog left behind.
        assertNull(DialogManager.getInstance().getLoadingDialog());
        // wxgfh5_success ends in success and finishes the screen, while card_pay_cancel below asks
        // before cancelling.
        bridge("h5PayOver", "wxgfh5_success");
        awaitResult("success");
        assertTrue(activity.isFinishing());

        open(true);
        pay(5);
        webPageUrl();
        bridge("cardPayOver", "card_pay_cancel");
        leave("交易未完成，是否结束支付?");
        assertEquals("cancel", result);
    }

    @Test
    public void wechatNeedsAppAndPluginThenAnswersUnpaid() {
        open(true);
        pay(9);
        // Without WeChat installed, pay only shows a toast. Once it is installed a dialog appears,
        // and after the plugin package is installed its positive button continues to an unpaid
        // answer.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mm", "8.0.0");
        v("recharge_pay").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        install("com.xz.jhpay", "1.0.1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        leave("交易未完成，是否结束支付?");
        assertEquals("cancel", result);
    }

    private void install(String packageName, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        // Registers the package with Robolectric's package manager, so lookups of this package
        // name and version find it.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void zgGetsDecryptedOrderAndFails() {
        open(true);
        pay(15);
        Intent started = runStarted(ZGPayAcitvity.class, 99);
        assertEquals(server.order(order).orderId, started.getStringExtra("outTradeNo"));
        // The started screen gets the server's order id and the amount with two decimals; its
        // answer counts as failed.
        assertEquals("6.00", started.getStringExtra("money"));
        awaitResult("failed");
    }

    @Test
    public void ipaynowUnpaidCancels() {
        open(true);
        pay(16);
        awaitResult("cancel");
    }

    @Test
    public void unopenedMethodMakesNoRequest() {
        // Pay type id 7 is added to the server's list only while this screen opens. The finally
        // block removes it so other tests see the usual list.
        Map<String, Object> card = new HashMap<>();
        card.put("id", 7);
        card.put("payname", "点卡");
        card.put("paybank", "CARD");
        server.payMethods.add(card);
        try {
            open(true);
        } finally {
            server.payMethods.remove(card);
        }
        pay(7);
        assertEquals("当前充值方式未开通，请尝试其他充值方式", ShadowToast.getTextOfLatestToast());
        // No pay type is recorded on the order and no result is reported to the game.
        assertNull(server.order(order).payType);
        assertNull(result);
    }

    @Test
    public void closingAsksFirst() {
        open(true);
        v("recharge_close").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // positiveButton keeps paying: the dialog closes and the screen stays. The back key then
        // asks with its own message, and confirming ends the pay with cancel.
        find(dialog.getWindow().getDecorView(), "positiveButton").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        leave("是否结束支付?");
        assertTrue(activity.isFinishing());
        assertEquals("cancel", result);
    }
}
