/*
 * Clips a sky-coloured view, a CityImageView and a foreground image to this view's background
 * outline. Construction inflates the layout, reads the customer type and the image from XML, and
 * colours the sky and the city for that type. Each size change scales the city up two times around
 * the bottom edge. Public methods swap the image, start or stop an animated drawable, replace the
 * city with a plain colour, or pin the image lower.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CircleImageWithCityBackgroundView extends ConstraintLayout {

    private View citySkyView;
    private CityImageView cityImageView;
    private ImageView phoneImageView;

    /**
     * RETAIL is used when there are no attributes or until setCustomerType is called.
     */
    private CustomerType customerType = CustomerType.RETAIL;

    public CircleImageWithCityBackgroundView(Context context) {
        this(context, null);
    }

    public CircleImageWithCityBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageWithCityBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        inflate(context, R.layout.view__circle_image_with_city_background, this);
        setBackgroundResource(R.drawable.shape__transparent_circle);
        // Clips the children, including the enlarged city, to the background drawable's outline.
        setClipToOutline(true);

        citySkyView = findViewById(R.id.circlePhonePlaceholder_citySkyView);
        cityImageView = findViewById(R.id.circlePhonePlaceholder_cityImageView);
        phoneImageView = findViewById(R.id.circlePhonePlaceholder_phoneImageView);

        // -1 marks that no image was given; getResourceId returns it when the attribute is
        // missing.
        int imageSrc = -1;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageWithCityBackgroundView, defStyle, 0);

            // An enum value of 0 maps to RETAIL and any other value to CORPORATE.
            customerType = a.getInt(R.styleable.CircleImageWithCityBackgroundView_customerType, 0) == 0 ?
                    CustomerType.RETAIL : CustomerType.CORPORATE;
            imageSrc = a.getResourceId(R.styleable.CircleImageWithCityBackgroundView_imageSrc, -1);
            a.recycle();
        }

        // Runs even without attributes, so the RETAIL colours are applied by default.
        applyCustomerType(context);

        if (imageSrc != -1) {
            phoneImageView.setImageResource(imageSrc);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses this container's height as the city's pivot Y while pivot X stays at the default
        // centre. If the city is as tall as the container, its bottom edge stays fixed as it
        // doubles; for example, at 100 px tall the pivot sits at 100.
        cityImageView.setPivotY(getHeight());
        cityImageView.setScaleX(2f);
        cityImageView.setScaleY(2f);
    }

    private void applyCustomerType(Context context) {
        // In edit mode init is skipped and cityImageView is null, so setCustomerType only stores
        // the type.
        if (context == null || cityImageView == null) {
            return;
        }

        citySkyView.setBackgroundColor(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_sky_color : R.color.corporate_city_sky_color));
        cityImageView.setCustomerType(customerType);
    }

    public void setCustomerType(CustomerType customerType) {
        this.customerType = customerType;
        applyCustomerType(getContext());
    }

    /**
     * Only Animatable drawables are started; any other drawable is left as it is.
     */
    public void animatePhone() {
        if (phoneImageView != null) {
            Drawable drawable = phoneImageView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    public void stopPhoneAnimation() {
        if (phoneImageView != null) {
            Drawable drawable = phoneImageView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }
    }

    public void setImageResource(int aResourceId) {
        phoneImageView.setImageResource(aResourceId);
    }

    /**
     * Takes a colour int, not a resource id. A later setCustomerType recolours the sky but does
     * not make the city visible again.
     */
    public void setSimpleColorBackground(int aColor) {
        cityImageView.setVisibility(GONE);
        citySkyView.setBackgroundColor(aColor);
    }

    /**
     * Only Gravity.BOTTOM has an effect. It copies the current constraints, drops the image's top
     * constraint so its other constraints place it, and then shifts it down by topMarginDp
     * converted to pixels.
     */
    public void setImageGravity(int gravity, int topMarginDp) {
        if (gravity == Gravity.BOTTOM) {
            ConstraintSet set = new ConstraintSet();
            set.clone(this);
            set.clear(phoneImageView.getId(), ConstraintSet.TOP);
            set.applyTo(this);
            phoneImageView.setTranslationY(AppUtils.dpToPx(topMarginDp));
        }
    }
}
