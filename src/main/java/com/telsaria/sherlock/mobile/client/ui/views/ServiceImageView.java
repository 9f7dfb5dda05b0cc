/*
 * Shows an animated vehicle image chosen from a job's vehicle model type, and starts or stops that
 * animation. When the job is a delivery, a parcel layer is placed over the vehicle image.
 * setServiceImageResource(JobService) sets deliveryEnabled first, then builds the drawable:
 * getServiceImageResource maps the type to a resource, and getServiceImageDrawable wraps it in a
 * two-layer LayerDrawable when delivery applies. startServiceAnimation and stopServiceAnimation
 * read the same flag to choose the single or layered path, so an image must be set before they do
 * anything. Both are also gated by two resource booleans and by the XML animatable attribute.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.common.base.Objects;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

public class ServiceImageView extends AppCompatImageView {

    /**
     * Reference width in pixels for the service artwork. The ratio of a drawable's real width to
     * this value scales the parcel's left inset.
     */
    private final int DEFAULT_SERVICE_WIDTH = AppUtils.dpToPx(150);
    private final int DEFAULT_PARCEL_LAYER_INSET_LEFT = AppUtils.dpToPx(12);
    /**
     * Layer positions inside the delivery LayerDrawable. They match the order of the array built
     * in getServiceImageDrawable: service at 0, parcel at 1.
     */
    private final int LAYER_INDEX_SERVICE = 0;
    private final int LAYER_INDEX_PARCEL = 1;

    /**
     * Comes only from the XML animatable attribute and defaults to false. While false, start and
     * stop return at once.
     */
    private boolean animatable = false;
    /**
     * Written only by the JobService overload and read when the drawable is built and when
     * animation starts or stops. It must be assigned before the drawable is built.
     */
    private boolean deliveryEnabled = false;

    /**
     * Read from resources once per instance during field initialisation, so both flags follow
     * whatever resource configuration is active when the view is created.
     */
    private final boolean USE_RTL = getResources().getBoolean(R.bool.serviceImageRTL);
    private final boolean ANIMATION_ENABLED = getResources().getBoolean(R.bool.serviceAnimationEnabled);

    public ServiceImageView(Context context) {
        this(context, null);
    }

    public ServiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views built without attributes keep animatable false, so their animation calls do nothing.
     */
    public ServiceImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ServiceImageView, defStyle, 0);
            animatable = typedArray.getBoolean(R.styleable.ServiceImageView_animatable, false);
            typedArray.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Negating the current scale mirrors the view horizontally, for example 1 becomes -1. The
        // framework calls onFinishInflate after XML inflation, so views created in code are not
        // mirrored here.
        if (USE_RTL) {
            setScaleX(-getScaleX());
        }
    }

    /**
     * A null job does nothing and keeps the previous image and delivery flag. A null model type is
     * written back into the caller's entity as "DEFAULT", which reaches the switch's default
     * drawable.
     */
    public void setServiceImageResource(@Nullable JobService jobService) {
        if (jobService != null) {
            if (jobService.vehicleModelType == null) {
                jobService.vehicleModelType = "DEFAULT";
            }
            String modelType = jobService.vehicleModelType.toUpperCase();
            // Delivery needs delivery true and a type other than MAIL in any case. For example,
            // delivery=true with "mail" becomes "MAIL", so the flag is false and the plain mail
            // image is shown. This must run before getServiceImageDrawable, which reads the flag.
            deliveryEnabled = BooleanUtils.isTrue(jobService.delivery) && !Objects.equal(modelType, "MAIL");
            setImageDrawable(getServiceImageDrawable(jobService.vehicleModelType));
        }
    }

    /**
     * Leaves deliveryEnabled untouched, so a parcel layer is still added if the last JobService
     * call enabled delivery.
     */
    public void setServiceImageResource(@NonNull String modelType) {
        setImageDrawable(getServiceImageDrawable(modelType));
    }

    /**
     * Start animation of current service type
     */
    public boolean startServiceAnimation() {
        // Returns false when animation is switched off by resource or attribute. Otherwise it
        // returns whether anything was found to animate.
        if (!ANIMATION_ENABLED || !animatable) return false;

        // The chosen path must match how the drawable was built: layered when deliveryEnabled is
        // true, single otherwise.
        return deliveryEnabled ? enableServiceDeliveryAnimation(true) :
                enableServiceAnimation(true);
    }

    /**
     * Stop current service animation
     */
    public void stopServiceAnimation() {
        if (!ANIMATION_ENABLED || !animatable) return;

        if (deliveryEnabled) {
            enableServiceDeliveryAnimation(false);
        } else {
            enableServiceAnimation(false);
        }
    }

    /**
     * The local flag shadows the field. The result is true only when the current drawable itself
     * is Animatable.
     */
    public boolean enableServiceAnimation(boolean enable) {
        boolean animatable = false;

        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            if (enable) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
            animatable = true;
        }

        return animatable;
    }

    /**
     * Each of the two layers is started or stopped on its own. The result is true if either layer
     * is Animatable, and false when the drawable is not a LayerDrawable.
     */
    public boolean enableServiceDeliveryAnimation(boolean enable) {
        boolean animatable = false;

        Drawable drawable = getDrawable();
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            Drawable serviceDrawable = layerDrawable.getDrawable(LAYER_INDEX_SERVICE);
            Drawable parcelDrawable = layerDrawable.getDrawable(LAYER_INDEX_PARCEL);

            if (serviceDrawable instanceof Animatable) {
                if (enable) {
                    ((Animatable) serviceDrawable).start();
                } else {
                    ((Animatable) serviceDrawable).stop();
                }
                animatable = true;
            }

            if (parcelDrawable instanceof Animatable) {
                if (enable) {
                    ((Animatable) parcelDrawable).start();
                } else {
                    ((Animatable) parcelDrawable).stop();
                }
                animatable = true;
            }
        }

        return animatable;
    }

    private Drawable getServiceImageDrawable(@NonNull String modelType) {
        Drawable result = AppCompatResources.getDrawable(getContext(), getServiceImageResource(modelType));

        if (deliveryEnabled) {
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {
                    result, AppCompatResources.getDrawable(getContext(), R.drawable.animation__delivery_service_parcel)
            });

            // Reads the parcel back from the layer so that its intrinsic size can drive the
            // insets.
            Drawable parcelDrawable = layerDrawable.getDrawable(LAYER_INDEX_PARCEL);

            // Make parcel bounds relative to size of the delivery service icon
            float scaleBy = (float) result.getIntrinsicWidth() / DEFAULT_SERVICE_WIDTH;
            int parcelTopOffset = result.getIntrinsicHeight() - parcelDrawable.getIntrinsicHeight();
            // Example: reference width 300px, left inset 24px, service 450x200, parcel 60x40. Then
            // scaleBy = 1.5, top = 200-40 = 160, left = round(24*1.5) = 36, right = 450-60-36 =
            // 354.
            int parcelLeftOffset = Math.round(DEFAULT_PARCEL_LAYER_INSET_LEFT * scaleBy);
            int parcelRightOffset = result.getIntrinsicWidth() - parcelDrawable.getIntrinsicWidth() - parcelLeftOffset;
            // A bottom inset of 0 with the computed top keeps the parcel at its intrinsic height,
            // flush with the service image's bottom edge.
            layerDrawable.setLayerInset(LAYER_INDEX_PARCEL, parcelLeftOffset, parcelTopOffset, parcelRightOffset, 0);

            result = layerDrawable;
        }

        return result;
    }

    @DrawableRes
    private int getServiceImageResource(@NonNull String modelType) {
        if (StringUtils.isBlank(modelType)) {
            return R.drawable.animation__service_default;
        }

        // Upper-casing makes matching case-insensitive, so "sedan" selects the sedan drawable.
        switch (modelType.toUpperCase()) {
            case "MAIL":
                return R.drawable.animation__service_mail;
            case "LUXURY":
                return R.drawable.animation__service_luxury;
            case "SEDAN":
                return R.drawable.animation__service_sedan;
            case "HATCHBACK":
                return R.drawable.animation__service_hatchback;
            case "MINIVAN":
                return R.drawable.animation__service_mini_van;
            case "ESTATE":
                return R.drawable.animation__service_estate;
            case "VAN":
                return R.drawable.animation__service_van;
            case "ECLASS":
                return R.drawable.animation__service_eclass;
            case "BLACK_CAB":
                return R.drawable.animation__service_blackcab;
            case "BUS":
                return R.drawable.animation__service_bus;
            case "PREMIUM":
                return R.drawable.animation__service_premium;
            // ANY_VEHICLE shares the sedan artwork.
            case "ANY_VEHICLE":
                return R.drawable.animation__service_sedan;
            case "SUV":
                return R.drawable.animation__service_suv;
            case "TESLAS":
                return R.drawable.animation__service_teslas;
            case "BUSINESS":
                return R.drawable.animation__service_business;
            // Also handles "DEFAULT", the value substituted for a null type, and any type not
            // listed.
            default:
                return R.drawable.animation__service_default;
        }
    }

}
