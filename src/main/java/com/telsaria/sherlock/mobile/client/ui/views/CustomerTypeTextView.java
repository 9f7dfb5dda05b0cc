/*
 * CustomFontTextView that can be recoloured by customer type, with the colour for each type chosen
 * by UiHelper.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CustomerTypeTextView extends CustomFontTextView {


    public CustomerTypeTextView(Context context) {
        super(context);
    }

    public CustomerTypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerTypeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from CustomerTypeButton.setCustomerType; the value from UiHelper is passed to
     * setTextColor as a color value.
     */
    public void setCustomerType(CustomerType customerType) {
        setTextColor(UiHelper.getCustomerTypeTextColor(customerType));
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }
}
