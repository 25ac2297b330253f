/*
 * Opens the system picker for any image as soon as it is created, then, in onActivityResult,
 * copies the picked content into a fixed cache file and starts an editor with that file's path in
 * the "image" extra. AppUtils.selectedFrameType must already be set by the screen that started it,
 * since that value alone picks the editor.
 */
package com.evrorex.pongalphotoframes.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorex.pongalphotoframes.Utility.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks the system for a photo, copies it into the cache folder and opens the editor of the chosen
 * frame's type on it: LandscapeActivity for type 0, PortraitActivity for type 1. It finishes
 * either way, so Back from the editor, or a cancelled pick, returns to the grid.
 */
public class PhotoChooseActivity extends AppCompatActivity {

    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI skips straight to
        // finish(), so the user lands back where they came from.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Fixed name, so each pick overwrites the previous copy; the editor reads this file
            // rather than the picker's URI.
            File photo = new File(getCacheDir(), "photo");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photo)) {
                byte[] buffer = new byte[8192];
                // Copies 8 KB at a time until read reports the end of the stream with -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                Class<?> editor = AppUtils.selectedFrameType == 0 ? LandscapeActivity.class : PortraitActivity.class;
                startActivity(new Intent(this, editor).putExtra("image", photo.getAbsolutePath()));
            } catch (IOException e) {
                Toast.makeText(this, "Could not open the photo", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
