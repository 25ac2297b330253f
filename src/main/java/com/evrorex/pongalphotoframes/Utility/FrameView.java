/*
 * Draws a bitmap fitted inside a box and reports the box as its measured size, with the controls
 * drawn around it while they are shown. On ACTION_DOWN the touch handler decides which part was
 * hit. Later moves then shift the view or grow the box, and a release without a drag either
 * removes the view from its parent or performs a click. Every touch shows the controls again; only
 * hideControls, called from outside, hides them.
 */
package com.evrorex.pongalphotoframes.Utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A sticker or text item on the picture: the bitmap fitted inside a box of the given size. Its
 * controls are a border, a remove handle (red, top left) and a resize handle (blue, bottom
 * right). Dragging the item moves it; a tap without a drag is a click.
 */
public class FrameView extends View {

    /**
     * What the current gesture started on; chosen once on ACTION_DOWN and kept until the next one.
     */
    private static final int BODY = 0, REMOVE = 1, RESIZE = 2;

    private final Bitmap bitmap;
    private int boxWidth, boxHeight;
    private boolean controlsShown = true;
    private final float handleRadius;
    private final int touchSlop;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint removePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchTarget;
    private boolean dragged;
    private float downX, downY, lastX, lastY;

    public FrameView(Context context, Bitmap bitmap, int width, int height) {
        super(context);
        this.bitmap = bitmap;
        boxWidth = width;
        boxHeight = height;
        // 12 dp in pixels, so 24 px at density 2; the drawing area is inset by it so the handle
        // circles fit inside the box.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.WHITE);
        removePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void hideControls() {
        controlsShown = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the box size is always the view's size; the
        // requestLayout after a resize is what brings a new size in.
        setMeasuredDimension(boxWidth, boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF area = new RectF(handleRadius, handleRadius, boxWidth - handleRadius, boxHeight - handleRadius);
        if (bitmap != null) {
            // Fits the whole bitmap while keeping its aspect ratio. For example, a 200 by 100 area
            // and a 400 by 400 bitmap give scale 0.25: a 100 by 100 image placed 50 px in from the
            // area's left edge.
            float scale = Math.min(area.width() / bitmap.getWidth(), area.height() / bitmap.getHeight());
            float width = bitmap.getWidth() * scale, height = bitmap.getHeight() * scale;
            RectF fitted = new RectF(0, 0, width, height);
            fitted.offset(area.centerX() - width / 2, area.centerY() - height / 2);
            canvas.drawBitmap(bitmap, null, fitted, bitmapPaint);
        }
        if (controlsShown) {
            canvas.drawRect(area, borderPaint);
            canvas.drawCircle(area.left, area.top, handleRadius, removePaint);
            canvas.drawCircle(area.right, area.bottom, handleRadius, resizePaint);
        }
    }

    private boolean onHandle(float x, float y, float handleX, float handleY) {
        // A touch counts if it lands within twice the drawn radius of the handle's centre, so the
        // hit area is larger than the circle.
        return Math.hypot(x - handleX, y - handleY) <= 2 * handleRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates, so that moving the view does not shift what the finger has done.
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchTarget = BODY;
                // Handles are tested only while shown, so a touch on a hidden handle is a body
                // touch that just brings the controls back.
                if (controlsShown && onHandle(event.getX(), event.getY(), handleRadius, handleRadius)) {
                    touchTarget = REMOVE;
                } else if (controlsShown && onHandle(event.getX(), event.getY(), boxWidth - handleRadius, boxHeight - handleRadius)) {
                    touchTarget = RESIZE;
                }
                controlsShown = true;
                invalidate();
                dragged = false;
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement under the touch slop returns before lastX and lastY update, so the
                // first move past the slop applies the whole distance from the down point.
                if (!dragged && Math.hypot(x - downX, y - downY) < touchSlop) {
                    return true;
                }
                dragged = true;
                if (touchTarget == RESIZE) {
                    // The box never shrinks below four radii per side, 96 px at density 2, which
                    // keeps the two handles apart.
                    int min = (int) (4 * handleRadius);
                    boxWidth = Math.max(min, boxWidth + (int) (x - lastX));
                    boxHeight = Math.max(min, boxHeight + (int) (y - lastY));
                    requestLayout();
                } else if (touchTarget == BODY) {
                    setX(getX() + x - lastX);
                    setY(getY() + y - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged && touchTarget == REMOVE) {
                    ((ViewGroup) getParent()).removeView(this);
                } else if (!dragged) {
                    performClick();
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
