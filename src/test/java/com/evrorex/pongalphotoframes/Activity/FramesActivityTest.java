/*
 * Drives the frame grid under Robolectric. Each test starts the launcher activity afresh, then
 * reads lock overlays and taps frames through the RecyclerView's view holders. The checks cover
 * the 24-frame grid with its six lockable positions and the rewarded-video unlock kept in shared
 * preferences. They also cover offline behaviour, the interstitial before the chooser and on back,
 * and the path from a tap through the photo chooser into a landscape or portrait editor. AppUtils
 * static fields carry the chosen position and frame type between activities, so assertions read
 * them right after a tap.
 */
package com.evrorex.pongalphotoframes.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.pongalphotoframes.R;
import com.evrorex.pongalphotoframes.Utility.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class FramesActivityTest extends AppTestBase {

    /**
     * Positions whose reward overlay is visible at launch; the unlock test uses 7 and checks that
     * 2 and 10 stay locked.
     */
    private static final List<Integer> LOCKABLE = Arrays.asList(2, 7, 10, 15, 18, 23);

    private FramesActivity startGrid() throws Exception {
        // The cast assumes the launcher entry is FramesActivity; any other launcher fails here
        // with a ClassCastException.
        return (FramesActivity) startLauncher();
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static boolean locked(Activity activity, int position) {
        // A frame counts as locked only while its reward_ad_lay overlay is VISIBLE; GONE and
        // INVISIBLE both read as unlocked.
        return holderAt(grid(activity), position).itemView.findViewById(R.id.reward_ad_lay).getVisibility() == View.VISIBLE;
    }

    private static void tap(Activity activity, int position) {
        // Clicks the row's root view, so it runs whatever click listener the adapter set on that
        // view.
        holderAt(grid(activity), position).itemView.performClick();
    }

    @Test
    public void launcherShowsTwentyFourFramesWithSixLocked() throws Exception {
        FramesActivity activity = startGrid();

        assertEquals("Pongal Frames", activity.getSupportActionBar().getTitle());
        assertEquals(24, grid(activity).getAdapter().getItemCount());
        for (int position = 0; position < 24; position++) {
            // The message names the position so a failure points at the frame; each of the 24
            // positions must be locked exactly when LOCKABLE holds it.
            assertEquals("position " + position, LOCKABLE.contains(position), locked(activity, position));
        }
        View banner = ((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0);
        // A positive height shows the banner was given an AdSize before layout, since the stub
        // AdView measures 0 by 0 without one.
        assertTrue(banner.getHeight() > 0);
    }

    @Test
    public void lockedFrameUnlocksForGoodByRewardedVideo() throws Exception {
        FramesActivity activity = startGrid();

        tap(activity, 7);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Video Ad Loading ....", shadowOf((ProgressDialog) dialog).getMessage());

        // The rewarded video reports loaded from a task posted to the main looper, so the dialog
        // stays up until this idle runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The default is true, so a missing key would read as locked; false proves the unlock was
        // written.
        assertFalse(activity.getSharedPreferences("com.evrorex.pongalphotoframes", 0).getBoolean("frame_sevenValue", true));
        assertFalse(locked(activity, 7));
        assertTrue(locked(activity, 2));
        assertEquals(7, AppUtils.selectedPosition);
        assertEquals(PhotoChooseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second launch reads the stored flag back: 7 stays open while 10, never rewarded, is
        // still locked.
        FramesActivity again = startGrid();
        assertFalse(locked(again, 7));
        assertTrue(locked(again, 10));
    }

    @Test
    public void offlineLockedFrameStaysLockedAndFreeFrameOpensChooser() throws Exception {
        setOnline(false);
        FramesActivity activity = startGrid();
        // Offline, no banner child is added to the adView container.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());

        tap(activity, 2);
        // Lets work posted by the tap finish before the toast and the lock are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(locked(activity, 2));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Frame 13 is free, so it still opens the chooser offline; type 1 is the type that leads
        // to PortraitActivity.
        tap(activity, 13);
        assertEquals(13, AppUtils.selectedPosition);
        assertEquals(1, AppUtils.selectedFrameType);
        assertEquals(PhotoChooseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeFrameOpensChooserAfterInterstitial() throws Exception {
        FramesActivity activity = startGrid();

        tap(activity, 4);
        assertTrue(activity.interstitialShown);
        assertEquals(4, AppUtils.selectedPosition);
        assertEquals(0, AppUtils.selectedFrameType);
        assertTrue(AppUtils.returnedFromChooser);
        assertEquals(PhotoChooseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The grid stays open under the chooser, unlike back, which finishes it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backShowsInterstitialThenClosesAndUpCloses() throws Exception {
        FramesActivity activity = startGrid();
        // Back shows the interstitial first, then finishes without starting another screen.
        activity.onBackPressed();
        assertTrue(activity.interstitialShown);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        FramesActivity other = startGrid();
        // The action bar's up button finishes the grid as well.
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    /** A free frame, landscape and portrait, through the chooser into the editor on that frame. */
    @Test
    public void tappedFrameOpensMatchingEditorShowingIt() throws Exception {
        // Each pair holds a free frame position and its editor: 0 expects LandscapeActivity, 1
        // expects PortraitActivity.
        int[][] cases = {{0, 0}, {12, 1}};
        for (int[] taps : cases) {
            int position = taps[0];
            // A fresh grid per case, so the intent read next is the one from this tap and not the
            // previous case's.
            FramesActivity grid = startGrid();
            tap(grid, position);
            Intent toChooser = shadowOf(grid).getNextStartedActivity();

            PhotoChooseActivity chooser = Robolectric.buildActivity(PhotoChooseActivity.class, toChooser).setup().get();
            // The chooser starts its picker during setup; that intent is needed to route the
            // result back to it.
            Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
            Uri picked = Uri.parse("content://media/external/images/media/" + position);
            File photo = writePng(new File(context.getCacheDir(), "picked.png"), 60, 40, 0xFF0000C0);
            // The shadow resolver serves these 60 by 40 PNG bytes when the chooser opens the
            // picked Uri.
            shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(Files.readAllBytes(photo.toPath())));
            shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            Intent toEditor = shadowOf(chooser).getNextStartedActivity();

            Class<? extends Activity> expected = taps[1] == 0 ? LandscapeActivity.class : PortraitActivity.class;
            assertEquals(expected.getName(), toEditor.getComponent().getClassName());
            Activity editor = Robolectric.buildActivity(expected, toEditor).setup().get();
            // Passes once the editor's frame view shows the drawable that AppUtils lists for the
            // tapped position.
            waitForFrame(editor.findViewById(R.id.frame), AppUtils.frameDrawables[position]);
        }
    }
}
