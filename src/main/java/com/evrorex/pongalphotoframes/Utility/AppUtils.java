/*
 * Plain static fields carry choices from one screen to the next for as long as the process lives,
 * so each must be set before the screen that reads it starts; nothing here resets them.
 * isNetworkAvailable keeps no state.
 */
package com.evrorex.pongalphotoframes.Utility;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrorex.pongalphotoframes.R;

/**
 * State that the screens hand on to each other, and the network check.
 */
public class AppUtils {

    /** Grid position of the chosen frame, 0 to 23; the editors open on frameDrawables[it]. */
    public static int selectedPosition;
    /** View type of the chosen frame: 0 opens the landscape editor, 1 the portrait one. */
    public static int selectedFrameType;
    /** Set once a frame was chosen, so the grid reloads its unlock states on return. */
    public static boolean returnedFromChooser;
    /** Path of the picture that an editor's Done saved, shown and shared by ShareActivity. */
    public static String savedImagePath;
    /** Colour and typeface chosen in TextActivity for the next text item. */
    public static int textColor;
    /**
     * Together with textColor, keeps the last choice across text items until TextActivity's Done
     * replaces it.
     */
    public static Typeface textTypeface;

    /** The frames' drawables in grid order. */
    public static int[] frameDrawables = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
            R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7,
            R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11,
            R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15,
            R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19,
            R.drawable.frame20, R.drawable.frame21, R.drawable.frame22, R.drawable.frame23,
            R.drawable.frame24};

    /**
     * Returns false both when there is no active network, in which case getActiveNetworkInfo gives
     * null, and when there is one that is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
