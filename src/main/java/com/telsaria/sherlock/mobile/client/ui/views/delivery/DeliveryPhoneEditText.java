/*
 * Specializes the phone-number input for delivery screens. It supplies its own layout through
 * getViewLayoutId, caches a TextInputLayout found after the base init has run, and sets only the
 * horizontal padding of the inner phoneEditText from styled attributes.
 */
package com.telsaria.sherlock.mobile.client.ui.views.delivery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

public class DeliveryPhoneEditText extends PhoneNumberEditText {

    protected TextInputLayout phoneInputLayout;

    public DeliveryPhoneEditText(Context context) {
        super(context);
    }

    public DeliveryPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeliveryPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DeliveryPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The lookup comes after super.init so that it runs once the base setup is finished.
     * phoneInputLayout is null if the id is not found.
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super.init(context, attrs, defStyleAttr, defStyleRes);

        phoneInputLayout = findViewById(R.id.deliveryPhoneEditText_phoneInputLayout);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.view__delivery_phone_edit_text;
    }

    /**
     * Left and right padding come from the PhoneNumberEditText attributes, each falling back to
     * the field's current padding when the attribute is unset. Top and bottom are kept as they
     * are. For example, with only editTextPaddingLeft set, the right padding stays unchanged.
     */
    @Override
    public void setEditTextPadding(TypedArray typedArray) {
        int left = typedArray.getDimensionPixelSize(R.styleable.PhoneNumberEditText_editTextPaddingLeft, phoneEditText.getPaddingLeft());
        int right = typedArray.getDimensionPixelSize(R.styleable.PhoneNumberEditText_editTextPaddingRight, phoneEditText.getPaddingRight());
        int bottom = phoneEditText.getPaddingBottom();
        int top = phoneEditText.getPaddingTop();

        phoneEditText.setPadding(left, top, right, bottom);
    }

}
