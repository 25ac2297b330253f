/*
 * Keeps the photo, the box it is fitted into and the user's offset and zoom, and rebuilds the
 * whole transform from these in onDraw. loadImage and onCenterPressed reset the offset and zoom.
 * The touch handler feeds every event to a ScaleGestureDetector, whose onScale multiplies the
 * zoom, and moves the offset with one finger.
 */
package com.evrorex.pongalphotoframes.Utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The photo under the frame. It is drawn fitted into the width and height given to loadImage and
 * centred in the view; one finger drags it and two fingers pinch-zoom it.
 */
public class PhotoSortrView extends View {

    private Bitmap photo;
    private int fitWidth, fitHeight;
    /** What the user has done to the photo since its fitted, centred start. */
    private float offsetX, offsetY, zoom = 1f;
    private float lastX, lastY;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom *= detector.getScaleFactor();
                invalidate();
                return true;
            }
        });
    }

    /** Shows the photo fitted into width by height; a null photo draws nothing. */
    public void loadImage(Context context, Bitmap photo, int width, int height) {
        this.photo = photo;
        fitWidth = width;
        fitHeight = height;
        onCenterPressed();
    }

    /** Puts the photo back at its fitted, centred start. */
    public void onCenterPressed() {
        offsetX = 0;
        offsetY = 0;
        zoom = 1f;
        invalidate();
    }

    public void release() {
        photo = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (photo == null) {
            return;
        }
        // This is the fit scale times the zoom. For example, a 200 by 100 photo in a 1000 by 1000
        // box gives min(5, 10) = 5, so 1000 by 500 at zoom 1. The translate centres that size in
        // the view and then adds the offset. Zoom therefore keeps the photo's centre fixed rather
        // than following the fingers, and the offset stays in screen pixels, unaffected by zoom.
        float scale = zoom * Math.min((float) fitWidth / photo.getWidth(), (float) fitHeight / photo.getHeight());
        canvas.save();
        canvas.translate((getWidth() - photo.getWidth() * scale) / 2 + offsetX,
                (getHeight() - photo.getHeight() * scale) / 2 + offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(photo, 0, 0, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed first, so that isInProgress below already reflects this event.
        scaleDetector.onTouchEvent(event);
        int index = 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // One finger drags; while two are down, the pinch zooms instead.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on from where it is.
                index = event.getActionIndex() == 0 ? 1 : 0;
                break;
        }
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }
}
