/*
 * Captures finger strokes into an off-screen bitmap. A touch down starts a Path, moves extend it
 * with smoothed curves, and a touch up draws the stroke into the bitmap through bitmapCanvas and
 * clears the path. onDraw paints the bitmap and then the stroke in progress. onSizeChanged creates
 * the bitmap and enlarges it while keeping its content, so it must run before the first stroke is
 * drawn.
 */
package com.torrarex.cipla.breathefree.ui.widget.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torrarex.cipla.breathefree.R;

public class SignatureView extends View {

    /**
     * When false, touches are consumed but ignored and nothing is drawn.
     */
    public boolean enabled = true;
    public Paint paint;
    public Path path;
    /**
     * Last accepted point; it is the control point of the next curve segment.
     */
    public float lastX;
    public float lastY;
    public Bitmap signatureBitmap;
    public Canvas bitmapCanvas;
    public int backgroundColor;
    /**
     * True once a move passes the 4 px threshold since the last down; it chooses between a line
     * and a dot on up.
     */
    public boolean hasMoved = false;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        backgroundColor = getResources().getColor(R.color.colorCream);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Make inverse color of background
        paint.setColor(backgroundColor ^ 0x00ffffff);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
    }

    /**
     * Returns the signature as a bitmap
     */
    public Bitmap getImage() {
        // Returns the live bitmap, which is null before the first size change and keeps changing
        // with later strokes.
        return signatureBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (enabled) {
            // The bitmap holds finished strokes; path holds only the current one.
            canvas.drawBitmap(signatureBitmap, 0, 0, paint);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A width and height of 0 without a bitmap make any positive size create one.
        int currentWidth = (signatureBitmap != null) ? signatureBitmap.getWidth() : 0;
        int currentHeight = (signatureBitmap != null) ? signatureBitmap.getHeight() : 0;

        // The bitmap only grows: 400x300 resized to 300x500 becomes 400x500, so content outside
        // the new bounds is kept.
        if (currentWidth < w || currentHeight < h) {
            // Build a Bitmap copy of the signature with the new size
            currentWidth = Math.max(currentWidth, w);
            currentHeight = Math.max(currentHeight, h);

            Bitmap newSignature = Bitmap.createBitmap(currentWidth, currentHeight, Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas();
            newCanvas.setBitmap(newSignature);

            // Draw the old signature in the new one
            if (signatureBitmap != null) {
                newCanvas.drawBitmap(signatureBitmap, 0, 0, null);
            } else {
                newCanvas.drawColor(backgroundColor);
            }
            signatureBitmap = newSignature;
            bitmapCanvas = newCanvas;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX;
        float eventY;
        if (enabled) {
            eventX = event.getX();
            eventY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Discards any leftover path so each stroke starts clean.
                    path.reset();
                    path.moveTo(eventX, eventY);
                    lastX = eventX;
                    lastY = eventY;
                    hasMoved = false;
                    break;
                case MotionEvent.ACTION_UP:

                    if (hasMoved) {
                        // Extends the curve, which ended at a midpoint, to the last accepted
                        // point.
                        path.lineTo(lastX, lastY);
                    } else {
                        // Draw a point
                        path.lineTo(lastX + 2, lastY + 2);
                    }

                    // Commits the stroke; this needs bitmapCanvas, which exists only after
                    // onSizeChanged.
                    bitmapCanvas.drawPath(path, paint);
                    path.reset();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(eventX - lastX);
                    float dy = Math.abs(eventY - lastY);
                    // Moves under 4 px on both axes are skipped. From (10,10), an event at (12,15)
                    // passes because dy is 5, and it adds a curve with control (10,10) ending at
                    // (11,12.5).
                    if (dx >= 4 || dy >= 4) {
                        path.quadTo(lastX, lastY, (eventX + lastX) / 2, (eventY + lastY) / 2);
                        lastX = eventX;
                        lastY = eventY;
                        hasMoved = true;
                    }
                    break;
            }
            // Redraws after every handled event so the stroke in progress stays visible.
            invalidate();

        }
        // Always true, so the view keeps receiving the rest of each gesture even when disabled.
        return true;
    }

    public void setSigColor(int color) {
        // Applies to strokes drawn from now on and to the paint used in onDraw; finished strokes
        // keep their color.
        paint.setColor(color);
    }

}
