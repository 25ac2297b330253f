/*
 * Runs a landscape photo editor: the photo named by the "image" extra is decoded and shown in a
 * PhotoSortrView, a frame drawable is laid over it, and text or sticker bitmaps are added as
 * FrameViews inside mainHoldLayout. Buttons in a side column toggle a frames grid or a stickers
 * grid, start TextActivity for text, or save mainHoldLayout's drawing as a PNG before opening
 * ShareActivity. Frames at grid positions 2, 7 and 10 carry flag 1 until their preference key
 * holds false. Tapping one loads a rewarded video, and a granted reward stores that false and
 * rebuilds the grid. The panels and main layout sit in static fields so the static hideOverlays
 * can reach them.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the editor state for one screen; the frame and sticker adapters are inner classes so their
 * click handlers can reach the menu flags, the image loader options, the preferences and the flag
 * list directly.
 */
public class LandscapeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shows the decoded photo; onCreate loads it, onKeyDown forwards the D-pad centre key to it,
     * and onDestroy releases it.
     */
    PhotoSortrView photoSortView;
    /**
     * Decoded from imagePath in onCreate, at full size or, after an OutOfMemoryError, at a quarter
     * of each dimension.
     */
    Bitmap photoBitmap;
    String imagePath;
    /**
     * Displays the chosen frame drawable over the photo; set from AppUtils.selectedPosition at
     * start and replaced whenever a frame is picked or unlocked.
     */
    ImageView frameImage;
    /**
     * Static so that hideOverlays and other static callers can reach them. Each new instance of
     * this screen overwrites them, and onDestroy clears them while they are still its own.
     */
    public static RelativeLayout framesLayout, stickersLayout;

    /**
     * The four buttons of the side column; onClick tells them apart by reference comparison.
     */
    RelativeLayout addFrameButton, addTextButton, addStickersButton, doneButton;

    /**
     * The ImageLoader singleton configured in onCreate; both adapters load their thumbnails
     * through it with displayOptions.
     */
    private ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    /**
     * Most recent rewarded video instance; each tap on a locked frame replaces it, and onDestroy
     * destroys whichever one it holds.
     */
    private RewardedVideoAd rewardedAd;

    RecyclerView stickersRecycler, framesRecycler;
    StickerAdapter stickersAdapter;
    FrameAdapter framesAdapter;

    RelativeLayout optionsLayout;
    /**
     * Receives every text and sticker overlay and is the view whose drawing is saved as the
     * finished PNG.
     */
    public static RelativeLayout mainHoldLayout;

    /**
     * Display size in pixels, read once in onCreate; the two main layouts, the overlay size
     * arguments and both grids' cell sizes are derived from it.
     */
    public static int screenWidth, screenHeight;
    /**
     * Shared by all three locked-frame flows; each new ad load creates a fresh dialog and the
     * listener callbacks dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Twelve frame entries built from frameFlags by buildFrameList; rebuilt and handed to the
     * adapter after an unlock.
     */
    List<FrameItem> frameItems;

    /**
     * Thirty-two sticker drawables in grid order; the sticker adapter's item count and its click
     * decoding both index this array by position.
     */
    int[] stickerIds = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8, R.drawable.sticker9, R.drawable.sticker10,
            R.drawable.sticker11, R.drawable.sticker12, R.drawable.sticker13, R.drawable.sticker14, R.drawable.sticker15, R.drawable.sticker16, R.drawable.sticker17, R.drawable.sticker18, R.drawable.sticker19, R.drawable.sticker20,
            R.drawable.sticker21, R.drawable.sticker22, R.drawable.sticker23, R.drawable.sticker24, R.drawable.sticker25, R.drawable.sticker26, R.drawable.sticker27, R.drawable.sticker28, R.drawable.sticker29, R.drawable.sticker30,
            R.drawable.sticker31, R.drawable.sticker32};

    /**
     * Counter for the ids given to added overlays, starting at 0 and rising by one for every text
     * or sticker overlay.
     */
    int nextViewId = 0;
    /**
     * Track whether each panel is open so a second tap on its button closes it; after any button
     * tap at most one of the two is set.
     */
    boolean framesMenuOpen = false;
    boolean stickersMenuOpen = false;

    /**
     * Private preferences file holding the unlock state of the three locked frames.
     */
    SharedPreferences prefs;
    /**
     * One entry per frame, each 0 or 1; rebuilt from prefs in onCreate and after every granted
     * reward.
     */
    ArrayList<Integer> frameFlags = new ArrayList<Integer>();

    /**
     * Set by onRewarded and read when the ad closes, so the unlock is stored only if the reward
     * callback came before the close.
     */
    boolean frameUnlocked = false;

    /**
     * Order matters here: the bitmap and screen size are needed before the layouts are sized and
     * the photo view is loaded, and frameFlags must hold twelve entries before buildFrameList
     * reads indices 0 to 11.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landscape);
        getSupportActionBar().hide();
        // Needs an "image" string extra; getExtras() is dereferenced directly, so the starting
        // intent must carry extras.
        imagePath = getIntent().getExtras().getString("image");
        try {
            // Decodes at full resolution; an image too large for memory raises OutOfMemoryError,
            // an Error rather than an Exception, which the catch below handles.
            photoBitmap = BitmapFactory.decodeFile(imagePath);
        } catch (OutOfMemoryError ex) {
            Log.e("out of memory", "out of memory");
            //To handle the out of memory
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 4 divides width and height by four, so a 4000 by 3000 photo
            // decodes as 1000 by 750, one sixteenth of the pixels.
            options.inSampleSize = 4;
            photoBitmap = BitmapFactory.decodeFile(imagePath, options);

        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Edit Photo");
        getSupportActionBar().setElevation(0);
        // Configures the shared loader: no placeholder images, memory and disk caching on, 50 *
        // 1024 * 1024 = 52,428,800 bytes for each cache, five loader threads, and one cached size
        // per image in memory.
        imageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builderDisplayImage = new DisplayImageOptions.Builder();
        builderDisplayImage.showImageOnLoading(null);
        builderDisplayImage.showImageForEmptyUri(null);
        builderDisplayImage.showImageOnFail(null);
        builderDisplayImage.cacheInMemory(true);
        builderDisplayImage.cacheOnDisk(true);
        displayOptions = builderDisplayImage.build();
        ImageLoaderConfiguration.Builder builderImageLoader = new ImageLoaderConfiguration.Builder(this);
        builderImageLoader.defaultDisplayImageOptions(displayOptions);
        builderImageLoader.memoryCacheSize(50 * 1024 * 1024);
        builderImageLoader.diskCacheSize(50 * 1024 * 1024);
        builderImageLoader.threadPoolSize(5);
        builderImageLoader.denyCacheImageMultipleSizesInMemory();
        ImageLoaderConfiguration configImageLoader = builderImageLoader.build();
        imageLoader.init(configImageLoader);

        // The same file and keys are read again in the unlock handlers further down.
        prefs = getSharedPreferences("com.evrorex.pongalphotoframes", MODE_PRIVATE);

        // Clearing first keeps the list at exactly twelve entries, one per frame.
        frameFlags.clear();
        // Positions 2, 7 and 10 read their own boolean key, defaulting to true, so with no key
        // stored they get 1; every other position gets 0. Example: on a fresh install the list is
        // 0,0,1,0,0,0,0,1,0,0,1,0, and once frame_sevenValue is saved as false index 7 becomes 0.
        for(int i = 0; i < 12; i++)
        {
            if(i == 2 )
            {
                Boolean value = prefs.getBoolean("frame_twoValue", true);
                Log.e("frame_vlaue", "frame_twoValue : " + value);
                if(value) {
                    frameFlags.add(1);
                }
                else {
                    frameFlags.add(0);
                }
            }
            else if(i == 7)
            {
                Boolean value = prefs.getBoolean("frame_sevenValue",true);
                Log.e("vlaue", "frame_sevenValue : " + value);
                if(value) {
                    frameFlags.add(1);
                }
                else {
                    frameFlags.add(0);
                }
            }

            else if(i == 10)
            {
                Boolean value = prefs.getBoolean("frame_tenValue", true);
                Log.e("vlaue", "frame_tenValue : " + value);
                if(value) {
                    frameFlags.add(1);
                }
                else {
                    frameFlags.add(0);
                }
            }
            else
            {
                frameFlags.add(0);
            }
        }


        // Relies on frameFlags already holding its twelve entries.
        frameItems = buildFrameList();

        optionsLayout = findViewById(R.id.options_lay);
        // The side column takes one eighth of the width and the editing area the other seven
        // eighths; on a 1920 pixel wide screen that is 240 and 1680 pixels.
        optionsLayout.getLayoutParams().width = screenWidth / 8;
        optionsLayout.getLayoutParams().height = screenHeight;

        mainHoldLayout = findViewById(R.id.main_hold_lay);
        mainHoldLayout.getLayoutParams().width = screenWidth - (screenWidth / 8);
        mainHoldLayout.getLayoutParams().height = screenHeight;

        photoSortView = findViewById(R.id.photoSortrView);
        // Passes the screen width for both size arguments of loadImage.
        photoSortView.loadImage(this, photoBitmap, screenWidth, screenWidth);

        frameImage = findViewById(R.id.frame);
        // Shows the drawable found at AppUtils.selectedPosition in AppUtils.frameDrawables,
        // through App_Application.imageLoader.
        App_Application.imageLoader.displayImage("drawable://" + AppUtils.frameDrawables[AppUtils.selectedPosition], frameImage);

        addFrameButton = findViewById(R.id.add_frame_lay);
        addFrameButton.setOnClickListener(this);

        addTextButton = findViewById(R.id.add_text_lay);
        addTextButton.setOnClickListener(this);

        addStickersButton = findViewById(R.id.add_stickers_lay);
        addStickersButton.setOnClickListener(this);

        doneButton = findViewById(R.id.done_lay);
        doneButton.setOnClickListener(this);

        // Both panels start hidden; onClick, hideOverlays and the adapters' clicks switch them.
        stickersLayout = findViewById(R.id.stickers_lay);
        stickersLayout.setVisibility(View.GONE);
        stickersRecycler = findViewById(R.id.stickers_recycler_view);
        // Three-column vertical grid for stickers; GridLayoutManager extends LinearLayoutManager,
        // which is why it can be held and oriented through that type.
        final LinearLayoutManager stickerLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        stickerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        stickersRecycler.setLayoutManager(stickerLayoutManager);
        stickersRecycler.setItemAnimator(new DefaultItemAnimator());
        stickersAdapter = new StickerAdapter(this.getApplicationContext(), stickerIds);
        stickersRecycler.setAdapter(stickersAdapter);

        framesLayout = findViewById(R.id.frames_lay);
        framesLayout.setVisibility(View.GONE);
        framesRecycler = findViewById(R.id.frames_recycler_view);
        // Frames use a two-column grid, matching cells sized to half the screen width.
        final LinearLayoutManager frameLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        frameLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        framesRecycler.setLayoutManager(frameLayoutManager);
        framesRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the same list object as frameItems; an unlock later gives it a new
        // list through setFrames.
        framesAdapter = new FrameAdapter(this.getApplicationContext(), frameItems);
        framesRecycler.setAdapter(framesAdapter);

    }

    /**
     * Pairs each of the twelve frame drawables with the flag at the same index, in grid order; it
     * throws IndexOutOfBoundsException if frameFlags has fewer than twelve entries, so it has to
     * run after the flag loop.
     */
    private List<FrameItem> buildFrameList() {
        List<FrameItem> items = new ArrayList<>();
        items.add(new FrameItem(R.drawable.frame1, frameFlags.get(0)));
        items.add(new FrameItem(R.drawable.frame2, frameFlags.get(1)));
        items.add(new FrameItem(R.drawable.frame3, frameFlags.get(2)));
        items.add(new FrameItem(R.drawable.frame4, frameFlags.get(3)));
        items.add(new FrameItem(R.drawable.frame5, frameFlags.get(4)));
        items.add(new FrameItem(R.drawable.frame6, frameFlags.get(5)));
        items.add(new FrameItem(R.drawable.frame7, frameFlags.get(6)));
        items.add(new FrameItem(R.drawable.frame8, frameFlags.get(7)));
        items.add(new FrameItem(R.drawable.frame9, frameFlags.get(8)));
        items.add(new FrameItem(R.drawable.frame10, frameFlags.get(9)));
        items.add(new FrameItem(R.drawable.frame11, frameFlags.get(10)));
        items.add(new FrameItem(R.drawable.frame12, frameFlags.get(11)));
        return items;
    }

    /**
     * Renders one line of text into a bitmap sized to fit it at text size 80. Example: if the text
     * measures 300 pixels, ascent is -74 and descent 20, the bitmap is 350 by 124, the baseline
     * sits at 74 and the text starts at x 0, so the 50 pixel pad falls on the right and 30 pixels
     * lie below the descent.
     */
    public Bitmap createTextBitmap(String text, int color, Typeface font) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(80);
        textPaint.setColor(color);
        textPaint.setTypeface(font);

        textPaint.setTextAlign(Paint.Align.LEFT);
        // ascent is negative above the baseline, so negating it gives the distance from the
        // bitmap's top to the baseline and keeps tall glyphs inside.
        float baseline = -textPaint.ascent();
        // A 1 pixel black shadow offset one pixel right and one down.
        textPaint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
        textPaint.setAntiAlias(true);
        int WIDTH = (int) (textPaint.measureText(text) + 50f);
        int HEIGHT = (int) (baseline + textPaint.descent() + 30f);
        // ARGB_8888 leaves the unpainted area transparent, so only the glyphs show when the
        // overlay lies on the photo.
        Bitmap image = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, textPaint);
        return image;
    }

    /**
     * Handles the reply from TextActivity, which onClick starts with request code 1. A non-empty
     * "TADA" string becomes a text bitmap in the colour and typeface held in AppUtils, wrapped in
     * a FrameView and added to mainHoldLayout.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK)
            if (!data.getExtras().getString("TADA").equalsIgnoreCase("")) {
                Bitmap bmp = createTextBitmap(data.getExtras().getString("TADA"), AppUtils.textColor, AppUtils.textTypeface);
                // Panels and the controls of existing overlays are hidden before the new overlay
                // is added.
                hideOverlays();
                final FrameView view = new FrameView(this.getApplicationContext(), bmp, screenWidth / 2, screenWidth / 2);
                mainHoldLayout.addView(view);
                // Ids come from the shared counter, so text and sticker overlays are numbered in
                // the order they are added.
                view.setId(nextViewId++);
                // Tapping an overlay closes both panels and resets both menu flags, so the next
                // panel button tap opens its panel rather than closing it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideOverlays();
                        framesMenuOpen = false;
                        stickersMenuOpen = false;
                    }
                });

            }
    }

    /**
     * Back only finishes the screen; overlays not yet saved are dropped with it.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Dispatches on which side button was tapped. The frames and stickers buttons toggle their own
     * panel and close the other; the text button closes both and starts TextActivity; the done
     * button saves and moves on.
     */
    @Override
    public void onClick(View view) {

        if (view == addFrameButton) {
            stickersMenuOpen = false;
            stickersLayout.setVisibility(View.GONE);
            if (framesMenuOpen) {
                framesLayout.setVisibility(View.GONE);
                framesMenuOpen = false;
            } else {
                framesLayout.setVisibility(View.VISIBLE);
                framesMenuOpen = true;
            }
        }
        if (view == addTextButton) {
            stickersMenuOpen = false;
            framesMenuOpen = false;
            framesLayout.setVisibility(View.GONE);
            stickersLayout.setVisibility(View.GONE);
            // Request code 1 is the value onActivityResult checks.
            startActivityForResult(new Intent(LandscapeActivity.this, TextActivity.class), 1);
        }
        if (view == addStickersButton) {
            framesMenuOpen = false;
            framesLayout.setVisibility(View.GONE);
            if (stickersMenuOpen) {
                stickersLayout.setVisibility(View.GONE);
                stickersMenuOpen = false;
            } else {
                stickersLayout.setVisibility(View.VISIBLE);
                stickersMenuOpen = true;
            }
        }
        if (view == doneButton) {
            // hideOverlays runs before the capture so whatever hideControls hides on each
            // FrameView is not drawn into the saved image.
            hideOverlays();
            stickersMenuOpen = false;
            framesMenuOpen = false;
            framesLayout.setVisibility(View.GONE);
            stickersLayout.setVisibility(View.GONE);

            try {
                mainHoldLayout.setDrawingCacheEnabled(true);
                // The drawing cache bitmap belongs to the view and is discarded when the cache is
                // disabled on the next line, so it is first copied into a separate mutable
                // ARGB_8888 bitmap.
                Bitmap bmp = mainHoldLayout.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, true);
                mainHoldLayout.setDrawingCacheEnabled(false);
                // Files go under Pongal Photo Frames/Saved Album on external storage; mkdirs
                // creates either folder when absent.
                File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                File parent = new File(path, "Pongal Photo Frames");
                if (!parent.exists()) {

                    parent.mkdirs();
                }
                File child = new File(parent, "Saved Album");
                if (!child.exists()) {

                    child.mkdirs();
                }
                // The name is the local year, month, day, an underscore, then hours, minutes and
                // seconds, plus .png; two saves within the same second reuse the name and the
                // later write replaces the earlier file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File imageFile = new File(child.getAbsolutePath() + File.separator + timeStamp + ".png");
                // try-with-resources closes the stream on every path; a false return from compress
                // is turned into an IOException so it reaches the same handler as write errors.
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        throw new IOException("PNG not written");
                    }
                }
                // Set only after the file is fully written; ShareActivity is started only on this
                // path.
                AppUtils.savedImagePath = imageFile.getAbsolutePath();
            } catch (Exception e) {
                // The user is told, and stays on this screen with the edit.
                e.printStackTrace();
                Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
                return;
            }
            // finish takes the editor off the back stack, so going back from the share screen does
            // not return here.
            startActivity(new Intent(LandscapeActivity.this, ShareActivity.class));
            finish();
        }
    }

    /**
     * Closes both panels and calls hideControls on every FrameView child of mainHoldLayout,
     * leaving other children such as the photo view alone. It reads the static fields, so it needs
     * an instance whose onCreate has set them and whose onDestroy has not yet cleared them.
     */
    public static void hideOverlays() {
        framesLayout.setVisibility(View.GONE);
        stickersLayout.setVisibility(View.GONE);
        for (int j = 0; j < mainHoldLayout.getChildCount(); j++) {
            if (mainHoldLayout.getChildAt(j) instanceof FrameView) {
                ((FrameView) mainHoldLayout.getChildAt(j)).hideControls();
            }
        }
    }

    /**
     * The D-pad centre key goes to the photo view and is consumed; every other key gets the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            photoSortView.onCenterPressed();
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
     * The photo view is released first, then the ad instance is destroyed, then the static views
     * may be cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoSortView.release();
        // The ad's listener and the static views would otherwise keep this finished screen alive.
        if (rewardedAd != null) {
            rewardedAd.destroy(this);
        }
        // Compares photoSortView's parent with the static field by identity; if a newer instance
        // has already stored its own layout there the check fails and the newer screen's views
        // stay in place.
        if (mainHoldLayout == photoSortView.getParent()) {
            framesLayout = null;
            stickersLayout = null;
            mainHoldLayout = null;
        }
    }

    // ---------------- STICKER ADAPTER --------------------------------//
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

        /**
         * The activity's stickerIds array, passed in through the constructor.
         */
        int[] stickerIds;

        // Provide a suitable constructor (depends on the kind of dataset)
        public StickerAdapter(Context context, int[] ids) {
            // The context argument is not kept; inflation uses the parent view's context instead.
            this.stickerIds = ids;
        }

        @Override
        public void onBindViewHolder(StickerViewHolder holder, final int position) {

            holder.cardLayout.getLayoutParams().width = (screenWidth / 8);
            holder.cardLayout.getLayoutParams().height = (screenWidth / 8);

            holder.stickerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.displayImage("drawable://" + stickerIds[position], holder.stickerImage, displayOptions);

            // The listener captures the position it was bound with; a tap decodes that sticker,
            // adds it as a FrameView with half the screen width for both size arguments, and
            // closes the sticker panel.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decoded afresh from resources on each tap, separately from the cached
                    // thumbnail in the grid.
                    Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), stickerIds[position]);
                    hideOverlays();
                    final FrameView view = new FrameView(getApplicationContext(), stickerBitmap, screenWidth / 2, screenWidth / 2);
                    mainHoldLayout.addView(view);
                    view.setId(nextViewId++);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideOverlays();
                            framesMenuOpen = false;
                            stickersMenuOpen = false;
                        }
                    });
                    stickersMenuOpen = false;
                    stickersLayout.setVisibility(View.GONE);
                    // Rebinds every sticker cell, which also attaches new click listeners to them.
                    notifyDataSetChanged();
                }
            });

        }

        // Create new views (invoked by the layout manager)
        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_items, parent, false);

            StickerViewHolder vh = new StickerViewHolder(itemLayoutView);
            return vh;
        }

        @Override
        public int getItemCount() {
            // One cell per sticker id, thirty-two with the activity's array.
            return stickerIds.length;
        }

        /**
         * Finds the card container and the image inside recycler_view_items, the layout both
         * adapters inflate.
         */
        public class StickerViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout cardLayout;
            public ImageView stickerImage;

            public StickerViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                cardLayout = itemLayoutView.findViewById(R.id.cardview1);
                stickerImage = itemLayoutView.findViewById(R.id.gridImage);
            }
        }

    }

    // ---------------- FRAME ADAPTER --------------------------------//
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

        /**
         * Shadows the activity's field of the same name inside this adapter and its holder;
         * setFrames replaces it.
         */
        private List<FrameItem> frameItems;

        // Provide a suitable constructor (depends on the kind of dataset)
        public FrameAdapter(Context context, List<FrameItem> items) {
            // The context argument is not kept here either.
            this.frameItems = items;
        }

        /**
         * Binds by view type: both types size the cell to half the screen width by half the screen
         * height, 960 by 540 on a 1920 by 1080 screen, and load the frame thumbnail; type 1 also
         * shows the reward overlay layout while type 0 hides it. A type other than 0 or 1 matches
         * no case and the cell is left as it was.
         */
        @Override
        public void onBindViewHolder(
                FrameAdapter.FrameViewHolder holder, final int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    holder.mainImageLayout.getLayoutParams().width = screenWidth / 2;
                    holder.mainImageLayout.getLayoutParams().height = screenHeight / 2;

                    holder.rewardAdLayout.getLayoutParams().width = screenWidth / 2;
                    holder.rewardAdLayout.getLayoutParams().height = screenHeight / 2;

                    holder.rewardAdLayout.setVisibility(View.GONE);
                    holder.frameImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageLoader.displayImage("drawable://" + frameItems.get(position).getImageResource(), holder.frameImageView, displayOptions);

                    break;
                case 1:
                    holder.mainImageLayout.getLayoutParams().width = screenWidth / 2;
                    holder.mainImageLayout.getLayoutParams().height = screenHeight / 2;

                    holder.rewardAdLayout.getLayoutParams().width = screenWidth / 2;
                    holder.rewardAdLayout.getLayoutParams().height = screenHeight / 2;
                    holder.rewardAdLayout.setVisibility(View.VISIBLE);
                    Log.e("v1", position + "");

                    holder.frameImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageLoader.displayImage("drawable://" + frameItems.get(position).getImageResource(), holder.frameImageView, displayOptions);

                    break;
            }
        }

        // Create new views (invoked by the layout manager)
        @Override
        public FrameAdapter.FrameViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_items, parent, false);

            FrameAdapter.FrameViewHolder vh = new FrameAdapter.FrameViewHolder(itemLayoutView);
            return vh;
        }

        /**
         * Swaps in a new list and redraws every cell; the unlock handlers call it with the rebuilt
         * frame list.
         */
        public void setFrames(List<FrameItem> feeds) {
            this.frameItems = feeds;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return frameItems.size();
        }

        /**
         * The item's own view type drives both the switch in onBindViewHolder and RecyclerView's
         * per-type holder pools.
         */
        @Override
        public int getItemViewType(int position) {
            return frameItems.get(position).getViewType();
        }

        /**
         * Each cell's holder is its own click listener.
         */
        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            RelativeLayout mainImageLayout, rewardAdLayout;
            public ImageView frameImageView;

            public FrameViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                mainImageLayout = itemLayoutView.findViewById(R.id.main_imglay);
                frameImageView = itemLayoutView.findViewById(R.id.gridImage);
                rewardAdLayout = itemLayoutView.findViewById(R.id.reward_ad_lay);
                // The click is registered once when the holder is created, so the same listener
                // serves every position the holder is later bound to; getPosition is read at click
                // time.
                itemLayoutView.setOnClickListener(this);
            }

            /**
             * Every tap closes the panels through hideOverlays and marks the frames menu closed. A
             * type-0 item is applied at once; a type-1 item at position 2, 7 or 10 first needs
             * network access and a rewarded video.
             */
            @Override
            public void onClick(View view) {

                LandscapeActivity.hideOverlays();
                framesMenuOpen = false;
                // Locked frames are only handled at positions 2, 7 and 10, each with its own
                // preference key. A view-type-1 item at any other position does nothing here apart
                // from the two lines above. Adding another locked frame needs a new
                // branch, a new key, and the matching index in every flag-building loop.
                if (frameItems.get(getPosition()).getViewType() == 1) {

                    // Locked frame at position 2, whose unlock is stored under frame_twoValue.
                    if (getPosition() == 2) {
                        // Without a network only a toast is shown and nothing is loaded.
                        if (AppUtils.isNetworkAvailable(LandscapeActivity.this)) {

                            // Non-cancelable so the user waits for the load; a failed load or the
                            // ad closing dismisses it.
                            progressDialog = new ProgressDialog(LandscapeActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Video Ad Loading ....");
                            progressDialog.show();

                            // A new instance and listener replace whatever rewardedAd held before.
                            rewardedAd = MobileAds.getRewardedVideoAdInstance(LandscapeActivity.this);
                            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    // The ad is shown as soon as it finishes loading, while the
                                    // progress dialog is still up behind it.
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();

                                    }
                                }

                                @Override
                                public void onRewarded(RewardItem arg0) {
                                    // Only records the reward; the unlock itself is stored when
                                    // the ad closes.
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
                                public void onRewardedVideoAdFailedToLoad(int arg0) {
                                    // A failed load just closes the dialog; the frame keeps its
                                    // flag and can be tapped again.
                                    progressDialog.dismiss();

                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    // Unlocks only if onRewarded fired first; an ad closed without
                                    // a reward dismisses the dialog and changes nothing.
                                    if (frameUnlocked) {

                                        progressDialog.dismiss();
                                        // Storing false makes the flag loop below, and every later
                                        // onCreate, give index 2 the value 0; commit writes
                                        // synchronously before the loop reads the key back.
                                        SharedPreferences.Editor edit = prefs.edit();
                                        edit.putBoolean("frame_twoValue", false);
                                        edit.commit();

                                        // Rebuilds all twelve flags from preferences with the same
                                        // rules as onCreate, so the other two locked frames keep
                                        // their stored state.
                                        frameFlags.clear();
                                        for(int i = 0; i < 12; i++)
                                        {
                                            if(i == 2 )
                                            {
                                                Boolean value = prefs.getBoolean("frame_twoValue", true);
                                                Log.e("frame_vlaue", "frame_twoValue : " + value);
                                                if(value) {
                                                    frameFlags.add(1);
                                                }
                                                else {
                                                    frameFlags.add(0);
                                                }
                                            }
                                            else if(i == 7)
                                            {
                                                Boolean value = prefs.getBoolean("frame_sevenValue",true);
                                                Log.e("vlaue", "frame_sevenValue : " + value);
                                                if(value) {
                                                    frameFlags.add(1);
                                                }
                                                else {
                                                    frameFlags.add(0);
                                                }
                                            }

                                            else if(i == 10)
                                            {
                                                Boolean value = prefs.getBoolean("frame_tenValue", true);
                                                Log.e("vlaue", "frame_tenValue : " + value);
                                                if(value) {
                                                    frameFlags.add(1);
                                                }
                                                else {
                                                    frameFlags.add(0);
                                                }
                                            }
                                            else
                                            {
                                                frameFlags.add(0);
                                            }
                                        }

                                        // The rebuilt list replaces both the activity's list and
                                        // the adapter's list, and the grid is redrawn.
                                        LandscapeActivity.this.frameItems = buildFrameList();
                                        setFrames(LandscapeActivity.this.frameItems);
                                        framesAdapter.notifyDataSetChanged();

                                        // Reset so a later ad closed without a reward does not
                                        // unlock anything.
                                        frameUnlocked = false;


                                        // frameItems here resolves to the adapter's field, now the
                                        // rebuilt list, and getPosition gives the holder's current
                                        // position, so the unlocked frame is applied over the
                                        // photo.
                                        App_Application.imageLoader.displayImage("drawable://" + frameItems.get(getPosition()).getImageResource(), frameImage);
                                        framesMenuOpen = false;
                                        framesLayout.setVisibility(View.GONE);

                                    } else {
                                        progressDialog.dismiss();
                                    }


                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {

                                }
                            });
                            // Loading with the ad unit id from resources starts the flow; the
                            // listener callbacks above drive the rest.
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id), new AdRequest.Builder().build());


                        } else {
                            Toast.makeText(LandscapeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Same flow as position 2, but stored under frame_sevenValue.
                    if (getPosition() == 7) {
                        if (AppUtils.isNetworkAvailable(LandscapeActivity.this)) {


                            progressDialog = new ProgressDialog(LandscapeActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Video Ad Loading ....");
                            progressDialog.show();

                            rewardedAd = MobileAds.getRewardedVideoAdInstance(LandscapeActivity.this);
                            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();

                                    }
                                }

                                @Override
                                public void onRewarded(RewardItem arg0) {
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
                                public void onRewardedVideoAdFailedToLoad(int arg0) {
                                    progressDialog.dismiss();

                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    if (frameUnlocked) {

                                        progressDialog.dismiss();
                                        SharedPreferences.Editor edit = prefs.edit();
                                        // Only this key changes; the loop below re-reads all three
                                        // keys.
                                        edit.putBoolean("frame_sevenValue", false);
                                        edit.commit();

                                        frameFlags.clear();
                                        for(int i = 0; i < 12; i++)
                                        {
                                            if(i == 2 )
                                            {
                                                Boolean value = prefs.getBoolean("frame_twoValue", true);
                                                Log.e("frame_vlaue", "frame_twoValue : " + value);
                                                if(value) {
                                                    frameFlags.add(1);
                                                }
                                                else {
                                                    frameFlags.add(0);
                                                }
                                            }
                                            else if(i == 7)
                                            {
                                                Boolean value = prefs.getBoolean("frame_sevenValue",true);
                                                Log.e("vlaue", "frame_sevenValue : " + value);
                                                if(value) {
                                                    frameFlags.add(1);
                                                }
                                                else {
                                                    frameFlags.add(0);
                                                }
                                            }

                                            else if(i == 10)
                                            {
                                                Boolean value = prefs.getBoolean("frame_tenValue", true);
                                                Log.e("vlaue", "frame_tenValue : " + value);
                                                if(value) {
                                                    frameFlags.add(1);
                                                }
                                                else {
                                                    frameFlags.add(0);
                                                }
                                            }
                                            else
                                            {
                                                frameFlags.add(0);
                                            }
                                        }


                                        LandscapeActivity.this.frameItems = buildFrameList();
                                        setFrames(LandscapeActivity.this.frameItems);
                                        framesAdapter.notifyDataSetChanged();

                                        frameUnlocked = false;


                                        App_Application.imageLoader.displayImage("drawable://" + frameItems.get(getPosition()).getImageResource(), frameImage);
                                        framesMenuOpen = false;
                                        framesLayout.setVisibility(View.GONE);

                                    } else {
                                        progressDialog.dismiss();
                                    }


                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {

                                }
                            });
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id), new AdRequest.Builder().build());


                        } else {
                            Toast.makeText(LandscapeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Same flow again for position 10, stored under frame_tenValue.
                    if (getPosition() == 10) {
                        if (AppUtils.isNetworkAvailable(LandscapeActivity.this)) {


                            progressDialog = new ProgressDialog(LandscapeActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Video Ad Loading ....");
                            progressDialog.show();

                            rewardedAd = MobileAds.getRewardedVideoAdInstance(LandscapeActivity.this);
                            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();

                                    }
                                }

                                @Override
                                public void onRewarded(RewardItem arg0) {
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
                                public void onRewardedVideoAdFailedToLoad(int arg0) {
                                    progressDialog.dismiss();

                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    if (frameUnlocked) {

                                        progressDialog.dismiss();
                                        SharedPreferences.Editor edit = prefs.edit();
                                        // Only frame_tenValue changes; the rebuild still reads all
                                        // three keys.
                                        edit.putBoolean("frame_tenValue", false);
                                        edit.commit();


                                        frameFlags.clear();
                                        for(int i = 0; i < 12; i++)
                                        {
                                            if(i == 2 )
                                            {
                                                Boolean value = prefs.getBoolean("frame_twoValue", true);
                                                Log.e("frame_vlaue", "frame_twoValue : " + value);
                                                if(value) {
                                                    frameFlags.add(1);
                                                }
                                                else {
                                                    frameFlags.add(0);
                                                }
                                            }
                                            else if(i == 7)
                                            {
                                                Boolean value = prefs.getBoolean("frame_sevenValue",true);
                                                Log.e("vlaue", "frame_sevenValue : " + value);
                                                if(value) {
                                                    frameFlags.add(1);
                                                }
                                                else {
                                                    frameFlags.add(0);
                                                }
                                            }

                                            else if(i == 10)
                                            {
                                                Boolean value = prefs.getBoolean("frame_tenValue", true);
                                                Log.e("vlaue", "frame_tenValue : " + value);
                                                if(value) {
                                                    frameFlags.add(1);
                                                }
                                                else {
                                                    frameFlags.add(0);
                                                }
                                            }
                                            else
                                            {
                                                frameFlags.add(0);
                                            }
                                        }


                                        LandscapeActivity.this.frameItems = buildFrameList();
                                        setFrames(LandscapeActivity.this.frameItems);
                                        framesAdapter.notifyDataSetChanged();

                                        frameUnlocked = false;


                                        App_Application.imageLoader.displayImage("drawable://" + frameItems.get(getPosition()).getImageResource(), frameImage);
                                        framesMenuOpen = false;
                                        framesLayout.setVisibility(View.GONE);

                                    } else {
                                        progressDialog.dismiss();
                                    }


                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {

                                }
                            });
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id), new AdRequest.Builder().build());

                        } else {
                            Toast.makeText(LandscapeActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }


                } else {

                    // Not a locked item: this frame is applied over the photo at once, the panel
                    // closes and the grid is redrawn.
                    App_Application.imageLoader.displayImage("drawable://" + frameItems.get(getPosition()).getImageResource(), frameImage);
                    framesMenuOpen = false;
                    framesLayout.setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            }
        }

    }


}
