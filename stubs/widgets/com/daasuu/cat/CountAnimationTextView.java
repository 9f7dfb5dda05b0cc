// Stand-in for CountAnimationTextView (com.daasuu.cat), not served by any registry here: a plain
// TextView written from this project's callers.
package com.daasuu.cat;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a count. The counting animation is not drawn: countAnimation shows the final count at
 * once, and the duration and interpolator are taken only to keep the caller's chain.
 */
public class CountAnimationTextView extends TextView {

    public CountAnimationTextView(Context context) {
        super(context);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountAnimationTextView setAnimationDuration(long duration) {
        return this;
    }

    public CountAnimationTextView setInterpolator(TimeInterpolator interpolator) {
        return this;
    }

    public void countAnimation(int fromValue, int toValue) {
        setText(String.valueOf(toValue));
    }
}
