/*
 * Draws a city header whose sky, skyline layers, bottom shadow and bottom gradient take a retail
 * or a corporate colour scheme, with a main image on top. The three-argument constructor inflates
 * the layout and reads mainImageSrc and customerType from XML into fields. onFinishInflate then
 * binds the child views and passes those two values to setMainImage and setCustomerType. Every
 * setter uses the bound child views, so they work only after onFinishInflate has run.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CityProfileHeaderView2 extends ConstraintLayout{

    /**
     * Child views bound in onFinishInflate; they stay null until then.
     */
    @Nullable private RelativeLayout citySkyView = null;
    @Nullable private ImageView cityCloudImageView = null;
    @Nullable private ImageView citySunImageView = null;
    @Nullable private ImageView cityFrontImageView = null;
    @Nullable private ImageView cityMiddleImageView = null;
    @Nullable public ImageView cityBackgroundImageView = null;

    @Nullable
    public View bottomGradientView = null;

    @Nullable
    public ImageView imageBottomShadowImageView = null;
    @Nullable
    public ImageView mainImageView = null;

    /**
     * Taken from the customerType attribute; stays null when the attribute is absent, and then
     * onFinishInflate leaves the colours untouched.
     */
    private CustomerType customerType;
    /**
     * Resource from mainImageSrc; 0 means the attribute was absent and no image is set.
     */
    @DrawableRes
    private int mainImageResId;

    public CityProfileHeaderView2(Context context) {
        this(context, null);
        // When the view is built from code, no inflater calls onFinishInflate on it, so the
        // constructor calls it to bind the children that init inflated.
        onFinishInflate();
    }

    public CityProfileHeaderView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityProfileHeaderView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor init is skipped, so no layout is inflated and no attributes are
        // read.
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The children must be inflated here, before onFinishInflate looks them up.
        inflate(getContext(), R.layout.view__city_profile_header_2, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CityProfileHeaderView2, defStyleAttr, 0);
        mainImageResId = a.getResourceId(R.styleable.CityProfileHeaderView2_mainImageSrc, 0);
        int customerType = a.getInt(R.styleable.CityProfileHeaderView2_customerType, -1);
        // The attribute maps 0 to RETAIL and any other value to CORPORATE, so 1 gives CORPORATE;
        // -1 is the default for a missing attribute and leaves customerType null.
        if (customerType != -1) {
            this.customerType = customerType == 0 ? CustomerType.RETAIL : CustomerType.CORPORATE;
        }
        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        citySkyView = findViewById(R.id.cityProfileHeaderView_citySkyView);
        cityCloudImageView = findViewById(R.id.cityProfileHeaderView_cityCloudImageView);
        citySunImageView = findViewById(R.id.cityProfileHeaderView_citySunImageView);
        cityFrontImageView = findViewById(R.id.cityProfileHeaderView_cityFrontImageView);
        cityMiddleImageView = findViewById(R.id.cityProfileHeaderView_cityMiddleImageView);
        cityBackgroundImageView = findViewById(R.id.cityProfileHeaderView_cityBackgroundImageView);
        bottomGradientView = findViewById(R.id.cityProfileHeaderView_bottomGradientView);
        imageBottomShadowImageView = findViewById(R.id.cityProfileHeaderView_imageBottomShadowImageView);
        mainImageView = findViewById(R.id.cityProfileHeaderView_mainImageView);


        // The XML values are applied only after the children are bound, because both setters write
        // to those views.
        if (mainImageResId != 0) {
            setMainImage(mainImageResId);
        }
        if (customerType != null) {
            setCustomerType(customerType);
        }
    }

    /**
     * Each colour is picked by comparing with RETAIL, so any other value, null included, gets the
     * corporate resources. The sky and the gradient change their backgrounds, while the image
     * layers are recoloured through a colour filter.
     */
    public void setCustomerType(CustomerType customerType) {
        citySkyView.setBackgroundColor(ContextCompat.getColor(getContext(),
                customerType == CustomerType.RETAIL ? R.color.individual_city_sky_color : R.color.corporate_city_sky_color));
        cityFrontImageView.setColorFilter(ContextCompat.getColor(getContext(),
                customerType == CustomerType.RETAIL ? R.color.individual_city_front_color : R.color.corporate_city_front_color));
        cityMiddleImageView.setColorFilter(ContextCompat.getColor(getContext(),
                customerType == CustomerType.RETAIL ? R.color.individual_city_middle_color : R.color.corporate_city_middle_color));
        cityBackgroundImageView.setColorFilter(ContextCompat.getColor(getContext(),
                customerType == CustomerType.RETAIL ? R.color.individual_city_background_color : R.color.corporate_city_background_color));
        imageBottomShadowImageView.setColorFilter(ContextCompat.getColor(getContext(),
                customerType == CustomerType.RETAIL ? R.color.individual_city_profile_header_image_shadow_color : R.color.corporate_city_profile_header_image_shadow_color));
        bottomGradientView.setBackgroundResource(customerType == CustomerType.RETAIL ?
                R.drawable.shape__city_profile_header_bottom_gradient_individual : R.drawable.shape__city_profile_header_bottom_gradient_corporate);


    }

    public void setMainImage(@DrawableRes int drawableId){
        mainImageView.setImageResource(drawableId);
    }

    /**
     * The width is in pixels. The cast requires the shadow's parent to be a ConstraintLayout, and
     * the params are set again so the new width is laid out.
     */
    public void setShadowWidth(int width){
        ConstraintLayout.LayoutParams shadowParams = (LayoutParams) imageBottomShadowImageView.getLayoutParams();
        shadowParams.width = width;
        imageBottomShadowImageView.setLayoutParams(shadowParams);
    }

    /**
     * The background layer, shadow, gradient and main image are not affected.
     */
    public void setCityVisibility(int visibility){
        citySkyView.setVisibility(visibility);
        citySunImageView.setVisibility(visibility);
        cityCloudImageView.setVisibility(visibility);
        cityMiddleImageView.setVisibility(visibility);
        cityFrontImageView.setVisibility(visibility);
    }

    public void setBottomGradientVisibility(int visibility){
        bottomGradientView.setVisibility(visibility);
    }
}
