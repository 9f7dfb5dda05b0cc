/*
 * Shows a bottom sheet that lists a delivery's payers, one row for each stop that has a contact,
 * and lets the user move the payment address to another stop. newInstance copies the customer type
 * and stops into retained fields. onViewCreated wires the sheet callbacks and builds the rows.
 * Each row is tagged with its index in stops, which onPayerClick uses to find the stop and to
 * report the old and new payer indexes to DeliveryActivity. The coordinator layout behind the
 * sheet acts as a scrim: it darkens as the sheet slides up, and once showBottomSheet makes it
 * clickable, a tap on it collapses the sheet.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.collect.Lists;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Callers get instances through newInstance, which asks the static provider, rather than through
 * the constructor.
 */
@Producer
public class DeliveryPayersListFragment extends ChinaFragment {

    @FindView protected LinearLayout payerBottomSheet;
    @FindView protected LinearLayout payersListContainer;
    @FindView protected CoordinatorLayout bottomSheetLayout;

    /**
     * Holds the last direction seen in onSlide, as one of the two constants below; it stays -1
     * until the first slide event, so isSlidingUp returns false before the sheet has moved.
     */
    protected int slidingDirection = -1;
    public static final int BOTTOM_SHEET_SLIDING_UP = 0;
    public static final int BOTTOM_SHEET_SLIDING_DOWN = 1;

    /**
     * The metacode class saves these retained fields to the state bundle and reads them back, so
     * they survive recreation; every Stop in the list must be serializable when the bundle is
     * written.
     */
    @Retain protected CustomerType customerType;
    @Retain protected ArrayList<Stop> stops;

    private BottomSheetBehavior payerBottomSheetBehavior;
    /**
     * Row of the stop currently marked as the payment address. If several stops carry the flag,
     * the last one wins; if none does, it stays null.
     */
    private View activePayerView;

    /**
     * Set by the static initializer below and read by newInstance; injectStatic assigns it only
     * when the scope is a ClientAppScope.
     */
    @Inject
    protected static Provider<DeliveryPayersListFragment> provider;

    static {
        MetaHelper.injectStatic(DeliveryPayersListFragment.class);
    }

