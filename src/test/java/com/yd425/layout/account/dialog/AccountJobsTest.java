/*
 * Robolectric tests that drive the account dialogs through DialogManager against the shared local
 * platform server. They cover logging in, registering with real-name data, backing out of login,
 * validating real-name entry, and recovering a password by SMS code. Each test runs on a fresh
 * Activity with no logged-in user, and tearDown closes every dialog and resets app state. Helpers
 * find dialogs by fragment tag after running the main looper and type into or click views by id.
 * The server's account, code and reachability controls set up each case.
 */
package com.yd425.layout.account.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.yd425.layout.R;
import com.yd425.layout.ServerTestSupport;
import com.yd425.layout.ServerTestSupport.Result;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.main.YLSYGame;
import com.yd425.layout.manager.AppStateManager;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.manager.FloatWindowManager;
import com.yd425.layout.manager.SdkManager;
import com.yd425.layout.pay.LoginRequest;
import com.yd425.stub.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, register, leaving login, real-name entry and find password, each from its DialogManager start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The real-name checks accept ADULT and refuse MINOR as under age, as realNameEntry asserts.
     */
    private static final String ADULT = "110105199003071239", MINOR = "110105201503071235";
    private static PlatformServer server;
    private Activity activity;

    @BeforeClass
    public static void startServer() {
        // This has to run before UrlConstants loads, so that its URLs point at this server.
        server = ServerTestSupport.server();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().setActivity(activity);
        // Every test starts logged out.
        AccountConfig.setUserInfo(null);
    }

    @After
    public void tearDown() {
        DialogManager.getInstance().closeAll();
        AppStateManager.getInstance().reset();
        // Runs the main looper last, so dismissals posted by the closes and the reset finish
        // before the next test.
        idle();
    }

    @Test
    public void login() throws Exception {
        server.addAccount("login4", "secret4");
        FloatWindowManager.getInstance().show(activity);
        // The first tap, with empty fields, only shows a toast and leaves the same dialog on top.
        DialogManager.getInstance().showLoginBackdoorDialog(activity);
        Dialog login = frag("login");
        click(login, R.id.login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertSame(login, ShadowDialog.getLatestDialog());

        // With a wrong password the login dialog comes back. No progress dialog is left, no one is
        // logged in, and the float window shows no logo or user name.
        submitLogin("wrong4");
        Thread.sleep(2100);
        ServerTestSupport.await(() -> frag("login") != null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(YLSYGame.isLogin());
        assertFalse(activity.findViewById(R.id.yl_imageView_logo).isShown());
        assertNull(activity.findViewById(R.id.message_username));

        // Kept so the test can check that pressing the progress dialog's negative button clears
        // this dialog's loginRequest and brings the login dialog back.
        LoginBackdoorDialog shown = (LoginBackdoorDialog) activity.getFragmentManager().findFragmentByTag("login");
        ((AlertDialog) submitLogin("secret4")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(frag("login"));
        Thread.sleep(2100);
        idle();
        assertNull(shown.loginRequest);

        // The right password logs login4 in, closes the login dialog, and shows the float window's
        // logo and user name.
        submitLogin("secret4");
        Thread.sleep(2100);
        ServerTestSupport.await(YLSYGame::isLogin);
        assertEquals("login4", AccountConfig.getUserInfo().getUserName());
        assertNull(frag("login"));
        assertTrue(activity.findViewById(R.id.yl_imageView_logo).isShown());
        assertEquals("login4", ((TextView) activity.findViewById(R.id.message_username)).getText().toString());
        FloatWindowManager.getInstance().hide();
    }

    /** Types login4 and the password into the login dialog and taps 登录: returns the logging-in dialog. */
    private Dialog submitLogin(String password) {
        Dialog login = frag("login");
        type(login, R.id.loginaccount, "login4");
        type(login, R.id.loginpassword, password);
        click(login, R.id.login);
        // The login dialog is closed while the request runs, and the progress dialog's message
        // names the account.
        assertNull(frag("login"));
        ProgressDialog going = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(going.isShowing());
        assertTrue(shadowOf(going).getMessage().toString().contains("login4"));
        return going;
    }

    @Test
    public void register() {
        server.addAccount("taken4", "secret4");
        DialogManager.getInstance().showLoginBackdoorDialog(activity);
        Dialog login = frag("login");
        // Real-name data is entered first through this entry. Register then carries it with the
        // new account, as the server's record of newuser4 shows.
        click(login, R.id.shimingrenzheng);
        Dialog idCard = ShadowDialog.getLatestDialog();
        type(idCard, R.id.backdoor_name, "张三");
        type(idCard, R.id.backdoor_idcard, ADULT);
        click(idCard, R.id.backdoor_continue);
        assertFalse(idCard.isShowing());

        type(login, R.id.loginaccount, "taken4");
        type(login, R.id.loginpassword, "secret4");
        click(login, R.id.register);
        // A name that is already taken is refused with a toast, and the typed account stays in
        // place for a retry.
        ServerTestSupport.await(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isShowing());
        assertEquals("taken4", ((TextView) login.findViewById(R.id.loginaccount)).getText().toString());

        type(login, R.id.loginaccount, "newuser4");
        click(login, R.id.register);
        // A successful register closes the login dialog and logs the new account in.
        ServerTestSupport.await(() -> frag("login") == null);
        assertEquals("张三", server.account("newuser4").realName);
        assertEquals(ADULT, server.account("newuser4").idCard);
        assertEquals("newuser4", AccountConfig.getUserInfo().getUserName());
    }

    @Test
    public void leavingLogin() {
        int[] cancels = {0};
        // Counts login cancellations. The back icon and cancelling the dialog must each close it
        // and report exactly once.
        AppStateManager.getInstance().setLoginCallback(() -> cancels[0]++);
        DialogManager.getInstance().showLoginBackdoorDialog(activity);
        click(frag("login"), R.id.iv_back);
        assertNull(frag("login"));
        assertEquals(1, cancels[0]);

        DialogManager.getInstance().showLoginBackdoorDialog(activity);
        frag("login").cancel();
        assertNull(frag("login"));
        assertEquals(2, cancels[0]);
    }

    @Test
    public void realNameEntry() {
        // Clears the stored real-name data, so the first opening is empty and the second can show
        // what this test saves.
        AccountConfig.saveIdCardInfo("", "");
        DialogManager.getInstance().showIdCardBackdoorDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each row breaks one rule: a name in Latin letters, an ID that differs from ADULT only in
        // its last digit, and a minor's ID. Each is refused with its own toast and the dialog
        // stays open.
        String[][] refused = {{"zhang", ADULT, "！请输入真实姓名"}, {"张三", "110105199003071230", "！请输入真实身份证号码"},
                {"张三", MINOR, "！请输入成人身份证号码"}};
        for (String[] entry : refused) {
            type(dialog, R.id.backdoor_name, entry[0]);
            type(dialog, R.id.backdoor_idcard, entry[1]);
            click(dialog, R.id.backdoor_continue);
            assertEquals(entry[2], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        // The name 张三 from the last refused row is still typed, so only the ID changes here.
        type(dialog, R.id.backdoor_idcard, ADULT);
        click(dialog, R.id.backdoor_continue);
        assertFalse(dialog.isShowing());
        assertEquals(ADULT, AccountConfig.idCardNumber);

        // Reopening the dialog shows the saved name and number.
        DialogManager.getInstance().showIdCardBackdoorDialog(activity);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("张三", ((TextView) dialog.findViewById(R.id.backdoor_name)).getText().toString());
        assertEquals(ADULT, ((TextView) dialog.findViewById(R.id.backdoor_idcard)).getText().toString());
    }

    @Test
    public void findPassword() {
        // One account on 13800004444 leads straight to a reset. Two accounts share 13900004444 and
        // lead to a choice of account first.
        server.addAccount("fp-one4", "oldpw4").phone = "13800004444";
        server.addAccount("fp-a4", "oldpw4").phone = "13900004444";
        server.addAccount("fp-b4", "oldpw4").phone = "13900004444";
        DialogManager.getInstance().showFindPasswordDialog(activity);
        Dialog find = frag("findPassword");
        TextView send = find.findViewById(R.id.btn_resend_veri_code);
        // A ten-digit number is refused before any request: the send button stays enabled and the
        // server records no code.
        type(find, R.id.findpwd_index_et_phone, "1380000444");
        click(find, R.id.btn_resend_veri_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());
        assertNull(server.lastCodeSentTo("1380000444"));

        type(find, R.id.findpwd_index_et_phone, "13800004444");
        // With the server unreachable, the send button disables at once and the test waits for it
        // to enable again. The finally block restores reachability even if the wait times out.
        server.setReachable(false);
        try {
            send.performClick();
            assertFalse(send.isEnabled());
            ServerTestSupport.await(send::isEnabled);
        } finally {
            server.setReachable(true);
        }
        // A wrong code shows 验证码错误, the progress dialog closes, and the same find-password dialog
        // stays.
        type(find, R.id.et_veri_code, "1234");
        click(find, R.id.findpwd_verify_btn_submit);
        ServerTestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSame(find, frag("findPassword"));
        // With a single account, the reset dialog names it. After the reset, the new password logs
        // in with code 1 and the old one gets code 2.
        AlertDialog reset = verify(find, "13800004444", "重置密码");
        assertEquals("账号：fp-one4", shadowOf(reset).getMessage().toString());
        ((EditText) shadowOf(reset).getView()).setText("newpw4");
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerTestSupport.await(() -> frag("login") != null);
        Result fresh = new Result(), old = new Result();
        new LoginRequest(activity).login("fp-one4", "newpw4", fresh);
        assertEquals(1, fresh.await().code);
        new LoginRequest(activity).login("fp-one4", "oldpw4", old);
        assertEquals(2, old.await().code);

        // With two accounts, the chooser preselects the first. Picking the second and confirming
        // opens a reset dialog that names it.
        DialogManager.getInstance().showFindPasswordDialog(activity);
        AlertDialog select = verify(frag("findPassword"), "13900004444", "选择要重置密码的账号");
        assertEquals(0, select.getListView().getCheckedItemPosition());
        shadowOf(select).clickOnItem(1);
        select.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("账号：" + shadowOf(select).getItems()[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // From a freshly opened find-password dialog, the back icon leads back to the login
        // dialog.
        DialogManager.getInstance().closeAll();
        DialogManager.getInstance().showFindPasswordDialog(activity);
        click(frag("findPassword"), R.id.iv_back);
        assertNull(frag("findPassword"));
        assertNotNull(frag("login"));
    }

    /** Sends a code to phone, submits it, and returns the dialog titled title that follows. */
    private AlertDialog verify(Dialog find, String phone, String title) {
        type(find, R.id.findpwd_index_et_phone, phone);
        click(find, R.id.btn_resend_veri_code);
        // Sending disables the button while the code is pending. The code is then read back from
        // the server's record for that phone and typed in.
        assertFalse(find.findViewById(R.id.btn_resend_veri_code).isEnabled());
        ServerTestSupport.await(() -> server.lastCodeSentTo(phone) != null);
        type(find, R.id.et_veri_code, server.lastCodeSentTo(phone));
        click(find, R.id.findpwd_verify_btn_submit);
        ServerTestSupport.await(() -> title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertNull(frag("findPassword"));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private Dialog frag(String tag) {
        // Running the main looper first applies committed fragment transactions before the lookup.
        idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // Returns null when no fragment holds the tag, which the tests use to assert that a dialog
        // is closed.
        return fragment == null ? null : fragment.getDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the work the click posted, so its effects are visible to the next assertion.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
