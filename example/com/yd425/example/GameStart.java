package com.yd425.example;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yd425.layout.R;
import com.yd425.layout.main.YLSYGame;
import com.yd425.stub.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the SDK in its host (Android under Robolectric) as a game uses it. It starts the
 * platform's server stand-in, points the SDK's URLs at it, starts GameActivity, prints the texts of the
 * visible windows and writes target/start.png (the game's window with the dialogs drawn over it). Then
 * a user logs in through the login dialog and it prints the game's window again.
 * Run: mvn -q test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

    @Test
    public void start() throws Exception {
        PlatformServer server = new PlatformServer();
        System.setProperty("yd425.server", server.start());
        System.out.println("server stand-in at " + server.base());
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        Bitmap png = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        System.out.println("== window: " + activity.getClass().getSimpleName());
        draw(screen, canvas, View.MeasureSpec.EXACTLY);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== window: " + dialog.getClass().getSimpleName());
                draw(dialog.getWindow().getDecorView(), canvas, View.MeasureSpec.AT_MOST);
            }
        }
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());

        // A user the stand-in holds logs in through the login dialog, which sends it after 2 s.
        server.addAccount("player1", "123456");
        Dialog login = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("login")).getDialog();
        ((TextView) login.findViewById(R.id.loginaccount)).setText("player1");
        ((TextView) login.findViewById(R.id.loginpassword)).setText("123456");
        login.findViewById(R.id.login).performClick();
        Thread.sleep(2100);
        for (int i = 0; i < 1000 && !YLSYGame.isLogin(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        System.out.println("== window after player1 logs in: " + activity.getClass().getSimpleName());
        System.out.println("  (floating logo " + (activity.findViewById(R.id.yl_imageView_logo).isShown() ? "shown)" : "hidden)"));
        printTexts(screen);
        server.stop();
    }

    /** Prints the window's visible texts and draws it centred on the canvas. */
    private static void draw(View window, Canvas canvas, int mode) {
        printTexts(window);
        int width = View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), mode);
        int height = View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), mode);
        window.measure(width, height);
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        int save = canvas.save();
        canvas.translate((canvas.getWidth() - window.getWidth()) / 2f, (canvas.getHeight() - window.getHeight()) / 2f);
        window.draw(canvas);
        canvas.restoreToCount(save);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