    /**
     * Guava copies only the list, so later changes to the caller's list leave the rows alone, but
     * the Stop objects themselves are shared.
     */
    public static DeliveryPayersListFragment newInstance(CustomerType customerType, List<Stop> stops) {
        DeliveryPayersListFragment payersListFragment = provider.get();
        payersListFragment.customerType = customerType;
        payersListFragment.stops = Lists.newArrayList(stops);
        return payersListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__delivery_payers_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scrim colour runs from fully transparent at offset 0 to the resource colour at
        // offset 1; an offset of 0.5, for example, gives the colour halfway between them, alpha
        // included.
        int startColor = Color.argb(0, 0, 0, 0);
        int endColor = ContextCompat.getColor(requireContext(), R.color.delivery_payers_bottom_sheet_expanded_container_bg);
        final ArgbEvaluator ev = new ArgbEvaluator();
        // The previous offset sits in a holder because the anonymous callback can capture only
        // effectively final locals; starting it at negative infinity makes the first slide count
        // as upward.
        AtomicReference<Float> prevSlideOffset = new AtomicReference<>(Float.NEGATIVE_INFINITY);

        payerBottomSheetBehavior = BottomSheetBehavior.from(payerBottomSheet);
        payerBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (isClosed(newState)){
                    onBottomSheetClosed();
                    // The re-layout is posted, so it runs on a later pass of the main looper
                    // instead of inside the behavior's state callback.
                    bottomSheetLayout.post(() -> bottomSheetLayout.requestLayout());
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                ev.evaluate(slideOffset, startColor, endColor);
                bottomSheetLayout.setBackgroundColor((int) ev.evaluate(slideOffset, startColor, endColor));

                // Equal offsets leave the direction as it was; for example, 0.2 followed by 0.35
                // gives SLIDING_UP, and 0.35 followed by 0.1 gives SLIDING_DOWN.
                if (prevSlideOffset.get() < slideOffset){
                    slidingDirection = BOTTOM_SHEET_SLIDING_UP;
                } else if (prevSlideOffset.get() > slideOffset) {
                    slidingDirection = BOTTOM_SHEET_SLIDING_DOWN;
                }

                if (slideOffset != Float.NEGATIVE_INFINITY) {
                    prevSlideOffset.set(slideOffset);
                }
            }
        });
        // A tap on the area around the sheet collapses it.
        bottomSheetLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                hideBottomSheet();
            }
        });
        // This call must come after setOnClickListener, which makes the view clickable. The scrim
        // stays inert until showBottomSheet turns clicks on, and the closed-state callback turns
        // them off again.
        bottomSheetLayout.setClickable(false);

        createPayersList();
    }

    public boolean isSlidingUp(){
        return slidingDirection == BOTTOM_SHEET_SLIDING_UP;
    }

    /**
     * Expands the sheet and arms the scrim, so that a tap outside the sheet collapses it.
     */
    public void showBottomSheet(){
        payerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetLayout.setClickable(true);
    }

    public void hideBottomSheet(){
        payerBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void createPayersList() {
        // The index counts positions in stops, not in the container, because stops without a
        // contact get no row; the tag keeps that mapping.
        for (int index = 0; index < stops.size(); index++) {
            Stop stop = stops.get(index);
            if (stop.contact != null) {
                View payerItem = createPayerItem(stop);
                payerItem.setTag(index);
                payerItem.setOnClickListener(this::onPayerClick);

                // Only the first row added gets the top background, and that row may belong to a
                // later stop if earlier stops have no contact.
                if (payersListContainer.getChildCount() == 0){
                    payerItem.setBackgroundResource(R.drawable.selector__delivery_payer_item_top_bg);
                }

                if (stop.paymentAddress) {
                    activePayerView = payerItem;
                }

                payersListContainer.addView(payerItem);
            }
        }
    }

    /**
     * Does nothing while the fragment has no activity. Tapping the row whose stop has
     * paymentAddress set only collapses the sheet. Tapping any other row reports (old index, new
     * index) to the activity, for example (0, 2), moves the check mark, and then collapses the
     * sheet.
     */
    private void onPayerClick(View view) {
        DeliveryActivity deliveryActivity = (DeliveryActivity) getActivity();
        if (deliveryActivity != null) {
            int index = (int) view.getTag();
            Stop stop = stops.get(index);
            if (!stop.paymentAddress) {
                deliveryActivity.onPayerSelected((int) activePayerView.getTag(), index);
                changeActiveItemView(view);
            }

            hideBottomSheet();
        }
    }

    /**
     * The row is inflated with the container as its parent so it gets layout params, but it is not
     * attached here; createPayersList adds it.
     */
    private View createPayerItem(Stop stop) {
        View payerItem = LayoutInflater.from(requireContext()).inflate(R.layout.layout__delivery_payer_item, payersListContainer, false);
        AppCompatImageView iconImageView = payerItem.findViewById(R.id.deliveryPayerItem_iconImageView);
        TextView nameTextView = (CustomFontTextView) payerItem.findViewById(R.id.deliveryPayerItem_nameTextView);
        AppCompatImageView checkedIconImageView = payerItem.findViewById(R.id.deliveryPayerItem_checkedIconImageView);

        nameTextView.setText(stop.contact.getNameValue());

        // Retail customers get the individual icons; every other customer type gets the corporate
        // ones.
        iconImageView.setImageResource(customerType == CustomerType.RETAIL ? R.drawable.ic_delivery_stop_contact_name_individual : R.drawable.ic_delivery_stop_contact_name_corporate);
        checkedIconImageView.setImageResource(customerType == CustomerType.RETAIL ? R.drawable.ic_survey_enum_question_checked_individual : R.drawable.ic_survey_enum_question_checked_corporate);

        // The check mark is shown only on the payment stop's row; other rows keep the visibility
        // set in the layout.
        if (stop.paymentAddress) {
            checkedIconImageView.setVisibility(View.VISIBLE);
        }

        return payerItem;
    }

    /**
     * Hides the old row's check mark with INVISIBLE, then shows it on the tapped row.
     */
    private void changeActiveItemView(View payerViewActive) {
        activePayerView.findViewById(R.id.deliveryPayerItem_checkedIconImageView).setVisibility(View.INVISIBLE);
        activePayerView = payerViewActive;
        activePayerView.findViewById(R.id.deliveryPayerItem_checkedIconImageView).setVisibility(View.VISIBLE);
    }

    private void onBottomSheetClosed() {
        bottomSheetLayout.setClickable(false);
    }

    /**
     * Both hidden and collapsed count as closed, so the scrim is disarmed whichever way the sheet
     * leaves the expanded state.
     */
    private boolean isClosed(int state) {
        return state == BottomSheetBehavior.STATE_HIDDEN ||
                state == BottomSheetBehavior.STATE_COLLAPSED;
    }
}
