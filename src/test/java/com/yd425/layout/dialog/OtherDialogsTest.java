/*
 * Drives the SDK's exit, switch-account, game-center, notice, web-page and parent dialogs through
 * DialogManager and PayLauncher on a Robolectric activity, then checks their views, toasts,
 * started intents and the state they clear. One PlatformServer from ServerTestSupport is shared by
 * the class. Each test gets a fresh activity registered with SdkManager and a hidden float window,
 * and tests that need a session first log in through LoginRequest against that server. Dialogs are
 * read with ShadowDialog.getLatestDialog, and their child views are found by resource names
 * resolved at run time.
 */
package com.yd425.layout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.yd425.layout.ServerTestSupport;
import com.yd425.layout.ServerTestSupport.Result;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.layout.floatview.LogoFloatView;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.manager.FloatWindowManager;
import com.yd425.layout.manager.PayLauncher;
import com.yd425.layout.manager.SdkManager;
import com.yd425.layout.pay.LoginRequest;
import com.yd425.stub.server.PlatformServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The exit, switch-account, game center, notice, web page and parent dialogs, opened as the game does. */
@RunWith(RobolectricTestRunner.class)
public class OtherDialogsTest {

    /**
     * Set once in seed before any test runs; login and exitGame add accounts and adverts to it.
     */
    private static PlatformServer server;
    private Activity activity;

    @BeforeClass
    public static void seed() {
        server = ServerTestSupport.server();
    }

    @Before
    public void host() {
        // setup() takes the activity through create, start and resume, so its window and decor
        // view exist for dialogs and the float logo.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Dialog code and the exit assertions read this activity back from SdkManager.
        SdkManager.getInstance().setActivity(activity);
        // Hidden first so that logoShown starts false whatever an earlier test left on screen.
        FloatWindowManager.getInstance().hide();
    }

    private void login(String name) throws Exception {
        // The head image is the module's logo PNG read from disk, so the path only resolves when
        // tests run from the module root.
        server.addAccount(name, "pw").head = Files.readAllBytes(Paths.get("src/main/res/drawable/yl_logo.png"));
        Result r = new Result();
        new LoginRequest(activity).login(name, "pw", r);
        // Result.await blocks until the callback fires; code 1 is the successful login every later
        // step depends on.
        assertEquals(1, r.await().code);
    }

