/*
 * Shows the active bookings in a swipe-to-remove list, with a header row (and a footer built from
 * the same layout) that gives the booking count. Each booking row is filled on bind: an
 * account-type indicator, the driver's name and photo or a pending placeholder (hidden when a
 * preference turns driver details off), a delivery icon, a styled status badge, the job number,
 * the pickup, and a drop-off or duration line. The app and prefs fields are set by the generated
 * inject metacode, not by the constructor, so injection must happen before the first row is bound.
 * The header count is recomputed whenever the header is bound and again after each swipe removal.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.SupermarketBookingUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Marked as a producer so ClientAppScope can create it through the generated MetaProducerImpl,
 * which only calls the constructor; the injected fields are assigned in a separate inject step.
 */
@Producer
public class ActiveBookingsListAdapter extends SwipeToRemoveAdapter<BookingListDto> {

    /**
     * Used for strings, colors, resources and the cache directory that holds driver photos; it
     * stays null until inject runs.
     */
    @Inject
    protected Application app;
    /**
     * Read on every item bind for the SHOW_DRIVER_DETAILS switch.
     */
    @Inject
    protected SharedPreferences prefs;

    public ActiveBookingsListAdapter(List<BookingListDto> data, OnItemRemoveListener<BookingListDto> removeListener, OnListItemSelectedListener<BookingListDto> onSelectedListener) {
        super(data, true, true, onSelectedListener);
        // The remove listener is not a constructor argument of the base class, so it is registered
        // after super returns.
        setOnItemRemoveListener(removeListener);
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching here
        // would add the view to the parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__base_recycler_view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_active_job_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer reuses the header layout and holder, so it has a headerTextView, but only
        // onBindHeaderViewHolder writes text into a holder here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__base_recycler_view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder) {
        updateHeaderText((HeaderViewHolder) holder);
    }

    @Override
    public void onItemRemoved() {
        // A swipe removal has already shrunk data, so the count is refreshed on the base class's
        // stored header holder without waiting for a rebind.
        updateHeaderText((HeaderViewHolder) headerViewHolder);
    }

    @Override
    public void onBindItemViewHolder(SwipeItemViewHolder holder, int position, int itemPosition) {
        // The base class binds its own swipe state for the row before the booking fields are
        // filled.
        super.onBindItemViewHolder(holder, position, itemPosition);
        ItemViewHolder h = (ItemViewHolder) holder;
        BookingListDto model = data.get(position);
        // A null entry skips all of the binding below.
        if (model != null) {
            // Only RETAIL gets the individual indicator; every other customer type, null included,
            // gets the corporate one.
            if (model.customerType == CustomerType.RETAIL) {
                h.accountIndicatorView.setBackgroundResource(R.drawable.shape__active_job_account_individual_indicator_bg);
            } else {
                h.accountIndicatorView.setBackgroundResource(R.drawable.shape__active_job_account_corporate_indicator_bg);
            }
            // Rows are recycled, so any delivery icon left from an earlier booking is cleared from
            // both text views before one may be added again.
            h.driverNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            h.numberTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // The preference defaults to true, so driver details show unless the preference has
            // been stored as false.
            if (prefs.getBoolean("SHOW_DRIVER_DETAILS", true)) {
                h.driverImageView.setVisibility(View.VISIBLE);
                h.driverNameTextView.setVisibility(View.VISIBLE);
                if (model.driver != null) {
                    fillDriverDetails(h, model);
                } else {
                    fillDriverPendingDetails(h);
                }
                // With driver details shown, the delivery icon goes beside the driver name; in the
                // other branch it goes beside the job number, because the driver name view is
                // hidden there.
                if (BooleanUtils.isTrue(model.service.delivery)) {
                    addDeliveryIcon(h.driverNameTextView);
                }
            } else {
                h.driverNameTextView.setVisibility(View.GONE);
                h.driverImageView.setVisibility(View.GONE);

                if (BooleanUtils.isTrue(model.service.delivery)) {
                    addDeliveryIcon(h.numberTextView);
                }
            }
            h.statusTextView.setText(JobHelper.getBookingStatusDescription(model.status));

            // BOOKED and WAITING_FOR_CONFIRMATION each get their own badge style; every other
            // status uses the in-progress style.
            if (model.status == BookingStatus.BOOKED) {
                h.statusTextView.setBackgroundResource(R.drawable.shape__active_job_status_booked_bg);
                h.statusTextView.setTextColor(ContextCompat.getColor(app, R.color.job_item_status_booked_text_color));
            } else if (model.status == BookingStatus.WAITING_FOR_CONFIRMATION) {
                h.statusTextView.setBackgroundResource(R.drawable.shape__active_job_status_pending_bg);
                h.statusTextView.setTextColor(ContextCompat.getColor(app, R.color.job_item_status_pending_active_booking_text_color));
            } else {
                h.statusTextView.setBackgroundResource(R.drawable.shape__active_job_status_in_progress_bg);
                h.statusTextView.setTextColor(ContextCompat.getColor(app, R.color.job_item_status_in_progress_active_booking_text_color));
            }

            h.numberTextView.setText(app.getString(R.string.common_jobNumberFormat, model.number));
            h.pickupTextView.setText(new AddressSpannable(h.pickupTextView.getContext(), model.getPickup()));
            // Reset on every bind because the as-directed branch swaps in the time icon, and a
            // recycled row would otherwise keep it.
            h.dropoffImageView.setImageResource(R.drawable.ic_booking_route_to);
            String dropoffText = model.getDrop();
            RouteInfo routeInfo = model.routeInfo;
            if (routeInfo != null) {
                if (routeInfo.asDirected) {
                    // Durations of up to 59 minutes use the minutes-only string; for example, 45
                    // gives the string with 45, while 135 gives the hour string with 135 / 60 = 2
                    // and 135 % 60 = 15.
                    if (model.routeInfo.asDirectedMinutes.intValue() <= 59) {
                        dropoffText = app.getString(R.string.historyActivity_historyItem_asDirected, model.routeInfo.asDirectedMinutes);
                    } else {
                        dropoffText = app.getString(R.string.historyActivity_historyItem_asDirected_hour, model.routeInfo.asDirectedMinutes.intValue() / 60,
                                model.routeInfo.asDirectedMinutes.intValue() % 60);
                    }
                    h.dropoffImageView.setImageResource(R.drawable.ic_booking_route_time);
                } else {
                    // The unknown-destination text replaces the drop-off only when the drop
                    // address is empty and the route is flagged unknown; otherwise the address is
                    // kept, even when it is empty.
                    if (StringUtils.isEmpty(dropoffText) && model.routeInfo.destinationUnknown) {
                        dropoffText = app.getString(R.string.historyActivity_historyItem_destinationUnknown);
                    }
                }
            }
            h.dropoffTextView.setText(new AddressSpannable(h.dropoffTextView.getContext(), dropoffText));
        }
    }

