/*
 * Abstract base for the booking details options panel. It inflates a shared layout, gets an action
 * executor injected, and declares the refresh, progress and interaction methods that concrete
 * subclasses implement. A host screen calls these methods to update the services, options, date,
 * payment, discount and price sections. Callbacks lists the events a host can receive: a changed
 * service, or a request to open one of the detail screens.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.Date;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public abstract class BaseBookingDetailsOptionsFragment extends ChinaFragment {

    @Inject
    protected ActionExecutor executor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot, so the container adds the view itself rather than the
        // inflater.
        return inflater.inflate(R.layout.fragment__booking_details_options, container, false);
    }

    public abstract void updateServices(List<ServiceItem> serviceItems, JobService selectedService, boolean showIntroductionText);

    public abstract void updateOptionsView(JobContext job);

    public abstract void updateDateView(Address pickupAddress, Integer delayMinutes, boolean isImmediate, Date pickupDateTime, boolean hasDelay, boolean showDateOptions);

    public abstract void updatePaymentView(JobContext job, CustomerType customerType);

    public abstract void updateDiscountView(JobContext job, CustomerType customerType);

    public abstract void updatePriceView(JobContext job, CustomerType customerType, boolean hasDelay, boolean showDelay);

    public abstract void setDateFailed();

    public abstract void startIntroductionAnimation();

    /**
     * Implementations may return null, for example when no service is chosen, so callers must
     * check the result.
     */
    @Nullable
    public abstract JobService getSelectedService();

    public abstract void startPriceProgress(boolean enableTimer);

    public abstract void stopPriceProgress(boolean waitTimer);

    public abstract void startDelayProgress();

    public abstract void stopDelayProgress();

    public abstract void interruptUserInteractionWithServices();

    /**
     * onServiceChanged carries the newly chosen service, and every other method asks the host to
     * open one particular screen.
     */
    public interface Callbacks {

        void onServiceChanged(JobService newService);

        void onShowServiceScreen();

        void onShowOptionsScreen();

        void onShowDateScreen();

        void onShowPaymentScreen();

        void onShowDiscountScreen();

        void onShowPriceInfoScreen();

    }
}
