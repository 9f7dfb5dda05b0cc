/*
 * Layout that shows a booking's driver or vehicle details plus a call button. The layout is
 * inflated in the constructor and its children are looked up in onFinishInflate, so updateInfo and
 * the listener setter need that lookup to have run first. updateInfo passes the driver, service
 * and optional service image file name down to DriverServiceView, then fills the text rows itself.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;

public class DriverInfoLayout extends RelativeLayout {

    private LinearLayout infoLayout;
    private DriverServiceView driverServiceView;
    private LinearLayout callDriverButton;
    private TextView vehicleNameTextView;
    private TextView vehicleRegNumberTextView;
    private TextView driverNameTextView;

    public DriverInfoLayout(Context context) {
        super(context);
    }

    public DriverInfoLayout(Context context, AttributeSet attrs) {
        // Routes through the three-argument constructor so the layout gets inflated; the
        // one-argument constructor does not inflate it.
        this(context, attrs, 0);
    }

    public DriverInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init();
        }

    }

    public DriverInfoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        View.inflate(getContext(), R.layout.view__driver_info_layout, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        driverServiceView = findViewById(R.id.driverInfoLayout_driverServiceView);
        driverNameTextView = findViewById(R.id.driverInfoLayout_driverNameTextView);
        callDriverButton = findViewById(R.id.driverInfoLayout_callDriverButton);
        vehicleNameTextView = findViewById(R.id.driverInfoLayout_vehicleNameTextView);
        vehicleRegNumberTextView = findViewById(R.id.driverInfoLayout_vehicleRegNumberTextView);
    }

    public void setOnCallDriverButtonClickListener(OnCallDriverButtonClickListener onCallDriverButtonClickListener) {
        // Each call replaces the button's click listener; the 1000L argument goes to
        // OnOneClickAdapter, and the given callback runs from onOneClick.
        this.callDriverButton.setOnClickListener(new OnOneClickAdapter(1000L) {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Call driver button click");
                onCallDriverButtonClickListener.onCallDriverButtonClick();
            }
        });
    }

    public void updateInfo(BookingDetails booking, @Nullable ServiceItem service, boolean showDriver) {
        // A null service item just means no file name, which makes DriverServiceView use its own
        // image choice for the service.
        String serviceFileName = service == null ? null : service.filename;
        driverServiceView.updateInfo(booking.driver, booking.service, serviceFileName, showDriver);

        Driver driver = booking.driver;

        // The call button is shown only for a driver with a non-blank phone on a booking that is
        // neither DONE nor CANCELLED; a DONE booking hides it even when a phone is present.
        boolean showCallDriverButton = StringUtils.isNotBlank(driver.phone) &&
                booking.status != BookingStatus.DONE &&
                booking.status != BookingStatus.CANCELLED;
        callDriverButton.setVisibility(showCallDriverButton ? VISIBLE : GONE);

        // With showDriver the rows read driver name, then vehicle name; otherwise the vehicle name
        // moves to the first row and the second row is cleared.
        if (showDriver) {
            driverNameTextView.setText(driver.name);
            vehicleNameTextView.setText(driver.getVehicleName());
        } else {
            driverNameTextView.setText(driver.getVehicleName());
            vehicleNameTextView.setText(null);
        }

        vehicleRegNumberTextView.setText(driver.carRegNumber);
    }

    public interface OnCallDriverButtonClickListener {
        void onCallDriverButtonClick();
    }
}
