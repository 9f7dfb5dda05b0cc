/*
 * NestedScrollView whose height is capped at a maxHeight read from XML, while its width is
 * measured as usual.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.telsaria.sherlock.mobile.client.R;

public class FixedHeightScrollView extends NestedScrollView {

    private int maxHeight;

    public FixedHeightScrollView(Context context) {
        super(context);
    }

    public FixedHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public FixedHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedHeightScrollView);
            // Without the attribute the cap defaults to 200 pixels, since getDimensionPixelSize
            // returns the given default unchanged.
            this.maxHeight = a.getDimensionPixelSize(R.styleable.FixedHeightScrollView_maxHeight, 200);
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored; Integer.MIN_VALUE has the bit pattern of
        // MeasureSpec.AT_MOST, so the view may be as tall as its content up to maxHeight.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE));
    }
}
