/*
 * Declares what a service-choosing fragment must offer its host: reading the current selection,
 * refreshing the service list or reporting that the refresh failed, and setting or clearing delay
 * information. It also covers changing the selected position, customer type and carousel
 * visibility. The nested listener interface runs the other way: through it the fragment reports a
 * changed service, or a click that carries the full item list and position, which is the same pair
 * ServiceInfoCarouselFragment.newInstance takes.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import androidx.annotation.Nullable;

import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.ArrayList;
import java.util.List;

public abstract class ServiceSelectionFragment extends ChinaFragment {

    public abstract JobService getSelectedService();

    public abstract ServiceCarouselItem getSelectedServiceCarouselItem();

    public abstract void updateServiceView(List<ServiceItem> services);

    public abstract void setServiceDelay(Integer time, DelayState delay, JobService nextService,
                                         @Nullable JobService selectedService, @Nullable String visitReason);

    public abstract void resetServicesDelay();

    public abstract void setSelection(int position);

    public abstract void updateCustomerType(CustomerType customerType);

    public abstract void setVisibleCarousel(boolean visible);

    /**
     * Overload that also takes a position alongside visibility.
     */
    public abstract void setVisibleCarousel(boolean visible, int position);

    public abstract void onUpdateServiceViewFailed();

    public interface OnServiceSelectionListeners {
        void onServiceChanged(ServiceCarouselItem item);

        /**
         * Receives the whole list plus the clicked index rather than a single item.
         */
        void onServiceClicked(ArrayList<ServiceCarouselItem> items, int position);
    }
}
