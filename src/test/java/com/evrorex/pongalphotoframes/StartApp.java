/*
 * Starts the launcher activity and waits until every ImageView in its window has a drawable. It
 * then renders the decor view to a PNG under target/start, named after the activity class, and
 * prints the path.
 */
package com.evrorex.pongalphotoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrorex.pongalphotoframes.Activity.AppTestBase;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in its host, Robolectric, from the manifest's launcher entry and writes a
 * screenshot of its first screen. Not a test; the README's start command runs it alone.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity activity = startLauncher();
        // The image loader works on its own threads and posts to the main looper.
        waitFor(() -> imagesLoaded(activity.getWindow().getDecorView()));
        // For the grid launcher this gives target/start/FramesActivity.png, resolved against the
        // working directory.
        File file = new File("target/start/" + activity.getClass().getSimpleName() + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect on PNG, which is lossless.
            render(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    /**
     * Depth-first walk that returns false at the first ImageView without a drawable; other views
     * count as loaded, so a tree with no ImageView passes at once.
     */
    private static boolean imagesLoaded(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!imagesLoaded(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
