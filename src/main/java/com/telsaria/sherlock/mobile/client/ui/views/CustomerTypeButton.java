/*
 * Compound button that inflates a label, icon and progress-wheel layout into itself and reads its
 * look from XML attributes in the constructor. It applies those values in onFinishInflate, once
 * the child views can be found by id, so the fields carry them between the two steps.
 * startProgress and stopProgress cross-fade the label and icon against the wheel and toggle the
 * enabled state. setCustomerType swaps the background selector and text colour for retail or
 * corporate.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.pnikosis.materialishprogress.ProgressWheel;

public class CustomerTypeButton extends RelativeLayout {

    private String buttonText;
    private int buttonIconId;
    private Drawable buttonBackground;
    private int buttonIconColorId;
    /**
     * Holds a color resource id, not a color value; 0 means no attribute was given, and the text
     * then keeps its layout color.
     */
    private int buttonTextColor;
    /**
     * Raw enum attribute value: -1 means unset, 0 maps to RETAIL and any other value to CORPORATE
     * in onFinishInflate.
     */
    private int customerType;

    private CustomerTypeTextView textView;
    public ImageView imageView;
    private ProgressWheel progressBar;

    public CustomerTypeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflating here, before onFinishInflate runs, is what lets onFinishInflate find the
        // children by id.
        View.inflate(getContext(), R.layout.view__customer_type_button, this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomerTypeButton);
            buttonText = a.getString(R.styleable.CustomerTypeButton_text);
            buttonIconId = a.getResourceId(R.styleable.CustomerTypeButton_ct_buttonIcon, 0);
            buttonBackground = a.getDrawable(R.styleable.CustomerTypeButton_buttonBackground);
            buttonIconColorId = a.getResourceId(R.styleable.CustomerTypeButton_ct_buttonIconColor, 0);
            buttonTextColor = a.getResourceId(R.styleable.CustomerTypeButton_buttonTextColor, 0);
            customerType = a.getInt(R.styleable.CustomerTypeButton_customerType, -1);
            a.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        textView = findViewById(R.id.customerTypeButton_textView);
        imageView = findViewById(R.id.customerTypeButton_imageView);
        progressBar = findViewById(R.id.customerTypeButton_progressBar);

        textView.setText(buttonText);

        // An icon id of 0 means no icon attribute, so the image view is removed from the layout
        // instead of being left blank.
        if (buttonIconId != 0)
            imageView.setImageResource(buttonIconId);
        else imageView.setVisibility(GONE);

        if (buttonBackground != null) setBackground(buttonBackground);

        if (buttonIconColorId != 0)
            imageView.setColorFilter(ContextCompat.getColor(getContext(), buttonIconColorId));

        if (buttonTextColor != 0)
            textView.setTextColor(ContextCompat.getColor(getContext(), buttonTextColor));

        // Runs after the background step above, so a customerType attribute replaces any
        // buttonBackground with its selector; for example, customerType 1 gives the corporate
        // selector and text color.
        if (customerType != -1) {
            setCustomerType(customerType == 0 ? CustomerType.RETAIL : CustomerType.CORPORATE);
        }
    }

    public void startProgress() {
        // The label and icon fade out quickly (50 ms) while the wheel fades in over 200 ms;
        // disabling the layout makes it ignore clicks until stopProgress.
        textView.animate().alpha(0).setDuration(50);
        imageView.animate().alpha(0).setDuration(50);
        progressBar.animate().alpha(1).setDuration(200).start();
        setEnabled(false);
    }

    public void stopProgress() {
        // Mirror of startProgress: the wheel fades out in 50 ms, the label and icon fade back in
        // over 200 ms, then clicks are accepted again.
        progressBar.animate().alpha(0).setDuration(50);
        textView.animate().alpha(1).setDuration(200);
        imageView.animate().alpha(1).setDuration(200).start();
        setEnabled(true);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(@StringRes int stringId) {
        textView.setText(stringId);
    }

    public void setButtonBackgroundResource(@DrawableRes int backgroundId) {
        setBackgroundResource(backgroundId);
    }

    public void setButtonTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setImageViewColor(int color) {
        imageView.setColorFilter(color);
    }

    public void setAlphaImageView(float alpha) {
        // Does nothing if called before onFinishInflate has assigned imageView.
        if (imageView != null)
            imageView.setAlpha(alpha);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
    }

    public void setCustomerType(CustomerType customerType) {
        // The background is set on this layout itself, so it replaces whatever setBackground or
        // setButtonBackgroundResource applied earlier.
        setBackgroundResource(customerType == CustomerType.RETAIL ? R.drawable.selector__customer_type_button_individual :
                R.drawable.selector__customer_type_button_corporate);
        textView.setCustomerType(customerType);
    }

    public CustomFontTextView getTextVew(){
        return textView;
    }
}
