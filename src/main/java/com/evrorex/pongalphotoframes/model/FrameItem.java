/*
 * An immutable pair of a drawable resource id and an int view type, set once in the constructor
 * and read through getters.
 */
package com.evrorex.pongalphotoframes.model;

/**
 * One cell of an editor's frames panel: the frame drawable and its view type (1 locked behind a
 * rewarded video, 0 free).
 */
public class FrameItem {
    private final int imageResource;
    private final int viewType;

    public FrameItem(int imageResource, int viewType) {
        this.imageResource = imageResource;
        this.viewType = viewType;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getViewType() {
        return viewType;
    }
}
