/*
 * Checks that the share button sends the picture at AppUtils.savedImagePath through a chooser. The
 * chooser wraps an ACTION_SEND intent of type image/png. The attached stream must be a content Uri
 * whose bytes decode back to the saved 80 by 60 picture.
 */
package com.evrorex.pongalphotoframes.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.evrorex.pongalphotoframes.R;
import com.evrorex.pongalphotoframes.Utility.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;

public class ShareActivityTest extends AppTestBase {

    @Test
    public void shareSendsSavedPictureThroughChooser() throws Exception {
        File album = new File(Environment.getExternalStorageDirectory(), "Pongal Photo Frames/Saved Album");
        // mkdirs creates the album path on external storage so that writePng can write into it.
        album.mkdirs();
        AppUtils.savedImagePath = writePng(new File(album, "20261215_120000.png"), 80, 60, 0xFF804000).getPath();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();

        share.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri must use the content scheme rather than file; the read below proves it resolves
        // to the saved bytes.
        assertEquals("content", picture.getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(picture)) {
            Bitmap sent = BitmapFactory.decodeStream(in);
            assertEquals(80, sent.getWidth());
            assertEquals(0xFF804000, sent.getPixel(1, 1));
        }
    }
}
