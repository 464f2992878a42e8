/*
 * Draws its own background as a single path: a white rectangle pulled in by arrowSize on the
 * arrow's side, plus a triangle filling that strip. setArrowDirection changes the side and
 * redraws, setPadding reserves room for the arrow, and the children are drawn on top.
 */
package com.torrarex.cipla.breathefree.ui.widget.bubblepopup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.edge.Side;

/**
 * The content of a bubble popup: a white box with an arrow on one side pointing at its anchor.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int arrowSize;
    private Side arrowDirection = Side.LEFT;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; at density 2.0 this is 16 px. The arrow reaches arrowSize out from the
        // box and is twice that wide at its base.
        arrowSize = Math.round(8 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        // FrameLayout skips onDraw by default, so without this call neither the box nor the arrow
        // would be painted.
        setWillNotDraw(false);
    }

    public void setArrowDirection(Side arrowDirection) {
        // Padding is not recalculated here, so padding set earlier keeps its room on the old side
        // until setPadding is called again.
        this.arrowDirection = arrowDirection;
        invalidate();
    }

    /**
     * The arrow's room is added to the padding given, so padding set after the arrow direction
     * keeps the content off the arrow.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // For example, with TOP, arrowSize 16 and setPadding(10, 10, 10, 10), the view gets
        // padding (10, 26, 10, 10).
        super.setPadding(left + (arrowDirection == Side.LEFT ? arrowSize : 0),
                top + (arrowDirection == Side.TOP ? arrowSize : 0),
                right + (arrowDirection == Side.RIGHT ? arrowSize : 0),
                bottom + (arrowDirection == Side.BOTTOM ? arrowSize : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float left = arrowDirection == Side.LEFT ? arrowSize : 0;
        float top = arrowDirection == Side.TOP ? arrowSize : 0;
        float right = width - (arrowDirection == Side.RIGHT ? arrowSize : 0);
        float bottom = height - (arrowDirection == Side.BOTTOM ? arrowSize : 0);
        // The path is reused between draws, so it is cleared first; otherwise shapes from earlier
        // frames would pile up.
        path.reset();
        path.addRect(left, top, right, bottom, Path.Direction.CW);
        // The arrow is centred on its side.
        switch (arrowDirection) {
            case LEFT:
                // For LEFT with height 100 and arrowSize 16, the triangle runs (16,34) to (0,50)
                // to (16,66).
                path.moveTo(left, height / 2 - arrowSize);
                path.lineTo(0, height / 2);
                path.lineTo(left, height / 2 + arrowSize);
                break;
            case RIGHT:
                path.moveTo(right, height / 2 - arrowSize);
                path.lineTo(width, height / 2);
                path.lineTo(right, height / 2 + arrowSize);
                break;
            case TOP:
                path.moveTo(width / 2 - arrowSize, top);
                path.lineTo(width / 2, 0);
                path.lineTo(width / 2 + arrowSize, top);
                break;
            case BOTTOM:
                path.moveTo(width / 2 - arrowSize, bottom);
                path.lineTo(width / 2, height);
                path.lineTo(width / 2 + arrowSize, bottom);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        // Called after drawPath so the children are drawn over the bubble.
        super.onDraw(canvas);
    }
}
