/*
 * Binds booking records into lost-property list rows and highlights the current filter query in
 * the time, date, job number and address text. For each row, HistoryViewHelper fills a view first.
 * The adapter then reads that text back and replaces it with a highlighted copy, so the helper
 * call must come before the highlight. Items are ordered newest date first and matched by entity
 * equality. An item counts as unchanged while its version and status stay equal. The text searched
 * by the filter comes from HistoryViewHelper.collectDataToFilter.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.lost_property;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.Date;
import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class LostPropertyListAdapter extends BaseFilterAdapter<BookingDetails> {

    @Inject
    protected Resources resources;

    public LostPropertyListAdapter(OnListItemSelectedListener<WrappedEntity<BookingDetails>> listener) {
        super(false, false, listener);
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__lost_property_list_item, parent, false);
        return new LostPropertyListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int position, int viewPosition) {
        LostPropertyListAdapter.ViewHolder viewHolder = (LostPropertyListAdapter.ViewHolder) holder;
        // data holds wrapped entities, and position indexes into it directly to reach the booking.
        BookingDetails bookingDetails = data.get(position).entity;

        updateDateViews(viewHolder.timeTextView, viewHolder.dateTextView, bookingDetails.date);

        HistoryViewHelper.updateStatusView(viewHolder.statusTextView, bookingDetails.status);

        updateBookingNumber(viewHolder.orderNumTextView, bookingDetails.number);

        updateStopListView(viewHolder, bookingDetails.getStops(), bookingDetails.routeInfo);

        // Only the last row hides its divider. With three items, position 2 is hidden and
        // positions 0 and 1 show it. INVISIBLE keeps the row's height unchanged, where GONE would
        // not.
        if (position == data.size() - 1) {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    public void updateDateViews(TextView timeTextView, TextView dateTextView, Date date) {
        HistoryViewHelper.updateDateViews(timeTextView, dateTextView, date);
        // The helper has already written formatted text, so this reads it back as a plain String
        // and wraps it with highlighting for filterQuery.
        timeTextView.setText(UiHelper.highlightText(timeTextView.getText().toString(), filterQuery));
        dateTextView.setText(UiHelper.highlightText(dateTextView.getText().toString(), filterQuery));
    }

    public void updateBookingNumber(TextView orderNumTextView, String bookingNumber) {
        // A blank or missing number collapses the view with GONE, so the row takes no space for
        // it.
        if (StringUtils.isNotBlank(bookingNumber)) {
            orderNumTextView.setVisibility(View.VISIBLE);
            // resources is filled by injection and must be set before any row with a job number is
            // bound.
            String bookingNumberText = resources.getString(R.string.common_jobNumberFormat, bookingNumber);
            orderNumTextView.setText(UiHelper.highlightText(bookingNumberText, filterQuery));
        } else {
            orderNumTextView.setVisibility(View.GONE);
        }
    }

    public void updateStopListView(LostPropertyListAdapter.ViewHolder viewHolder, List<Stop> stops, RouteInfo routeInfo) {
        // The dropoff type icon and label are set only by the helper and get no highlighting. Only
        // pickup and dropoff text are highlighted below.
        HistoryViewHelper.StopsViewHolder stopsViewHolder = new HistoryViewHelper.StopsViewHolder(
                viewHolder.pickupTextView,
                viewHolder.dropoffTypeImageView,
                viewHolder.dropoffTypeTextView,
                viewHolder.dropoffTextView);
        HistoryViewHelper.updateStopListView(stopsViewHolder, stops, routeInfo, R.color.primary_text);

        TextView pickupTextView = viewHolder.pickupTextView;
        TextView dropoffTextView = viewHolder.dropoffTextView;

        // toString() drops any spans the helper applied, so the address is restyled through
        // AddressSpannable before highlighting is added.
        pickupTextView.setText(UiHelper.highlightText(new AddressSpannable(viewHolder.pickupTextView.getContext(), pickupTextView.getText().toString()), filterQuery));
        dropoffTextView.setText(UiHelper.highlightText(new AddressSpannable(viewHolder.dropoffTextView.getContext(), dropoffTextView.getText().toString()), filterQuery));
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<BookingDetails> oldItem, WrappedEntity<BookingDetails> newItem) {
        // Only version and status are compared. A booking whose other fields differ but keeps the
        // same version and status is treated as unchanged, and its row is not rebound.
        return oldItem.entity.version == newItem.entity.version
                && oldItem.entity.status == newItem.entity.status;
    }

    @Override
    public boolean areItemsTheSame(WrappedEntity<BookingDetails> item1, WrappedEntity<BookingDetails> item2) {
        return item1.entity.equals(item2.entity);
    }

    @Override
    public String collectDataToFilter(BookingDetails entity) {
        return HistoryViewHelper.collectDataToFilter(resources, entity);
    }

    @Override
    public int compare(WrappedEntity<BookingDetails> item1, WrappedEntity<BookingDetails> item2) {
        // The arguments are swapped to give descending order, so a booking with a later date sorts
        // before an earlier one.
        return item2.entity.date.compareTo(item1.entity.date);
    }

    public static class ViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {
        @FindView
        TextView statusTextView;
        @FindView
        TextView pickupTextView;
        @FindView
        ImageView dropoffTypeImageView;
        @FindView
        TextView dropoffTypeTextView;
        @FindView
        TextView timeTextView;
        @FindView
        TextView orderNumTextView;
        @FindView
        TextView dropoffTextView;
        @FindView
        TextView dateTextView;
        @FindView
        View divider;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