    /**
     * Shows the pending label and the default avatar; it is used both when no driver is assigned
     * and for supermarket bookings.
     */
    public void fillDriverPendingDetails(ItemViewHolder h) {
        h.driverNameTextView.setText(R.string.historyActivity_historyItem_pending);
        h.driverImageView.setImageResource(R.drawable.ic_driver_default);
    }

    public void fillDriverDetails(ItemViewHolder h, BookingListDto model) {
        // Supermarket bookings are shown as pending even when a driver is present.
        if (SupermarketBookingUtils.isSupermarketBooking(model)) {
            fillDriverPendingDetails(h);
        } else {
            h.driverNameTextView.setText(model.driver.name);
            if (model.driver.photoId != null) {
                // The photo is read from a cache file named after the photoId's string form,
                // scaled to 56dp square, center-cropped and rounded with a 28dp value, half the
                // side, with the default avatar shown until the load finishes.
                Picasso.get().load(new File(app.getCacheDir(), model.driver.photoId.toString()))
                        .resize(AppUtils.dpToPx(56), AppUtils.dpToPx(56))
                        .centerCrop()
                        .placeholder(R.drawable.ic_driver_default)
                        .transform(new RoundedTransformation(AppUtils.dpToPx(28)))
                        .into(h.driverImageView);
            } else {
                // Cancels any load still pending for this recycled ImageView, so an earlier
                // booking's photo cannot arrive later and replace the default avatar.
                Picasso.get().cancelRequest(h.driverImageView);
                h.driverImageView.setImageResource(R.drawable.ic_driver_default);
            }
        }
    }

    private void addDeliveryIcon(TextView view) {
        Drawable drawable = ContextCompat.getDrawable(MetaHelper.app(), R.drawable.ic_history_item_delivery_box);
        // The drawable is wrapped before tinting so DrawableCompat can apply the tint on all
        // supported API levels.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(MetaHelper.app(), R.color.active_bookings_item_delivery_icon_color));
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Leaves 8dp between the icon and the text.
        view.setCompoundDrawablePadding(AppUtils.dpToPx(8));
    }

    @Override
    public String getIntroductionPrefsKey() {
        return "ACTIVE_BOOKINGS_INTRODUCTION_OPENED";
    }

    public void updateHeaderText(HeaderViewHolder headerViewHolder) {
        // The count serves both as the number shown and as the plural quantity. With 3 bookings,
        // the text is "3", the active_jobs_title form for 3 and the count_orders form for 3,
        // separated by spaces.
        headerViewHolder.headerTextView.setText(
                String.format(Locale.getDefault(), "%d %s %s",
                        data.size(),
                        app.getResources().getQuantityString(R.plurals.active_jobs_title, data.size()),
                        app.getResources().getQuantityString(R.plurals.count_orders, data.size())
                )
        );
    }

    @Override
    public void replaceData(List<BookingListDto> data) {
        // Keeps the caller's list object rather than a copy, so later removals and the header
        // count work on that same list; notifyDataSetChanged redraws every row.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so that the generated ItemViewHolder metacode in this package
     * can assign them by view id.
     */
    public static class ItemViewHolder extends SwipeToRemoveAdapter.ItemViewHolder {
        @FindView
        View accountIndicatorView;
        @FindView
        TextView pickupTextView;
        @FindView
        TextView dropoffTextView;
        @FindView
        ImageView dropoffImageView;
        @FindView
        ImageView driverImageView;
        @FindView
        TextView driverNameTextView;
        @FindView
        TextView numberTextView;
        @FindView
        TextView statusTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * headerTextView is assigned by the generated HeaderViewHolder metacode, for both the header
     * and the footer row.
     */
    public static class HeaderViewHolder extends BaseViewHolder {
        @FindView
        TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
