/*
 * Shows a checked or unchecked drawable in an ImageView layered over a CircleView, with an
 * optional tint for each state and an animated switch between them. init inflates the child layout
 * and reads the drawables, tints and ripple colours from XML attributes. setChecked(boolean) swaps
 * the image and tint at once, and setChecked(boolean, boolean) picks between that and the two
 * animations. The check animation sets the state first and then grows the rings and the icon. The
 * uncheck animation fades the icon and switches the state only when the fade ends, so the checked
 * flag changes at different moments on the two paths.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;

public class CircleCheckBox extends FrameLayout {

    /**
     * Tint ids of 0, the default when no attribute is given, make setChecked skip setColorFilter,
     * so any filter set earlier stays on the icon.
     */
    @ColorRes
    private int checkedColorTintResId;
    @ColorRes
    private int uncheckedColorTintResId;
    @DrawableRes
    private int checkedImageResId;
    @DrawableRes
    private int uncheckedImageResId;

    private ImageView imageView;
    private CircleView circleView;

    /**
     * Updated only through setChecked(boolean); during the uncheck fade it still reads true.
     */
    private boolean checked;

    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    /**
     * A tension of 4 makes the icon scale pass beyond 1 and then settle back to 1.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    /**
     * Passes null attributes, so every drawable and tint id stays 0 and the ripple colours are
     * never set. In edit mode nothing is inflated and the child fields stay null.
     */
    public CircleCheckBox(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context, null, 0, 0);
        }
    }

    public CircleCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context, attrs, defStyle, 0);
        }
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21 onward.
     */
    public CircleCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    /**
     * The inflated layout must hold an ImageView and a CircleView with these ids, or the casts and
     * later calls fail.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        View.inflate(getContext(), R.layout.view__circle_check_box, this);

        imageView = (ImageView) findViewById(R.id.circleCheckBox_imageView);
        circleView = (CircleView) findViewById(R.id.circleCheckBox_circleView);

        if(attrs != null) {
            // Values come from the XML first, then the default style attribute, then the default
            // style resource; the array is recycled once all six ids are read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleCheckBox, defStyle, defStyleRes);

            // Resource ids, not resolved colour ints, are handed to CircleView.
            circleView.setStartColor(a.getResourceId(R.styleable.CircleCheckBox_startRippleColor, 0));
            circleView.setEndColor(a.getResourceId(R.styleable.CircleCheckBox_endRippleColor, 0));
            checkedImageResId = a.getResourceId(R.styleable.CircleCheckBox_checkedSrcCompat, 0);
            uncheckedImageResId = a.getResourceId(R.styleable.CircleCheckBox_uncheckedSrcCompat, 0);
            checkedColorTintResId = a.getResourceId(R.styleable.CircleCheckBox_checkedTint, 0);
            uncheckedColorTintResId = a.getResourceId(R.styleable.CircleCheckBox_uncheckedTint, 0);

            a.recycle();
        }
    }

    /**
     * circleView is assigned only in init, so these setters need a view that was built outside
     * edit mode.
     */
    public void setStartRippleColor(@ColorRes int resId) {
        circleView.setStartColor(resId);
    }

    public void setEndRippleColor(@ColorRes int resId) {
        circleView.setEndColor(resId);
    }

    /**
     * Returns the stored colour resource id, not a resolved colour.
     */
    public int getCheckedColorTint() {
        return checkedColorTintResId;
    }

    /**
     * Only stores the id; the icon changes at the next setChecked call.
     */
    public void setCheckedColorTint(@ColorRes int checkedColorTintResId) {
        this.checkedColorTintResId = checkedColorTintResId;
    }

    public int getUncheckedColorTint() {
        return uncheckedColorTintResId;
    }

    public void setUncheckedColorTint(@ColorRes int uncheckedColorTintResId) {
        this.uncheckedColorTintResId = uncheckedColorTintResId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            imageView.setImageResource(checkedImageResId);
            if (checkedColorTintResId != 0) {
                imageView.setColorFilter(ContextCompat.getColor(getContext(), checkedColorTintResId));
            }
        } else {
            imageView.setImageResource(uncheckedImageResId);
            if (uncheckedColorTintResId != 0) {
                imageView.setColorFilter(ContextCompat.getColor(getContext(), uncheckedColorTintResId));
            }
        }
    }

    /**
     * With animated true the animation runs even if the state already matches, for example
     * replaying the check burst on a view that is already checked.
     */
    public void setChecked(boolean checked, boolean animated) {
        if (animated) {
            if (checked) {
                startCheckAnimation();
            } else {
                startUncheckAnimation();
            }
        } else {
            setChecked(checked);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void startCheckAnimation() {
        // The state and checked image are applied before anything moves, so isChecked is true for
        // the whole animation.
        setChecked(true);

        // Stops any ViewPropertyAnimator running on the icon, such as the uncheck fade, without
        // its end callback, before the alpha and scale are reset.
        imageView.animate().setListener(null).cancel();
        // Alpha is restored because an interrupted uncheck fade can leave the icon at 0.2.
        imageView.setAlpha(1f);
        imageView.setScaleX(0f);
        imageView.setScaleY(0f);

        // Both rings start collapsed so the burst grows from nothing.
        circleView.setInnerCircleRadiusProgress(0);
        circleView.setOuterCircleRadiusProgress(0);

        AnimatorSet animatorSet = new AnimatorSet();

        // Timeline: the outer ring grows from 0 to 250 ms, the inner ring from 200 to 400 ms, and
        // the icon scales from 250 to 600 ms, so the whole set lasts 600 ms.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        outerCircleAnimator.setDuration(250);
        outerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        innerCircleAnimator.setDuration(200);
        innerCircleAnimator.setStartDelay(200);
        innerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);

        ObjectAnimator iconScaleYAnimator = ObjectAnimator.ofFloat(imageView, ImageView.SCALE_Y, 0.2f, 1f);
        iconScaleYAnimator.setDuration(350);
        iconScaleYAnimator.setStartDelay(250);
        iconScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator iconScaleXAnimator = ObjectAnimator.ofFloat(imageView, ImageView.SCALE_X, 0.2f, 1f);
        iconScaleXAnimator.setDuration(350);
        iconScaleXAnimator.setStartDelay(250);
        iconScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, iconScaleYAnimator, iconScaleXAnimator);

        // On cancel the rings collapse and the icon is put back at full size, so the checked icon
        // stays fully shown.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                circleView.setInnerCircleRadiusProgress(0);
                circleView.setOuterCircleRadiusProgress(0);

                imageView.setScaleX(1f);
                imageView.setScaleY(1f);
            }
        });
        animatorSet.start();
    }

    public void startUncheckAnimation() {
        // Fades the icon to 0.2 over 300 ms. Only when the fade ends does it swap to the unchecked
        // image and tint and fade back to 1 over another 300 ms.
        imageView.animate().alpha(0.2f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setChecked(false);
                // The listener is cleared so this fade-in does not run the end callback again;
                // ViewPropertyAnimator starts it on its own without start().
                imageView.animate().alpha(1f).setDuration(300).setListener(null);
            }
        }).start();
    }
}
