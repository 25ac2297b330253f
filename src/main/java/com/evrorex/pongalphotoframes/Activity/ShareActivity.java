/*
 * Decodes the saved picture into the preview once, on create. Each tap of the share button wraps
 * the same path in a FileProvider content URI and sends it as an image/png ACTION_SEND through a
 * chooser. AppUtils.savedImagePath must be set before this screen starts.
 */
package com.evrorex.pongalphotoframes.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.evrorex.pongalphotoframes.R;
import com.evrorex.pongalphotoframes.Utility.AppUtils;

import java.io.File;

/**
 * Shows the picture that an editor's Done saved (AppUtils.savedImagePath) and shares it through
 * the system's chooser.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getSupportActionBar().setTitle("Share Photo");
        ImageView savedImage = findViewById(R.id.saved_image);
        savedImage.setImageBitmap(BitmapFactory.decodeFile(AppUtils.savedImagePath));
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The authority must match the one declared for this app's FileProvider, or
                // getUriForFile throws; the path is read at tap time.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this,
                        getPackageName() + ".provider", new File(AppUtils.savedImagePath));
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/png");
                send.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the content URI, which it could not open otherwise.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }
}
