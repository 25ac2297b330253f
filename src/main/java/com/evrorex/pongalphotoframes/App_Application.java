/*
 * Initialises the library's single ImageLoader with its default configuration when the process
 * starts, before any screen can ask it to display an image, and keeps a static reference to it for
 * the screens.
 */
package com.evrorex.pongalphotoframes;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the one image loader that every screen uses to show "drawable://" + resource id URIs.
 */
public class App_Application extends Application {

    public static ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }
}
