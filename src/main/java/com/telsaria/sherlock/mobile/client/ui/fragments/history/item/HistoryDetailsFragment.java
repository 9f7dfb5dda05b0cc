/*
 * Shows the details of one past booking: date, time, status, wait-and-return, stops, price and a
 * favourite marker. Instances come from the static provider, which the static block injects when
 * the class loads. The detail fields are filled by HistoryDetailsFragment_Metacode, and
 * actionExecutor is injected. updateViews can arrive before timeTextView is set; in that case the
 * details are kept and initViews replays them. The price is shown only when CheckShowPriceAction,
 * run through actionExecutor, returns true.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class HistoryDetailsFragment extends ChinaFragment {

    @Inject
    protected static Provider<HistoryDetailsFragment> provider;

    static {
        // Runs once when the class loads, so provider is assigned before newInstance can be used.
        // If the scope is not a ClientAppScope, provider stays null and newInstance throws
        // NullPointerException.
        MetaHelper.injectStatic(HistoryDetailsFragment.class);
    }

    public static HistoryDetailsFragment newInstance() {
        // Each call goes through the scope's producer, which builds a new fragment, so callers
        // never share an instance.
        return provider.get();
    }

    @FindView
    protected TextView moreDetailsTextView;
    @FindView
    protected ImageView favouriteStarImageView;
    @FindView
    protected ImageView favouriteTriangleImageView;
    @FindView
    protected TextView pickupTextView;
    @FindView
    protected TextView dropoffTypeTextView;
    @FindView
    protected TextView dropoffTextView;
    @FindView
    protected ImageView dropoffTypeImageView;
    @FindView
    protected TextView dateTextView;
    @FindView
    protected TextView  timeTextView;
    @FindView
    protected TextView priceTextView;
    @FindView
    protected TextView extPriceTextView;
    @FindView
    protected TextView statusTextView;
    @FindView
    protected TextView  waitAndReturnTextView;
    @FindView
    protected LinearLayout waitAndReturnLayout;
    @FindView
    protected ViewStub deliveryLayoutStub;

    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * Holds details only when they arrive before the views are found; initViews passes them on to
     * updateViews.
     */
    protected BookingDetails bookingDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is not kept across configuration changes, so pending details are not
        // carried into a recreated fragment.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__history_details, container, false);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Nothing is held when updateViews was never called early, so initViews leaves the views
        // as they were inflated.
        if (bookingDetails != null) {
            updateViews(bookingDetails);
        }
    }

    public void updateViews(BookingDetails bookingDetails) {
        // views are not bound yet: keep the details until initViews()
        if (timeTextView == null) {
            this.bookingDetails = bookingDetails;
            return;
        }
        // The stub is inflated at most once. Nulling the field makes later updates skip it,
        // because a ViewStub removes itself from its parent when inflated and cannot be inflated
        // again.
        if (BooleanUtils.isTrue(bookingDetails.service.delivery) && deliveryLayoutStub != null) {
            deliveryLayoutStub.inflate();
            deliveryLayoutStub = null;
        }

        HistoryViewHelper.updateDateViews(timeTextView, dateTextView, bookingDetails.date);
        HistoryViewHelper.updateStatusView(statusTextView, bookingDetails.status);
        HistoryViewHelper.updateWaitAndReturnView(waitAndReturnLayout, waitAndReturnTextView, bookingDetails);
        HistoryViewHelper.updateStopListView(new HistoryViewHelper.StopsViewHolder(pickupTextView, dropoffTypeImageView, dropoffTypeTextView, dropoffTextView), bookingDetails.getStops(), bookingDetails.routeInfo, R.color.primary_text);

        // When the price is hidden, both price views keep their current text. A non-empty prefix
        // wins over extPrice: a prefix of "from" shows "FROM". extPrice is used only when the
        // prefix is empty. With neither, extPriceTextView is left unchanged.
        if (isShowPrice(bookingDetails)) {
            priceTextView.setText(bookingDetails.price.gross.formattedValue);
            if (StringUtils.isNotEmpty(bookingDetails.price.prefix)) {
                extPriceTextView.setText(bookingDetails.price.prefix.toUpperCase());
            } else if (bookingDetails.extPrice != null) {
                extPriceTextView.setText(bookingDetails.extPrice.gross.formattedValue);
            }
        }
        // The colour depends on the customer type passed in the hosting activity's intent.
        moreDetailsTextView.setTextColor(getMoreDetailsTextColor());
        HistoryViewHelper.updateFavoriteView(favouriteTriangleImageView, favouriteStarImageView, bookingDetails.favourite);
    }

    public int getMoreDetailsTextColor() {
        return UiHelper.getCustomerTypeActionTextColor(getCustomerType());
    }

    public boolean isShowPrice(BookingDetails bookingDetails) {
        return actionExecutor.execute(new CheckShowPriceAction(bookingDetails.customerType, bookingDetails.routeInfo));
    }

    public CustomerType getCustomerType() {
        // Intent.getSerializableExtra returns null when "CUSTOMER_TYPE" is absent. getActivity()
        // is null once the fragment is detached, so this call needs an attached fragment.
        return (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
    }

    public void animateCreateFavouriteBooking() {
        // Uses the same two favourite views that updateFavoriteView sets, animating the change to
        // favourite.
        HistoryViewHelper.animateCreateFavouriteBooking(favouriteTriangleImageView, favouriteStarImageView);
    }

    public void animateRemoveFavouriteBooking() {
        // Reverse of animateCreateFavouriteBooking, on the same triangle and star views.
        HistoryViewHelper.animateRemoveFavouriteBooking(favouriteTriangleImageView, favouriteStarImageView);
    }
}
