/*
 * Checks what the floating logo's gift and real-name buttons open, driving them in Robolectric
 * against a shared test server seeded once with accounts, one voucher and gifts for two apps. Each
 * test goes through logoButton, which builds a plain Activity, registers it with SdkManager, logs
 * a user in and shows the floating window. The @After step hides the window and closes all dialogs
 * so the next test starts clean. The real-name dialog is also opened directly in modes 2 and 3.
 */
package com.yd425.layout.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yd425.layout.R;
import com.yd425.layout.ServerTestSupport;
import com.yd425.layout.ServerTestSupport.Result;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.layout.manager.*;
import com.yd425.layout.pay.LoginRequest;
import com.yd425.stub.server.PlatformServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the logo's 礼包 and 实名认证 open; the real-name dialog's modes 2, 3. */
@RunWith(RobolectricTestRunner.class)
public class LogoDialogsTest {

    /**
     * Two ID numbers the dialog accepts as adult and one it rejects as a minor's; ADULT is also
     * stored on id-user.
     */
    private static final String ADULT = "11010519491231002X", ADULT2 = "110105198001011238", MINOR = "110105202001011237";
    private static PlatformServer server;
    /**
     * Set by logoButton; later calls use it as the host for dialogs and to read colours.
     */
    private Activity activity;

    @BeforeClass
    public static void standIn() {
        server = ServerTestSupport.server();
        server.addAccount("box-user", "pw");
        // One voucher for box-user; given 10 and 5, the list shows 面额5元，满10元可用.
        server.addVoucher("box-user", "7", "新手代金券", "10", "5");
        // Gifts for two app ids; only the one matching UrlConstants.pidValue should be listed.
        server.addGift("box-app", "新手礼包", "金币x100");
        server.addGift("other-app", "别家礼包", "钻石x1");
        // id-user already has a real name and ID number, so the real-name dialog opens prefilled.
        PlatformServer.Account id = server.addAccount("id-user", "pw");
        id.realName = "张三";
        id.idCard = ADULT;
        server.addAccount("pay-user", "pw");
    }

    /** The game's Activity, a logged-in user, the logo: returns its button. */
    private View logoButton(String user, int button) {
        // A fresh activity on each call, so views from an earlier test's window are not found.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().setActivity(activity);
        Result r = new Result();
        new LoginRequest(activity).login(user, "pw", r);
        assertEquals(1, r.await().code);
        FloatWindowManager.getInstance().show(activity);
        return activity.findViewById(button);
    }

    @After
    public void reset() {
        FloatWindowManager.getInstance().hide();
        DialogManager.getInstance().closeAll();
    }

