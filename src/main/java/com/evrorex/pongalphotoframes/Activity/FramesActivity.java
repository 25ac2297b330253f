/*
 * Shows a two-column staggered grid of 24 photo frames and opens PhotoChooseActivity when one is
 * tapped. Six positions (2, 7, 10, 15, 18 and 23) need a rewarded video until each is unlocked.
 * Lock state is stored in SharedPreferences as one boolean per gated position, and a missing key
 * counts as locked. onCreate, onResume and each reward close turn those booleans into
 * unlockStates, and buildFrameList turns unlockStates into the frames list that FrameAdapter reads
 * straight from the outer field. Before any chooser launch, the tap paths store the chosen
 * position and view type in static AppUtils fields and raise AppUtils.returnedFromChooser. An
 * interstitial may come first, and its close handler either opens the chooser or finishes the
 * screen, depending on exitAfterAd.
 */
package com.evrorex.pongalphotoframes.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrorex.pongalphotoframes.App_Application;
import com.evrorex.pongalphotoframes.R;
import com.evrorex.pongalphotoframes.Utility.AppUtils;
import com.evrorex.pongalphotoframes.model.FrameItem2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The inner FrameAdapter and its holders read and replace this activity's fields directly rather
 * than receiving them as parameters. These include frames, unlockStates, rewardedAd,
 * progressDialog, prefs and the ad flags. A change to any of these fields therefore shows up at
 * once in the adapter and in the ad listeners.
 */
