/*
 * Makes no assertions, so it fails only by an exception, such as a missing next intent or a
 * zero-sized root view. Its output is the printed texts and the image. The order matters: the
 * backend first, then the splash, the looper advance, the next screen and finally the wait for
 * answers.
 */
package com.torrelix.photovoltaic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelix.photovoltaic.module.rootview.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way a launcher would, on Robolectric as the Android host: the backend
 * stand-in runs in-process on 127.0.0.1, SplashActivity is launched, and the screen it leads to
 * is printed with its visible texts (and saved as target/app-start.png).
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Must come first so AppConfig points at the local server before any screen makes a
        // request.
        TestBackend.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 600 ms, so messages the splash posted with a delay
        // within that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // This is null when the splash started nothing, and then the next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Built from the splash's intent so its extras reach the screen the same way they do in
        // the app.
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // A condition that never holds runs the full loop, about five seconds, so answers from
        // other threads can arrive and be shown.
        TestBackend.idleUntil(() -> false);

        System.out.println("== " + screen.getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Uses the laid-out size of the root view, and createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still print what they
            // show.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                String name = view.getId() == View.NO_ID ? "(label)" : view.getResources().getResourceEntryName(view.getId());
                System.out.println("  " + name + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
