/*
 * Shows the available services as a centered horizontal carousel and reports choices to the host
 * activity, which must implement OnServiceSelectionListeners. updateServiceView turns ServiceItems
 * into carousel items and submits them. setServiceDelay and resetServicesDelay drive each card's
 * delay state and switch paging off while delays load. The carousel's change listener keeps the
 * adapter selection in step with the scroll position.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.views.ServiceCarouselView;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.ui.FindView;

public class ServiceCarouselFragment extends ServiceSelectionFragment {

    /**
     * Created in initViews, so every method below that uses it needs initViews to have run first.
     */
    private ServiceCarouselAdapter serviceCarouselAdapter;

    @FindView
    protected ServiceCarouselView serviceCarouselView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__service_carousel, container, false);
    }

    @Override
    public void initViews(){
        super.initViews();
        serviceCarouselAdapter = new ServiceCarouselAdapter((list, item, position) -> {
            // A click on the card that is already selected opens it through the activity; a click
            // on any other card only scrolls to it.
            if (position == serviceCarouselAdapter.getSelectedItemPosition()) {
                Logger.INSTANCE.d("Service carousel item click: item selected");
                ((OnServiceSelectionListeners) getActivity()).onServiceClicked(list, position);
            } else {
                Logger.INSTANCE.d("Service carousel item click: item scrolled");
                serviceCarouselView.smoothScrollToPosition(position);
            }
        });
        serviceCarouselView.setAdapter(serviceCarouselAdapter);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Side padding that centers a 160 dp card. Example: on a screen 1080 px wide at density 3,
        // 160 dp is 480 px, which gives (1080 - 480) / 2 = 300 px on each side.
        int margin = (displayMetrics.widthPixels - AppUtils.dpToPx(160)) / 2;
        serviceCarouselView.setPadding(margin, 0, margin, 0);
        // With clipping off, the neighbouring cards draw into the padding on both sides of the
        // centered one.
        serviceCarouselView.setClipToPadding(false);
        serviceCarouselView.setOnServiceChangeListener(position -> {
            Logger.INSTANCE.i("On service selected, position = " + position);
            // The selection is stored in the adapter before the activity is told, so
            // onServiceChanged receives the card at the new position.
            serviceCarouselAdapter.selectItem(position);
            ((OnServiceSelectionListeners) getActivity()).onServiceChanged(serviceCarouselAdapter.getSelectedItem());
        });
    }

    @Override
    public void updateServiceView(List<ServiceItem> services) {
        if (ArrayUtils.isNotEmpty(services)) {
            List<ServiceCarouselItem> serviceCarouselItems = new ArrayList<>();
            for (ServiceItem serviceItem : services) {
                ServiceCarouselItem serviceCarouselItem = new ServiceCarouselItem();
                serviceCarouselItem.serviceItem = serviceItem;
                serviceCarouselItems.add(serviceCarouselItem);
            }
            // The scroll waits for the commit callback, by which time setData has settled the
            // selection, and is posted to the view so it runs after the current update has
            // finished.
            serviceCarouselAdapter.setData(serviceCarouselItems, new Runnable() {
                @Override
                public void run() {
                    serviceCarouselView.post(() -> {
                        if (ArrayUtils.isNotEmpty(serviceCarouselItems)) {
                            serviceCarouselView.smoothScrollToPosition(serviceCarouselAdapter.getSelectedItemPosition());
                        }
                        setVisibleCarousel(true);
                    });
                }
            });
        } else {
            // Empty input fades the carousel out over 300 ms and clears the adapter in the
            // listener's onAnimationEnd, so the old cards are not removed before the fade.
            setVisibleCarousel(false, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    serviceCarouselAdapter.setData(Lists.newArrayList(), null);
                }
            });
        }
    }

    @Override
    public void onUpdateServiceViewFailed() {
        serviceCarouselAdapter.onUpdateServiceViewFailed();
    }

    @Override
    public JobService getSelectedService() {
        ServiceCarouselItem serviceCarouselItem = getSelectedServiceCarouselItem();
        if (serviceCarouselItem == null) {
            return null;
        }
        return serviceCarouselItem.serviceItem.service;
    }

    @Override
    public ServiceCarouselItem getSelectedServiceCarouselItem() {
        // Returns null while the carousel is hidden, even if the adapter still holds items.
        if (serviceCarouselView.getVisibleCarousel()) {
            return serviceCarouselAdapter.getSelectedItem();
        }
        return null;
    }

    @Override
    public void setVisibleCarousel(boolean visibleCarousel, int duration) {
        setVisibleCarousel(visibleCarousel, duration, null);
    }

    public void setVisibleCarousel(boolean visibleCarousel, int duration, Animator.AnimatorListener hideListener) {
        serviceCarouselView.setVisibleCarousel(visibleCarousel, duration, hideListener);
    }

    @Override
    public void setVisibleCarousel(boolean visibleCarousel) {
        setVisibleCarousel(visibleCarousel, 300);
    }

    @Override
    public void setServiceDelay(Integer delay, DelayState delayState, JobService service, @Nullable JobService offerService, @Nullable String errorMsg) {
        // Null services and calls made before any items exist are ignored, since there is no card
        // to update.
        if (service == null || serviceCarouselAdapter.getItemCount() <= 0) {
            return;
        }
        serviceCarouselAdapter.setServiceDelay(delay, delayState, service.serverEntityId, offerService != null, errorMsg);
        // Paging, switched off by resetServicesDelay, comes back with the first result for any
        // service in any state other than LOADING.
        if (delayState != DelayState.LOADING) {
            serviceCarouselView.setPagingEnabled(true);
        }
    }

    @Override
    public void resetServicesDelay() {
        if (serviceCarouselAdapter.getItemCount() == 0) {
            return;
        }
        serviceCarouselAdapter.resetServicesDelay();
        serviceCarouselView.setPagingEnabled(false);
    }

    @Override
    public void setSelection(int index) {
        // Scrolls and then sets the adapter selection directly, without waiting on the carousel's
        // change listener; index must lie within the mirror list or selectItem throws.
        serviceCarouselView.smoothScrollToPosition(index);
        serviceCarouselAdapter.selectItem(index);
    }

    @Override
    public void updateCustomerType(CustomerType customerType) {
        serviceCarouselAdapter.updateServiceCustomerType(customerType);
    }
}