public class FramesActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * The list the adapter shows. After buildFrameList it holds 24 items, one per grid position.
     * It is replaced as a whole, never edited in place, whenever the lock states are reloaded, and
     * the adapter sees each new list because it reads this field on every call.
     */
    List<FrameItem2> frames;
    FrameAdapter adapter;
    /**
     * The display width in pixels at creation. It is handed to FrameAdapter, which keeps it as
     * itemSize and sizes every cell as a fraction of it. screenHeight is passed along with it.
     */
    int screenWidth;
    int screenHeight;
    private StaggeredGridLayoutManager layoutManager;
    AdView bannerAd;
    FrameLayout adContainer;
    /**
     * Created and loaded only when the network was available during onCreate; otherwise it stays
     * null. In that case the isLoaded() calls in onBackPressed and in the ungated tap path throw
     * NullPointerException, and their catch blocks close the screen or open the chooser instead.
     */
    InterstitialAd interstitialAd;

    /**
     * One entry per grid position, with the index equal to the position. 1 means the frame still
     * needs a rewarded video, and 0 means a tap goes straight to the chooser or interstitial path.
     * It must hold 24 entries before buildFrameList runs, because that method reads indices 0 to
     * 23.
     */
    ArrayList<Integer> unlockStates = new ArrayList<>();
    /**
     * Boxed flag that starts out null, not false. It is set true in the interstitial's onAdClosed
     * when that close opens the chooser after a frame tap.
     */
    Boolean photoChooserOpened;

    /**
     * Once an interstitial has been shown in this activity, Back closes the screen directly.
     * Otherwise, when online, exitAfterAd is raised before show() so that onAdClosed finishes
     * the activity instead of opening the photo chooser.
     */
    @Override
    public void onBackPressed() {
        if (interstitialShown) {
            finish();
        } else {
            if (AppUtils.isNetworkAvailable(this)) {
                // interstitialAd is null if the network was down when onCreate ran, even if it is
                // up now. isLoaded() then throws, and the catch below closes the screen instead of
                // showing an ad.
                try {
                    if (interstitialAd.isLoaded()) {
                        exitAfterAd = true;
                        interstitialAd.show();
                    } else {
                        finish();
                    }
                } catch (NullPointerException e) {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        // Shows the Up arrow in the action bar. Its android.R.id.home click is handled in
        // onOptionsItemSelected, which finishes without going through the interstitial logic of
        // onBackPressed.
        getSupportActionBar().setTitle("Pongal Frames");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Pixel metrics of the default display. Only the width matters later, because the adapter
        // derives every cell size from it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // The banner is created only if a connection exists at this moment. When offline,
        // adContainer and bannerAd stay null and loadBannerAd is not called, so no code path in
        // this class touches them.
        if (AppUtils.isNetworkAvailable(this)) {
            adContainer = findViewById(R.id.adView);
            bannerAd = new AdView(this);
            bannerAd.setAdUnitId(getString(R.string.admob_Banner_id));
            // The AdView is attached to the container first; loadBannerAd then sets its size and
            // requests an ad into it.
            adContainer.addView(bannerAd);

            loadBannerAd();
        }

        // A separate connectivity check from the banner's. The interstitial is created and loaded
        // once, here, and no other code in this class calls loadAd on it again. Any later show()
        // therefore depends on this single load.
        if (AppUtils.isNetworkAvailable(this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_Middle_Interstitial_id));
            AdRequest adRequestIn = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequestIn);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    // Back path: the screen finishes and the chooser is not opened.
                    // interstitialShown is still raised, although the activity is closing.
                    if (exitAfterAd) {
                        interstitialShown = true;
                        FramesActivity.this.finish();
                    } else {
                        // Frame tap path: before calling show(), onClick already set
                        // AppUtils.returnedFromChooser, selectedPosition and selectedFrameType.
                        // The chooser therefore opens with the tapped frame's data even though the
                        // tap handler itself returned long ago.
                        interstitialShown = true;
                        // Raising interstitialShown here also makes any later Back press finish
                        // directly, without trying the ad again.
                        photoChooserOpened = true;
                        Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
        }

        //We need shared preferences to store/retrieve the user's unlocked themes.
        // We are storing unlocked themes in variable.
        prefs = getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        // unlockStates is a field that outlives this call. Clearing it keeps exactly 24 entries
        // after the loop; without the clear, the new values would be appended after any old ones,
        // and buildFrameList would read the old ones at indices 0 to 23.
        unlockStates.clear();
        // Index i is the grid position. Only positions 2, 7, 10, 15, 18 and 23 consult
        // preferences. Every other position falls through to default and gets 0, so a tap on it
        // never starts a rewarded video.
        for (int i = 0; i < 24;i++){

            switch (i)
            {
                case 2:
                    // A missing key reads as true, so on a fresh install this frame is gated (1).
                    // The reward close handler stores false under this key, which yields 0 here.
                    // For example, after position 2 has been unlocked, frame_twoValue is false and
                    // unlockStates.get(2) becomes 0.
                    Boolean frame_twoValue = prefs.getBoolean("frame_twoValue", true);
                    Log.e("vlaue", "frame_twoValue : "+frame_twoValue);
                    if(frame_twoValue == true){
                        unlockStates.add(1);
                    }else{
                        unlockStates.add(0);
                    }
                    break;

                case 7:
                    // Same mapping for position 7 under frame_sevenValue: true or missing gives 1,
                    // and false gives 0.
                    Boolean frame_sevenValue = prefs.getBoolean("frame_sevenValue", true);
                    Log.e("vlaue", "frame_sevenValue : "+frame_sevenValue);
                    if(frame_sevenValue == true){
                        unlockStates.add(1);
                    }else{
                        unlockStates.add(0);
                    }
                    break;

                case 10:
                    Boolean frame_tenValue = prefs.getBoolean("frame_tenValue", true);
                    Log.e("vlaue", "frame_tenValue : "+frame_tenValue);
                    if(frame_tenValue == true){
                        unlockStates.add(1);
                    }else{
                        unlockStates.add(0);
                    }
                    break;

                case 15:
                    // Position 15 is in the second half of the grid, so its frame uses view type
                    // 1, but the lock mapping is the same: frame_fifteenValue true or missing
                    // gives 1, and false gives 0.
                    Boolean frame_fifteenValue = prefs.getBoolean("frame_fifteenValue", true);
                    Log.e("vlaue", "frame_fifteenValue : "+frame_fifteenValue);
                    if(frame_fifteenValue == true){
                        unlockStates.add(1);
                    }else{
                        unlockStates.add(0);
                    }
                    break;

                case 18:
                    Boolean frame_eighteenValue = prefs.getBoolean("frame_eighteenValue", true);
                    Log.e("vlaue", "frame_eighteenValue : "+frame_eighteenValue);
                    if(frame_eighteenValue == true){
                        unlockStates.add(1);
                    }else{
                        unlockStates.add(0);
                    }
                    break;

                case 23:
                    // Position 23 is the last grid cell. Like the others, it is gated until
                    // frame_twentythreeValue has been stored as false.
                    Boolean frame_twentythreeValue = prefs.getBoolean("frame_twentythreeValue", true);
                    Log.e("vlaue", "frame_twentythreeValue : "+frame_twentythreeValue);
                    if(frame_twentythreeValue == true){
                        unlockStates.add(1);
                    }else{
                        unlockStates.add(0);
                    }
                    break;

                default:
                    unlockStates.add(0);
                    break;
            }
        }

        // Logs all 24 entries. get(j) for j up to 23 relies on the loop above having added exactly
        // one entry per index.
        for(int j=0; j<24;j++){
            Log.e("values", ""+String.valueOf(unlockStates.get(j)));
        }

        recyclerView = findViewById(R.id.recycler_view);
        // Declares that adapter changes do not change the RecyclerView's own size. This lets it
        // skip resizing itself when the whole list is replaced and notified.
        recyclerView.setHasFixedSize(true);

        // use a two-column staggered grid layout manager
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        if (frames == null) {
            // frames must exist before setAdapter, because getItemCount, getItemViewType and
            // onBindViewHolder all read the outer frames field directly once the adapter is
            // attached.
            frames = buildFrameList();
            // The adapter keeps the width as itemSize; every cell dimension is a fraction of it.
            adapter = new FrameAdapter(this, screenWidth, screenHeight);
            // The adapter is created only here. setFrames calls adapter.notifyDataSetChanged(), so
            // it must not run before onCreate has reached this line.
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Builds 24 items, one per grid position. Item k shows drawable frame(k+1), takes view type 0
     * for k below 12 and 1 from 12 on, and copies unlockStates.get(k) as its lock state. It needs
     * at least 24 entries in unlockStates, or get() throws IndexOutOfBoundsException. For example,
     * k = 15 gives frame16 with view type 1 and lock state 1 until frame_fifteenValue is stored as
     * false.
     */
    private List<FrameItem2> buildFrameList() {
        List<FrameItem2> list = new ArrayList<>();
        list.add(new FrameItem2(R.drawable.frame1, 0, unlockStates.get(0)));
        list.add(new FrameItem2(R.drawable.frame2, 0, unlockStates.get(1)));
        list.add(new FrameItem2(R.drawable.frame3, 0, unlockStates.get(2)));
        list.add(new FrameItem2(R.drawable.frame4, 0,unlockStates.get(3)));
        list.add(new FrameItem2(R.drawable.frame5, 0, unlockStates.get(4)));
        list.add(new FrameItem2(R.drawable.frame6, 0, unlockStates.get(5)));
        list.add(new FrameItem2(R.drawable.frame7, 0, unlockStates.get(6)));
        list.add(new FrameItem2(R.drawable.frame8, 0, unlockStates.get(7)));
        list.add(new FrameItem2(R.drawable.frame9, 0, unlockStates.get(8)));
        list.add(new FrameItem2(R.drawable.frame10, 0, unlockStates.get(9)));
        list.add(new FrameItem2(R.drawable.frame11, 0, unlockStates.get(10)));
        list.add(new FrameItem2(R.drawable.frame12, 0, unlockStates.get(11)));
        // The view type switches from 0 to 1 here. Positions 12 to 23 get the taller cell height
        // in onBindViewHolder: half plus an eighth of itemSize, instead of a third.
        list.add(new FrameItem2(R.drawable.frame13, 1, unlockStates.get(12)));
        list.add(new FrameItem2(R.drawable.frame14, 1, unlockStates.get(13)));
        list.add(new FrameItem2(R.drawable.frame15, 1, unlockStates.get(14)));
        list.add(new FrameItem2(R.drawable.frame16, 1, unlockStates.get(15)));
        list.add(new FrameItem2(R.drawable.frame17, 1, unlockStates.get(16)));
        list.add(new FrameItem2(R.drawable.frame18, 1, unlockStates.get(17)));
        list.add(new FrameItem2(R.drawable.frame19, 1, unlockStates.get(18)));
        list.add(new FrameItem2(R.drawable.frame20, 1, unlockStates.get(19)));
        list.add(new FrameItem2(R.drawable.frame21, 1, unlockStates.get(20)));
        list.add(new FrameItem2(R.drawable.frame22, 1, unlockStates.get(21)));
        list.add(new FrameItem2(R.drawable.frame23, 1, unlockStates.get(22)));
        list.add(new FrameItem2(R.drawable.frame24, 1, unlockStates.get(23)));
        return list;
    }

    /**
     * Sets the adaptive size and then requests the banner. It is called only from onCreate inside
     * the connectivity check, right after bannerAd has been created and attached.
     */
    private void loadBannerAd() {

        AdRequest adRequest =
                new AdRequest.Builder().build();
        // Apply the adaptive ad size.
        AdSize adSize = buildAdSize();
        // The ads library requires the size to be set on the AdView before loadAd is called.
        bannerAd.setAdSize(adSize);

        bannerAd.loadAd(adRequest);
    }
    /**
     * Replaces the outer list the adapter reads and tells the adapter that all data changed. The
     * list passed in is stored as given, not copied. The method needs the adapter that onCreate
     * creates.
     */
    public void setFrames(List<FrameItem2> frames) {
        this.frames = frames;
        adapter.notifyDataSetChanged();
    }

    // Ad size from the screen width in dp.
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Converts pixels to density-independent pixels with a float division, then truncates. For
        // example, 1080 px at density 2.625 gives 411.43, so adWidth is 411.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        // Returns an anchored adaptive banner size for that width in the current orientation; the
        // ads library chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the options menu is displayed. No menu resource is inflated here, so the
        // only action handled is the Up arrow.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar Up arrow closes the screen directly, without the interstitial logic in
        // onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad's listener would otherwise keep this finished screen alive.
        if (rewardedAd != null) {
            rewardedAd.destroy(this);
        }
    }

    /**
     * Obtained from MobileAds.getRewardedVideoAdInstance on each gated tap. Each tap installs a
     * new listener on it, replacing the previous listener, before starting a load.
     */
    private RewardedVideoAd rewardedAd;
    /**
     * Set true in onRewarded and read in onRewardedVideoAdClosed, which resets it after a
     * completed unlock, so the next video starts from false.
     */
    boolean rewardUnlocked = false;
    /**
     * Raised in both branches of the interstitial's onAdClosed. onBackPressed reads it to skip the
     * ad once one has closed.
     */
    boolean interstitialShown = false;
    /**
     * Raised only by onBackPressed, just before show(). It tells onAdClosed to finish instead
     * of opening the chooser.
     */
    boolean exitAfterAd = false;

    /**
     * Not cancelable. In this class it is dismissed only in the onRewardedVideoAdClosed and
     * onRewardedVideoAdFailedToLoad overrides.
     */
    ProgressDialog progressDialog;
    /**
     * Assigned in onCreate and then read by onResume and by every reward close handler. All of
     * those run after onCreate, so the field is set by the time they read it.
     */
    SharedPreferences prefs;
    /**
     * Name of the preferences file that holds the six per-frame booleans.
     */
    private static final String SHARED_PREFS_KEY = "com.evrorex.pongalphotoframes";


    /**
     * Adapter over the outer frames field. It keeps no list of its own, so the grid is refreshed
     * by replacing frames and calling notifyDataSetChanged.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

        /**
         * Screen width in pixels; onBindViewHolder computes every cell dimension as a fraction of
         * it with integer division.
         */
        private int itemSize;

        public FrameAdapter(Context context, int width, int height) {
            itemSize = width;
        }

        /**
         * Holder for one grid cell. It handles the tap itself and chooses between the
         * rewarded-video path for gated frames and the interstitial-or-chooser path for the rest.
         */
        public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView photoView;
            public RelativeLayout innerLayout;
            public RelativeLayout rewardAdLayout;

            public FrameViewHolder(View itemView) {
                super(itemView);
                // The holder itself is the click listener, so onClick can use the holder's
                // position to look up the tapped frame in frames.
                itemView.setOnClickListener(this);
                // innerLayout and rewardAdLayout are both sized per view type in onBindViewHolder.
                // rewardAdLayout is the overlay that is visible only on gated frames.
                innerLayout = itemView.findViewById(R.id.inner_lay);
                photoView = itemView.findViewById(R.id.country_photo);
                rewardAdLayout = itemView.findViewById(R.id.reward_ad_lay);
            }

            @Override
            public void onClick(View v) {

                // getPosition() gives the holder's layout position. A lock state of 1 marks a
                // gated frame. Only indices 2, 7, 10, 15, 18 and 23 can hold 1, and each has its
                // own block below, so exactly one block matches.
                if (frames.get(getPosition()).getUnlockState() == 1) {

                    // Gated frame at position 2 (drawable frame3, view type 0), unlocked through
                    // the preference key frame_twoValue.
                    if (getPosition() == 2) {

                        // When offline, no video is attempted: a toast is shown and the frame
                        // stays gated.
                        if (AppUtils.isNetworkAvailable(FramesActivity.this)) {
                            // The dialog is not cancelable, so it blocks the grid until the
                            // listener dismisses it, on close or on load failure.
                            progressDialog = new ProgressDialog(FramesActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Video Ad Loading ....");
                            progressDialog.show();
                            // The instance is kept in the outer rewardedAd field so that onDestroy
                            // can destroy it.
                            rewardedAd = MobileAds.getRewardedVideoAdInstance(FramesActivity.this);
                            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdOpened() {

                                }

                                @Override
                                public void onRewardedVideoStarted() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {

                                }

                                @Override
                                public void onRewarded(RewardItem rewardItem) {
                                    // The reward has been granted. The flag is read only when the
                                    // video closes; a video closed without this callback leaves
                                    // the frame gated.
                                    rewardUnlocked = true;
                                    // The toast uses the base context rather than the activity.
                                    Toast.makeText(getBaseContext(), "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    // Only a video that delivered the reward unlocks the frame.
                                    // Otherwise the else branch just dismisses the dialog.
                                    if (rewardUnlocked) {

                                        // The view type is read from the current list before it is
                                        // rebuilt. View types depend only on the index in
                                        // buildFrameList, so the rebuilt list holds the same value
                                        // there.
                                        AppUtils.selectedFrameType = frames.get(FrameViewHolder.this.getAdapterPosition()).getViewType();
                                        progressDialog.dismiss();
                                        //We need to store frame_two has been unlocked. so that Ad wont come and it will go to photochooser page
                                        SharedPreferences.Editor editor;
                                        // commit() writes synchronously and returns once the
                                        // change is applied. The reload just below therefore reads
                                        // false for frame_twoValue and maps position 2 to 0.
                                        editor = prefs.edit();
                                        editor.putBoolean("frame_twoValue", false);
                                        editor.commit();

                                        // The same rebuild as in onCreate, now seeing the stored
                                        // false. All six keys are read again, so earlier unlocks
                                        // keep their 0 as well.
                                        unlockStates.clear();
                                        for (int i = 0; i < 24;i++){

                                            switch (i)
                                            {
                                                case 2:
                                                    Boolean frame_twoValue = prefs.getBoolean("frame_twoValue", true);
                                                    Log.e("vlaue", "frame_twoValue : "+frame_twoValue);
                                                    if(frame_twoValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 7:
                                                    Boolean frame_sevenValue = prefs.getBoolean("frame_sevenValue", true);
                                                    Log.e("vlaue", "frame_sevenValue : "+frame_sevenValue);
                                                    if(frame_sevenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 10:
                                                    Boolean frame_tenValue = prefs.getBoolean("frame_tenValue", true);
                                                    Log.e("vlaue", "frame_tenValue : "+frame_tenValue);
                                                    if(frame_tenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 15:
                                                    Boolean frame_fifteenValue = prefs.getBoolean("frame_fifteenValue", true);
                                                    Log.e("vlaue", "frame_fifteenValue : "+frame_fifteenValue);
                                                    if(frame_fifteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 18:
                                                    Boolean frame_eighteenValue = prefs.getBoolean("frame_eighteenValue", true);
                                                    Log.e("vlaue", "frame_eighteenValue : "+frame_eighteenValue);
                                                    if(frame_eighteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 23:
                                                    Boolean frame_twentythreeValue = prefs.getBoolean("frame_twentythreeValue", true);
                                                    Log.e("vlaue", "frame_twentythreeValue : "+frame_twentythreeValue);
                                                    if(frame_twentythreeValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                default:
                                                    unlockStates.add(0);
                                                    break;
                                            }
                                        }

                                        // A new frames list is built from the refreshed states and
                                        // the adapter is notified. When position 2 is rebound, its
                                        // overlay is hidden because its state is now 0.
                                        frames = buildFrameList();
                                        setFrames(frames);
                                        adapter.notifyDataSetChanged();
                                        // Reset so that a later video needs its own onRewarded before
                                        // another unlock.
                                        rewardUnlocked = false;

                                        // Raising returnedFromChooser makes the next onResume of
                                        // this screen reload the states from preferences again.
                                        AppUtils.returnedFromChooser = true;
                                        // The layout position is stored here, while the ungated
                                        // path stores getAdapterPosition().
                                        AppUtils.selectedPosition = getPosition();

                                        // The chooser opens only after a rewarded unlock; a gated
                                        // tap without the reward never reaches this line.
                                        Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // Closed without the reward: the dialog is dismissed, the
                                        // frame stays gated and no navigation happens.
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onRewardedVideoAdFailedToLoad(int i) {
                                    // A load failure dismisses the blocking dialog and changes
                                    // nothing else, so the user can tap the frame again to retry.
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    // Shows the video as soon as it has loaded, while the progress
                                    // dialog is still on screen behind it.
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();
                                    }
                                }
                            });
                            // The load is requested after the listener is installed, so the
                            // loaded, failed and closed callbacks reach this listener.
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id),
                                    new AdRequest.Builder().build());
                        } else {
                            Toast.makeText(FramesActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Gated frame at position 7 (drawable frame8, view type 0), unlocked through
                    // frame_sevenValue. The flow matches position 2 except for the key written on
                    // close.
                    if (getPosition() == 7) {

                        if (AppUtils.isNetworkAvailable(FramesActivity.this)) {
                            progressDialog = new ProgressDialog(FramesActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Video Ad Loading ....");
                            // The same non-cancelable dialog as for position 2; only
                            // onRewardedVideoAdClosed and onRewardedVideoAdFailedToLoad below
                            // dismiss it.
                            progressDialog.show();
                            rewardedAd = MobileAds.getRewardedVideoAdInstance(FramesActivity.this);
                            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdOpened() {

                                }

                                @Override
                                public void onRewardedVideoStarted() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {

                                }

                                @Override
                                public void onRewarded(RewardItem rewardItem) {
                                    rewardUnlocked = true;
                                    Toast.makeText(getBaseContext(), "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    if (rewardUnlocked) {

                                        // For position 7 this stores view type 0 in
                                        // AppUtils.selectedFrameType, read before the list is
                                        // rebuilt.
                                        AppUtils.selectedFrameType = frames.get(FrameViewHolder.this.getAdapterPosition()).getViewType();
                                        progressDialog.dismiss();
                                        //We need to store frame_seven has been unlocked. so that Ad wont come and it will go to photochooser page
                                        SharedPreferences.Editor editor;
                                        editor = prefs.edit();
                                        // Storing false under frame_sevenValue unlocks position 7
                                        // for every later reload, including reloads after a
                                        // restart, because the value lives in preferences rather
                                        // than in memory.
                                        editor.putBoolean("frame_sevenValue", false);
                                        editor.commit();

                                        // The reload reads all six keys, so frames unlocked
                                        // earlier stay at 0 alongside position 7.
                                        unlockStates.clear();
                                        for (int i = 0; i < 24;i++){

                                            switch (i)
                                            {
                                                case 2:
                                                    Boolean frame_twoValue = prefs.getBoolean("frame_twoValue", true);
                                                    Log.e("vlaue", "frame_twoValue : "+frame_twoValue);
                                                    if(frame_twoValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 7:
                                                    Boolean frame_sevenValue = prefs.getBoolean("frame_sevenValue", true);
                                                    Log.e("vlaue", "frame_sevenValue : "+frame_sevenValue);
                                                    if(frame_sevenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 10:
                                                    Boolean frame_tenValue = prefs.getBoolean("frame_tenValue", true);
                                                    Log.e("vlaue", "frame_tenValue : "+frame_tenValue);
                                                    if(frame_tenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 15:
                                                    Boolean frame_fifteenValue = prefs.getBoolean("frame_fifteenValue", true);
                                                    Log.e("vlaue", "frame_fifteenValue : "+frame_fifteenValue);
                                                    if(frame_fifteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 18:
                                                    Boolean frame_eighteenValue = prefs.getBoolean("frame_eighteenValue", true);
                                                    Log.e("vlaue", "frame_eighteenValue : "+frame_eighteenValue);
                                                    if(frame_eighteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 23:
                                                    Boolean frame_twentythreeValue = prefs.getBoolean("frame_twentythreeValue", true);
                                                    Log.e("vlaue", "frame_twentythreeValue : "+frame_twentythreeValue);
                                                    if(frame_twentythreeValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                default:
                                                    unlockStates.add(0);
                                                    break;
                                            }
                                        }

                                        frames = buildFrameList();
                                        setFrames(frames);
                                        adapter.notifyDataSetChanged();
                                        // Reset so that a later video needs its own onRewarded before
                                        // another unlock.
                                        rewardUnlocked = false;

                                        AppUtils.returnedFromChooser = true;
                                        AppUtils.selectedPosition = getPosition();

                                        Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // Without onRewarded, position 7 stays gated and its
                                        // overlay stays visible.
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onRewardedVideoAdFailedToLoad(int i) {
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();
                                    }
                                }
                            });
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id),
                                    new AdRequest.Builder().build());
                        } else {
                            Toast.makeText(FramesActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Gated frame at position 10 (drawable frame11, view type 0), keyed by
                    // frame_tenValue.
                    if (getPosition() == 10) {

                        if (AppUtils.isNetworkAvailable(FramesActivity.this)) {
                            progressDialog = new ProgressDialog(FramesActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Video Ad Loading ....");
                            progressDialog.show();
                            rewardedAd = MobileAds.getRewardedVideoAdInstance(FramesActivity.this);
                            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdOpened() {

                                }

                                @Override
                                public void onRewardedVideoStarted() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {

                                }

                                @Override
                                public void onRewarded(RewardItem rewardItem) {
                                    rewardUnlocked = true;
                                    Toast.makeText(getBaseContext(), "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    if (rewardUnlocked) {

                                        AppUtils.selectedFrameType = frames.get(FrameViewHolder.this.getAdapterPosition()).getViewType();
                                        progressDialog.dismiss();
                                        //We need to store frame_ten has been unlocked. so that Ad wont come and it will go to photochooser page
                                        SharedPreferences.Editor editor;
                                        editor = prefs.edit();
                                        // Before this write, unlockStates.get(10) is 1. After it,
                                        // the loop below yields 0 at index 10, while indices 2, 7,
                                        // 15, 18 and 23 keep whatever their own keys say.
                                        editor.putBoolean("frame_tenValue", false);
                                        editor.commit();

                                        unlockStates.clear();
                                        for (int i = 0; i < 24;i++){

                                            switch (i)
                                            {
                                                case 2:
                                                    Boolean frame_twoValue = prefs.getBoolean("frame_twoValue", true);
                                                    Log.e("vlaue", "frame_twoValue : "+frame_twoValue);
                                                    if(frame_twoValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 7:
                                                    Boolean frame_sevenValue = prefs.getBoolean("frame_sevenValue", true);
                                                    Log.e("vlaue", "frame_sevenValue : "+frame_sevenValue);
                                                    if(frame_sevenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 10:
                                                    Boolean frame_tenValue = prefs.getBoolean("frame_tenValue", true);
                                                    Log.e("vlaue", "frame_tenValue : "+frame_tenValue);
                                                    if(frame_tenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 15:
                                                    Boolean frame_fifteenValue = prefs.getBoolean("frame_fifteenValue", true);
                                                    Log.e("vlaue", "frame_fifteenValue : "+frame_fifteenValue);
                                                    if(frame_fifteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 18:
                                                    Boolean frame_eighteenValue = prefs.getBoolean("frame_eighteenValue", true);
                                                    Log.e("vlaue", "frame_eighteenValue : "+frame_eighteenValue);
                                                    if(frame_eighteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 23:
                                                    Boolean frame_twentythreeValue = prefs.getBoolean("frame_twentythreeValue", true);
                                                    Log.e("vlaue", "frame_twentythreeValue : "+frame_twentythreeValue);
                                                    if(frame_twentythreeValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                default:
                                                    unlockStates.add(0);
                                                    break;
                                            }
                                        }

                                        frames = buildFrameList();
                                        setFrames(frames);
                                        adapter.notifyDataSetChanged();
                                        // Reset so that a later video needs its own onRewarded before
                                        // another unlock.
                                        rewardUnlocked = false;

                                        // Raised again here, so the next onResume reloads even if
                                        // the chooser itself changes nothing.
                                        AppUtils.returnedFromChooser = true;
                                        AppUtils.selectedPosition = getPosition();

                                        Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                                        startActivity(intent);
                                    } else {
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onRewardedVideoAdFailedToLoad(int i) {
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();
                                    }
                                }
                            });
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id),
                                    new AdRequest.Builder().build());
                        } else {
                            Toast.makeText(FramesActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Gated frame at position 15 (drawable frame16, view type 1, the taller cell),
                    // keyed by frame_fifteenValue.
                    if (getPosition() == 15) {

                        if (AppUtils.isNetworkAvailable(FramesActivity.this)) {
                            progressDialog = new ProgressDialog(FramesActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Video Ad Loading ....");
                            progressDialog.show();
                            rewardedAd = MobileAds.getRewardedVideoAdInstance(FramesActivity.this);
                            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdOpened() {

                                }

                                @Override
                                public void onRewardedVideoStarted() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {

                                }

                                @Override
                                public void onRewarded(RewardItem rewardItem) {
                                    rewardUnlocked = true;
                                    Toast.makeText(getBaseContext(), "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    if (rewardUnlocked) {

                                        // For position 15 this stores view type 1 in
                                        // AppUtils.selectedFrameType for the chooser to read.
                                        AppUtils.selectedFrameType = frames.get(FrameViewHolder.this.getAdapterPosition()).getViewType();
                                        progressDialog.dismiss();
                                        //We need to store frame_fifteen has been unlocked. so that Ad wont come and it will go to photochooser page
                                        SharedPreferences.Editor editor;
                                        editor = prefs.edit();
                                        editor.putBoolean("frame_fifteenValue", false);
                                        editor.commit();

                                        unlockStates.clear();
                                        for (int i = 0; i < 24;i++){

                                            switch (i)
                                            {
                                                case 2:
                                                    Boolean frame_twoValue = prefs.getBoolean("frame_twoValue", true);
                                                    Log.e("vlaue", "frame_twoValue : "+frame_twoValue);
                                                    if(frame_twoValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 7:
                                                    Boolean frame_sevenValue = prefs.getBoolean("frame_sevenValue", true);
                                                    Log.e("vlaue", "frame_sevenValue : "+frame_sevenValue);
                                                    if(frame_sevenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 10:
                                                    Boolean frame_tenValue = prefs.getBoolean("frame_tenValue", true);
                                                    Log.e("vlaue", "frame_tenValue : "+frame_tenValue);
                                                    if(frame_tenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 15:
                                                    Boolean frame_fifteenValue = prefs.getBoolean("frame_fifteenValue", true);
                                                    Log.e("vlaue", "frame_fifteenValue : "+frame_fifteenValue);
                                                    if(frame_fifteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 18:
                                                    Boolean frame_eighteenValue = prefs.getBoolean("frame_eighteenValue", true);
                                                    Log.e("vlaue", "frame_eighteenValue : "+frame_eighteenValue);
                                                    if(frame_eighteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 23:
                                                    Boolean frame_twentythreeValue = prefs.getBoolean("frame_twentythreeValue", true);
                                                    Log.e("vlaue", "frame_twentythreeValue : "+frame_twentythreeValue);
                                                    if(frame_twentythreeValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                default:
                                                    unlockStates.add(0);
                                                    break;
                                            }
                                        }

                                        // When position 15 is rebound with state 0,
                                        // onBindViewHolder takes its type 1 branch and hides the
                                        // reward overlay.
                                        frames = buildFrameList();
                                        setFrames(frames);
                                        adapter.notifyDataSetChanged();
                                        // Reset so that a later video needs its own onRewarded before
                                        // another unlock.
                                        rewardUnlocked = false;

                                        AppUtils.returnedFromChooser = true;
                                        AppUtils.selectedPosition = getPosition();

                                        Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                                        startActivity(intent);
                                    } else {
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onRewardedVideoAdFailedToLoad(int i) {
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();
                                    }
                                }
                            });
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id),
                                    new AdRequest.Builder().build());
                        } else {
                            Toast.makeText(FramesActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Gated frame at position 18 (drawable frame19, view type 1), keyed by
                    // frame_eighteenValue.
                    if (getPosition() == 18) {

                        if (AppUtils.isNetworkAvailable(FramesActivity.this)) {
                            progressDialog = new ProgressDialog(FramesActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Video Ad Loading ....");
                            progressDialog.show();
                            rewardedAd = MobileAds.getRewardedVideoAdInstance(FramesActivity.this);
                            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdOpened() {

                                }

                                @Override
                                public void onRewardedVideoStarted() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {

                                }

                                @Override
                                public void onRewarded(RewardItem rewardItem) {
                                    rewardUnlocked = true;
                                    Toast.makeText(getBaseContext(), "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    if (rewardUnlocked) {

                                        AppUtils.selectedFrameType = frames.get(FrameViewHolder.this.getAdapterPosition()).getViewType();
                                        // The dialog is dismissed before the preference write and
                                        // before navigation, so it is gone when the chooser opens.
                                        progressDialog.dismiss();
                                        //We need to store frame_eighteen has been unlocked. so that Ad wont come and it will go to photochooser page
                                        SharedPreferences.Editor editor;
                                        editor = prefs.edit();
                                        editor.putBoolean("frame_eighteenValue", false);
                                        editor.commit();

                                        unlockStates.clear();
                                        for (int i = 0; i < 24;i++){

                                            switch (i)
                                            {
                                                case 2:
                                                    Boolean frame_twoValue = prefs.getBoolean("frame_twoValue", true);
                                                    Log.e("vlaue", "frame_twoValue : "+frame_twoValue);
                                                    if(frame_twoValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 7:
                                                    Boolean frame_sevenValue = prefs.getBoolean("frame_sevenValue", true);
                                                    Log.e("vlaue", "frame_sevenValue : "+frame_sevenValue);
                                                    if(frame_sevenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 10:
                                                    Boolean frame_tenValue = prefs.getBoolean("frame_tenValue", true);
                                                    Log.e("vlaue", "frame_tenValue : "+frame_tenValue);
                                                    if(frame_tenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 15:
                                                    Boolean frame_fifteenValue = prefs.getBoolean("frame_fifteenValue", true);
                                                    Log.e("vlaue", "frame_fifteenValue : "+frame_fifteenValue);
                                                    if(frame_fifteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 18:
                                                    Boolean frame_eighteenValue = prefs.getBoolean("frame_eighteenValue", true);
                                                    Log.e("vlaue", "frame_eighteenValue : "+frame_eighteenValue);
                                                    if(frame_eighteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 23:
                                                    Boolean frame_twentythreeValue = prefs.getBoolean("frame_twentythreeValue", true);
                                                    Log.e("vlaue", "frame_twentythreeValue : "+frame_twentythreeValue);
                                                    if(frame_twentythreeValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                default:
                                                    unlockStates.add(0);
                                                    break;
                                            }
                                        }

                                        frames = buildFrameList();
                                        setFrames(frames);
                                        adapter.notifyDataSetChanged();
                                        // Reset so that a later video needs its own onRewarded before
                                        // another unlock.
                                        rewardUnlocked = false;

                                        AppUtils.returnedFromChooser = true;
                                        AppUtils.selectedPosition = getPosition();

                                        Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                                        startActivity(intent);
                                    } else {
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onRewardedVideoAdFailedToLoad(int i) {
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();
                                    }
                                }
                            });
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id),
                                    new AdRequest.Builder().build());
                        } else {
                            Toast.makeText(FramesActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Gated frame at position 23, the last cell (drawable frame24, view type 1),
                    // keyed by frame_twentythreeValue.
                    if (getPosition() == 23) {

                        if (AppUtils.isNetworkAvailable(FramesActivity.this)) {
                            progressDialog = new ProgressDialog(FramesActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Video Ad Loading ....");
                            progressDialog.show();
                            rewardedAd = MobileAds.getRewardedVideoAdInstance(FramesActivity.this);
                            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                @Override
                                public void onRewardedVideoAdOpened() {

                                }

                                @Override
                                public void onRewardedVideoStarted() {

                                }

                                @Override
                                public void onRewardedVideoCompleted() {

                                }

                                @Override
                                public void onRewarded(RewardItem rewardItem) {
                                    rewardUnlocked = true;
                                    Toast.makeText(getBaseContext(), "Frame Unlocked Successfully", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {

                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    if (rewardUnlocked) {

                                        AppUtils.selectedFrameType = frames.get(FrameViewHolder.this.getAdapterPosition()).getViewType();
                                        progressDialog.dismiss();
                                        //We need to store frame_twentythree has been unlocked. so that Ad wont come and it will go to photochooser page
                                        SharedPreferences.Editor editor;
                                        editor = prefs.edit();
                                        // After this write, all six keys are false once every
                                        // gated frame has been unlocked, and the whole grid then
                                        // opens without videos.
                                        editor.putBoolean("frame_twentythreeValue", false);
                                        editor.commit();

                                        unlockStates.clear();
                                        for (int i = 0; i < 24;i++){

                                            switch (i)
                                            {
                                                case 2:
                                                    Boolean frame_twoValue = prefs.getBoolean("frame_twoValue", true);
                                                    Log.e("vlaue", "frame_twoValue : "+frame_twoValue);
                                                    if(frame_twoValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 7:
                                                    Boolean frame_sevenValue = prefs.getBoolean("frame_sevenValue", true);
                                                    Log.e("vlaue", "frame_sevenValue : "+frame_sevenValue);
                                                    if(frame_sevenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 10:
                                                    Boolean frame_tenValue = prefs.getBoolean("frame_tenValue", true);
                                                    Log.e("vlaue", "frame_tenValue : "+frame_tenValue);
                                                    if(frame_tenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 15:
                                                    Boolean frame_fifteenValue = prefs.getBoolean("frame_fifteenValue", true);
                                                    Log.e("vlaue", "frame_fifteenValue : "+frame_fifteenValue);
                                                    if(frame_fifteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 18:
                                                    Boolean frame_eighteenValue = prefs.getBoolean("frame_eighteenValue", true);
                                                    Log.e("vlaue", "frame_eighteenValue : "+frame_eighteenValue);
                                                    if(frame_eighteenValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                case 23:
                                                    Boolean frame_twentythreeValue = prefs.getBoolean("frame_twentythreeValue", true);
                                                    Log.e("vlaue", "frame_twentythreeValue : "+frame_twentythreeValue);
                                                    if(frame_twentythreeValue == true){
                                                        unlockStates.add(1);
                                                    }else{
                                                        unlockStates.add(0);
                                                    }
                                                    break;

                                                default:
                                                    unlockStates.add(0);
                                                    break;
                                            }
                                        }

                                        frames = buildFrameList();
                                        setFrames(frames);
                                        adapter.notifyDataSetChanged();
                                        // Reset so that a later video needs its own onRewarded before
                                        // another unlock.
                                        rewardUnlocked = false;

                                        AppUtils.returnedFromChooser = true;
                                        AppUtils.selectedPosition = getPosition();

                                        Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                                        startActivity(intent);
                                    } else {
                                        progressDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onRewardedVideoAdFailedToLoad(int i) {
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    if (rewardedAd.isLoaded()) {
                                        rewardedAd.show();
                                    }
                                }
                            });
                            rewardedAd.loadAd(getResources().getString(R.string.admob_Rewarded_id),
                                    new AdRequest.Builder().build());
                        } else {
                            Toast.makeText(FramesActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }


                } else {
                    // The three AppUtils fields are set before any of the paths below. The chooser
                    // may be started right here, or later from the interstitial's onAdClosed,
                    // and both need them.
                    AppUtils.returnedFromChooser = true;
                    // getAdapterPosition() is the tapped holder's index into frames. It is stored
                    // for the chooser and used on the next line to read the view type.
                    AppUtils.selectedPosition = getAdapterPosition();
                    AppUtils.selectedFrameType = frames.get(FrameViewHolder.this.getAdapterPosition()).getViewType();
                    // When online, the interstitial gets a chance first; when offline, the chooser
                    // opens at once.
                    if (AppUtils.isNetworkAvailable(FramesActivity.this)) {
                        try {
                            if (interstitialAd.isLoaded()) {
                                // After show() this method does not navigate; opening the chooser
                                // is left to onAdClosed.
                                interstitialAd.show();
                            } else {
                                // If the interstitial is not loaded, because it is still loading
                                // or its load failed, the chooser opens without an ad.
                                Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                                startActivity(intent);
                            }
                        } catch (NullPointerException e) {
                            // interstitialAd is null when onCreate ran offline. The
                            // NullPointerException from isLoaded() lands here and the chooser
                            // opens anyway.
                            Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(FramesActivity.this, PhotoChooseActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemView;
            // Every view type inflates the same layout; the types differ only in the sizes set in
            // onBindViewHolder. Because the parent passed is null, the root's XML layout_
            // attributes are not applied to the inflated view.
            switch (viewType) {
                case 0:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(itemView);
                case 1:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(itemView);
                case 2:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(itemView);
                default:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null);
                    return new FrameViewHolder(itemView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The frame's own view type, 0 or 1 from buildFrameList, selects both the holder
            // created in onCreateViewHolder and the sizing branch in onBindViewHolder.
            return frames.get(position).getViewType();
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {

            // The holder's type equals getItemViewType for this position, so the switch follows
            // the frame's stored type. A type other than 0, 1 or 2 gets no sizing and no image.
            int itemViewType = holder.getItemViewType();

            switch (itemViewType) {
                case 0:
                    // Type 0 cells are half the width wide and a third of it tall. For example,
                    // itemSize 1080 gives 540 by 360 pixels. Integer division truncates, so 1079
                    // gives 539 by 359.
                    holder.innerLayout.getLayoutParams().width = (itemSize / 2);
                    holder.innerLayout.getLayoutParams().height = (itemSize / 3);

                    // State 0 hides the reward overlay and state 1 shows it, with the overlay
                    // sized like the cell either way. Both branches set visibility because holders
                    // are reused across positions, and a recycled holder would otherwise keep its
                    // old overlay state.
                    if (frames.get(position).getUnlockState() == 0) {
                        holder.rewardAdLayout.getLayoutParams().width = (itemSize / 2);
                        holder.rewardAdLayout.getLayoutParams().height = (itemSize / 3);
                        holder.rewardAdLayout.setVisibility(View.GONE);
                    } else {
                        holder.rewardAdLayout.getLayoutParams().width = (itemSize / 2);
                        holder.rewardAdLayout.getLayoutParams().height = (itemSize / 3);
                        holder.rewardAdLayout.setVisibility(View.VISIBLE);
                    }

                    App_Application.imageLoader.displayImage("drawable://" + frames.get(position).getFrameResId(), holder.photoView);
                    break;
                case 1:
                    holder.innerLayout.getLayoutParams().width = (itemSize / 2);
                    // Type 1 cells are taller: half plus an eighth of the width. For example,
                    // itemSize 1080 gives 540 + 135 = 675 pixels high by 540 wide.
                    holder.innerLayout.getLayoutParams().height = (itemSize / 2) + (itemSize / 8);

                    if (frames.get(position).getUnlockState() == 0) {
                        holder.rewardAdLayout.getLayoutParams().width = (itemSize / 2);
                        holder.rewardAdLayout.getLayoutParams().height = (itemSize / 2) + (itemSize / 8);
                        holder.rewardAdLayout.setVisibility(View.GONE);
                    } else {
                        holder.rewardAdLayout.getLayoutParams().width = (itemSize / 2);
                        holder.rewardAdLayout.getLayoutParams().height = (itemSize / 2) + (itemSize / 8);
                        holder.rewardAdLayout.setVisibility(View.VISIBLE);
                    }

                    App_Application.imageLoader.displayImage("drawable://" + frames.get(position).getFrameResId(), holder.photoView);
                    break;
                case 2:
                    // Type 2 cells are square, half the width on each side; itemSize 1080 gives
                    // 540 by 540.
                    holder.innerLayout.getLayoutParams().width = (itemSize / 2);
                    holder.innerLayout.getLayoutParams().height = (itemSize / 2);

                    if (frames.get(position).getUnlockState() == 0) {
                        holder.rewardAdLayout.getLayoutParams().width = (itemSize / 2);
                        holder.rewardAdLayout.getLayoutParams().height = (itemSize / 2);
                        holder.rewardAdLayout.setVisibility(View.GONE);
                    } else {
                        holder.rewardAdLayout.getLayoutParams().width = (itemSize / 2);
                        holder.rewardAdLayout.getLayoutParams().height = (itemSize / 2);
                        holder.rewardAdLayout.setVisibility(View.VISIBLE);
                    }

                    App_Application.imageLoader.displayImage("drawable://" + frames.get(position).getFrameResId(), holder.photoView);
                    break;
            }
        }


        @Override
        public int getItemCount() {
            // This is 24 after buildFrameList; the count follows whatever list the outer frames
            // field holds at the time.
            return frames.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("framesIsResume", "" + AppUtils.returnedFromChooser);

        // returnedFromChooser is raised before every chooser launch in this class, and nothing
        // here sets it back to false. Once raised, it makes every later resume reload the states.
        // The reload picks up unlocks stored while this screen was in the background.
        if (AppUtils.returnedFromChooser) {

            // onResume follows onCreate, so prefs and adapter already exist when this runs.
            // Clearing first keeps unlockStates at exactly 24 entries.
            unlockStates.clear();
            for (int i = 0; i < 24;i++){

                switch (i)
                {
                    case 2:
                        // The same mapping as in onCreate. For example, if frame_eighteenValue was
                        // stored as false while away, index 18 becomes 0 and the overlay at
                        // position 18 disappears after the refresh below.
                        Boolean frame_twoValue = prefs.getBoolean("frame_twoValue", true);
                        Log.e("vlaue", "frame_twoValue : "+frame_twoValue);
                        if(frame_twoValue == true){
                            unlockStates.add(1);
                        }else{
                            unlockStates.add(0);
                        }
                        break;

                    case 7:
                        Boolean frame_sevenValue = prefs.getBoolean("frame_sevenValue", true);
                        Log.e("vlaue", "frame_sevenValue : "+frame_sevenValue);
                        if(frame_sevenValue == true){
                            unlockStates.add(1);
                        }else{
                            unlockStates.add(0);
                        }
                        break;

                    case 10:
                        Boolean frame_tenValue = prefs.getBoolean("frame_tenValue", true);
                        Log.e("vlaue", "frame_tenValue : "+frame_tenValue);
                        if(frame_tenValue == true){
                            unlockStates.add(1);
                        }else{
                            unlockStates.add(0);
                        }
                        break;

                    case 15:
                        Boolean frame_fifteenValue = prefs.getBoolean("frame_fifteenValue", true);
                        Log.e("vlaue", "frame_fifteenValue : "+frame_fifteenValue);
                        if(frame_fifteenValue == true){
                            unlockStates.add(1);
                        }else{
                            unlockStates.add(0);
                        }
                        break;

                    case 18:
                        Boolean frame_eighteenValue = prefs.getBoolean("frame_eighteenValue", true);
                        Log.e("vlaue", "frame_eighteenValue : "+frame_eighteenValue);
                        if(frame_eighteenValue == true){
                            unlockStates.add(1);
                        }else{
                            unlockStates.add(0);
                        }
                        break;

                    case 23:
                        Boolean frame_twentythreeValue = prefs.getBoolean("frame_twentythreeValue", true);
                        Log.e("vlaue", "frame_twentythreeValue : "+frame_twentythreeValue);
                        if(frame_twentythreeValue == true){
                            unlockStates.add(1);
                        }else{
                            unlockStates.add(0);
                        }
                        break;

                    default:
                        unlockStates.add(0);
                        break;
                }
            }
            // Rebuilds the list from the refreshed states and refreshes the grid, so each overlay
            // matches its stored key.
            frames = buildFrameList();
            setFrames(frames);
            adapter.notifyDataSetChanged();
        }
    }
}
