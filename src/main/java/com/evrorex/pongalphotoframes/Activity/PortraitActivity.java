/*
 * Runs the photo editor for a portrait image. It decodes the picture whose path arrives in the
 * launching intent, shows it in a PhotoSortrView under a frame overlay, and lets the user toggle a
 * frames panel and a stickers panel, add text returned by TextActivity, and save the result.
 * Stickers and text become FrameView children of mainLayout, and hideMenus walks those children to
 * hide their controls. The frame list is built from frameFlags, which are read from
 * SharedPreferences; three frames stay locked until a rewarded video ad closes after granting its
 * reward. Done renders mainLayout to a timestamped PNG, stores the path in AppUtils.savedImagePath
 * and opens ShareActivity.
 */
package com.evrorex.pongalphotoframes.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.pongalphotoframes.App_Application;
import com.evrorex.pongalphotoframes.R;
import com.evrorex.pongalphotoframes.Utility.AppUtils;
import com.evrorex.pongalphotoframes.Utility.FrameView;
import com.evrorex.pongalphotoframes.Utility.PhotoSortrView;
import com.evrorex.pongalphotoframes.model.FrameItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the four option buttons, which onCreate registers with this
 * instance.
 */
public class PortraitActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These layouts and screen sizes are static so hideMenus and the adapters can reach them. They
     * are set in onCreate, so a newer instance overwrites the values of an older one. onDestroy
     * clears the layouts while they are still its own.
     */
    public static RelativeLayout mainLayout;
    public static RelativeLayout stickersLayout;
    /**
     * Holds the frames grid. onClick toggles it, and so does picking an unlocked frame.
     */
    public static RelativeLayout framesLayout;
    /**
     * Set from the display metrics in onCreate. The photo area is screenWidth square, and sticker
     * cells and placed items are sized from it.
     */
    public static int screenWidth;
    public static int screenHeight;
    PhotoSortrView photoSortrView;
    ImageView frameImage;
    /**
     * The four option buttons. optionsLayout is resized to the full screen width by one eighth of
     * the screen height.
     */
    RelativeLayout optionsLayout, addFrameLayout, addTextLayout, addStickersLayout, doneLayout;
    RecyclerView stickersRecycler;
    RecyclerView framesRecycler;
    StickerAdapter stickerAdapter;
    FrameAdapter frameAdapter;
    Bitmap photo;
    List<FrameItem> frameItems;
    /**
     * 32 sticker drawables in grid order. StickerAdapter shows one cell per entry and decodes the
     * tapped entry into a new FrameView.
     */
    int[] stickerResources = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4,
            R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8,
            R.drawable.sticker9, R.drawable.sticker10, R.drawable.sticker11, R.drawable.sticker12,
            R.drawable.sticker13, R.drawable.sticker14, R.drawable.sticker15, R.drawable.sticker16,
            R.drawable.sticker17, R.drawable.sticker18, R.drawable.sticker19, R.drawable.sticker20,
            R.drawable.sticker21, R.drawable.sticker22, R.drawable.sticker23, R.drawable.sticker24,
            R.drawable.sticker25, R.drawable.sticker26, R.drawable.sticker27, R.drawable.sticker28,
            R.drawable.sticker29, R.drawable.sticker30, R.drawable.sticker31, R.drawable.sticker32};
    /**
     * Starts at 0 and is incremented after each sticker or text view is added, so each placed
     * FrameView gets its own id.
     */
    int nextViewId = 0;
    /**
     * Each flag tracks whether its panel is open, so a second tap on the same button closes it.
     * Opening one panel always clears the other flag.
     */
    boolean framesOpen = false, stickersOpen = false;
    /**
     * Read from the "image" extra in onCreate and decoded into photo.
     */
    String imagePath;
    SharedPreferences prefs;
    /**
     * One int per frame, indices 0 to 11, in the same order as buildFrameItems. A 1 comes from a
     * frame whose preference key is still true, and 0 marks every other frame. buildFrameItems
     * reads all 12 indices, so the list must be filled first.
     */
    ArrayList<Integer> frameFlags = new ArrayList<Integer>();
    /**
     * Kept so onDestroy can destroy it. It is fetched again on each tap of a locked frame.
     */
    private RewardedVideoAd rewardedAd;
    /**
     * Set by onRewarded, then checked and reset by onRewardedVideoAdClosed, so an ad closed before
     * its reward changes no preference.
     */
    boolean frameUnlocked = false;
    /**
     * Non-cancelable dialog shown while a rewarded ad loads. It is dismissed on load failure or
     * when the ad closes.
     */
    ProgressDialog adDialog;
    /**
     * Configured in onCreate. Both adapters load their grid images through it with displayOptions,
     * which cache in memory and on disk.
     */
    private ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    /**
     * Static so the adapters and the FrameView click handlers can call it without an activity
     * reference. It dereferences all three static layouts without checks, so it must only run
     * while onCreate has set them. It does not reset framesOpen or stickersOpen; callers do that.
     */
    public static void hideMenus() {
        framesLayout.setVisibility(View.GONE);
        stickersLayout.setVisibility(View.GONE);
        // Visits every child but hides controls only on FrameView children, so the photo and the
        // frame overlay are left as they are.
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            if (mainLayout.getChildAt(i) instanceof FrameView) {
                ((FrameView) mainLayout.getChildAt(i)).hideControls();
            }
        }
    }

    /**
     * Pairs frame13 to frame24 with frameFlags 0 to 11 in order. Position 3 is frame16, position 6
     * is frame19 and position 11 is frame24, which are the positions the lock checks in
     * FrameViewHolder.onClick test. A frameFlags list shorter than 12 makes the get calls throw
     * IndexOutOfBoundsException.
     */
    private List<FrameItem> buildFrameItems() {

        List<FrameItem> listdata = new ArrayList<FrameItem>();

        FrameItem frameItem13 = new FrameItem(R.drawable.frame13, frameFlags.get(0));
        listdata.add(frameItem13);

        FrameItem frameItem14 = new FrameItem(R.drawable.frame14, frameFlags.get(1));
        listdata.add(frameItem14);

        FrameItem frameItem15 = new FrameItem(R.drawable.frame15, frameFlags.get(2));
        listdata.add(frameItem15);

        FrameItem frameItem16 = new FrameItem(R.drawable.frame16, frameFlags.get(3));
        listdata.add(frameItem16);

        FrameItem frameItem17 = new FrameItem(R.drawable.frame17, frameFlags.get(4));
        listdata.add(frameItem17);

        FrameItem frameItem18 = new FrameItem(R.drawable.frame18, frameFlags.get(5));
        listdata.add(frameItem18);

        FrameItem frameItem19 = new FrameItem(R.drawable.frame19, frameFlags.get(6));
        listdata.add(frameItem19);

        FrameItem frameItem20 = new FrameItem(R.drawable.frame20, frameFlags.get(7));
        listdata.add(frameItem20);

        FrameItem frameItem21 = new FrameItem(R.drawable.frame21, frameFlags.get(8));
        listdata.add(frameItem21);

        FrameItem frameItem22 = new FrameItem(R.drawable.frame22, frameFlags.get(9));
        listdata.add(frameItem22);

        FrameItem frameItem23 = new FrameItem(R.drawable.frame23, frameFlags.get(10));
        listdata.add(frameItem23);

        FrameItem frameItem24 = new FrameItem(R.drawable.frame24, frameFlags.get(11));
        listdata.add(frameItem24);

        return listdata;
    }

    /**
     * Turns a string into a transparent ARGB_8888 bitmap drawn at 80 px with anti-aliasing and a
     * black shadow. The bitmap is sized to fit the text, so it can be placed as a movable
     * FrameView like a sticker.
     */
    public Bitmap renderText(String text, int color, Typeface font) {

        Paint textPaint = new Paint();
        textPaint.setTextSize(80);
        textPaint.setColor(color);
        textPaint.setTypeface(font);
        textPaint.setTextAlign(Paint.Align.LEFT);


        /**
         * Shadow
         */
        float radius = 1;
        // The shadow is blurred by 1 px and offset 1 px right and 1 px down.
        float dx = 1, dy = 1;
        int shadowColor = Color.BLACK;

        textPaint.setShadowLayer(radius, dx, dy, shadowColor);
        textPaint.setAntiAlias(true);

        // Drawing at y = baseline puts the top of the tallest glyph at the top edge of the bitmap.
        float baseline = -textPaint.ascent(); // ascent() is negative
        // Width is the measured text plus 50 px. Height is ascent plus descent plus 30 px. For
        // example, text measuring 200 px wide gives a 250 px wide bitmap. The text is drawn at x
        // 0, so all the padding falls to the right and below, where the shadow lands.
        int width = (int) (textPaint.measureText(text) + 50.0f);
        int height = (int) (baseline + textPaint.descent() + 30.0f);


        // Create a bitmap with the size of the text
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Create a canvas that will draw in Bitmap
        Canvas canvas = new Canvas(bmp);


        // Draw the text
        canvas.drawText(text, 0, baseline, textPaint);
        // The caller owns the bitmap; onActivityResult hands it straight to a new FrameView.
        return bmp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1, the TextActivity launch from onClick, and reads the text
        // from the "TADA" extra. Because of short-circuit evaluation, a cancelled result never
        // reaches the extras. An empty string, compared case-insensitively, adds nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && !data.getExtras().getString("TADA").equalsIgnoreCase("")) {
            Bitmap bm = renderText(data.getExtras().getString("TADA"), AppUtils.textColor, AppUtils.textTypeface);
            hideMenus();
            // Created with the same screenWidth / 2 arguments used for stickers, so text and
            // stickers start out alike.
            FrameView frameView = new FrameView(getApplicationContext(), bm, screenWidth / 2, screenWidth / 2);
            mainLayout.addView(frameView);
            frameView.setId(nextViewId++);
            // Tapping a placed text item closes both panels and hides the controls of every
            // FrameView.
            frameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenus();
                    framesOpen = false;
                    stickersOpen = false;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {

        // Finishes at once. Nothing is saved, so unsaved edits are dropped.
        finish();
    }

    @Override
    public void onClick(View v) {
        // The option handlers are separate ifs, but a click comes from a single view, so at most
        // one of them runs. The frames toggle closes the stickers panel first.
        if (v == addFrameLayout) {
            stickersOpen = false;
            stickersLayout.setVisibility(View.GONE);
            if (framesOpen) {
                framesLayout.setVisibility(View.GONE);
                framesOpen = false;
            } else {

                framesLayout.setVisibility(View.VISIBLE);
                framesOpen = true;

            }
        }

        // Closes both panels before leaving. Request code 1 must match the check in
        // onActivityResult, or the text is ignored.
        if (v == addTextLayout) {
            stickersOpen = false;
            framesOpen = false;
            framesLayout.setVisibility(View.GONE);
            stickersLayout.setVisibility(View.GONE);
            startActivityForResult(new Intent(PortraitActivity.this, TextActivity.class), 1);
        }

        // Mirrors the frames toggle: the frames panel is closed, then the stickers panel flips.
        if (v == addStickersLayout) {
            framesOpen = false;
            framesLayout.setVisibility(View.GONE);
            if (stickersOpen) {
                stickersLayout.setVisibility(View.GONE);
                stickersOpen = false;
            } else {
                stickersLayout.setVisibility(View.VISIBLE);
                stickersOpen = true;
            }
        }

        // Hides menus and item controls first, so the capture below is taken with them hidden.
        if (v == doneLayout) {
            hideMenus();
            stickersOpen = false;
            framesOpen = false;
            framesLayout.setVisibility(View.GONE);
            stickersLayout.setVisibility(View.GONE);
            Bitmap bitmap = null;
            try {
                // The drawing cache bitmap belongs to the view and is discarded when caching is
                // turned off on the next line, so it is copied first. A null cache throws on copy
                // and is handled by the catch below.
                mainLayout.setDrawingCacheEnabled(true);
                bitmap = mainLayout.getDrawingCache(true);
                Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                mainLayout.setDrawingCacheEnabled(false);
                // Files go in a "Saved Album" folder inside an app folder at the root of external
                // storage. If a folder cannot be created, opening the stream below throws and the
                // catch handles it.
                File sdCardDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                File pendingdirectory = new File(sdCardDirectory, "Pongal Photo Frames");
                if (!pendingdirectory.exists()) {
                    pendingdirectory.mkdirs();
                }
                File savedirectory = new File(pendingdirectory, "Saved Album");
                if (!savedirectory.exists()) {
                    savedirectory.mkdirs();
                }
                // The pattern yyyyMMdd_HHmmss gives a 15-character name from local time down to
                // the second. Two saves in the same second produce the same file name, and the
                // later one overwrites the earlier.
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Date date = new Date();
                String strDate = dateFormat.format(date);


                File f = new File(savedirectory.getAbsolutePath() + File.separator + strDate + ".png");
                // Try-with-resources closes the stream even when compress fails. PNG is lossless,
                // so the quality value 100 has no effect.
                try (FileOutputStream outStream = new FileOutputStream(f)) {
                    if (!bitmapCopy.compress(Bitmap.CompressFormat.PNG, 100, outStream)) {
                        throw new IOException("PNG not written");
                    }
                }
                // Published through a static field for ShareActivity, which is started only after
                // this line runs.
                AppUtils.savedImagePath = f.getAbsolutePath();

            } catch (Exception e) {
                // Any failure is printed and shown, and the edit stays on this screen.
                e.printStackTrace();
                Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
                return;
            }
            // Runs only once the save succeeded, and this screen is then finished.
            startActivity(new Intent(PortraitActivity.this, ShareActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. The photo is decoded before loadImage, the screen sizes are set
        // before any layout is sized, and frameFlags is filled before buildFrameItems.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait);
        getSupportActionBar().hide();
        // Expects the launching intent to carry an "image" extra. Without any extras bundle, this
        // line throws.
        imagePath = getIntent().getExtras().getString("image");
        try {
            // If decoding runs out of memory, it retries with inSampleSize 4. That quarters both
            // sides, so a 4000x3000 file decodes as 1000x750, one sixteenth of the pixels.
            photo = BitmapFactory.decodeFile(imagePath);
        } catch (OutOfMemoryError e) {
            Log.e("out of memory", "out of memory");
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            photo = BitmapFactory.decodeFile(imagePath, options);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // The action bar was hidden above, so these settings only take effect if it is shown
        // again.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Edit Photo");
        getSupportActionBar().setElevation(0);

        // Initializes the shared ImageLoader instance. The adapters call displayImage on it, which
        // needs this init to have run.
        imageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.showImageOnLoading(null);
        displayOptionsBuilder.showImageForEmptyUri(null);
        displayOptionsBuilder.showImageOnFail(null);
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);

        displayOptions = displayOptionsBuilder.build();

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(PortraitActivity.this);
        config.defaultDisplayImageOptions(displayOptions);
        // Allows 50 MB each for the memory cache and the disk cache, and 5 loader threads.
        // denyCacheImageMultipleSizesInMemory keeps only one decoded size of each image in memory.
        config.memoryCacheSize(50 * 1024 * 1024);
        config.diskCacheSize(50 * 1024 * 1024);
        config.threadPoolSize(5);
        config.denyCacheImageMultipleSizesInMemory();

        ImageLoaderConfiguration finalconfig = config.build();

        imageLoader.init(finalconfig);


        // A private preferences file holding the three unlock keys. A missing key reads as true,
        // so a fresh install starts with all three frames locked.
        prefs = this.getSharedPreferences("com.evrorex.pongalphotoframes", Context.MODE_PRIVATE);

        // Frames at positions 3, 6 and 11 stay locked until a rewarded video has been watched
        frameFlags.clear();
        // Positions 3, 6 and 11 each read their own key: true gives flag 1 and false gives 0.
        // Every other position gets 0. For example, after the position 6 frame is unlocked, its
        // key is false and index 6 becomes 0.
        for (int i = 0; i < 12; i++) {
            if (i == 3) {
                Boolean vlaue = prefs.getBoolean("frame_fifteenValue", true);
                Log.e("vlaue", "frame_fifteenValue : " + vlaue);
                if (vlaue) {
                    frameFlags.add(1);
                } else {
                    frameFlags.add(0);
                }
            } else if (i == 6) {
                Boolean vlaue = prefs.getBoolean("frame_eighteenValue", true);
                Log.e("vlaue", "frame_eighteenValue : " + vlaue);
                if (vlaue) {
                    frameFlags.add(1);
                } else {
                    frameFlags.add(0);
                }
            } else if (i == 11) {
                Boolean vlaue = prefs.getBoolean("frame_twentythreeValue", true);
                Log.e("vlaue", "frame_twentythreeValue : " + vlaue);
                if (vlaue) {
                    frameFlags.add(1);
                } else {
                    frameFlags.add(0);

                }
            } else {
                frameFlags.add(0);
            }
        }

        // Must run after the loop above, since it reads frameFlags 0 to 11.
        frameItems = buildFrameItems();

        optionsLayout = findViewById(R.id.options_lay);
        // On a 1080x1920 display the options bar becomes 1080 by 240 px.
        optionsLayout.getLayoutParams().width = screenWidth;
        optionsLayout.getLayoutParams().height = screenHeight / 8;


        mainLayout = findViewById(R.id.main_hold_lay);


        photoSortrView = findViewById(R.id.photoSortrView);
        // The photo is shown in a square area screenWidth by screenWidth.
        photoSortrView.loadImage(this, photo, screenWidth, screenWidth);

        frameImage = findViewById(R.id.frame);

        // The overlay starts with the frame at AppUtils.selectedPosition, so that index must be valid
        // for AppUtils.frameDrawables.
        App_Application.imageLoader.displayImage("drawable://" + AppUtils.frameDrawables[AppUtils.selectedPosition], frameImage);

        addFrameLayout = findViewById(R.id.add_frame_lay);
        addFrameLayout.setOnClickListener(this);
        addTextLayout = findViewById(R.id.add_text_lay);
        addTextLayout.setOnClickListener(this);
        addStickersLayout = findViewById(R.id.add_stickers_lay);
        addStickersLayout.setOnClickListener(this);
        doneLayout = findViewById(R.id.done_lay);
        doneLayout.setOnClickListener(this);


        // Both panels start hidden, which matches framesOpen and stickersOpen starting false.
        stickersLayout = findViewById(R.id.stickers_lay);
        stickersLayout.setVisibility(View.GONE);

        stickersRecycler = findViewById(R.id.stickers_recycler_view);
        // Three-column vertical grid. GridLayoutManager extends LinearLayoutManager, so the cast
        // on the next line holds.
        RecyclerView.LayoutManager stickersLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        ((LinearLayoutManager) stickersLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        stickersRecycler.setLayoutManager(stickersLayoutManager);
        stickersRecycler.setItemAnimator(new DefaultItemAnimator());
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerResources);
        stickersRecycler.setAdapter(stickerAdapter);


        framesLayout = findViewById(R.id.frames_lay);
        framesLayout.setVisibility(View.GONE);

        framesRecycler = findViewById(R.id.frames_recycler_view);
        // Two-column vertical grid for frames.
        RecyclerView.LayoutManager framesLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        ((LinearLayoutManager) framesLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        framesRecycler.setLayoutManager(framesLayoutManager);
        framesRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps the same list instance as frameItems. After an unlock, both are
        // replaced together through updateFrames.
        frameAdapter = new FrameAdapter(getApplicationContext(), frameItems);
        framesRecycler.setAdapter(frameAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands cleanup of the loaded photo to the view's own release method.
        photoSortrView.release();
        // The ad's listener and the static layouts would otherwise keep this finished screen alive.
        if (rewardedAd != null) {
            rewardedAd.destroy(this);
        }
        // The layouts count as this instance's when mainLayout is the parent of this instance's
        // photoSortrView. If a newer instance has already replaced mainLayout, its layouts are
        // left alone.
        if (mainLayout == photoSortrView.getParent()) {
            mainLayout = null;
            stickersLayout = null;
            framesLayout = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Forwards the D-pad center key to photoSortrView and consumes it. Every other key takes
        // the default path.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            photoSortrView.onCenterPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows every sticker resource as a square grid cell. Tapping a cell places that sticker on
     * mainLayout as a new FrameView.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

        int[] resources;

        public StickerAdapter(Context mContext, int[] r) {
            resources = r;
        }

        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_items, parent, false);

            return new StickerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final StickerViewHolder holder, final int position) {

            // Cells are a quarter of the screen width on each side, for example 270 px on a 1080
            // px screen, across three columns.
            holder.cardLayout.getLayoutParams().width = screenWidth / 4;
            holder.cardLayout.getLayoutParams().height = screenWidth / 4;
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.displayImage("drawable://" + resources[position], holder.image, displayOptions);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The placed sticker is decoded again from its resource at full size,
                    // separately from the image shown in the grid. position is the final parameter
                    // captured at bind time; the array never changes, so it still points at this
                    // cell's resource.
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), resources[position]);
                    hideMenus();
                    FrameView frameView = new FrameView(getApplicationContext(), bm, screenWidth / 2, screenWidth / 2);
                    mainLayout.addView(frameView);
                    // Each sticker gets the next id from the counter shared with text items.
                    frameView.setId(nextViewId++);
                    frameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideMenus();
                            framesOpen = false;
                            stickersOpen = false;
                        }
                    });
                    // Closes the panel after placing a sticker, so the next tap on the stickers
                    // button opens it again.
                    stickersOpen = false;
                    stickersLayout.setVisibility(View.GONE);

                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return resources.length;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout cardLayout;
            public ImageView image;

            public StickerViewHolder(View view) {
                super(view);

                cardLayout = view.findViewById(R.id.cardview1);

                image = view.findViewById(R.id.gridImage);

            }
        }
    }

    /**
     * Binds the frame list. Each item's view type comes from its FrameItem: type 0 is a plain
     * cell, and type 1 also shows the reward overlay.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

        private List<FrameItem> frameItems;

        public FrameAdapter(Context mContext, List<FrameItem> r) {
            this.frameItems = r;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_items, parent, false);

            return new FrameViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final FrameViewHolder holder, final int position) {
            int viewType = holder.getItemViewType();

            // Both cases size the card and the overlay to half the screen width by half the screen
            // height, for example 540x960 on a 1080x1920 display. The only difference is the
            // overlay's visibility. Any other view type leaves the cell unbound.
            switch (viewType) {
                case 0:
                    holder.cardLayout.getLayoutParams().width = screenWidth / 2;
                    holder.cardLayout.getLayoutParams().height = screenHeight / 2;

                    holder.adLayout.getLayoutParams().width = screenWidth / 2;
                    holder.adLayout.getLayoutParams().height = screenHeight / 2;

                    holder.adLayout.setVisibility(View.GONE);

                    holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageLoader.displayImage("drawable://" + frameItems.get(position).getImageResource(), holder.image, displayOptions);
                    break;

                case 1:
                    holder.cardLayout.getLayoutParams().width = screenWidth / 2;
                    holder.cardLayout.getLayoutParams().height = screenHeight / 2;
                    holder.adLayout.getLayoutParams().width = screenWidth / 2;
                    holder.adLayout.getLayoutParams().height = screenHeight / 2;

                    holder.adLayout.setVisibility(View.VISIBLE);
                    Log.e("v1", "" + position);

                    holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageLoader.displayImage("drawable://" + frameItems.get(position).getImageResource(), holder.image, displayOptions);

                    break;
                default:
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return frameItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type decides both the binding above and whether a tap in
            // FrameViewHolder.onClick takes the ad path.
            return frameItems.get(position).getViewType();
        }

        /**
         * Swaps the list reference and rebinds every cell.
         */
        public void updateFrames(List<FrameItem> frameItems) {
            this.frameItems = frameItems;
            notifyDataSetChanged();
        }

        /**
         * Each holder handles its own click. The ad listeners created below are inner classes of
         * the holder, so their getPosition calls refer to this holder.
         */
        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            RelativeLayout cardLayout, adLayout;
            public ImageView image;

            public FrameViewHolder(View view) {
                super(view);

                cardLayout = view.findViewById(R.id.cardview1);
                image = view.findViewById(R.id.gridImage);
                adLayout = view.findViewById(R.id.reward_ad_lay);

                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Closes both panels and clears framesOpen. stickersOpen is left unchanged.
                hideMenus();
                framesOpen = false;

                // getPosition is the holder's position at tap time. A type 1 item starts the ad
                // flow only at positions 3, 6 or 11. A type 1 item anywhere else does nothing
                // beyond hiding the menus.
                if (frameItems.get(getPosition()).getViewType() == 1) {

                    if (getPosition() == 3) {
                        // Without a network the frame stays locked, and only a toast is shown.
                        if (AppUtils.isNetworkAvailable(PortraitActivity.this)) {

                            // The dialog cannot be cancelled, so it blocks the screen until the ad
                            // fails to load or closes.
                            adDialog = new ProgressDialog(PortraitActivity.this);
                            adDialog.setCancelable(false);
                            adDialog.setMessage("Video Ad Loading ....");
                            adDialog.show();
                            rewardedAd = MobileAds.getRewardedVideoAdInstance(PortraitActivity.this);

                            RewardedVideoAdListener adCallback = new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    // Shows the ad as soon as it loads, so the user does not have
                                    // to tap again.
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();
                                    }
                                }

                                @Override
                                public void onRewarded(RewardItem rewardItem) {
                                    // Only marks the reward. The unlock itself happens in
                                    // onRewardedVideoAdClosed.
                                    frameUnlocked = true;
                                    Toast.makeText(getBaseContext(), "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onRewardedVideoAdOpened() {

                                }

                                @Override
                                public void onRewardedVideoStarted() {

                                }

                                @Override
                                public void onRewardedVideoAdFailedToLoad(int errorCode) {

                                    // On a load failure, only the dialog is dismissed. The frame
                                    // stays locked, and the user can tap it again to retry.
                                    adDialog.dismiss();
                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    // The unlock runs only if onRewarded fired first. Closing the
                                    // ad early just dismisses the dialog.
                                    if (frameUnlocked) {

                                        adDialog.dismiss();

                                        SharedPreferences.Editor editor = prefs.edit();

                                        // Writing false for this key makes the re-read below
                                        // produce flag 0 at position 3. commit writes
                                        // synchronously before the loop reads the key back.
                                        editor.putBoolean("frame_fifteenValue", false);
                                        editor.commit();

                                        // Rebuilds all 12 flags with the same rules as onCreate,
                                        // so the other two locked frames keep their current state.
                                        frameFlags.clear();
                                        for (int i = 0; i < 12; i++) {
                                            if (i == 3) {
                                                Boolean vlaue = prefs.getBoolean("frame_fifteenValue", true);
                                                Log.e("vlaue", "frame_fifteenValue : " + vlaue);
                                                if (vlaue) {
                                                    frameFlags.add(1);
                                                } else {
                                                    frameFlags.add(0);
                                                }
                                            } else if (i == 6) {
                                                Boolean vlaue = prefs.getBoolean("frame_eighteenValue", true);
                                                Log.e("vlaue", "frame_eighteenValue : " + vlaue);
                                                if (vlaue) {
                                                    frameFlags.add(1);
                                                } else {
                                                    frameFlags.add(0);
                                                }
                                            } else if (i == 11) {
                                                Boolean vlaue = prefs.getBoolean("frame_twentythreeValue", true);
                                                Log.e("vlaue", "frame_twentythreeValue : " + vlaue);
                                                if (vlaue) {
                                                    frameFlags.add(1);
                                                } else {
                                                    frameFlags.add(0);

                                                }
                                            } else {
                                                frameFlags.add(0);
                                            }
                                        }

                                        // Replaces both the activity's list and the adapter's list
                                        // with the rebuilt one, then rebinds. The unlocked cell is
                                        // now bound as type 0, and the overlay is hidden.
                                        PortraitActivity.this.frameItems = buildFrameItems();
                                        FrameAdapter.this.updateFrames(PortraitActivity.this.frameItems);
                                        frameAdapter.notifyDataSetChanged();

                                        // Reset so a later ad must grant its own reward before it
                                        // unlocks anything.
                                        frameUnlocked = false;

                                        // Applies the frame at this holder's current position. The
                                        // rebuilt list keeps the same order, so position 3 is
                                        // still frame16.
                                        App_Application.imageLoader.displayImage("drawable://" + frameItems.get(getPosition()).getImageResource(), frameImage);
                                        framesOpen = false;
                                        framesLayout.setVisibility(View.GONE);

                                    } else {
                                        adDialog.dismiss();
                                    }

                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {
                                }
                            };


                            rewardedAd.setRewardedVideoAdListener(adCallback);
                            // The listener is attached before loadAd, so the load callbacks reach
                            // it. The ad unit id comes from the admob_Rewarded_id string resource.
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id), new AdRequest.Builder().build());
                        } else {
                            Toast.makeText(PortraitActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Same flow as position 3, but for the frame at position 6, which is frame19,
                    // stored under the frame_eighteenValue key.
                    if (getPosition() == 6) {
                        if (AppUtils.isNetworkAvailable(PortraitActivity.this)) {

                            adDialog = new ProgressDialog(PortraitActivity.this);
                            adDialog.setCancelable(false);
                            adDialog.setMessage("Video Ad Loading ....");
                            adDialog.show();
                            rewardedAd = MobileAds.getRewardedVideoAdInstance(PortraitActivity.this);

                            RewardedVideoAdListener adCallback = new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();
                                    }
                                }

                                @Override
                                public void onRewarded(RewardItem rewardItem) {
                                    frameUnlocked = true;
                                    Toast.makeText(getBaseContext(), "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onRewardedVideoAdOpened() {

                                }

                                @Override
                                public void onRewardedVideoStarted() {

                                }

                                @Override
                                public void onRewardedVideoAdFailedToLoad(int errorCode) {

                                    adDialog.dismiss();
                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    if (frameUnlocked) {

                                        adDialog.dismiss();

                                        SharedPreferences.Editor editor = prefs.edit();

                                        // Writing false for this key makes the re-read below
                                        // produce flag 0 at index 6.
                                        editor.putBoolean("frame_eighteenValue", false);
                                        editor.commit();

                                        frameFlags.clear();
                                        for (int i = 0; i < 12; i++) {
                                            if (i == 3) {
                                                Boolean vlaue = prefs.getBoolean("frame_fifteenValue", true);
                                                Log.e("vlaue", "frame_fifteenValue : " + vlaue);
                                                if (vlaue) {
                                                    frameFlags.add(1);
                                                } else {
                                                    frameFlags.add(0);
                                                }
                                            } else if (i == 6) {
                                                Boolean vlaue = prefs.getBoolean("frame_eighteenValue", true);
                                                Log.e("vlaue", "frame_eighteenValue : " + vlaue);
                                                if (vlaue) {
                                                    frameFlags.add(1);
                                                } else {
                                                    frameFlags.add(0);
                                                }
                                            } else if (i == 11) {
                                                Boolean vlaue = prefs.getBoolean("frame_twentythreeValue", true);
                                                Log.e("vlaue", "frame_twentythreeValue : " + vlaue);
                                                if (vlaue) {
                                                    frameFlags.add(1);
                                                } else {
                                                    frameFlags.add(0);

                                                }
                                            } else {
                                                frameFlags.add(0);
                                            }
                                        }

                                        PortraitActivity.this.frameItems = buildFrameItems();
                                        FrameAdapter.this.updateFrames(PortraitActivity.this.frameItems);
                                        frameAdapter.notifyDataSetChanged();

                                        frameUnlocked = false;

                                        // Applies frame19, the frame now unlocked at position 6.
                                        App_Application.imageLoader.displayImage("drawable://" + frameItems.get(getPosition()).getImageResource(), frameImage);
                                        framesOpen = false;
                                        framesLayout.setVisibility(View.GONE);

                                    } else {
                                        adDialog.dismiss();
                                    }

                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {
                                }
                            };


                            rewardedAd.setRewardedVideoAdListener(adCallback);
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id), new AdRequest.Builder().build());
                        } else {
                            Toast.makeText(PortraitActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Same flow again, for the frame at position 11, which is frame24, stored
                    // under the frame_twentythreeValue key.
                    if (getPosition() == 11) {
                        if (AppUtils.isNetworkAvailable(PortraitActivity.this)) {

                            adDialog = new ProgressDialog(PortraitActivity.this);
                            adDialog.setCancelable(false);
                            adDialog.setMessage("Video Ad Loading ....");
                            adDialog.show();
                            rewardedAd = MobileAds.getRewardedVideoAdInstance(PortraitActivity.this);

                            RewardedVideoAdListener adCallback = new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();
                                    }
                                }

                                @Override
                                public void onRewarded(RewardItem rewardItem) {
                                    frameUnlocked = true;
                                    Toast.makeText(getBaseContext(), "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onRewardedVideoAdOpened() {

                                }

                                @Override
                                public void onRewardedVideoStarted() {

                                }

                                @Override
                                public void onRewardedVideoAdFailedToLoad(int errorCode) {

                                    adDialog.dismiss();
                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    if (frameUnlocked) {

                                        adDialog.dismiss();

                                        SharedPreferences.Editor editor = prefs.edit();

                                        // Writing false for this key makes the re-read below
                                        // produce flag 0 at index 11.
                                        editor.putBoolean("frame_twentythreeValue", false);
                                        editor.commit();

                                        frameFlags.clear();
                                        for (int i = 0; i < 12; i++) {
                                            if (i == 3) {
                                                Boolean vlaue = prefs.getBoolean("frame_fifteenValue", true);
                                                Log.e("vlaue", "frame_fifteenValue : " + vlaue);
                                                if (vlaue) {
                                                    frameFlags.add(1);
                                                } else {
                                                    frameFlags.add(0);
                                                }
                                            } else if (i == 6) {
                                                Boolean vlaue = prefs.getBoolean("frame_eighteenValue", true);
                                                Log.e("vlaue", "frame_eighteenValue : " + vlaue);
                                                if (vlaue) {
                                                    frameFlags.add(1);
                                                } else {
                                                    frameFlags.add(0);
                                                }
                                            } else if (i == 11) {
                                                Boolean vlaue = prefs.getBoolean("frame_twentythreeValue", true);
                                                Log.e("vlaue", "frame_twentythreeValue : " + vlaue);
                                                if (vlaue) {
                                                    frameFlags.add(1);
                                                } else {
                                                    frameFlags.add(0);

                                                }
                                            } else {
                                                frameFlags.add(0);
                                            }
                                        }

                                        PortraitActivity.this.frameItems = buildFrameItems();
                                        FrameAdapter.this.updateFrames(PortraitActivity.this.frameItems);
                                        frameAdapter.notifyDataSetChanged();

                                        frameUnlocked = false;

                                        // Applies frame24, the frame now unlocked at position 11.
                                        App_Application.imageLoader.displayImage("drawable://" + frameItems.get(getPosition()).getImageResource(), frameImage);
                                        framesOpen = false;
                                        framesLayout.setVisibility(View.GONE);

                                    } else {
                                        adDialog.dismiss();
                                    }

                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {
                                }
                            };


                            rewardedAd.setRewardedVideoAdListener(adCallback);
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id), new AdRequest.Builder().build());
                        } else {
                            Toast.makeText(PortraitActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    }


                } else {
                    // An unlocked frame is applied to the overlay at once. The panel closes, and
                    // every cell is rebound.
                    App_Application.imageLoader.displayImage("drawable://" + frameItems.get(getPosition()).getImageResource(), frameImage);
                    framesOpen = false;
                    framesLayout.setVisibility(View.GONE);
                    FrameAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }
}
