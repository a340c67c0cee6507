/*
 * Launches MainActivity against the StubServer and waits for the start-up requests to settle. It
 * then prints each tab label with its selection mark, the visible text of every dialog still
 * showing and the latest toast. The activity's window, with those dialogs drawn centred over it,
 * is written as a PNG under target. The server is stopped in a finally block, so it also stops
 * when a step throws.
 */
package com.lanravan.minigame;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravan.minigame.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The app's start (mvn -q test -Dtest=LaunchApp): does the host's part only. Starts the backend
 * stand-in on the address of the app's setting with its shipped data, launches MainActivity, lets
 * the start-up replies in, prints what the screen shows and draws it into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /**
     * Collects the non-empty text of every TextView under view, depth first in child order. A view
     * that is not VISIBLE ends its whole branch, so text inside a hidden layout is left out even
     * when its own TextViews are visible.
     */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The instanceof test sits in the loop condition, so a plain View runs zero rounds and the
        // ViewGroup cast is never tried on it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void launch() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            // setup() takes the activity through create, start and resume.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits until the server has logged a request whose path starts with /api/bulletin;
            // idleUntil fails with an AssertionError after ten seconds if none arrives.
            TestSupport.idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("/api/bulletin")));
            // An always-true condition still idles the main looper once, so the reply to that
            // request is handled before the screen is read.
            TestSupport.idleUntil(() -> true);

            for (int i = 0; i < activity.mTabHost.getTabWidget().getTabCount(); i++) {
                View tab = activity.mTabHost.getTabWidget().getChildAt(i);
                // tab_edit is the label inside each tab indicator, and the suffix marks the
                // indicator that reports itself selected.
                System.out.println("tab: " + ((TextView) tab.findViewById(R.id.tab_edit)).getText() + (tab.isSelected() ? " (selected)" : ""));
            }
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and native graphics mode lets draw
            // and compress produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    View window = dialog.getWindow().getDecorView();
                    List<String> lines = new ArrayList<>();
                    texts(window, lines);
                    System.out.println("dialog: " + String.join(" | ", lines));
                    canvas.save();
                    // Centres each dialog over the activity drawing. For example, a 1080x1920
                    // bitmap and a 900x600 dialog give an offset of (90, 660). save and restore
                    // keep that shift from adding up across several dialogs.
                    canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
                    window.draw(canvas);
                    canvas.restore();
                }
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The path is relative, so the file lands under target in the working directory; PNG
            // is lossless, so the quality value of 100 has no effect.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: target/screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        } finally {
            server.stop();
        }
    }
}
