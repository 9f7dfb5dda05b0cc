/*
 * Map pin for the current position that shows the state of an address lookup: a spinner while a
 * request runs, then the ring with an animated delay count, or an error icon chosen from a
 * FailedState. The dotsProgressEnable flag picks one of two modes. In dots mode a dilating-dots
 * bar marks the address search; otherwise a stop image fills the pin whenever no error icon is
 * shown. setDefaultState is the reset that startAddressSearch and setFailedState call first, and
 * currentDelay lets each new delay count from the last one shown. Separate pin-up and pin-down
 * animations lift and drop the pin and resize its shadow.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.daasuu.cat.CountAnimationTextView;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class CurrentPositionPin extends PositionPinView {

    /**
     * Length in milliseconds of the delay counter animation; ANIMATION_DURATION is the length of
     * the pin up and down animations.
     */
    protected static final int COUNTER_DURATION = 200;
    protected static final int ANIMATION_DURATION = 350;

    /**
     * Chooses dots mode. It is read from XML in init, is false when no attributes are given, and
     * can be changed through setDotsProgressEnable.
     */
    protected boolean dotsProgressEnable;
    protected ProgressBar delayProgressBar;
    protected DilatingDotsProgressBar dotsProgressBar;
    protected ImageView errorImageView;
    protected View ringView;
    protected LinearLayout delayLayout;
    protected CountAnimationTextView delayValueTextView;
    protected ImageView stopImageView;
    /**
     * Last delay shown on the counter and the start value of the next count animation.
     */
    protected int currentDelay = 0;
    protected View pinLayout;
    protected RelativeLayout pinShadowLayout;
    protected ImageView pinShadow;
    protected ImageView pinCenterShadow;
    protected ImageView currentPositionImagePin;

    public CurrentPositionPin(Context context) {
        super(context);
    }

    public CurrentPositionPin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CurrentPositionPin(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CurrentPositionPin(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(getContext(), R.layout.view__current_position_pin, this);

        // Without attributes, dots mode stays off.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CurrentPositionPin, defStyleAttr, defStyleRes);
            dotsProgressEnable = a.getBoolean(R.styleable.CurrentPositionPin_dotsProgressEnable, false);

            a.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        delayProgressBar = findViewById(R.id.currentPositionPin_delayProgressBar);
        dotsProgressBar = findViewById(R.id.currentPositionPin_dotsProgressBar);
        errorImageView = findViewById(R.id.currentPositionPin_errorImageView);
        ringView = findViewById(R.id.currentPositionPin_ringView);
        delayLayout = findViewById(R.id.currentPositionPin_delayLayout);
        delayValueTextView = findViewById(R.id.currentPositionPin_delayValueTextView);
        stopImageView = findViewById(R.id.currentPositionPin_stopImageView);
        pinLayout = findViewById(R.id.currentPositionPin_pin);
        pinShadowLayout = findViewById(R.id.currentPositionPin_pinShadowLayout);
        pinShadow = findViewById(R.id.currentPositionPin_pinShadow);
        pinCenterShadow = findViewById(R.id.currentPositionPin_pinCenterShadow);
        currentPositionImagePin = findViewById(R.id.currentPositionImagePin);

        // Outside dots mode the stop image is the pin's resting content, so it starts visible.
        if (!dotsProgressEnable) {
            stopImageView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void startAddressSearch() {
        // Resetting first clears any earlier error, delay or dots before the new search indicator
        // appears.
        setDefaultState();

        if (dotsProgressEnable) {
            dotsProgressBar.showNow();
        }
    }

    @Override
    public void setFailedState(FailedState failedState) {
        setDefaultState();

        switch (failedState) {
            // Both cases share one icon. A value not listed here keeps whatever icon the error
            // image last had.
            case SERVICE_UNAVAILABLE:
            case ADDRESS_NOT_FOUND:
                errorImageView.setImageResource(R.drawable.ic_current_position_pin_service_unavailable);
                break;
            case NO_INTERNET_CONNECTION:
                errorImageView.setImageResource(R.drawable.ic_current_position_pin_no_internet);
                break;
            case JOB_DATE_PREBOOK:
                errorImageView.setImageResource(R.drawable.ic_current_position_pin_prebook);
        }

        // setDefaultState has just hidden the icon and set its scale to 0, so it scales in from
        // nothing.
        setErrorImageVisibility(VISIBLE);
    }

    @Override
    public void startProgress() {
        super.startProgress();

        // The delay and the ring are hidden so that only the spinner shows while the request runs.
        delayLayout.setVisibility(INVISIBLE);
        ringView.setVisibility(INVISIBLE);
        delayProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void stopProgress(@Nullable Integer delay) {
        super.stopProgress(delay);

        delayProgressBar.setVisibility(INVISIBLE);
        ringView.setVisibility(VISIBLE);
        // A new value restarts the count from 0: after 5 was shown, stopProgress(7) counts 0 to 7,
        // not 5 to 7. A null delay keeps currentDelay and ends in the failed state through
        // setDelayValue.
        if (delay != null) {
            currentDelay = 0;
        }
        setDelayValue(delay);
    }

    /**
     * Сетает индикатор загрузки
     *
     * @param drawableResId ресурс дроаблабла
     */
    public void setProgressBarDrawable(@DrawableRes int drawableResId){
        Drawable mDrawable = ResourcesCompat.getDrawable(getResources(), drawableResId, null);
        // The old drawable's bounds are copied to the new one, so it fills the same area as the
        // drawable it replaces.
        Rect bounds = delayProgressBar.getIndeterminateDrawable().getBounds();
        delayProgressBar.setIndeterminateDrawable(mDrawable);
        delayProgressBar.getIndeterminateDrawable().setBounds(bounds);
    }

    @Override
    public void setDelayValue(Integer delay) {
        // A null delay is treated as a failed lookup and shows the service-unavailable icon.
        if (delay == null) {
            dotsProgressBar.hideNow();
            delayLayout.setVisibility(INVISIBLE);
            setFailedState(FailedState.SERVICE_UNAVAILABLE);
        } else {
            // While isProgressing is true the delay layout stays hidden, but the counter below
            // still animates and currentDelay still moves to the new value.
            if(!isProgressing) {
                dotsProgressBar.hideNow();
                delayLayout.setVisibility(VISIBLE);
                setErrorImageVisibility(GONE);
            }

            // The count runs from the previous value to the new one over COUNTER_DURATION with
            // deceleration: with currentDelay 3 and delay 8 the text runs 3 to 8, and 8 becomes
            // the start of the next count.
            delayValueTextView.setAnimationDuration(COUNTER_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .countAnimation(currentDelay, delay);
            currentDelay = delay;
        }
    }

    public void setErrorImageVisibility(int visibility) {
        // Nothing happens when the visibility already matches, so a repeated VISIBLE does not
        // restart the scale-in.
        if (errorImageView.getVisibility() != visibility) {
            if (visibility == VISIBLE) {
                errorImageView.setVisibility(VISIBLE);
                // The icon grows from its current scale to full size with an overshoot. The hide
                // branch leaves the scale at 0, so each showing pops in from nothing.
                errorImageView.animate()
                        .scaleX(1)
                        .scaleY(1)
                        .setDuration(500)
                        .setInterpolator(new OvershootInterpolator())
                        .start();

                if (!dotsProgressEnable) {
                    stopImageView.setVisibility(INVISIBLE);
                }
            } else {
                // Any value other than VISIBLE hides the icon with GONE and resets its scale to 0
                // for the next scale-in.
                errorImageView.setVisibility(GONE);
                errorImageView.setScaleX(0);
                errorImageView.setScaleY(0);

                if (!dotsProgressEnable) {
                    stopImageView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the pin to its idle look: no delay, spinner or error, the ring visible, and either
     * the dots hidden or the stop image shown.
     */
    public void setDefaultState() {
        if (dotsProgressEnable) {
            dotsProgressBar.hideNow();
        } else {
            stopImageView.setVisibility(VISIBLE);
        }

        delayLayout.setVisibility(GONE);
        delayProgressBar.setVisibility(INVISIBLE);
        ringView.setVisibility(VISIBLE);
        // Only the text is cleared; currentDelay keeps its value.
        delayValueTextView.setText(null);
        setErrorImageVisibility(GONE);
    }

    @Override
    public void setDotsProgressEnable(boolean dotsProgressEnable) {
        this.dotsProgressEnable = dotsProgressEnable;

        // The stop image is shown only outside dots mode and while no error icon is visible.
        stopImageView.setVisibility(dotsProgressEnable || errorImageView.getVisibility() == VISIBLE
                ? INVISIBLE : VISIBLE);
    }

    /**
     * Works like setProgressBarDrawable, but also starts the new drawable when it is an
     * AnimationDrawable, since such a drawable plays only after start().
     */
    public void setDelayProgressBarIndeterminateDrawable(@DrawableRes int drawableResId){
        Drawable mDrawable = ResourcesCompat.getDrawable(getResources(), drawableResId, null);
        Rect bounds = delayProgressBar.getIndeterminateDrawable().getBounds();
        delayProgressBar.setIndeterminateDrawable(mDrawable);

        if (mDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable)mDrawable).start();
        }

        delayProgressBar.getIndeterminateDrawable().setBounds(bounds);
    }

    /**
     * Запуск анимации поднятия пина
     */
    public void startPinUpAnimation(){

        // Each animator gives only an end value, so it starts from the property's current value
        // and an interrupted up or down animation goes on from where it stopped. The pin moves to
        // AppUtils.dpToPx(-20) while its shadow grows to four times its size at half opacity and
        // the centre shadow fades in, all over ANIMATION_DURATION.
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(pinLayout, "translationY", AppUtils.dpToPx(-20));

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(pinShadow, "scaleX", 4f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(pinShadow, "scaleY", 4f);

        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(pinShadow, "alpha", 0.5f);
        ObjectAnimator bgCenterAlphaAnim = ObjectAnimator.ofFloat(pinCenterShadow, "alpha", 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(moveUp, scaleDownX, scaleDownY, bgAlphaAnim, bgCenterAlphaAnim);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.start();
    }

    /**
     * Запуск анимации опускания пина
     */
    public void startPinDownAnimation(){
        // Reverses the up animation: the pin goes back to 0, the shadow returns to normal size and
        // full opacity, and the centre shadow disappears. PinAnimationInterpolator makes the drop
        // overshoot and settle.
        ObjectAnimator moveDown = ObjectAnimator.ofFloat(pinLayout, "translationY", 0f);

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(pinShadow, "scaleX", 1f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(pinShadow, "scaleY", 1f);

        ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(pinShadow, "alpha", 1f);
        ObjectAnimator bgCenterAlphaAnim = ObjectAnimator.ofFloat(pinCenterShadow, "alpha", 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleUpX, scaleUpY, bgAlphaAnim, bgCenterAlphaAnim, moveDown);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.setInterpolator(new PinAnimationInterpolator(3f));
        animatorSet.start();
    }

    public void setCurrentPositionPinBackGround(@DrawableRes int drawableId){
        currentPositionImagePin.setImageResource(drawableId);
    }

    /**
     * Replaces BounceInterpolator's curve with a two-part curve: an overshooting cubic below
     * 0.7025 and a small parabolic bounce above it.
     */
    public static class PinAnimationInterpolator extends BounceInterpolator {

        private float tension;
        /**
         * Stretches the first part so that fractions 0 to 0.7025 map to t from -1 to about
         * -0.0165.
         */
        private float timeScale = 1.4f;

        public PinAnimationInterpolator(float tension) {
            this.tension = tension;
        }

        @Override
        public float getInterpolation(float fraction) {
            // With tension 3, fraction 0 gives t = -1 and the result 0; fraction 0.357 gives t =
            // -0.5 and the peak 1.25; fraction 0.7025 gives about 1.0008, close to where the
            // second part starts.
            if (fraction < 0.7025f) {
                fraction = timeScale * fraction - 1;
                float tension = this.tension + 1f;
                fraction = fraction * fraction * fraction * tension + fraction * fraction * this.tension;
                return fraction + 1f;
            } else if (fraction > 0.7025f && fraction < 1f) {
                fraction = fraction * 0.5f - 0.43f;
                return -8f * fraction * fraction + 1.05f;
            } else {
                // Fraction 1 and above, and exactly 0.7025, return the end value 1.
                return 1f;
            }
        }
    }
}
