/*
 * Walks the app's first two screens under Robolectric with native graphics, so drawing produces
 * real pixels. start builds the manifest's launcher activity, advances three seconds for the
 * splash hand-over, then builds whatever activity the splash started. show() draws each activity's
 * whole window into a PNG under target/screens and prints its path.
 */
package com.eltetix.liveinternetspedmetr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app as Android does, from the manifest's launcher activity, lets the splash pass and
 * writes a PNG of each screen shown to target/screens. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = show(intent, "1-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        show(shadowOf(splash).getNextStartedActivity(), "2-main");
    }

    private static Activity show(Intent intent, String name) throws ClassNotFoundException, IOException {
        // The class named in the intent is loaded by reflection, so a missing class throws
        // ClassNotFoundException and a non-Activity class throws ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The size comes from the decor view after setup() has laid it out; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. mkdirs returns false when the folder
        // already exists, and that result is ignored.
        new java.io.File("target/screens").mkdirs();
        // Try-with-resources closes the file even if compress throws. A file of the same name is
        // overwritten, and PNG ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Shown " + screen.getSimpleName() + ": target/screens/" + name + ".png");
        return activity;
    }
}
