/*
 * An immutable triple of a drawable resource id, a view type and an unlock state, all final, so
 * they are set in the constructor and only read afterwards through getters.
 */
package com.evrorex.pongalphotoframes.model;

/**
 * One cell of the frames grid: the frame drawable, its view type (0 landscape, 1 portrait) and
 * its unlock state (1 locked behind a rewarded video, 0 free).
 */
public class FrameItem2 {
    private final int frameResId;
    private final int viewType;
    private final int unlockState;

    public FrameItem2(int frameResId, int viewType, int unlockState) {
        this.frameResId = frameResId;
        this.viewType = viewType;
        this.unlockState = unlockState;
    }

    public int getFrameResId() {
        return frameResId;
    }

    public int getViewType() {
        return viewType;
    }

    public int getUnlockState() {
        return unlockState;
    }
}
