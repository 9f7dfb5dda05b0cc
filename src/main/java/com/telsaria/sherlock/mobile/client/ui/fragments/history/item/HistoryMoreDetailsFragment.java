/*
 * Fills a booking-history detail screen from one BookingDetails object: date, status, driver card,
 * route or delivery stops, account, payment, service, rating, price breakdown, discount and extra
 * information. The host calls updateViews, which either parks the details until initViews runs
 * (views not yet bound) or passes them straight to the per-section helpers. Whether the driver
 * card and the price block appear is decided by actions run synchronously through the injected
 * ActionExecutor. Some sections start an activity whose FRAGMENT_CONTENT_TAG extra selects a
 * follow-up screen, such as a delivery signature or the booking options.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.data.GetServiceItemsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.SupermarketBookingUtils;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.PriceDetailType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.DriverInfoLayout;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.HistoryDeliveryItemView;
import com.willy.ratingbar.ScaleRatingBar;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * The injection framework produces instances of this fragment, and newInstance hands them out
 * through the static provider.
 */
@Producer
public class HistoryMoreDetailsFragment extends ChinaFragment {

    /* Dependencies */

    @Inject
    protected static Provider<HistoryMoreDetailsFragment> provider;
    /**
     * Runs the service-item lookup and the show-price check synchronously; execute returns each
     * action's result directly to the caller.
     */
    @Inject
    protected ActionExecutor actionExecutor;
    /**
     * Target activity for the additional-information screen; openDeliverySignatureFragment names
     * BaseActionActivity itself instead of this injected class.
     */
    @Inject
    protected Class<? extends BaseActionActivity> baseActionActivityClass;
    /**
     * Read only for the SHOW_DRIVER_DETAILS flag, which counts as true when the key is absent.
     */
    @Inject
    protected SharedPreferences prefs;

    /* Views */

    @FindView
    protected TextView timeTextView;
    @FindView
    protected TextView dateTextView;
    @FindView
    protected TextView statusTextView;
    @FindView
    protected TextView waitAndReturnTextView;
    @FindView
    protected DriverInfoLayout driverInfoLayout;
    @FindView
    protected TableRow payerTableRow;
    @FindView
    protected TextView payerTextView;
    @FindView
    protected TableLayout stopsTableLayout;
    @FindView
    protected TextView accountTextView;
    @FindView
    protected TextView paymentTextView;
    @FindView
    protected TextView serviceTextView;

    /**
     * Shown only when the booking carries a rate; otherwise set to GONE in updateViews.
     */
    @FindView
    protected LinearLayout journeyRateLayout;
    @FindView
    protected ScaleRatingBar journeyRateRatingBar;
    /**
     * Whole price block, hidden when CheckShowPriceAction returns false.
     */
    @FindView
    protected LinearLayout priceLayout;
    @FindView
    protected TextView journeyPriceTitleTextView;
    @FindView
    protected TextView pricePrefixTextView;
    /**
     * Receives one inflated row per price detail, or a single summary row when there is no
     * breakdown.
     */
    @FindView
    protected LinearLayout priceListLayout;
    /**
     * Shows at most one of promo code, voucher or loyalty card, in that order of precedence.
     */
    @FindView
    protected LinearLayout discountLayout;
    @FindView
    protected TextView discountTypeTextView;
    @FindView
    protected TextView discountNameTextView;
    @FindView
    protected TextView discountNumberTextView;
    @FindView
    protected TextView discountValueTextView;

    /**
     * Used instead of stopsTableLayout when the booking's service is a delivery.
     */
    @FindView
    protected LinearLayout deliveryStopsLayout;

    /**
     * Tappable summary that opens the booking options screen; hidden when there are neither
     * passengers nor instructions to show.
     */
    @FindView
    protected LinearLayout additionalInformationLayout;
    @FindView
    protected LinearLayout passengerCountLayout;
    @FindView
    protected TextView passengerCountTextView;
    @FindView
    protected LinearLayout instructionCountLayout;
    @FindView
    protected TextView instructionCountTextView;

    /*****************************************************************************************/

    protected BookingDetails bookingDetails;

    /*****************************************************************************************/

    static {
        // Static injection has to run before newInstance dereferences provider, and the class
        // initializer guarantees it happens on first use of the class.
        MetaHelper.injectStatic(HistoryMoreDetailsFragment.class);
    }

