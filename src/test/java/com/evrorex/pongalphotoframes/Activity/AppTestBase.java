/*
 * Runs every subclass test under Robolectric with native graphics, so pixels read from rendered
 * views and decoded files are real. Each test starts with the AppUtils fields reset and ends with
 * the ImageLoader singleton destroyed, so the application can initialise it afresh in the next
 * test. The helpers drive the app as a user would: start screens, wait for background image
 * loading, tap and swipe, and read colours.
 */
package com.evrorex.pongalphotoframes.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.pongalphotoframes.Utility.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the app's tests share: the host, the image loader's clean-up and a few steps a user takes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    protected Context context;

    @Before
    public void resetAppState() {
        context = RuntimeEnvironment.getApplication();
        // AppUtils is static and outlives a test in the same sandbox.
        AppUtils.selectedPosition = 0;
        AppUtils.selectedFrameType = 0;
        AppUtils.returnedFromChooser = false;
        AppUtils.savedImagePath = null;
    }

    @After
    public void destroyImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    /** Starts the activity that the manifest names as the launcher, as the system would. */
    protected Activity startLauncher() throws ClassNotFoundException {
        // Resolves the launcher from the manifest, so the test follows whichever activity is
        // declared there rather than a fixed class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Lets the main looper and the image loader's threads run until done holds, for up to 10 s. */
    protected static void waitFor(BooleanSupplier done) {
        // Each round advances the looper's clock by 20 ms and then sleeps 20 ms of real time so
        // the loader's threads can work. 500 rounds give the 10 s limit, and the final check fails
        // the test if done never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        // Scrolling first gets the row bound; its holder only appears after the layout pass that
        // the looper runs.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static void setOnline(boolean online) {
        // Offline means no active network at all, which AppUtils.isNetworkAvailable reads as
        // false; online means a connected Wi-Fi network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The colour of a placeholder frame's border, which is its own for every frame. */
    protected int borderColor(int drawable) {
        // Only the top-left pixel is read, so frames are told apart purely by that pixel's colour.
        return BitmapFactory.decodeResource(context.getResources(), drawable).getPixel(0, 0);
    }

    /** Waits until the view shows the given frame, told by its border colour. */
    protected void waitForFrame(ImageView view, int drawable) {
        int color = borderColor(drawable);
        // Also waits for a bitmap drawable, since the loader may still show nothing, or another
        // frame, while it works.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == color);
    }

    protected static Bitmap render(View view) {
        // Sized from the view's laid-out width and height, so the view must have been laid out
        // first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    protected static File writePng(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens an editor as the chooser does: on a photo (a wide solid green one) for a grid frame. */
    protected <T extends Activity> T openEditor(Class<T> editor, int gridPosition) throws IOException {
        AppUtils.selectedPosition = gridPosition;
        // The same file is rewritten on every call: 200 by 100 so the photo is wider than tall,
        // and solid 0xFF00C000 so any pixel of it can be recognised.
        File photo = writePng(new File(context.getCacheDir(), "test-photo.png"), 200, 100, 0xFF00C000);
        Intent intent = new Intent(context, editor).putExtra("image", photo.getAbsolutePath());
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    /** A finger put down at (x, y), moved by (dx, dy) unless both are 0, and lifted. */
    protected static void swipe(View view, float x, float y, float dx, float dy) {
        // The events are dispatched to the given view, which routes them as it would for a real
        // finger. Two moves, halfway and then to the end, make a drag, and dx = dy = 0 makes a
        // plain tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Runs any work the events posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
