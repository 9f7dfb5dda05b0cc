/*
 * Shows either the driver's photo or a service image, chosen by the showDriver flag passed to
 * updateInfo. Child views are inflated in the constructor and found in onFinishInflate, which has
 * to happen before updateInfo is called. The service branch tints a background box by customer
 * type and shifts the service image sideways according to a boolean resource.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.squareup.picasso.Picasso;

import java.io.File;

public class DriverServiceView extends RelativeLayout {

    private ImageView driverImageView;
    private View serviceBox;
    private ServiceImageView serviceImageView;

    public DriverServiceView(Context context) {
        super(context);
    }

    public DriverServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init();
        }

    }

    public DriverServiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        View.inflate(getContext(), R.layout.view__driver_service, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        driverImageView = findViewById(R.id.driverServiceView_driverImageView);
        serviceBox = findViewById(R.id.driverServiceView_serviceBox);
        serviceImageView = findViewById(R.id.driverServiceView_serviceImageView);
    }

    public void updateInfo(Driver driver, JobService service, @Nullable String serviceFileName, boolean showDriver) {
        if (showDriver) {
            serviceBox.setVisibility(GONE);
            driverImageView.setVisibility(VISIBLE);

            // With no photo id the default drawable is shown; otherwise the photo is read from a
            // cache-directory file named by the id's string form.
            if (driver.photoId == null) {
                driverImageView.setImageResource(R.drawable.ic_driver_default);
            } else {
                Picasso.get()
                        .load(new File(getContext().getCacheDir(), driver.photoId.toString()))
                        .resize(AppUtils.dpToPx(56), AppUtils.dpToPx(56))
                        .centerCrop()
                        .placeholder(R.drawable.ic_driver_default)
                        .transform(new RoundedTransformation(AppUtils.dpToPx(28)))
                        .into(driverImageView);
            }
        } else {
            serviceBox.setVisibility(VISIBLE);
            driverImageView.setVisibility(GONE);

            // Retail bookings use the individual shadow color, and every other customer type uses
            // the corporate one.
            serviceBox.setBackgroundColor(ContextCompat.getColor(getContext(),
                    service.customerType == CustomerType.RETAIL ? R.color.individual_primary_shadow_color : R.color.corporate_primary_shadow_color));

            // A file path given by the caller takes precedence over the built-in image for the
            // service; decodeFile reads it on the calling thread and returns null if it cannot
            // decode it, which leaves the image view empty.
            if (StringUtils.isNotEmpty(serviceFileName)) {
                Bitmap bitmap = BitmapFactory.decodeFile(serviceFileName);
                serviceImageView.setImageBitmap(bitmap);
            } else {
                serviceImageView.setServiceImageResource(service);
            }

            // When serviceImageRTL is true the image moves 28 dp right, otherwise 28 dp left.
            int multiplier = getContext().getResources().getBoolean(R.bool.serviceImageRTL) ? 1 : -1;
            serviceImageView.setTranslationX(multiplier * AppUtils.dpToPx(28));
        }
    }
}