    /* Factory method */

    public static HistoryMoreDetailsFragment newInstance() {
        // No arguments bundle is attached, so the fragment gets its data only through updateViews.
        return provider.get();
    }

    /*****************************************************************************************/

    /* Lifecycle */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment__history_more_details, container, false);
    }

    @Override
    public void initViews() {
        // The super call binds the @FindView fields, which the null check in updateViews relies
        // on.
        super.initViews();
        // Replays details that arrived before the views were bound; updateViews parked them in
        // bookingDetails while timeTextView was still null.
        if (bookingDetails != null) {
            updateViews(bookingDetails);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With retention off, the fragment is rebuilt on configuration changes, and bookingDetails
        // is not written to the saved state, so the host must call updateViews again afterwards.
        setRetainInstance(false);
    }

    /*****************************************************************************************/

    /* Public API */

    public void updateViews(BookingDetails bookingDetails) {
        // timeTextView serves as the marker that every view is bound; only this branch stores the
        // details, so a call made after binding renders directly and leaves the field unchanged.
        if (timeTextView == null) { // initViews is not called yet if null
            this.bookingDetails = bookingDetails;
            return;
        }

        HistoryViewHelper.updateDateViews(timeTextView, dateTextView, bookingDetails.date);
        HistoryViewHelper.updateStatusView(statusTextView, bookingDetails.status);
        // The same view is passed for both parameters of the helper.
        HistoryViewHelper
                .updateWaitAndReturnView(waitAndReturnTextView, waitAndReturnTextView, bookingDetails);

        updateDriverViews(bookingDetails);

        // Delivery bookings list stops as delivery item views and may name a payer; every other
        // booking uses the table of from/via/to rows.
        if (BooleanUtils.isTrue(bookingDetails.service.delivery)) {
            updateDeliveryStopList(bookingDetails.customerType,
                    bookingDetails.getStops(), bookingDetails.routeInfo);

            // The payer is the contact of the first stop flagged as the payment address; when none
            // is flagged, the payer row's visibility is left untouched.
            Optional<Stop> paymentStopOpt = Iterables.tryFind(bookingDetails.getStops(),
                    stop -> BooleanUtils.isTrue(stop.paymentAddress));
            if (paymentStopOpt.isPresent()) {
                payerTableRow.setVisibility(View.VISIBLE);
                payerTextView.setText(paymentStopOpt.get().contact.getNameValue());
            }
        } else {
            updateStopListView(bookingDetails.getStops(), bookingDetails.routeInfo);
        }

        accountTextView.setText(bookingDetails.account);
        paymentTextView.setText(bookingDetails.paymentType.name);
        serviceTextView.setText(bookingDetails.service.caption);

        if (bookingDetails.rate != null) {
            journeyRateLayout.setVisibility(View.VISIBLE);
            // The rating bar's filled drawable is built from a fresh LayerDrawable on each call,
            // so the tint below does not depend on earlier calls.
            LayerDrawable layerDrawable = (LayerDrawable) ContextCompat
                    .getDrawable(
                            getActivity(),
                            R.drawable.journey_rate_rating_bar
                    );
            // Retail bookings get the individual colour, and every other customer type gets the
            // corporate one.
            int color = ContextCompat.getColor(
                    requireContext(),
                    bookingDetails.customerType == CustomerType.RETAIL
                            ? R.color.individual_journey_rating_filled
                            : R.color.corporate_journey_rating_filled
            );
            //noinspection ConstantConditions
            layerDrawable
                    .getDrawable(2)
                    .setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            // Layer index 2 is tinted with SRC_ATOP, which keeps that layer's shape and replaces
            // its colour before the drawable is handed to the bar.
            journeyRateRatingBar.setFilledDrawable(layerDrawable);
            journeyRateRatingBar.setRating(bookingDetails.rate.intValue());
        } else {
            journeyRateLayout.setVisibility(View.GONE);
        }

        updatePriceViews(bookingDetails);
        // updateDiscountView reads bookingDetails.price even when the price block is hidden, so
        // price must be set on every booking passed in.
        updateDiscountView(bookingDetails);

        // Runs last and replaces the click listener on the additional-information layout each time
        // it shows that layout.
        updateAdditionalInformationViews(bookingDetails);
    }

    public void updateDriverViews(BookingDetails bookingDetails) {
        if (isShowDriverInfo(bookingDetails)) {
            driverInfoLayout.setVisibility(View.VISIBLE);
            // Call-driver taps are routed to the host activity only if it implements the listener
            // interface; otherwise this method sets no listener.
            if (getActivity() instanceof DriverInfoLayout.OnCallDriverButtonClickListener) {
                driverInfoLayout.setOnCallDriverButtonClickListener(
                        (DriverInfoLayout.OnCallDriverButtonClickListener) getActivity()
                );
            }
            // Looks up service items for this booking's single service; the first result, or null
            // when the list is empty, is handed to the driver card.
            List<ServiceItem> serviceItems = actionExecutor
                    .execute(new GetServiceItemsAction(Collections.singletonList(bookingDetails.service)));
            ServiceItem serviceBasedOnType = ArrayUtils.isEmpty(serviceItems) ? null : serviceItems.get(0);

            driverInfoLayout.updateInfo(bookingDetails, serviceBasedOnType,
                    prefs.getBoolean("SHOW_DRIVER_DETAILS", true));
        } else {
            driverInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The driver card needs an assigned driver and is suppressed for supermarket bookings, even
     * when a driver is present.
     */
    public boolean isShowDriverInfo(BookingDetails bookingDetails) {
        return bookingDetails.driver != null
                && !SupermarketBookingUtils.isSupermarketBooking(bookingDetails);
    }

    /*****************************************************************************************/

    /* Helpers */

    private void updateStopListView(List<Stop> stopsList, RouteInfo routeInfo) {
        // An empty stop list leaves the table as it was, neither cleared nor hidden.
        if (ArrayUtils.isNotEmpty(stopsList)) {
            stopsTableLayout.removeAllViews();
            stopsTableLayout.setVisibility(View.VISIBLE); // init visibility

            // Special when the route is marked as directed, or when it has exactly one stop and an
            // unknown destination; a two-stop route with only destinationUnknown set is not
            // special.
            boolean specialRoute = routeInfo != null && (routeInfo.asDirected ||
                    (stopsList.size() == 1 && routeInfo.destinationUnknown));
            // One LayoutParams object with an 8dp top margin is shared by every row added below.
            TableLayout.LayoutParams layoutParams =
                    new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, AppUtils.dpToPx(8), 0, 0);
            for (int i = 0; i < stopsList.size(); i++) {
                Stop routeStop = stopsList.get(i);
                TableRow stopView =
                        (TableRow) View.inflate(getActivity(), R.layout.layout__item_history_details_stop,
                                null);

                ImageView stopTypeImageView = (ImageView) stopView.findViewById(R.id.historyFragment_stopTypeImageView);
                TextView stopTypeTextView = (TextView) stopView.findViewById(R.id.historyFragment_stopTypeTextView);
                TextView stopAddressTextView =
                        (TextView) stopView.findViewById(R.id.historyFragment_stopAddressTextView);
                AddressSpannable addressSpannable = new AddressSpannable(getContext(), routeStop.address);
                stopAddressTextView.setText(addressSpannable);

                // Labels trace as follows: three ordinary stops read from, via, to; with
                // specialRoute they read from, via, via, and the special row follows; a single
                // stop always reads from, because the last-stop check sits in the else branch.
                if (i == 0) { // is first stop
                    stopTypeImageView.setImageResource(R.drawable.ic_booking_route_from);
                    stopTypeTextView.setText(R.string.bookingDetailsStopListFragment_from);
                } else { // is not first stop
                    stopTypeImageView.setImageResource(R.drawable.ic_booking_route_to);
                    stopTypeTextView.setText(R.string.bookingDetailsStopListFragment_via);
                    if ((i == stopsList.size() - 1) && !specialRoute) { // is last stop
                        stopTypeTextView.setText(R.string.bookingDetailsStopListFragment_to);
                    }
                }

                // Rows go in at explicit indexes 0 to n-1 after removeAllViews, so the table keeps
                // list order.
                stopsTableLayout.addView(stopView, i, layoutParams);
            }

            // The extra row goes at index stopsList.size(), after every real stop, and
            // HistoryViewHelper fills its icon, label and address from routeInfo.
            if (specialRoute) {
                TableRow stopView = (TableRow) View.inflate(getActivity(),
                        R.layout.layout__item_history_details_stop, null);

                HistoryViewHelper.setSpecialRouteAddressViews(routeInfo,
                        (ImageView) stopView.findViewById(R.id.historyFragment_stopTypeImageView),
                        (TextView) stopView.findViewById(R.id.historyFragment_stopTypeTextView),
                        (TextView) stopView.findViewById(R.id.historyFragment_stopAddressTextView));

                stopsTableLayout.addView(stopView, stopsList.size(), layoutParams);
            }
        }
    }

    private void updateDeliveryStopList(CustomerType customerType,
                                        List<Stop> stopsList,
                                        RouteInfo routeInfo) {
        // Matches the single-stop part of specialRoute in updateStopListView, but asDirected is
        // not considered here.
        boolean isDestinationUnknown = routeInfo != null
                && routeInfo.destinationUnknown
                && stopsList.size() == 1;
        if (ArrayUtils.isNotEmpty(stopsList)) {
            deliveryStopsLayout.removeAllViews();
            for (int i = 0; i < stopsList.size(); i++) {
                Stop stop = stopsList.get(i);

                // The last-stop flag is true only for the final item, and only when the
                // destination is known; for example, with three stops index 2 gets it, while one
                // stop with an unknown destination gets false and a placeholder follows.
                HistoryDeliveryItemView stopView = new HistoryDeliveryItemView(
                        requireContext(),
                        stop,
                        i,
                        !isDestinationUnknown && i == stopsList.size() - 1
                );
                deliveryStopsLayout.addView(stopView);

                // Only stops with a signature URL become tappable; the others get no click
                // listener.
                if (stop.deliveryDetails.signatureUrl != null) {
                    stopView.setOnClickListener(new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View view) {
                            // The anonymous listener captures this iteration's stop and the
                            // customer type, so each item opens its own signature.
                            openDeliverySignatureFragment(customerType, stop);
                        }
                    });
                }
            }
            if (isDestinationUnknown) {
                // Placeholder item built with the boolean constructor, appended after the real
                // stops for the unknown destination.
                HistoryDeliveryItemView stopView = new HistoryDeliveryItemView(requireContext(), true);
                deliveryStopsLayout.addView(stopView);
            }
        }
    }

    private void openDeliverySignatureFragment(CustomerType customerType,
                                               Stop stop) {
        // The extras select the signature modal by tag and pass the stop and customer type it
        // needs.
        Intent intent = new Intent(getActivity(), BaseActionActivity.class);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "DELIVERY_SIGNATURE_MODAL_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("DELIVERY_STOP", stop);
        startActivity(intent);
    }

    private void updatePriceViews(BookingDetails bookingDetails) {
        if (isShowPrice(bookingDetails)) {
            priceLayout.setVisibility(View.VISIBLE);
            journeyPriceTitleTextView.setVisibility(View.VISIBLE);
            priceListLayout.removeAllViews();
            // A non-empty breakdown renders one row per detail with the prefix shown above the
            // list; otherwise a single summary row shows the gross amount.
            if (ArrayUtils.isNotEmpty(bookingDetails.price.priceDetails)) {
                if (StringUtils.isNotEmpty(bookingDetails.price.prefix)) {
                    pricePrefixTextView.setVisibility(View.VISIBLE);
                    pricePrefixTextView.setText(bookingDetails.price.prefix);
                } else {
                    pricePrefixTextView.setVisibility(View.GONE);
                }

                for (PriceDetails priceDetails : bookingDetails.price.priceDetails) {
                    View priceItemView =
                            View.inflate(getActivity(), R.layout.layout__history_details_price, null);
                    CustomFontTextView priceTitleTextView = (CustomFontTextView)
                            priceItemView.findViewById(R.id.historyDetails_priceTitleTextView);
                    CustomFontTextView priceValueTextView = (CustomFontTextView)
                            priceItemView.findViewById(R.id.historyDetails_priceValueTextView);
                    CustomFontTextView extPriceValueTextView = (CustomFontTextView)
                            priceItemView.findViewById(R.id.historyDetails_extPriceValueTextView);

                    // TOTAL rows get a semibold title and the very-big value size; the sizes come
                    // from resources in pixels, hence COMPLEX_UNIT_PX.
                    if (priceDetails.type == PriceDetailType.TOTAL) {
                        priceTitleTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.semibold));
                        priceValueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimension(R.dimen.view_textVeryBigSize));
                    }

                    priceTitleTextView.setText(priceDetails.name);
                    priceValueTextView.setText(priceDetails.amount.formattedValue);

                    // External prices are matched to each row by both name and type, and the first
                    // match wins; when ext details exist but none match, the ext view stays
                    // visible with the text the layout gives it.
                    if (bookingDetails.extPrice != null && ArrayUtils.isNotEmpty(bookingDetails.extPrice.priceDetails)) {
                        extPriceValueTextView.setVisibility(View.VISIBLE);
                        for (PriceDetails extPriceDetails : bookingDetails.extPrice.priceDetails) {
                            // Calls equals on the ext entry's name and type, so those must be
                            // non-null for every ext detail scanned.
                            if (extPriceDetails.name.equals(priceDetails.name)
                                    && extPriceDetails.type.equals(priceDetails.type)) {
                                extPriceValueTextView.setText(extPriceDetails.amount.formattedValue);
                                break;
                            }
                        }
                    } else {
                        extPriceValueTextView.setVisibility(View.GONE);
                    }
                    priceListLayout.addView(priceItemView);
                }
            } else {
                // With no breakdown, the prefix, if any, becomes the all-caps row title in
                // secondary colour instead of sitting in its own view above the list.
                ViewGroup priceItemView = (RelativeLayout)
                        View.inflate(getActivity(), R.layout.layout__history_details_price, null);
                CustomFontTextView priceTitleTextView = (CustomFontTextView)
                        priceItemView.findViewById(R.id.historyDetails_priceTitleTextView);
                TextView priceValueTextView = (TextView)
                        priceItemView.findViewById(R.id.historyDetails_priceValueTextView);
                TextView extPriceValueTextView = (TextView)
                        priceItemView.findViewById(R.id.historyDetails_extPriceValueTextView);

                priceTitleTextView.setAllCaps(true);
                if (StringUtils.isNotEmpty(bookingDetails.price.prefix)) {
                    priceTitleTextView.setText(bookingDetails.price.prefix);
                    priceTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text));
                } else {
                    // Without a prefix, both the prefix view and the block header are hidden, and
                    // the row itself carries the journey price title, so the title is not shown
                    // twice.
                    pricePrefixTextView.setVisibility(View.GONE);
                    journeyPriceTitleTextView.setVisibility(View.GONE);

                    priceTitleTextView.setText(R.string.historyItemDetailsActivity_journeyPriceTitle);
                    // The single-argument setTextSize is in sp units.
                    priceTitleTextView.setTextSize(13);
                    priceTitleTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.semibold));
                    priceItemView.setPadding(0, 0, 0, AppUtils.dpToPx(8));
                }

                priceValueTextView.setText(bookingDetails.price.gross.formattedValue);

                // Unlike the breakdown path, here any non-null extPrice is shown, using its gross
                // value.
                if (bookingDetails.extPrice != null) {
                    extPriceValueTextView.setVisibility(View.VISIBLE);
                    extPriceValueTextView.setText(bookingDetails.extPrice.gross.formattedValue);
                } else {
                    extPriceValueTextView.setVisibility(View.GONE);
                }
                priceListLayout.addView(priceItemView);
            }
        } else {
            priceLayout.setVisibility(View.GONE);
        }
    }

    public boolean isShowPrice(BookingDetails bookingDetails) {
        // The decision depends only on customer type and route info, through CheckShowPriceAction.
        return actionExecutor
                .execute(new CheckShowPriceAction(bookingDetails.customerType,
                        bookingDetails.routeInfo));
    }

    private void updateDiscountView(BookingDetails bookingDetails) {
        // The discount block is hidden when the price details are non-empty and contain a DISCOUNT
        // entry, since updatePriceViews renders that entry as a row of its own; otherwise the
        // block is filled from the booking's discount sources.
        if (!ArrayUtils.isEmpty(bookingDetails.price.priceDetails) &&
                (!ArrayUtils.isNotEmpty(bookingDetails.price.priceDetails) ||
                        checkPriceDetailsDiscountExist(bookingDetails.price))) {
            discountLayout.setVisibility(View.GONE);
        } else {
            discountLayout.setVisibility(View.VISIBLE);
            // Precedence is promo code, then voucher, then loyalty card; the block is hidden when
            // none is present.
            if (bookingDetails.promoCode != null) {
                discountTypeTextView.setText(R.string.historyItemDetailsActivity_promoCode);
                discountNameTextView.setText(bookingDetails.promoCode.description);
                discountNumberTextView.setText(getString(R.string.historyItemDetailsActivity_discountNumberFormat,
                        bookingDetails.promoCode.number));
                discountValueTextView.setText(bookingDetails.promoCode.discount);
            } else if (bookingDetails.voucher != null) {
                discountTypeTextView.setText(R.string.historyItemDetailsActivity_voucher);
                // For vouchers, the name slot shows the formatted number and the number slot shows
                // the expiry date.
                discountNameTextView.setText(getString(R.string.historyItemDetailsActivity_discountNumberFormat,
                        bookingDetails.voucher.number));
                // The expiry date uses the history date pattern in the device's default locale.
                discountNumberTextView.setText(
                        new SimpleDateFormat(getString(R.string.historyActivity_historyItem_date_format), Locale.getDefault())
                                .format(bookingDetails.voucher.expirationDate)
                );
                discountValueTextView.setText(bookingDetails.voucher.discount);
            } else if (bookingDetails.loyaltyCard != null) {
                discountTypeTextView.setText(R.string.historyItemDetailsActivity_loyaltyCard);
                discountNameTextView.setText(bookingDetails.loyaltyCard.name);
                discountNumberTextView.setText(getString(R.string.historyItemDetailsActivity_discountNumberFormat,
                        bookingDetails.loyaltyCard.number));
                discountValueTextView.setText(bookingDetails.loyaltyCard.discount);
            } else {
                discountLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updateAdditionalInformationViews(BookingDetails bookingDetails) {
        // Passengers are shown only for positive counts on services whose delivery flag is false.
        boolean isShowAdditionalPassenger = bookingDetails.numberOfPassengers != null
                && bookingDetails.numberOfPassengers > 0
                && BooleanUtils.isFalse(bookingDetails.service.delivery);
        // Either free-text notes or at least one structured instruction is enough to show the
        // instructions line.
        boolean isShowInstructions = StringUtils.isNotEmpty(bookingDetails.notes)
                || ArrayUtils.isNotEmpty(bookingDetails.instructions);

        if (!isShowAdditionalPassenger && !isShowInstructions) {
            additionalInformationLayout.setVisibility(View.GONE);
        } else {
            // The listener captures this call's bookingDetails, which is passed whole to the
            // options screen.
            additionalInformationLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    Logger.INSTANCE.d("Additional information layout click");
                    Intent intent = new Intent(HistoryMoreDetailsFragment.this.getActivity(), baseActionActivityClass);
                    intent.putExtra("FRAGMENT_CONTENT_TAG", "HISTORY_ITEM_OPTIONS_FRAGMENT");
                    intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
                    intent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
                    startActivity(intent);
                }
            });

            if (isShowAdditionalPassenger) {
                passengerCountLayout.setVisibility(View.VISIBLE);
                passengerCountTextView.setText(String.valueOf(bookingDetails.numberOfPassengers));
            } else {
                passengerCountLayout.setVisibility(View.GONE);
            }

            if (isShowInstructions) {
                instructionCountLayout.setVisibility(View.VISIBLE);
                // The count is the number of instructions plus one for non-empty notes; for
                // example, two instructions and a note show 3, and a note alone shows 1.
                int instructionCount = ArrayUtils.isNotEmpty(bookingDetails.instructions)
                        ? bookingDetails.instructions.size()
                        : 0;
                instructionCount = StringUtils.isNotEmpty(bookingDetails.notes)
                        ? instructionCount + 1
                        : instructionCount;
                instructionCountTextView.setText(String.valueOf(instructionCount));
            } else {
                instructionCountLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear scan that returns true at the first DISCOUNT entry; the caller checks that the list
     * is non-empty first.
     */
    private boolean checkPriceDetailsDiscountExist(Price priceDetails) {
        for (PriceDetails details : priceDetails.priceDetails) {
            if (details.type == PriceDetailType.DISCOUNT) {
                return true;
            }
        }
        return false;
    }

    /*****************************************************************************************/
}
