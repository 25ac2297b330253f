/*
 * Checks the chooser activity on its own. On setup it starts a GET_CONTENT picker for images. On
 * an OK result it writes the picked image to a file, passes that path as the image extra to the
 * editor that AppUtils.selectedFrameType selects, and finishes. On a cancelled pick it just
 * finishes.
 */
package com.evrorex.pongalphotoframes.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.evrorex.pongalphotoframes.Utility.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

public class PhotoChooseActivityTest extends AppTestBase {

    @Test
    public void pickedPhotoOpensEditorOfChosenFrameType() throws Exception {
        // Set before the chooser is built, because it decides which editor opens; 1 leads to
        // PortraitActivity.
        AppUtils.selectedFrameType = 1;
        PhotoChooseActivity chooser = Robolectric.buildActivity(PhotoChooseActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        File png = writePng(new File(context.getCacheDir(), "picked.png"), 30, 20, 0xFFFF8000);
        // The shadow resolver serves these PNG bytes when the chooser opens the picked Uri.
        shadowOf(context.getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(Files.readAllBytes(png.toPath())));
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Intent toEditor = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PortraitActivity.class.getName(), toEditor.getComponent().getClassName());
        Bitmap photo = BitmapFactory.decodeFile(toEditor.getStringExtra("image"));
        assertEquals(30, photo.getWidth());
        // The width and a sampled pixel match the PNG written above, so the file holds the picked
        // image itself.
        assertEquals(0xFFFF8000, photo.getPixel(5, 5));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void cancelledPickOpensNothing() {
        PhotoChooseActivity chooser = Robolectric.buildActivity(PhotoChooseActivity.class).setup().get();
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The picker intent also appears in the plain started-activity queue, so this call
        // consumes it before the check that nothing else starts.
        assertEquals(pick, shadowOf(chooser).getNextStartedActivity());
        // A cancelled pick carries no data intent.
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_CANCELED, null);

        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertTrue(chooser.isFinishing());
    }
}