    /**
     * Collects the text of every TextView under v, depth first, each followed by a newline. An
     * EditText counts as a TextView, and any other leaf yields an empty string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    @Test
    public void depositBoxListsVouchersAndGifts() {
        // Makes box-app the current game, which filters the gift list.
        UrlConstants.pidValue = "box-app";
        logoButton("box-user", R.id.yl_btn_gift).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        assertEquals("只显示当前游戏的礼包", ShadowToast.getTextOfLatestToast());
        assertEquals("我的存号箱", ((TextView) box.findViewById(R.id.win_title)).getText().toString());
        ViewGroup pager = box.findViewById(R.id.vp_my_depositbox);
        // Both lists load from the server, so the test waits until both texts appear.
        ServerTestSupport.await(() -> texts(pager).contains("金币x100") && texts(pager).contains("新手代金券"));
        // Page 0 is the voucher list and page 1 the gift list.
        assertTrue(texts(pager.getChildAt(0)).contains("面额5元，满10元可用"));
        assertTrue(texts(pager.getChildAt(1)).contains("新手礼包"));
        assertFalse(texts(pager).contains("别家礼包"));

        TextView voucherTab = box.findViewById(R.id.tv_voucher), giftTab = box.findViewById(R.id.tv_gift);
        // The selected tab's text turns win_bar_yellow, and clicking a tab also moves the pager to
        // its page.
        int yellow = activity.getColor(R.color.win_bar_yellow);
        giftTab.performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
        assertEquals(yellow, giftTab.getCurrentTextColor());
        assertNotEquals(yellow, voucherTab.getCurrentTextColor());
        voucherTab.performClick();
        assertEquals(yellow, voucherTab.getCurrentTextColor());
        box.findViewById(R.id.win_back).performClick();
        assertFalse(box.isShowing());
    }

    private static void fill(Dialog d, String name, String id) {
        ((TextView) d.findViewById(R.id.id_card_et_name)).setText(name);
        ((TextView) d.findViewById(R.id.id_card_et_idcard)).setText(id);
        d.findViewById(R.id.id_card_bnt_submit).performClick();
    }

    private static String error(Dialog d) {
        return ((TextView) d.findViewById(R.id.id_card_tv_errmsg)).getText().toString();
    }

    @Test
    public void realNameFromTheLogo() throws InterruptedException {
        logoButton("id-user", R.id.yl_btn_identification).performClick();
        // The logo first shows a progress dialog while it fetches the stored name and ID, then
        // replaces it with the IdCardDialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        ServerTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof IdCardDialog);
        assertFalse(progress.isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("张三", texts(d.findViewById(R.id.id_card_et_name)).trim());
        assertEquals(ADULT, texts(d.findViewById(R.id.id_card_et_idcard)).trim());

        // Local checks, in order: the Latin name zhang, an ID that differs from ADULT2 only in its
        // last digit, then a minor's ID. Each failure is shown in the error line.
        fill(d, "zhang", ADULT);
        assertEquals("！请输入真实姓名", error(d));
        fill(d, "李四", "110105198001011230");
        assertEquals("！请输入真实身份证号码", error(d));
        fill(d, "李四", MINOR);
        assertEquals("！请输入成人身份证号码", error(d));

        // The loading dialog is cancelled before any reply can be handled.
        synchronized (server) { // answers after the cancel
            fill(d, "李四", ADULT2);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof ProgressDialog && loading.isShowing());
            loading.cancel();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View success = d.findViewById(R.id.id_card_imageView_check_success);
        // After the pause the late reply has had time to arrive; the success mark must stay GONE,
        // so a cancelled request's answer is ignored.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, success.getVisibility());

        fill(d, "王五", ADULT);
        ServerTestSupport.await(() -> success.getVisibility() == View.VISIBLE);
        assertEquals("王五", server.account("id-user").realName);
    }

    @Test
    public void realNameForPaymentAndLocal() {
        // Only sets up the activity and logs pay-user in; the gift button is not clicked.
        logoButton("pay-user", R.id.yl_btn_gift);
        Result left = new Result();
        // In mode 2, cancelling shows the cancel-payment toast, closes the dialog and reports code
        // 3 to the callback.
        DialogManager.getInstance().showIdCardDialog(activity, left, 2, true, "", "", "pay-user");
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消支付（请先进行实名认证）", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, left.code);

        Result verified = new Result();
        DialogManager.getInstance().showIdCardDialog(activity, verified, 2, true, "", "", "pay-user");
        Dialog d = ShadowDialog.getLatestDialog();
        fill(d, "王五", ADULT);
        // After a successful check the dialog stays open with code 0; only its back button reports
        // code 1 and closes it.
        ServerTestSupport.await(() -> d.findViewById(R.id.id_card_imageView_check_success).getVisibility() == View.VISIBLE);
        assertEquals(0, verified.code);
        d.findViewById(R.id.id_card_win_back).performClick();
        assertEquals(1, verified.code);
        assertFalse(d.isShowing());

        // With the server's ID cleared, mode 3 with no callback closes at once on submit. It
        // stores the name and number in AccountConfig and leaves the server's record untouched.
        server.account("pay-user").idCard = "";
        DialogManager.getInstance().showIdCardDialog(activity, null, 3, true, "", "", "pay-user");
        Dialog local = ShadowDialog.getLatestDialog();
        fill(local, "赵六", ADULT2);
        assertFalse(local.isShowing());
        assertEquals("赵六", AccountConfig.realName);
        assertEquals(ADULT2, AccountConfig.idCardNumber);
        assertEquals("", server.account("pay-user").idCard);
    }
}
