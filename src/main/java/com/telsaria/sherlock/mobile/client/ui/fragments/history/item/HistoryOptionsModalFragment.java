/*
 * Read-only modal for a past booking's options: the note to the driver, special instructions,
 * caller contact and passengers. newInstance sets the customer type and booking details directly
 * on the fragment, and bookingDetails is marked for retention so it comes back after recreation.
 * onViewCreated adds a close button to the toolbar and fills each section from bookingDetails,
 * hiding any section without data. Icon and button colours switch between individual and corporate
 * palettes by customer type. onDestroy ties the host activity's lifetime to this modal.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * View fields marked FindView are filled by lookup against the inflated layout before
 * onViewCreated reads them.
 */
public class HistoryOptionsModalFragment extends BaseModalFragment {

    @FindView
    protected LinearLayout callerLayout;
    @FindView
    protected LinearLayout passengersLayout;
    @FindView
    protected LinearLayout passengerCountLayout;
    @FindView
    protected LinearLayout instructionListLayout;
    @FindView
    protected LinearLayout driverNoteLayout;
    @FindView
    protected ToolbarView toolbarView;
    @FindView
    protected ImageView callerImageView;
    @FindView
    protected TextView callerTitleTextView;
    @FindView
    protected TextView callerNameTextView;
    @FindView
    protected TextView callerPhoneTextView;
    @FindView
    protected TextView callerEmailTextView;
    @FindView
    protected ImageView passengersImageView;
    @FindView
    protected TextView passengerCountTextView;
    @FindView
    protected FloatingActionButton decreasePassengerCountButton;
    @FindView
    protected FloatingActionButton increasePassengerCountButton;
    @FindView
    protected ImageView notesImageView;
    @FindView
    protected TextView notesTextView;
    @FindView
    protected LinearLayout passengerListLayout;

    /**
     * Saved to and restored from the instance-state bundle, because newInstance passes it as a
     * field and not through arguments.
     */
    @Retain
    public BookingDetails bookingDetails;

