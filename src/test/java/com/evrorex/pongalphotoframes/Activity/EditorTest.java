/*
 * Drives both editors end to end on the test photo: dragging and recentring it, swapping and
 * unlocking frames from the panel, adding, moving and removing a sticker, adding text through
 * TextActivity, and saving through Done. Results are checked on rendered pixels, on the picture
 * layout's children, on shared preferences and on which activities the editor starts.
 */
package com.evrorex.pongalphotoframes.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evrorex.pongalphotoframes.R;
import com.evrorex.pongalphotoframes.Utility.AppUtils;
import com.evrorex.pongalphotoframes.Utility.FrameView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class EditorTest extends AppTestBase {

    /**
     * Must equal the colour openEditor paints the test photo with, since the photo checks look for
     * it pixel by pixel.
     */
    private static final int PHOTO = 0xFF00C000;

    private static ViewGroup picture(Activity editor) {
        return editor.findViewById(R.id.main_hold_lay);
    }

    private static int itemCount(Activity editor) {
        int items = 0;
        for (int i = 0; i < picture(editor).getChildCount(); i++) {
            // Only FrameView children count as items; other children of the layout are not
            // counted.
            items += picture(editor).getChildAt(i) instanceof FrameView ? 1 : 0;
        }
        return items;
    }

    private static FrameView lastItem(Activity editor) {
        View item = picture(editor).getChildAt(picture(editor).getChildCount() - 1);
        // A freshly added item has no size until layout has run, so the caller is made to wait
        // before using it.
        waitFor(() -> item.getWidth() > 0);
        return (FrameView) item;
    }

    private static int countPixels(Bitmap bitmap, int color, int tolerance) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Compares red, green and blue separately within the tolerance and ignores alpha;
                // a tolerance of 0 asks for the exact colour.
                if (Math.abs(Color.red(pixel) - Color.red(color)) <= tolerance
                        && Math.abs(Color.green(pixel) - Color.green(color)) <= tolerance
                        && Math.abs(Color.blue(pixel) - Color.blue(color)) <= tolerance) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void addSticker(Activity editor, int position) {
        editor.findViewById(R.id.add_stickers_lay).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.stickers_lay).getVisibility());
        holderAt(editor.findViewById(R.id.stickers_recycler_view), position).itemView.performClick();
    }

    private static boolean cellLocked(Activity activity, int list, int position) {
        return holderAt(activity.findViewById(list), position).itemView
                .findViewById(R.id.reward_ad_lay).getVisibility() == View.VISIBLE;
    }

    @Test
    public void photoDragsAndCentreKeyPutsItBack() throws Exception {
        for (Class<? extends Activity> type : new Class[]{LandscapeActivity.class, PortraitActivity.class}) {
            Activity editor = openEditor(type, type == LandscapeActivity.class ? 0 : 12);
            ViewGroup picture = picture(editor);
            int x = picture.getWidth() / 2, y = picture.getHeight() / 2, down = picture.getWidth() / 2;
            assertEquals(PHOTO, render(picture).getPixel(x, y));

            // After a drag straight down by down pixels, the centre no longer shows the photo,
            // while a point 2 px above y + down, where the photo's centre was carried, still does.
            swipe(picture, x, y, 0, down);
            Bitmap moved = render(picture);
            assertNotEquals(PHOTO, moved.getPixel(x, y));
            assertEquals(PHOTO, moved.getPixel(x, y + down - 2));

            // The D-pad centre key must return the photo to its fitted, centred start, so the
            // centre pixel shows it again.
            editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            assertEquals(PHOTO, render(picture).getPixel(x, y));
        }
    }

    @Test
    public void landscapeFramesPanelSwapsFreeFrameAndUnlocksLockedOne() throws Exception {
        LandscapeActivity editor = openEditor(LandscapeActivity.class, 0);
        ImageView overlay = editor.findViewById(R.id.frame);
        waitForFrame(overlay, R.drawable.frame1);

        editor.findViewById(R.id.add_frame_lay).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frames_lay).getVisibility());
        // Free cell 4 swaps in frame5 and closes the panel.
        holderAt(editor.findViewById(R.id.frames_recycler_view), 4).itemView.performClick();
        waitForFrame(overlay, R.drawable.frame5);
        assertEquals(View.GONE, editor.findViewById(R.id.frames_lay).getVisibility());

        editor.findViewById(R.id.add_frame_lay).performClick();
        // Cell 2 is locked. Tapping it shows a dialog that has closed once the looper has run, and
        // frame_twoValue is written false; getBoolean defaults to true here, so false proves the
        // write.
        assertTrue(cellLocked(editor, R.id.frames_recycler_view, 2));
        holderAt(editor.findViewById(R.id.frames_recycler_view), 2).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.getSharedPreferences("com.evrorex.pongalphotoframes", 0).getBoolean("frame_twoValue", true));
        waitForFrame(overlay, R.drawable.frame3);
        editor.findViewById(R.id.add_frame_lay).performClick();
        // After the unlock, cell 2 shows as free in the panel while cell 7 stays locked, so only
        // the tapped cell changed.
        assertFalse(cellLocked(editor, R.id.frames_recycler_view, 2));
        assertTrue(cellLocked(editor, R.id.frames_recycler_view, 7));

        // A fresh grid reads the same preferences file, so the unlock also shows there at grid
        // position 2.
        FramesActivity grid = Robolectric.buildActivity(FramesActivity.class).setup().get();
        assertFalse(cellLocked(grid, R.id.recycler_view, 2));
    }

    @Test
    public void portraitLockedFrameStaysLockedOfflineAndUnlocksOnline() throws Exception {
        PortraitActivity editor = openEditor(PortraitActivity.class, 12);
        ImageView overlay = editor.findViewById(R.id.frame);
        editor.findViewById(R.id.add_frame_lay).performClick();
        // From grid position 12, panel cell 3 is locked; it stands for frame16, grid cell 15 and
        // the preference frame_fifteenValue.
        assertTrue(cellLocked(editor, R.id.frames_recycler_view, 3));

        setOnline(false);
        holderAt(editor.findViewById(R.id.frames_recycler_view), 3).itemView.performClick();
        // Offline, the tap only shows the toast, and the preference keeps its default.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.getSharedPreferences("com.evrorex.pongalphotoframes", 0).getBoolean("frame_fifteenValue", true));

        setOnline(true);
        holderAt(editor.findViewById(R.id.frames_recycler_view), 3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Online, the same tap unlocks at once, writes the preference false, shows frame16 and
        // closes the panel.
        assertFalse(editor.getSharedPreferences("com.evrorex.pongalphotoframes", 0).getBoolean("frame_fifteenValue", true));
        waitForFrame(overlay, R.drawable.frame16);
        assertEquals(View.GONE, editor.findViewById(R.id.frames_lay).getVisibility());

        FramesActivity grid = Robolectric.buildActivity(FramesActivity.class).setup().get();
        assertFalse(cellLocked(grid, R.id.recycler_view, 15));
        // Grid cell 18 staying locked shows that the unlock touched one frame only.
        assertTrue(cellLocked(grid, R.id.recycler_view, 18));
    }

    @Test
    public void stickerItemMovesHidesControlsOnTapAndIsRemoved() throws Exception {
        PortraitActivity editor = openEditor(PortraitActivity.class, 12);
        addSticker(editor, 5);
        assertEquals(View.GONE, editor.findViewById(R.id.stickers_lay).getVisibility());
        assertEquals(1, itemCount(editor));
        FrameView item = lastItem(editor);
        // A new sticker is half the screen wide, and its blue resize handle is drawn, so its
        // controls start out shown.
        assertEquals(PortraitActivity.screenWidth / 2, item.getWidth());
        assertTrue(countPixels(render(item), Color.BLUE, 0) > 0);

        float x = item.getX(), y = item.getY();
        // The swipes go to the picture layout, which routes them to the item under the finger; a
        // 40 by 30 drag from the centre moves the item by exactly that, within half a pixel.
        swipe(picture(editor), x + item.getWidth() / 2f, y + item.getHeight() / 2f, 40, 30);
        assertEquals(x + 40, item.getX(), 0.5);
        assertEquals(y + 30, item.getY(), 0.5);

        swipe(picture(editor), item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f, 0, 0);
        // A tap on the item hides its controls, so no exact blue pixel is left.
        assertEquals(0, countPixels(render(item), Color.BLUE, 0));

        float corner = 12 * item.getResources().getDisplayMetrics().density;
        // With the controls hidden, a touch at the remove handle is a body touch: it shows the
        // controls again and, once past the slop, drags the item by corner in each direction. The
        // tap that follows lands on the remove handle's centre, corner in from the item's new top
        // left, and removes the item.
        swipe(picture(editor), item.getX() + 1, item.getY() + 1, corner, corner);
        swipe(picture(editor), item.getX() + corner, item.getY() + corner, 0, 0);
        assertNull(item.getParent());
        assertEquals(0, itemCount(editor));
    }

    @Test
    public void textComesBackInChosenColourAndFontAndEmptyTextAddsNothing() throws Exception {
        for (Class<? extends Activity> type : new Class[]{LandscapeActivity.class, PortraitActivity.class}) {
            Activity editor = openEditor(type, type == LandscapeActivity.class ? 0 : 12);
            // Each round adds text in red and serif; the empty round must add nothing, so exactly
            // one item exists after both.
            for (String typed : new String[]{"", "Pongal"}) {
                editor.findViewById(R.id.add_text_lay).performClick();
                ShadowActivity.IntentForResult toText = shadowOf(editor).getNextStartedActivityForResult();
                assertEquals(TextActivity.class.getName(), toText.intent.getComponent().getClassName());
                TextActivity text = Robolectric.buildActivity(TextActivity.class, toText.intent).setup().get();
                ((EditText) text.findViewById(R.id.text_input)).setText(typed);
                text.findViewById(R.id.color_red).performClick();
                text.findViewById(R.id.font_serif).performClick();
                text.findViewById(R.id.text_done).performClick();
                assertTrue(text.isFinishing());
                // Hands TextActivity's result code and intent back to the editor's
                // onActivityResult.
                shadowOf(editor).receiveResult(toText.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
            }
            assertEquals(1, itemCount(editor));
            assertEquals(Typeface.SERIF, AppUtils.textTypeface);
            // More than 20 pixels within 8 per channel of 0xFFD32F2F, which allows for
            // anti-aliased edges, show that the text was drawn in the chosen red.
            assertTrue(countPixels(render(lastItem(editor)), 0xFFD32F2F, 8) > 20);
        }
    }

    @Test
    public void doneSavesPictureWithoutControlsAndOpensShareScreen() throws Exception {
        LandscapeActivity editor = openEditor(LandscapeActivity.class, 0);
        waitForFrame(editor.findViewById(R.id.frame), R.drawable.frame1);
        addSticker(editor, 0);
        lastItem(editor);
        assertTrue(countPixels(render(picture(editor)), Color.BLUE, 0) > 0);

        editor.findViewById(R.id.done_lay).performClick();
        File saved = new File(AppUtils.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pongal Photo Frames/Saved Album"),
                saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(picture(editor).getWidth(), png.getWidth());
        assertEquals(picture(editor).getHeight(), png.getHeight());
        // The saved PNG matches the picture's size, carries frame1's border at its bottom-left
        // corner and has no exact blue pixel. So the frame is drawn in and the controls are left
        // out.
        assertEquals(borderColor(R.drawable.frame1), png.getPixel(0, png.getHeight() - 1));
        assertEquals(0, countPixels(png, Color.BLUE, 0));
        // Done finishes the editor and starts ShareActivity, which must show a bitmap as wide as
        // the saved picture.
        assertTrue(editor.isFinishing());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        ImageView shown = share.findViewById(R.id.saved_image);
        assertEquals(png.getWidth(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void doneThatCannotSaveSaysSoAndKeepsTheEdit() throws Exception {
        // A file where the album's folder goes, so the picture can't be written.
        File blocked = new File(Environment.getExternalStorageDirectory(), "Pongal Photo Frames");
        blocked.getParentFile().mkdirs();
        // createNewFile must succeed here; if the folder already existed, nothing would be
        // blocked.
        assertTrue(blocked.createNewFile());
        for (Class<? extends Activity> type : new Class[]{LandscapeActivity.class, PortraitActivity.class}) {
            Activity editor = openEditor(type, type == LandscapeActivity.class ? 0 : 12);
            addSticker(editor, 0);
            editor.findViewById(R.id.done_lay).performClick();
            // A failed save shows the toast, leaves savedImagePath null as resetAppState set it,
            // starts nothing, and keeps the editor open with its sticker.
            assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
            assertNull(AppUtils.savedImagePath);
            assertNull(shadowOf(editor).getNextStartedActivity());
            assertFalse(editor.isFinishing());
            assertEquals(1, itemCount(editor));
        }
    }
}
