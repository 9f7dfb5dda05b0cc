/*
 * A horizontal bar with a negative button and a positive button, inflated from a layout, whose
 * labels can come from XML attributes. The setters delegate to child views that are looked up in
 * onFinishInflate, so that method must run before any setter is used. startProgress fades the
 * positive button's image and text into a progress wheel, covers a caller-supplied layout with a
 * tagged overlay that absorbs clicks, and disables the positive button. stopProgress removes that
 * overlay and reverses the fade. The disabled positive button is the shared state that keeps a
 * second startProgress from stacking overlays until stopProgress's fade has finished.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class SubmitGroupButtonsContainer extends LinearLayout {
    private RelativeLayout negativeButton;
    private RelativeLayout positiveButton;
    private AppCompatImageView negativeButtonImageView;
    private AppCompatImageView positiveButtonImageView;
    private CustomFontTextView negativeButtonTextView;
    private CustomFontTextView positiveButtonTextView;
    private ProgressWheel progressBar;
    private String buttonNegativeText;
    private String buttonPositiveText;

    /**
     * The framework does not call onFinishInflate for views built in code, so this constructor
     * calls it directly to bind children. With no attributes, no labels are applied.
     */
    public SubmitGroupButtonsContainer(Context context) {
        super(context);
        init(context, null);
        onFinishInflate();
    }

    public SubmitGroupButtonsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * On the XML path, the inflater calls onFinishInflate afterwards, which binds the children and
     * applies the labels read in init.
     */
    public SubmitGroupButtonsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Labels are kept in fields because the text view references are only assigned in
     * onFinishInflate.
     */
    public void init(Context context, AttributeSet attrs) {
        View.inflate(getContext(), R.layout.fragment__submit_group_buttons_container, this);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubmitGroupButtonsContainer);
            buttonPositiveText = typedArray.getString(R.styleable.SubmitGroupButtonsContainer_buttonPositiveText);
            buttonNegativeText = typedArray.getString(R.styleable.SubmitGroupButtonsContainer_buttonNegativeText);
            typedArray.recycle();
        }
    }

    /**
     * A label attribute that is absent stays null, and the text from the inflated layout is kept.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(HORIZONTAL);
        setBaselineAligned(false);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.submit_modal_dialog_negative_button_bg));
        negativeButton = findViewById(R.id.submitGroupButtonsFragment_negativeButton);
        positiveButton = findViewById(R.id.submitGroupButtonsFragment_positiveButton);
        negativeButtonTextView = findViewById(R.id.submitGroupButtonsFragment_negativeButtonTextView);
        positiveButtonTextView = findViewById(R.id.submitGroupButtonsFragment_positiveButtonTextView);
        negativeButtonImageView = findViewById(R.id.submitGroupButtonsFragment_negativeButtonImageView);
        positiveButtonImageView = findViewById(R.id.submitGroupButtonsFragment_positiveButtonImageView);
        progressBar = findViewById(R.id.submitGroupButtonsFragment_progressBar);
        if (buttonPositiveText != null) {
            setPositiveButtonText(buttonPositiveText);
        }
        if (buttonNegativeText != null) {
            setNegativeButtonText(buttonNegativeText);
        }

    }

    /**
     * Enabled state also gates startProgress, and stopProgress restores it.
     */
    public void setPositiveButtonEnabled(boolean enabled) {
        positiveButton.setEnabled(enabled);
    }

    public void setNegativeButtonText(String text) {
        negativeButtonTextView.setText(text);
    }

    public void setVisibilityNegativeButtonImageView(boolean visibility) {
        negativeButtonImageView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setVisibilityPositiveButtonImageView(boolean visibility) {
        positiveButtonImageView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setPositiveButtonText(String text) {
        positiveButtonTextView.setText(text);
    }

    public void setPositiveButtonClickListener(OnClickListener onClickListener) {
        positiveButton.setOnClickListener(onClickListener);
    }

    public void setNegativeButtonClickListener(OnClickListener onClickListener) {
        negativeButton.setOnClickListener(onClickListener);
    }


    /**
     * These overloads attach an OnOneClickAdapter through the same setOnClickListener call as the
     * plain-listener versions.
     */
    public void setPositiveButtonClickListener(OnOneClickAdapter onClickListener) {
        positiveButton.setOnClickListener(onClickListener);
    }

    public void setNegativeButtonClickListener(OnOneClickAdapter onClickListener) {
        negativeButton.setOnClickListener(onClickListener);
    }

    public void setPositiveButtonBackgroundResource(@DrawableRes int backgroundResource) {
        positiveButton.setBackgroundResource(backgroundResource);
    }

    public void setNegativeButtonTextColor(@ColorInt int textColor) {
        negativeButtonTextView.setTextColor(textColor);
    }

    public void setPositiveButtonTextColor(@ColorInt int textColor) {
        positiveButtonTextView.setTextColor(textColor);
    }

    public void setPositiveButtonImageTint(@ColorInt int color, PorterDuff.Mode mode) {
        positiveButtonImageView.setColorFilter(color, mode);
    }

    public void setNegativeButtonImageTint(@ColorInt int color, PorterDuff.Mode mode) {
        negativeButtonImageView.setColorFilter(color, mode);
    }

    public void setPositiveButtonImageId(@DrawableRes int drawable) {
        positiveButtonImageView.setImageResource(drawable);
    }

    public void setNegativeButtonImageId(@DrawableRes int drawable) {
        negativeButtonImageView.setImageResource(drawable);
    }

    public void setPositiveProgressTint(@ColorInt int color) {
        progressBar.setBarColor(color);
    }

    /**
     * Runs only while the positive button is enabled, and the button is disabled at the end. A
     * repeated call during progress therefore adds no second overlay.
     */
    public void startProgress(final ViewGroup contentLayout, String viewTag) {
        if (positiveButton.isEnabled()) {
            AnimatorSet animSetXY = new AnimatorSet();
            ObjectAnimator objectAnimatorImage = ObjectAnimator.ofFloat(positiveButtonImageView, "alpha", 1f, 0f);
            ObjectAnimator objectAnimatorText = ObjectAnimator.ofFloat(positiveButtonTextView, "alpha", 1f, 0f);
            // The three fades are played together with the default duration: image and text go
            // from 1 to 0 while the wheel goes from 0 to 1.
            ObjectAnimator objectAnimatorProgress = ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 1f);
            animSetXY.play(objectAnimatorImage).with(objectAnimatorText).with(objectAnimatorProgress);
            animSetXY.start();
            View view = new View(getContext());
            view.setTag(viewTag);
            view.setBackgroundResource(R.drawable.shape__modal_dialog_bg);
            // A 70% opaque overlay whose empty click handler consumes clicks, so views beneath it
            // in contentLayout are not clicked. The tag is how stopProgress finds it again.
            view.setAlpha(0.7f);
            view.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    // Just intercept touch events for parent view
                }
            });
            // The overlay takes contentLayout's current size. Before contentLayout is laid out both
            // values are 0.
            contentLayout.addView(view, contentLayout.getWidth(), contentLayout.getHeight());
            setPositiveButtonEnabled(false);
        }
    }

    public void stopProgress(final ViewGroup contentLayout, String viewTag) {
        // findViewWithTag returns the first match only, so one overlay is removed per call. The
        // tag must equal the one given to startProgress.
        contentLayout.removeView(contentLayout.findViewWithTag(viewTag));
        AnimatorSet animSetXY = new AnimatorSet();
        ObjectAnimator objectAnimatorImage = ObjectAnimator.ofFloat(positiveButtonImageView, "alpha", 0f, 1f);
        ObjectAnimator objectAnimatorText = ObjectAnimator.ofFloat(positiveButtonTextView, "alpha", 0f, 1f);
        ObjectAnimator objectAnimatorProgress = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
        animSetXY.play(objectAnimatorImage).with(objectAnimatorText).with(objectAnimatorProgress);
        // The button is re-enabled only when the fade-back ends, so a startProgress during the
        // fade still finds it disabled and does nothing.
        animSetXY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setPositiveButtonEnabled(true);
            }
        });
        animSetXY.start();
    }
}