    private View view(Dialog dialog, String id) {
        // Ids are looked up by name in the activity's package, so a renamed layout id surfaces
        // here as a missing view.
        return dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private String text(Dialog dialog, String id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private boolean logoShown() {
        // The float logo is added as a direct child of the decor view, so scanning those children
        // tells whether it is on screen.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof LogoFloatView) return true;
        }
        return false;
    }

    private static void idle() {
        // Runs every task due on the main looper now, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitGame() throws Exception {
        login("exit-user");
        // Points at the head image of the account logged in above, so the advert has a real PNG to
        // download.
        String image = server.base() + "api.user.gamehub.example/head/exit-user.png";
        // Two adverts at position "0"; the assertions below expect the first one's image and link
        // to be used.
        server.addAdvert("0", image, "https://ad.example/1");
        server.addAdvert("0", "https://ad.example/2.png", "https://ad.example/2");
        FloatWindowManager.getInstance().show(activity);
        // A second dialog left open with a null listener, to show that exit closes other dialogs
        // too.
        DialogManager.getInstance().showSwitchAccountDialog(activity, null);
        Dialog other = ShadowDialog.getLatestDialog();
        boolean[] exited = {false};
        SdkManager.getInstance().setExitCallback(() -> exited[0] = true);
        DialogManager.getInstance().showExitGameDialog(activity);
        ExitGameDialog dialog = (ExitGameDialog) ShadowDialog.getLatestDialog();

        // The tag is set to the URL when loading starts; until the bitmap arrives the view holds
        // the _yl_more drawable checked next.
        ServerTestSupport.await(() -> image.equals(dialog.advertImage.getTag()));
        Drawable placeholder = dialog.advertImage.getDrawable();
        assertEquals(activity.getResources().getIdentifier("_yl_more", "drawable", activity.getPackageName()),
                shadowOf(placeholder).getCreatedFromResId());
        // Waits until the placeholder is replaced; 96 is the width of the decoded downloaded
        // bitmap.
        ServerTestSupport.await(() -> dialog.advertImage.getDrawable() != placeholder);
        assertEquals(96, ((BitmapDrawable) dialog.advertImage.getDrawable()).getBitmap().getWidth());
        dialog.advertImage.performClick();
        // Clicking the advert starts an activity whose data is the first advert's link.
        assertEquals("https://ad.example/1", shadowOf(activity).getNextStartedActivity().getDataString());

        view(dialog, "btn_bbs").performClick();
        assertEquals("此功能暂未开放", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Exit runs the game's callback and tears down the session: token emptied, user and
        // account cleared, logo removed, both dialogs dismissed, and SdkManager's activity and
        // callback dropped.
        view(dialog, "btn_exit").performClick();
        assertTrue(exited[0]);
        assertEquals("", UrlConstants.sessionToken);
        assertNull(AccountConfig.getUserInfo());
        assertNull(AccountConfig.getCurrentAccount());
        assertFalse(logoShown());
        assertFalse(dialog.isShowing());
        assertFalse(other.isShowing());
        assertNull(SdkManager.getInstance().getActivity());
        assertNull(SdkManager.getInstance().getExitCallback());
    }

    @Test
    public void switchAccountConfirm() {
        boolean[] confirmed = {false};
        DialogManager.getInstance().showSwitchAccountDialog(activity, v -> confirmed[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(dialog, "title"));
        assertEquals("确定切换账号", text(dialog, "message"));
        // The positive button only reports to the listener here; dismissal is checked after the
        // negative button.
        view(dialog, "positiveButton").performClick();
        assertTrue(confirmed[0]);
        view(dialog, "negativeButton").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gameCenter() throws Exception {
        login("center-user");
        FloatWindowManager.getInstance().show(activity);
        // showGameCenter takes no activity, so it works from the one set in SdkManager; idle lets
        // posted work run before the dialog is read.
        DialogManager.getInstance().showGameCenter();
        idle();
        GameCenterDialog dialog = (GameCenterDialog) ShadowDialog.getLatestDialog();
        assertEquals("游戏中心", text(dialog, "win_title"));
        String gameUrl = UrlConstants.gameUrl;
        assertEquals(gameUrl.substring(0, gameUrl.length() - 1) + "?Token=" + AccountConfig.getUserInfo().getGameToken(),
                shadowOf(dialog.mWebView).getLastLoadedUrl());
        // The logo is taken down while the game center is open and comes back after close once the
        // looper idles.
        assertFalse(logoShown());

        // The refresh listener is read from the layout's private mListener field so onRefresh can
        // be called directly, standing for a pull gesture; it must reload the page exactly once.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(dialog.refreshLayout)).onRefresh();
        assertEquals(1, shadowOf(dialog.mWebView).getReloadInvocations());

        view(dialog, "win_close").performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(logoShown());
    }

    @Test
    public void notice() {
        String url = server.base() + "www.gamehub.example/notice";
        // Three ways out are checked on fresh dialogs: the cancel button, back, and a touch
        // outside the window.
        DialogManager.getInstance().showNoticeDialog(activity, url);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(url, shadowOf((WebView) view(dialog, "webview_notice")).getLastLoadedUrl());
        view(dialog, "cancel").performClick();
        assertFalse(dialog.isShowing());

        DialogManager.getInstance().showNoticeDialog(activity, url);
        dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());

        DialogManager.getInstance().showNoticeDialog(activity, url);
        dialog = ShadowDialog.getLatestDialog();
        // An ACTION_OUTSIDE event at (0,0) is enough to dismiss the dialog.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void webPage() {
        // startUrlPay opens a WebPageDialog titled for payment and loads the order URL.
        PayLauncher.startUrlPay(activity, "https://pay.example/order?id=1");
        WebPageDialog dialog = (WebPageDialog) ShadowDialog.getLatestDialog();
        WebView web = dialog.mWebView;
        assertEquals("支付", text(dialog, "win_title"));
        assertEquals("https://pay.example/order?id=1", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "https://pay.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://bank.example/card"));
        assertEquals("https://bank.example/card", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://pay.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        // The two app-scheme URLs are handed to the system as activity intents carrying the URL as
        // data; the second also carries CATEGORY_BROWSABLE.
        client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(activity).getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=1");
        Intent alipay = shadowOf(activity).getNextStartedActivity();
        assertEquals("alipays://platformapi/startapp?appId=1", alipay.getDataString());
        assertTrue(alipay.hasCategory(Intent.CATEGORY_BROWSABLE));
        // From here startActivity fails when no activity resolves the intent, so each scheme falls
        // back to its install-first toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=2");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=2");
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());

        // Error -2 swaps the page for the bundled 425error.html; the page's "obj" bridge reload()
        // returns to the failed URL once the main looper idles.
        client.onReceivedError(web, -2, "down", "https://bank.example/card");
        assertEquals("file:///android_asset/425error.html", shadowOf(web).getLastLoadedUrl());
        ((WebPageJsBridge) shadowOf(web).getJavascriptInterface("obj")).reload();
        idle();
        assertEquals("https://bank.example/card", shadowOf(web).getLastLoadedUrl());

        view(dialog, "win_close").performClick();
        assertFalse(dialog.isShowing());
        // showWebPageDialog takes the title directly, and back dismisses it as the close button
        // did.
        DialogManager.getInstance().showWebPageDialog(activity, "充值", "https://pay.example/");
        dialog = (WebPageDialog) ShadowDialog.getLatestDialog();
        assertEquals("充值", text(dialog, "win_title"));
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void parentDialog() {
        DialogManager.getInstance().showParentDialog(activity, "家长提示");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content root holds the message text as child 0 and the button as child 1.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("家长提示", ((TextView) content.getChildAt(0)).getText().toString());
        View button = content.getChildAt(1);
        assertFalse(button.isEnabled());
        // The button starts disabled and is enabled after one second of main-looper time; a click
        // then dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(button.isEnabled());
        button.performClick();
        assertFalse(dialog.isShowing());
    }
}
