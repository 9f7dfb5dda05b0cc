/*
 * Bottom action button inflated from a layout: it reads text, icon, icon tint and a rounded-corner
 * flag from XML attributes, applies them when inflation finishes, and can swap its icon for a
 * progress wheel. init() must store the attributes before onFinishInflate() applies them. The
 * context-only constructor calls onFinishInflate() itself because no XML inflation will, so that
 * button gets every default: no text, a hidden icon and square corners.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.pnikosis.materialishprogress.ProgressWheel;

public class BottomButton extends ConstraintLayout {

    private ImageView imageView;
    private ProgressWheel progressBar;
    private CustomerTypeTextView textView;
    private String buttonText;
    /**
     * 0 means no icon was set, and onFinishInflate() then hides the image view.
     */
    private int buttonIconId;
    /**
     * 0 means the default bottom_button_icon_color is used for the tint.
     */
    private int buttonIconColorId;
    private boolean roundedCorners;

    public BottomButton(Context context) {
        this(context, null);
        if (!isInEditMode()) {
            // A button built in code is never finished by the layout inflater, so the children are
            // bound here by hand; attrs is null on this path.
            onFinishInflate();
        }
    }

    public BottomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public BottomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Inflates the children during construction, so they exist when onFinishInflate() looks
        // them up.
        inflate(context, R.layout.view__bottom_button, this);

        if (attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BottomButton, defStyleAttr, defStyleRes);

            buttonText = styledAttrs.getString(R.styleable.BottomButton_text);
            buttonIconId = styledAttrs.getResourceId(R.styleable.BottomButton_bb_buttonIcon, 0);
            buttonIconColorId = styledAttrs.getResourceId(R.styleable.BottomButton_bb_buttonIconColor, 0);
            roundedCorners = styledAttrs.getBoolean(R.styleable.BottomButton_roundedCorners, false);

            // Values are copied into fields first, because the TypedArray cannot be used after
            // recycle().
            styledAttrs.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        textView = findViewById(R.id.bottomButton_textView);
        imageView = findViewById(R.id.bottomButton_imageView);
        progressBar = findViewById(R.id.bottomButton_progressBar);

        // Sets the square selector first; the rounded one replaces it below when the
        // roundedCorners attribute is true.
        setBackgroundResource(R.drawable.selector__bottom_button);
        textView.setText(buttonText);
        if (buttonIconId != 0) {
            imageView.setImageResource(buttonIconId);
        } else {
            imageView.setVisibility(GONE);
        }
        // The tint is applied even when the icon is hidden, so a later setImageResource would
        // already be coloured.
        imageView.setColorFilter(ContextCompat.getColor(getContext(), buttonIconColorId == 0 ? R.color.bottom_button_icon_color : buttonIconColorId));
        if (roundedCorners) {
            setBackgroundResource(R.drawable.selector__bottom_button_rounded);
        }
    }

    public void setTitle(CharSequence text) {
        textView.setText(text);
    }

    public void setTitle(@StringRes int stringId) {
        textView.setText(stringId);
    }

    public void startProgress() {
        setEnabled(false);
        // Disabling blocks repeated taps while work runs. The icon fade has no explicit start()
        // but ViewPropertyAnimator starts pending animations on the next frame, so the 50 ms icon
        // fade-out and 200 ms wheel fade-in run together.
        imageView.animate().alpha(0f).setDuration(50).setInterpolator(new LinearInterpolator());
        progressBar.animate().alpha(1f).setDuration(200).setInterpolator(new LinearInterpolator()).start();
    }

    public void stopProgress() {
        setEnabled(true);
        // Mirror of startProgress(): re-enables the button, fades the wheel out in 50 ms and the
        // icon back in over 200 ms.
        progressBar.animate().alpha(0f).setDuration(50).setInterpolator(new LinearInterpolator());
        imageView.animate().alpha(1f).setDuration(200).setInterpolator(new LinearInterpolator()).start();
    }

    public void setCustomerType(CustomerType customerType) {
        // Customer-type styling of the label is handled by CustomerTypeTextView.
        textView.setCustomerType(customerType);
    }

    public void setTextViewColor(int color) {
        textView.setTextColor(color);
    }
}
