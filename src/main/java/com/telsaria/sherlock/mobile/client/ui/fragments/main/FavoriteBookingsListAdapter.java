/*
 * Adapter for the favourite bookings list, with a header showing the count, a footer and swipeable
 * rows that can be removed. The constructor collects each distinct service across the bookings,
 * fetches their service items in one action run through the executor, and keeps them in a map by
 * server entity id. Binding a row reads that map for the icon file, choosing a decoded bitmap or a
 * built-in image, and styles the row by customer type. The header text is recomputed both when the
 * header is bound and after a row is removed.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.data.GetServiceItemsAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class FavoriteBookingsListAdapter extends SwipeToRemoveAdapter<BookingDetails> {

    @Inject
    protected Application app;
    @Inject
    protected Resources resources;
    @Inject
    protected ActionExecutor executor;

    /**
     * Service item per service server id, filled once in the constructor and read on each row
     * bind.
     */
    private Map<UUID, ServiceItem> serviceItemsMap;

    public FavoriteBookingsListAdapter(List<BookingDetails> datas,
                                             SwipeToRemoveAdapter.OnItemRemoveListener<BookingDetails> onItemRemoveListener,
                                             OnListItemSelectedListener<BookingDetails> onListItemSelectedListener) {
        super(datas, true, true, onListItemSelectedListener);
        serviceItemsMap = new HashMap<>();
        setOnItemRemoveListener(onItemRemoveListener);
        // contains compares with equals, so each service is passed to the action once even when
        // several bookings share it.
        List<JobService> services = new ArrayList<>();
        for (BookingDetails details: datas) {
            if (!services.contains(details.service)) {
                services.add(details.service);
            }
        }
        for (ServiceItem item: executor.execute(new GetServiceItemsAction(services))) {
            // If the action returns several items for one id, the first is kept.
            if (!serviceItemsMap.containsKey(item.service.serverEntityId)) {
                serviceItemsMap.put(item.service.serverEntityId, item);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__base_recycler_view_header,
                parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_favorite_booking_list,
                parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer reuses the header layout and holder type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__base_recycler_view_header,
                parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        updateHeaderText(headerViewHolder);
    }

    @Override
    public void onItemRemoved() {
        // Called after a row is removed so the header count matches the shortened data list.
        updateHeaderText((HeaderViewHolder) headerViewHolder);
    }

    @Override
    public void onBindItemViewHolder(SwipeItemViewHolder holder, int dataPosition, int itemPosition) {
        super.onBindItemViewHolder(holder, dataPosition, itemPosition);
        ItemViewHolder h = (ItemViewHolder) holder;

        BookingDetails details = data.get(dataPosition);
        // RETAIL rows get the individual indicator and service backgrounds; any other customer
        // type gets the corporate ones.
        if (details.customerType == CustomerType.RETAIL) {
            h.accountIndicatorView.setBackgroundResource(R.drawable.shape__active_job_account_individual_indicator_bg);
            h.serviceBackgroundView.setBackgroundResource(R.drawable.shape__favorite_bookings_item_service_individual_bg);
        } else {
            h.accountIndicatorView.setBackgroundResource(R.drawable.shape__active_job_account_corporate_indicator_bg);
            h.serviceBackgroundView.setBackgroundResource(R.drawable.shape__favorite_bookings_item_service_corporate_bg);
        }
        String path = serviceItemsMap.get(details.service.serverEntityId).filename;

        // A non-empty stored file path is decoded into a bitmap; otherwise the view picks its
        // image from the service itself.
        if (StringUtils.isNotEmpty(path)) {
            Bitmap serviceIconIndividual = BitmapFactory.decodeFile(path);
            h.serviceImageView.setImageBitmap(serviceIconIndividual);
        } else {
            h.serviceImageView.setServiceImageResource(details.service);
        }
        // Shifts the service image 23 dp sideways: to the right when the serviceImageRTL resource
        // is true, to the left otherwise.
        int direction = resources.getBoolean(R.bool.serviceImageRTL) ? 1 : -1;
        h.serviceImageView.setTranslationX(direction * AppUtils.dpToPx(23));
        h.favoriteService.setText(details.service.caption);
        h.favoriteName.setText(details.favouriteName);
    }

    @Nullable
    @Override
    public String getIntroductionPrefsKey() {
        return "FAVORITE_BOOKING_INTRODUCTION_OPENED";
    }

    public void updateHeaderText(HeaderViewHolder holder) {
        // Formats the title with the item count and appends the plural form for that count; with
        // three bookings both the format argument and the quantity are 3.
        holder.headerTextView.setText(resources.getString(R.string.favoriteBookingsListFragment_favoriteJobsTitle, data.size()) + " " +
                resources.getQuantityString(R.plurals.count_bookings, data.size()));
    }

    public static class HeaderViewHolder extends BaseViewHolder {
        @FindView
        TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row holder adding the service caption, favourite name, service image and two background
     * views to the base swipe-to-remove holder.
     */
    public static class ItemViewHolder extends SwipeToRemoveAdapter.ItemViewHolder {
        @FindView
        TextView favoriteService;
        @FindView
        TextView favoriteName;
        @FindView
        ServiceImageView serviceImageView;
        @FindView
        View accountIndicatorView;
        @FindView
        View serviceBackgroundView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
