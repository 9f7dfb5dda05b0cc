/*
 * A bottom panel for choosing one terminal address from a list with a NumberPicker. setAddressData
 * fills the list, sets the picker's captions and preselects either the given address or the one
 * nearest the user. Picker scrolls report changeTerminal, and the continue button reports
 * confirmTerminal. Both use the picker value as an index into the same terminals list. show and
 * hide slide the panel vertically by its own height.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Iterables;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The single constructor passes null attributes, so this panel is built in code and styled
 * entirely in init.
 */
public class SelectTerminalOnMapLayout extends LinearLayout {

    public interface OnSelectTerminalAddressListener {
        void changeTerminal(Address address);
        void confirmTerminal(Address address);
    }

    private CustomFontTextView parentAddressTextView;
    private NumberPicker terminalPicker;
    private LinearLayout continueButton;
    private CustomerTypeTextView continueTextView;

    private OnSelectTerminalAddressListener onSelectTerminalAddressListener;
    /**
     * Indexed by the picker value; its positions match the picker range 0 to size - 1 set in
     * setAddressData.
     */
    private ArrayList<Address> terminals = new ArrayList<>();

    public SelectTerminalOnMapLayout(Context context) {
        super(context, null);
        init();
    }

    public void init() {
        View.inflate(getContext(), R.layout.view__select_terminal_on_map_layout, this);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.shape__select_terminal_on_map_layout_bg);
        setElevation(AppUtils.dpToPx(48));
        setClickable(true);

        parentAddressTextView = findViewById(R.id.selectTerminalOnMapLayout_parentAddressTextView);
        terminalPicker = findViewById(R.id.selectTerminalOnMapLayout_terminalPicker);
        continueButton = findViewById(R.id.selectTerminalOnMapLayout_continueButton);
        continueTextView = findViewById(R.id.selectTerminalOnMapLayout_continueTextView);

        // Margins the continue button by the bottom system inset so it stays above the navigation
        // bar.
        InsetsExtensionsKt.applyBottomInsetsAsMargin(continueButton);

        UiHelper.setPickerDividerHeight(terminalPicker, AppUtils.dpToPx(1));
        terminalPicker.setMinValue(0);
        // Blocking descendant focus keeps the picker's inner text field from taking focus or
        // opening a keyboard.
        terminalPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        terminalPicker.setWrapSelectorWheel(false);
        // newVal is a picker index and is looked up directly in terminals, which must already have
        // been filled by setAddressData.
        terminalPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onSelectTerminalAddressListener != null) {
                onSelectTerminalAddressListener.changeTerminal(terminals.get(newVal));
            }
        });

        continueButton.setOnClickListener((view) -> {
            if (onSelectTerminalAddressListener != null) {
                onSelectTerminalAddressListener.confirmTerminal(terminals.get(terminalPicker.getValue()));
            }
        });
    }

    /**
     * Starts one panel height below its resting place and slides up in 250 ms. endAction must be
     * non-null, as it is called on animation end.
     */
    public void show(Runnable endAction) {
        setTranslationY(getHeight());

        animate()
                .translationY(0)
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        endAction.run();
                    }
                })
                .start();
    }

    /**
     * Slides down by its own height in 200 ms. setListener replaces any listener left by show on
     * this view's animator.
     */
    public void hide(Runnable endAction) {
        animate().translationY(getHeight())
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        endAction.run();
                    }
                })
                .start();
    }

    public void setOnSelectTerminalAddressListener(OnSelectTerminalAddressListener onSelectTerminalAddressListener) {
        this.onSelectTerminalAddressListener = onSelectTerminalAddressListener;
    }

    /**
     * terminalsList must be non-empty: setMaxValue(-1) and Collections.min both reject an empty
     * list. The list is copied into terminals so later picker callbacks index a stable list.
     */
    public void setAddressData(Address parentAddress, List<? extends Address> terminalsList, LatLng userLocation, @Nullable UUID currentAddressId) {
        terminals.clear();
        terminals.addAll(terminalsList);
        // Clearing the old captions first prevents a caption array from a previous call being
        // paired with a new range of a different size.
        terminalPicker.setDisplayedValues(null);
        terminalPicker.setMaxValue(terminalsList.size() - 1);

        Address selectedAddress;

        if (parentAddress != null) {
            parentAddressTextView.setText(parentAddress.getCaption());
            parentAddressTextView.setVisibility(VISIBLE);

            // With a parent address, each caption is normalized against it; otherwise each address
            // is normalized alone.
            terminalPicker.setDisplayedValues(Iterables.toArray(Iterables.transform(terminalsList,
                    address -> Address.getTerminalNormalizedCaption(parentAddress, address)), String.class));
        } else {
            parentAddressTextView.setVisibility(GONE);

            terminalPicker.setDisplayedValues(Iterables.toArray(Iterables.transform(terminalsList,
                    Address::getTerminalNormalizedCaption), String.class));
        }

        if (currentAddressId == null) {
            // With no current id, the terminal with the smallest distance to userLocation is
            // chosen. Ties go to the first one found.
            selectedAddress = Collections.min(terminalsList, (address1, address2) -> {
                double distance1 = GeoUtils.calculateDistance(new LatLng(address1.latitude, address1.longitude), userLocation);
                double distance2 = GeoUtils.calculateDistance(new LatLng(address2.latitude, address2.longitude), userLocation);

                return Double.compare(distance1, distance2);
            });
        } else {
            // Iterables.find throws if no terminal has currentAddressId, so the id must belong to
            // the list.
            selectedAddress = Iterables.find(terminalsList, address -> address != null && address.addressId.equals(currentAddressId));
        }

        // indexOf uses equals, so the first matching terminal's position becomes the picker value.
        terminalPicker.setValue(terminalsList.indexOf(selectedAddress));

        // The preselection is reported like a scroll, so the listener learns the starting terminal
        // without a picker event.
        if (onSelectTerminalAddressListener != null) {
            onSelectTerminalAddressListener.changeTerminal(selectedAddress);
        }
    }

    /**
     * RETAIL gets the individual button and text colors, and every other type, including null,
     * gets the corporate ones.
     */
    public void setCustomerType(CustomerType customerType) {
        continueButton.setBackgroundResource(
                customerType == CustomerType.RETAIL ? R.drawable.selector__customer_type_button_individual :
                        R.drawable.selector__customer_type_button_corporate
        );
        continueTextView.setTextColor(ContextCompat.getColor(
                getContext(),
                customerType == CustomerType.RETAIL ? R.color.individual_primary_text_color :
                        R.color.corporate_primary_text_color
        ));
    }

    /**
     * Throws if called before setAddressData has filled terminals.
     */
    public Address getCurrentSelectedAddress() {
        return terminals.get(terminalPicker.getValue());
    }
}