    /**
     * Injected from the shared app scope; used only to fetch booking settings for the caller
     * section.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    /**
     * bookingDetails must be non-null, and so must its service, since onViewCreated dereferences
     * both without checks. customerType is a BaseModalFragment field.
     */
    public static HistoryOptionsModalFragment newInstance(CustomerType customerType, BookingDetails bookingDetails) {
        HistoryOptionsModalFragment fragment = new HistoryOptionsModalFragment();
        fragment.customerType = customerType;
        fragment.bookingDetails = bookingDetails;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment manager, not the inflater, adds the view to the
        // container.
        return inflater.inflate(R.layout.fragment__modal_history_options, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar close button click");
                // Closing goes through the activity's back handling, the same path as the system
                // back button.
                getActivity().onBackPressed();
            }
        });
        // Only RETAIL picks the individual colour; any other value, null included, falls to the
        // corporate colour.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ?
                R.color.individual_toolbar_button_image_color : R.color.corporate_toolbar_button_image_color);


        // isNotBlank hides the note section for whitespace-only notes as well as empty or null
        // ones.
        if (StringUtils.isNotBlank(bookingDetails.notes)) {
            driverNoteLayout.setVisibility(View.VISIBLE);
            notesImageView.setColorFilter(UiHelper.getCustomerOptionsIconColor(customerType));
            notesTextView.setText(bookingDetails.notes);
        } else {
            driverNoteLayout.setVisibility(View.GONE);
        }

        // When there are no instructions, the list is not rebuilt and instructionListLayout keeps
        // whatever its layout declares.
        if (ArrayUtils.isNotEmpty(bookingDetails.instructions)) {
            updateSpecialInstructionViews();
        }

        // The caller section is always made visible, even when the booking has no contact.
        updateCallerView();

        updatePassengerView();
    }

    /**
     * Finishes the host activity, so that activity lives only as long as this modal. A configuration
     * change leaves the activity to be recreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity is null once detached. isChangingConfigurations is true during, for example,
        // a rotation, where the activity must be recreated and not finished.
        if (getActivity() != null && !getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }

    /**
     * The section title comes from the booking settings' contact tag when one is present;
     * otherwise the layout's own title text stays. Name, phone and email each show only when a
     * contact exists and that field is non-empty.
     */
    private void updateCallerView() {
        callerLayout.setVisibility(View.VISIBLE);
        BookingSettings settings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        if (settings != null && settings.contactSettings != null && StringUtils.isNotEmpty(settings.contactSettings.tag)) {
            callerTitleTextView.setText(settings.contactSettings.tag);
        }
        callerImageView.setColorFilter(UiHelper.getCustomerOptionsIconColor(customerType));

        if (bookingDetails.contact != null && StringUtils.isNotEmpty(bookingDetails.contact.name)) {
            callerNameTextView.setVisibility(View.VISIBLE);
            callerNameTextView.setText(bookingDetails.contact.name);
        } else {
            callerNameTextView.setVisibility(View.GONE);
        }

        if (bookingDetails.contact != null && StringUtils.isNotEmpty(bookingDetails.contact.phone)) {
            callerPhoneTextView.setVisibility(View.VISIBLE);
            // Order matters: getFullNumber receives the already formatted number, not the raw
            // stored value.
            String phone = PhoneNumberUtils.getFormattedValue(bookingDetails.contact.phone);
            phone = PhoneNumberUtils.getFullNumber(phone);
            callerPhoneTextView.setText(phone);
        } else {
            callerPhoneTextView.setVisibility(View.GONE);
        }

        if (bookingDetails.contact != null && StringUtils.isNotEmpty(bookingDetails.contact.email)) {
            callerEmailTextView.setVisibility(View.VISIBLE);
            callerEmailTextView.setText(bookingDetails.contact.email);
        } else {
            callerEmailTextView.setVisibility(View.GONE);
        }
    }

    private void updatePassengerView() {
        // Delivery services have no passengers section at all, so the method returns before any
        // passenger data is read.
        if (BooleanUtils.isTrue(bookingDetails.service.delivery)) {
            passengersLayout.setVisibility(View.GONE);
            return;
        }
        // The section is hidden only when there is neither a passenger list nor a passenger count.
        if (!ArrayUtils.isNotEmpty(bookingDetails.passengers) && bookingDetails.numberOfPassengers == null) {
            passengersLayout.setVisibility(View.GONE);
            return;
        }
        passengersLayout.setVisibility(View.VISIBLE);
        passengersImageView.setColorFilter(UiHelper.getCustomerOptionsIconColor(customerType));

        if (ArrayUtils.isNotEmpty(bookingDetails.passengers)) {
            // Rows are appended without clearing passengerListLayout, which relies on each new
            // view starting with an empty list.
            for (Contact contact : bookingDetails.passengers) {
                View newChild = View.inflate(getActivity(), R.layout.layout__item_passenger, null);
                TextView nameTextView = (TextView) newChild.findViewById(R.id.passengerItem_nameTextView);
                nameTextView.setText(contact.getNameValue());
                passengerListLayout.addView(newChild);
            }
        }
        if (bookingDetails.numberOfPassengers != null) {
            // The count row is hidden when it adds nothing. For example, two named passengers with
            // numberOfPassengers 2 hides it. Three passengers with two named shows "3". The
            // Integer unboxes, so values are compared rather than references.
            if (ArrayUtils.isNotEmpty(bookingDetails.passengers)
                    && bookingDetails.numberOfPassengers == bookingDetails.passengers.size()) {
                passengerCountLayout.setVisibility(View.GONE);
            } else {
                passengerCountLayout.setVisibility(View.VISIBLE);
                passengerCountTextView.setText(String.valueOf(bookingDetails.numberOfPassengers));
                // The plus and minus buttons are only tinted here and get no click listeners, so
                // the count is for display only.
                increasePassengerCountButton.setColorFilter(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ?
                        R.color.individual_primary_shadow_color : R.color.corporate_primary_shadow_color));
                decreasePassengerCountButton.setColorFilter(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ?
                        R.color.individual_primary_shadow_color : R.color.corporate_primary_shadow_color));
            }
        } else {
            passengerCountLayout.setVisibility(View.GONE);
        }
    }

    private void updateSpecialInstructionViews() {
        // Clearing first keeps a repeated call from duplicating the rows.
        instructionListLayout.removeAllViews();
        for (int i = 0; i < bookingDetails.instructions.size(); i++) {
            // The raw List cast throws ClassCastException if instructions is not a List or holds
            // another element type.
            SpecialInstruction instruction = (SpecialInstruction) ((List) bookingDetails.instructions).get(i);
            View newChild = View.inflate(getActivity(), R.layout.layout__item_special_instruction, null);

            FrameLayout switchViewLayout = (FrameLayout) newChild.findViewById(R.id.specialInstructionItem_switchViewLayout);
            ImageView iconImageView = (ImageView) newChild.findViewById(R.id.specialInstructionItem_iconImageView);
            TextView nameTextView = (TextView) newChild.findViewById(R.id.specialInstructionItem_nameTextView);
            TextView valueTextView = (TextView) newChild.findViewById(R.id.specialInstructionItem_valueTextView);
            ImageView arrowImageView = (ImageView) newChild.findViewById(R.id.specialInstructionItem_arrowImageView);

            // INVISIBLE, unlike GONE, keeps the switch and arrow space, so rows keep the item
            // layout's alignment while the entries stay read-only.
            switchViewLayout.setVisibility(View.INVISIBLE);
            arrowImageView.setVisibility(View.INVISIBLE);

            // Only the first row gets the instruction icon; later rows keep the item layout's
            // default icon state.
            if (i == 0) {
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setImageResource(R.drawable.ic_option_special_instruction_full);
                iconImageView.setColorFilter(UiHelper.getCustomerOptionsIconColor(customerType));
            }

            nameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
            nameTextView.setText(instruction.name);
            valueTextView.setVisibility(View.VISIBLE);

            // The value view is always visible, but its text is replaced only for a non-empty
            // value; otherwise the layout's default text shows.
            if (StringUtils.isNotEmpty(instruction.value)) {
                valueTextView.setText(instruction.value);
            }

            instructionListLayout.addView(newChild);
        }
    }
}
