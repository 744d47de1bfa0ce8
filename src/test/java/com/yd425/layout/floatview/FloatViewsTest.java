/*
 * Checks the floating logo, switch-account and top-warning views that FloatWindowManager attaches
 * to the activity window, using a Robolectric AssetManager shadow that can swap in the contents of
 * LBLoginSwitch.ini. Each test starts on a fresh activity logged in as fv-user; reset clears the
 * ini override, hides floats and resets SdkManager. Touches go in as raw DOWN/UP events, and idle
 * pairs a real sleep with 500 ms of looper time so work posted from other threads and delayed
 * main-looper tasks both run.
 */
package com.yd425.layout.floatview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.yd425.layout.R;
import com.yd425.layout.ServerTestSupport;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.layout.manager.*;
import com.yd425.layout.pay.LoginRequest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.*;

import java.io.*;

/** The floating logo, switch-account and top-warning views. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FloatViewsTest.GameAssets.class)
public class FloatViewsTest {

    /** The game's LBLoginSwitch.ini holds ini when set; other assets are the real ones. */
    @Implements(AssetManager.class)
    public static class GameAssets extends ShadowArscAssetManager14 {
        /**
         * Static so a test can set it without reaching the shadow instance; null leaves the real
         * asset in place.
         */
        static String ini;
        @RealObject AssetManager real;

        @Implementation
        protected InputStream open(String name) throws IOException {
            // Only this one file is replaced; its bytes use the platform default charset.
            if (ini != null && name.equals("LBLoginSwitch.ini")) return new ByteArrayInputStream(ini.getBytes());
            // A @Direct reflector call reaches the real open, skipping this shadow so it does not
            // call itself.
            return reflector(Open.class, real).open(name);
        }

        @ForType(AssetManager.class)
        interface Open {
            @Direct InputStream open(String name) throws IOException;
        }
    }

    private Activity activity;

    @BeforeClass
    public static void standIn() {
        // Added once, before any @Before login needs it.
        ServerTestSupport.server().addAccount("fv-user", "pw");
    }

    @Before
    public void login() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().setActivity(activity);
        ServerTestSupport.Result r = new ServerTestSupport.Result();
        new LoginRequest(activity).login("fv-user", "pw", r);
        assertEquals(1, r.await().code);
    }

    @After
    public void reset() {
        GameAssets.ini = null;
        FloatWindowManager.getInstance().hide();
        SdkManager.getInstance().reset();
    }

    private static void tap(View v) {
        // DOWN then UP at (1,1) with downTime 0, enough for a click or a toggle tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, 1, 0));
        }
    }

    private static void idle(long sleepMs) throws InterruptedException {
        // The sleep lets background threads post their results; idleFor then runs main-looper
        // tasks due in the next 500 ms.
        Thread.sleep(sleepMs);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @Test
    public void logoExpandsCollapsesAndHides() throws Exception {
        FloatWindowManager.getInstance().show(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // show adds the logo last, so it is the decor's final child.
        LogoFloatView logo = (LogoFloatView) decor.getChildAt(decor.getChildCount() - 1);
        View handle = logo.findViewById(R.id.yl_handle_ly);
        assertEquals(View.GONE, handle.getVisibility());
        assertEquals(View.VISIBLE, logo.findViewById(R.id.yl_imageView_logo).getVisibility());

        tap(logo);
        assertEquals(View.VISIBLE, handle.getVisibility());
        // The second tap collapses the handle only after a looper pass.
        tap(logo);
        idle(0);
        assertEquals(View.GONE, handle.getVisibility());

        // With a 100 ms auto-hide, 400 ms of sleep plus 500 ms of looper time is enough for the
        // handle to hide itself.
        logo.autoHideDelay = 100;
        tap(logo);
        assertEquals(View.VISIBLE, handle.getVisibility());
        idle(400);
        assertEquals(View.GONE, handle.getVisibility());

        logo.findViewById(R.id.yl_btn_game_cener).performClick();
        assertEquals("游戏中心功能暂未开放!", ShadowToast.getTextOfLatestToast());
        FloatWindowManager.getInstance().hide();
        assertNull(logo.getParent());
    }

    @Test
    public void switchAccountClearsThenTellsTheGame() throws Exception {
        SwitchAccountFloatView timed = new SwitchAccountFloatView();
        FloatWindowManager.getInstance().add(activity, timed);
        assertEquals("fv-user", ((android.widget.TextView) timed.findViewById(R.id.message_username)).getText().toString());
        // A view added this way shows the logged-in name and removes itself within the 2.1 s sleep
        // plus idle.
        idle(2100);
        assertNull(timed.getParent());

        FloatWindowManager.getInstance().show(activity);
        View logo = activity.findViewById(R.id.yl_imageView_logo);
        SwitchAccountFloatView view = new SwitchAccountFloatView();
        FloatWindowManager.getInstance().add(activity, view);
        assertTrue(logo.isShown());
        CookieManager.getInstance().setCookie("http://www.gamehub.example/", "s=1");
        // Cookie and loading dialog are set up so the listener can see whether they were cleared
        // before it was called.
        android.app.Dialog loading = DialogManager.getInstance().showLoadingDialog(activity, "...");
        boolean[] told = {false};
        AppStateManager.getInstance().setAccountListener(() -> {
            // Captured at call time, so this only holds if user, token, loading dialog and cookie
            // were all cleared before the game is told.
            told[0] = AccountConfig.getUserInfo() == null && UrlConstants.sessionToken.isEmpty() && !loading.isShowing()
                    && CookieManager.getInstance().getCookie("http://www.gamehub.example/") == null;
        });
        View button = view.findViewById(R.id.toast_switch_accout);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(told[0]);
        assertNull(AccountConfig.getCurrentAccount());
        assertNull(view.getParent());
        assertFalse(logo.isShown());
        // Logs in again so the ini check below runs with a session.
        login();

        // LoginSwitch=false in the ini makes a new view hide its switch button.
        GameAssets.ini = "LoginSwitch=false";
        View hidden = new SwitchAccountFloatView().findViewById(R.id.toast_switch_accout);
        assertEquals(View.GONE, hidden.getVisibility());
    }

    @Test
    public void topWarnDrawsItsTextAndReportsATap() {
        TopWarnFloatView view = new TopWarnFloatView(activity, "请尽快完成实名认证");
        FloatWindowManager.getInstance().add(activity, view);
        // Width is exactly 1000; a spec of 0 is UNSPECIFIED, so the view picks its own height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 1000, view.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 200, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        assertEquals("请尽快完成实名认证", shadowOf(canvas).getDrawnTextEvent(0).text);
        // The count before the tap marks the index where the tap's report must land.
        int before = ReportManager.getInstance().getReports().size();
        tap(view);
        assertEquals("top_warn_action", ReportManager.getInstance().getReports().get(before));
    }
}
