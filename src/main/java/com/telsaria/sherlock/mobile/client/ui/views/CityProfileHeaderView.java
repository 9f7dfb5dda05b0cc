/*
 * Hosts a CityImageView and colours it and this view's own background for a customer type. init
 * reads the type from XML, and onFinishInflate applies it once the view has been inflated from
 * XML. After that, setCustomerType recolours both parts directly.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CityProfileHeaderView extends RelativeLayout {

    private CityImageView cityImageView;

    /**
     * Set by init outside edit mode; setCustomerType does not update it.
     */
    private CustomerType customerType;

    public CityProfileHeaderView(Context context) {
        this(context, null);
    }

    public CityProfileHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr);
        }
    }

    public CityProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        View.inflate(getContext(), R.layout.view__city_profile_header, this);
        cityImageView = findViewById(R.id.cityProfileHeaderView_cityImageView);

        // attrs may be null for views made in code; the lookup then gives defaults, so the type
        // becomes RETAIL.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CityProfileHeaderView, defStyle, 0);
        customerType = a.getInt(R.styleable.CityProfileHeaderView_customerType, 0) == 0 ? CustomerType.RETAIL : CustomerType.CORPORATE;
        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }

        // Runs after init; the child is looked up again before the stored type is applied.
        cityImageView = findViewById(R.id.cityProfileHeaderView_cityImageView);
        setCustomerType(customerType);
    }

    /**
     * Needs cityImageView, so it fails on a view built in edit mode. The background uses a header
     * sky colour that is separate from the city layer colours.
     */
    public void setCustomerType(CustomerType customerType) {
        cityImageView.setCustomerType(customerType);
        setBackgroundColor(ContextCompat.getColor(
                getContext(),
                customerType == CustomerType.RETAIL ?
                        R.color.individual_city_profile_header_view_sky_color :
                        R.color.corporate_city_profile_header_view_sky_color));
    }
}
