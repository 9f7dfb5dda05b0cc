/*
 * Sizes itself from the offered height only: both width and height are measured as one and a half
 * times the height, and the width spec is ignored.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquaredFrameLayout extends FrameLayout {
    public SquaredFrameLayout(Context context) {
        super(context);
    }

    public SquaredFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquaredFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division rounds down, so a height of 200 becomes 300 and 201 becomes 301. The
        // original measure mode is kept.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + height / 2, MeasureSpec.getMode(heightMeasureSpec));
        // Passing the height spec for both dimensions makes the result square, for example
        // 300x300, whatever width the parent offered.
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
