/*
 * A RecyclerView that wraps its content but never grows taller than maxHeight from XML. A positive
 * maxHeight replaces the height spec with AT_MOST maxHeight; otherwise the parent's spec is used
 * unchanged.
 */
package com.torrarex.cipla.breathefree.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.R;

public class WrapTillMaxRecyclerView extends RecyclerView {
    public int maxHeight;

    public WrapTillMaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.wrapTillMaxAttrs);
        // Reads styleable index 0 with 0 as the default. A missing value, or wrap_content or
        // match_parent (both negative), leaves the cap off.
        maxHeight = styledAttributes.getLayoutDimension(0, maxHeight);
        styledAttributes.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        heightSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }
}
