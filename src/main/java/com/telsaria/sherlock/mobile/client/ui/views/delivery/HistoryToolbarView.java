/*
 * Gives a toolbar a scroll-driven cross-fade between its left and right buttons. The right button
 * is added invisible and unclickable, then the caller feeds a progress value from 0 to 1 into
 * animateButtons. The flag useReverseAnimation is set only when progress lands exactly on 0 or 1.
 * It decides whether the next values replay the full slide-and-rotate entrance or only change the
 * alphas.
 */
package com.telsaria.sherlock.mobile.client.ui.views.delivery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class HistoryToolbarView extends ToolbarView {

    private static final int RIGHT_BUTTON_DEFAULT_END_ROTATION_ANGLE = 90;
    private static final int RIGHT_BUTTON_DEFAULT_TRANSLATION_X = -AppUtils.dpToPx(8);
    /**
     * False means the forward entrance (fade, slide, rotate) plays; true means only alphas change.
     * It flips only at the exact ends 0 and 1.
     */
    private boolean useReverseAnimation = false;

    public HistoryToolbarView(Context context) {
        super(context);
    }

    public HistoryToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addRightButton(int resId, View.OnClickListener listener) {
        super.addRightButton(resId, listener);
        rightButtonImageView.setAlpha(0);
        rightButtonImageView.setClickable(false);
    }

    /**
     * Both buttons become clickable only at the exact ends: the left at 0, the right at 1. Any
     * value in between leaves both unclickable.
     */
    public void animateButtons(float progress) {
        leftButtonImageView.setClickable(false);
        rightButtonImageView.setClickable(false);
        if (progress == 0) {
            useReverseAnimation = false;
            leftButtonImageView.setClickable(true);
            rightButtonImageView.setTranslationX(RIGHT_BUTTON_DEFAULT_TRANSLATION_X);
        }
        if (progress == 1) {
            useReverseAnimation = true;
            rightButtonImageView.setClickable(true);
        }
        if (useReverseAnimation) {
            reverseAnimation(progress);
        } else {
            animation(progress);
        }
    }

    /**
     * Example: progress 0.5 gives right alpha 0.5, translation -4dp, rotation 45 degrees, and left
     * alpha 0.5.
     */
    private void animation(float progress) {
        rightButtonImageView.setAlpha(progress);
        rightButtonImageView.setTranslationX(RIGHT_BUTTON_DEFAULT_TRANSLATION_X * (1f - progress));
        rightButtonImageView.setRotation(progress * RIGHT_BUTTON_DEFAULT_END_ROTATION_ANGLE);
        leftButtonImageView.setAlpha((1f - progress));
    }


    /**
     * Rotation and translation are left where the forward pass ended (90 degrees, 0). They reset
     * only when progress returns to 0.
     */
    private void reverseAnimation(float progress) {
        rightButtonImageView.setAlpha(progress);
        leftButtonImageView.setAlpha(1f - progress);
    }
}
