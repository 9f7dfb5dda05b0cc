/*
 * Shows a modal screen of booking options for a JobContext: a driver note, an optional
 * wait-and-return switch, special instructions, the passenger count and list, and the caller
 * contact. onCreate loads BookingSettings for the customer type, and onViewCreated builds the rows
 * and their listeners. onResume re-syncs the switch, rebuilds instruction rows from the
 * specialInstructions list and restores the scroll offset saved in onPause. Editing dialogs
 * replace this fragment in the activity's container and go on the back stack, and they receive the
 * same job and SpecialInstruction objects. The done button filters and saves the instructions,
 * trims the passengers, sets RESULT_OK with the job and the user-changed instructions, and goes
 * back; destroying the fragment finishes the host activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.Iterables;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddSpecialInstructionListAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetWaitAndReturnAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.telsaria.sherlock.mobile.client.dto.enums.ContactType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.InstructionParameterType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances come from the statically injected provider through newInstance, which sets the
 * customer type, job and instruction lists directly on fields.
 */
@Producer
public class OptionsModalFragment extends BaseModalFragment {

    /**
     * The booking being edited; rows read from it and write to it directly, and it is returned in
     * the result intent under JOB_CONTEXT.
     */
    @Retain
    public JobContext job;
    /**
     * Vertical scroll offset captured in onPause and reapplied in onResume, so returning from a
     * dialog keeps the place in the list.
     */
    @Retain
    public int scrollViewPosition;
    /**
     * Field definitions passed in by the caller; used to build specialInstructions and later to
     * look up each field's preference when deciding what the user changed.
     */
    @Retain
    protected ArrayList<SpecialInstructionFieldDto> specialInstructionFields = new ArrayList<>();
    /**
     * Working copies built from the fields, one per field in the same order; starts empty, and the
     * emptiness check in onViewCreated keeps it from being rebuilt when the view is created again.
     */
    @Retain
    protected ArrayList<SpecialInstruction> specialInstructions = new ArrayList<>();
    /**
     * Instructions whose selection or value differs from the field preference; passed in by the
     * caller, updated on done and returned under USER_SELECTED_INSTRUCTIONS.
     */
    @Retain
    protected ArrayList<SpecialInstruction> userSelectedInstructions = new ArrayList<>();

    /**
     * Tag used to find an existing wait-and-return switch inside contentLayout so that the row is
     * not added a second time.
     */
    private static final String WAIT_AND_RETURN_SWITCH_VIEW_TAG = "WAIT_AND_RETURN_SWITCH_VIEW_TAG";

    /**
     * Filled by the static injection block below; newInstance depends on it being set.
     */
    @Inject
    protected static Provider<OptionsModalFragment> provider;

    @Inject
    protected TimeProvider timeProvider;

    @Inject
    protected ActionExecutor actionExecutor;

    @FindView
    protected NestedScrollView scrollView;

    @FindView
    protected ToolbarView toolbarView;

    @FindView
    protected ImageView notesImageView;

    @FindView
    protected TextView notesTextView;

    @FindView
    protected LinearLayout addDriverNoteLayout;

    @FindView
    protected LinearLayout contentLayout;

    @FindView
    protected ImageView callerImageView;

    @FindView
    protected LinearLayout callerLayout;

    @FindView
    protected TextView callerTitleTextView;

    @FindView
    protected TextView callerNameTextView;

    @FindView
    protected TextView callerPhoneTextView;

    @FindView
    protected TextView callerEmailTextView;

    @FindView
    protected LinearLayout instructionListLayout;

    @FindView
    protected LinearLayout passengersLayout;

    @FindView
    protected ImageView passengersImageView;

    @FindView
    protected TextView passengerCountTextView;

    @FindView
    protected FloatingActionButton decreasePassengerCountButton;

    @FindView
    protected FloatingActionButton increasePassengerCountButton;

    @FindView
    protected RecyclerView passengerRecyclerView;
    @FindView
    protected TextView changePassengersButton;

    @FindView
    protected CustomerTypeButton doneButton;

    /**
     * Loaded in onCreate; its contactSettings and passengerSettings are handed to the caller and
     * passenger dialogs.
     */
    private BookingSettings bookingSettings;

    /**
     * Set only when the wait-and-return row is shown; onResume checks it for null before syncing
     * it with the job.
     */
    private SwitchCompat waitAndReturnSwitchView;

    static {
        // Runs at class load, so the static provider is injected before any call to newInstance.
        MetaHelper.injectStatic(OptionsModalFragment.class);
    }

    /**
     * State goes onto fields instead of an arguments bundle, and the two lists are stored as
     * given, so this instance and the caller share the same list objects.
     */
    public static OptionsModalFragment newInstance(CustomerType customerType, JobContext job,
                                                   ArrayList<SpecialInstructionFieldDto> specialInstructionFieldList,
                                                   ArrayList<SpecialInstruction> userSelectedInstructions) {
        OptionsModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.job = job;
        fragment.specialInstructionFields = specialInstructionFieldList;
        fragment.userSelectedInstructions = userSelectedInstructions;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the action's return value; later click handlers read
        // bookingSettings.passengerSettings and bookingSettings.contactSettings from it.
        bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_options, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Toolbar close button click");
                // Closing goes through the activity's back handling, the same path the done button
                // takes after setting its result.
                getActivity().onBackPressed();
            }
        });
        // Retail gets the individual colour; any other customer type gets the corporate one.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ?
                R.color.individual_toolbar_button_color : R.color.corporate_toolbar_button_color);
        notesImageView.setColorFilter(getIconsColor());
        // A blank note hides the text view instead of showing empty text.
        if (StringUtils.isBlank(job.notes)) {
            notesTextView.setVisibility(View.GONE);
        } else {
            notesTextView.setVisibility(View.VISIBLE);
            notesTextView.setText(job.notes);
        }
        addDriverNoteLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Add driver note click");
                showAddDriverNotes();
            }
        });

        // Both the wait-and-return row and the instruction rows depend on a service being set;
        // without one, neither is shown.
        if (job.service != null) {
            RouteSettings routeSettings = job.service.routeSettings;
            // By Java precedence this reads as (route settings allow wait-and-return and the route
            // is neither as-directed nor destination-unknown) or wait-and-return is already on, so
            // a job that already has it keeps the row even when the settings would hide it.
            if (routeSettings != null && routeSettings.waitAndReturnAvailable &&
                    !(job.routeInfo.asDirected || job.routeInfo.destinationUnknown) ||
                    job.routeInfo.waitAndReturn) {
                addWaitAndReturnView();
            }
            // Builds the working list only while it is empty; when the fragment comes back from
            // the back stack, the existing list and any edits to it are kept.
            if (ArrayUtils.isEmpty(specialInstructions) && ArrayUtils.isNotEmpty(specialInstructionFields)) {
                createSpecialInstructions(specialInstructionFields);
                createSpecialInstructionViews();
            }
        }
        // Delivery services hide the whole passenger block, so its adapter and count buttons are
        // never set up.
        if (job.service != null && BooleanUtils.isTrue(job.service.delivery)) {
            passengersLayout.setVisibility(View.GONE);
        } else {
            passengerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Turning off the list's own nested scrolling lets it scroll together with the outer
            // NestedScrollView.
            passengerRecyclerView.setNestedScrollingEnabled(false);
            passengerRecyclerView.setAdapter(new PassengerAdapter());
            updatePassengerList();
        }

        updateCallerView();

        changePassengersButton.setTextColor(ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_change_passengers_button_text_color : R.color.corporate_change_passengers_button_text_color));
        changePassengersButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Change passengers button click: show available passengers dialog");
                // Trims the stored passenger list to the chosen count before opening the picker;
                // for example, a count of 2 with 4 stored passengers keeps the first 2.
                if (job.numberOfPassengers < job.passengers.size()) {
                    job.passengers = new ArrayList<>(job.passengers.subList(0, job.numberOfPassengers));
                }
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl, R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
                // The picker replaces this fragment in the activity container and works on the
                // same job; addToBackStack lets back return here, where onResume refreshes the
                // rows.
                transaction.replace(R.id.baseActionActivity_fragmentContainer, AvailablePassengersModalFragment.newInstance(customerType, job, bookingSettings.passengerSettings));
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        doneButton.setCustomerType(customerType);
        doneButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Done button click: save instructions and passengers; back with result - OK");
                saveInstructionsAndPassengers();
            }
        });
    }

    private void addWaitAndReturnView() {
        // Reuses a switch already tagged in contentLayout; a new row is built only when none is
        // found.
        waitAndReturnSwitchView = contentLayout.findViewWithTag(WAIT_AND_RETURN_SWITCH_VIEW_TAG);
        if (waitAndReturnSwitchView == null) {
            View instructionView = View.inflate(getActivity(), R.layout.layout__item_special_instruction, null);
            FrameLayout switchViewLayout = instructionView.findViewById(R.id.specialInstructionItem_switchViewLayout);
            final TextView nameTextView = instructionView.findViewById(R.id.specialInstructionItem_nameTextView);
            // Uses the special instruction item layout, so this row matches the instruction rows.
            nameTextView.setText(R.string.optionsFragment_waitAndReturn);

            waitAndReturnSwitchView = (SwitchCompat) View.inflate(getContext(),
                    customerType == CustomerType.RETAIL ? R.layout.view__switch_individual :
                            R.layout.view__switch_corporate, null);
            waitAndReturnSwitchView.setTag(WAIT_AND_RETURN_SWITCH_VIEW_TAG);
            // Because of the isResumed guard, changes while the fragment isn't resumed only move
            // the switch; the job update and the label colour change happen only for changes made
            // while resumed.
            waitAndReturnSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Logger.INSTANCE.d("OnCheckedChangeListener " + isChecked);
                if (isResumed()) {
                    actionExecutor.execute(new SetWaitAndReturnAction(job, isChecked));
                    nameTextView.setTextColor(ContextCompat.getColor(getContext(),
                            isChecked ? R.color.booking_options_instruction_name_selected_text_color : R.color.booking_options_instruction_name_text_color));
                }
            });
            // Tapping anywhere on the row toggles the switch, which then goes through the same
            // change listener.
            instructionView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    Logger.INSTANCE.d("Wait and return switcher click");
                    waitAndReturnSwitchView.setChecked(!waitAndReturnSwitchView.isChecked());
                }
            });
            switchViewLayout.addView(waitAndReturnSwitchView);
            // Index 1 places the row as the second child of contentLayout, after whatever the
            // layout puts first.
            contentLayout.addView(instructionView, 1);
        }
    }

    private void updateCallerView() {
        callerImageView.setColorFilter(getIconsColor());
        // The caller title changes only when the settings supply a non-empty tag; otherwise the
        // layout's own text stays.
        if (bookingSettings != null && bookingSettings.contactSettings != null &&
                StringUtils.isNotEmpty(bookingSettings.contactSettings.tag)) {
            callerTitleTextView.setText(bookingSettings.contactSettings.tag);
        }
        Contact contact = job.contact;
        // With no contact, the name, phone and email views keep their layout defaults; the row is
        // still clickable and opens the editor with a null contact.
        if (contact != null) {
            callerNameTextView.setText(contact.getNameValue());
            if (StringUtils.isNotEmpty(job.contact.phone)) {
                callerPhoneTextView.setVisibility(View.VISIBLE);
                // The phone is formatted and then expanded to its full number before display.
                callerPhoneTextView.setText(PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(job.contact.phone)));
            } else {
                callerPhoneTextView.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(job.contact.email)) {
                callerEmailTextView.setVisibility(View.VISIBLE);
                callerEmailTextView.setText(job.contact.email);
            } else {
                callerEmailTextView.setVisibility(View.GONE);
            }
        }
        callerLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Caller layout click: show add passenger dialog");
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl, R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
                // Opens the contact editor in CONTACT mode on the same job; contactSettings is
                // read from bookingSettings at click time.
                transaction.replace(R.id.baseActionActivity_fragmentContainer,
                        AddPassengerModalFragment.newInstance(customerType, job, job.contact, bookingSettings.contactSettings, ContactType.CONTACT));
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    private void updatePassengerList() {
        passengersImageView.setColorFilter(getIconsColor());
        decreasePassengerCountButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Decrease passengers count button click (count = %d)", job.numberOfPassengers);
                // Keeps the count from going below 1; at 1 a click changes nothing, and the button
                // is made non-clickable.
                if (job.numberOfPassengers != 1) {
                    job.numberOfPassengers = job.numberOfPassengers - 1;
                }
                if (job.numberOfPassengers == 1) {
                    decreasePassengerCountButton.setClickable(false);
                }
                updatePassengerCount();
            }
        });
        // Applies the same lock on first display; for example, a job with one passenger starts
        // with decrease disabled.
        if (job.numberOfPassengers == 1) {
            decreasePassengerCountButton.setClickable(false);
        }
        increasePassengerCountButton.setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
        increasePassengerCountButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Increase passengers count button click (count = %d)", job.numberOfPassengers);
                job.numberOfPassengers = job.numberOfPassengers + 1;
                // The count was at least 1 before the increase, so after it the count is above 1
                // and decrease becomes clickable again.
                if (job.numberOfPassengers > 1) {
                    decreasePassengerCountButton.setClickable(true);
                }
                updatePassengerCount();
            }
        });
        // Draws the current count and list once, before any click.
        updatePassengerCount();
    }

    private void updatePassengerCount() {
        passengerCountTextView.setText(String.valueOf(job.numberOfPassengers));
        // Greys the decrease icon at the minimum count, matching its disabled click state.
        if (job.numberOfPassengers == 1) {
            decreasePassengerCountButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.secondary_text));
        } else {
            decreasePassengerCountButton.setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
        }
        // The list shows only stored passengers, and the count can be larger than the number
        // stored.
        if (ArrayUtils.isEmpty(job.passengers)) {
            passengerRecyclerView.setVisibility(View.GONE);
        } else {
            passengerRecyclerView.setVisibility(View.VISIBLE);
            // Shows the smaller of the stored list size and the count; for example, 5 stored with
            // a count of 3 shows the first 3, and 2 stored with a count of 4 shows both. The
            // adapter gets a copy, so job.passengers is not trimmed here.
            int differenceSize = job.passengers.size() < job.numberOfPassengers ? job.passengers.size() : job.numberOfPassengers;
            ((PassengerAdapter) passengerRecyclerView.getAdapter()).setData(new ArrayList<>(job.passengers.subList(0, differenceSize)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the switch with job.routeInfo.waitAndReturn each time the fragment resumes.
        if (waitAndReturnSwitchView != null)
            waitAndReturnSwitchView.setChecked(job.routeInfo.waitAndReturn);

        // Redraws the instruction rows from the working objects; createSpecialInstructionViews
        // clears the old rows first, so this and the build in onViewCreated don't duplicate rows.
        if (ArrayUtils.isNotEmpty(specialInstructions))
            createSpecialInstructionViews();

        scrollView.setScrollY(scrollViewPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so that onResume can restore the same offset.
        scrollViewPosition = scrollView.getScrollY();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the host window resize when the soft keyboard is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying this fragment ends the whole host activity, so this screen sets that
        // activity's lifetime.
        getActivity().finish();
    }

    /**
     * Appends one working instruction per field, in field order, to specialInstructions; a second
     * call would append a second set, which the empty check in onViewCreated avoids.
     */
    public void createSpecialInstructions(List<SpecialInstructionFieldDto> specialInstructionFields) {
        for (SpecialInstructionFieldDto specialInstructionFieldDto : specialInstructionFields) {
            SpecialInstruction specialInstruction = new SpecialInstruction(specialInstructionFieldDto);
            // Defaults come from the field: a preference field starts with its preference value,
            // any other with no value, and all start unselected.
            specialInstruction.value = specialInstructionFieldDto.isPreference() ? specialInstructionFieldDto.getPreferenceValue() : null;
            specialInstruction.selected = false;
            // An instruction already on the job with the same typeId overrides the defaults; for
            // example, a preference value "x" becomes "y" if the job holds "y". Only the first
            // match is used.
            if (ArrayUtils.isNotEmpty(job.instructions)) {
                for (SpecialInstruction instruction : job.instructions) {
                    if (instruction.typeId.equals(specialInstruction.typeId)) {
                        specialInstruction.value = instruction.value;
                        specialInstruction.selected = instruction.selected;
                        break;
                    }
                }
            }
            specialInstructions.add(specialInstruction);
        }
    }

    private void showAddDriverNotes() {
        Logger.INSTANCE.i("showAddDriverNotes");
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl, R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
        transaction.replace(R.id.baseActionActivity_fragmentContainer,
                AddDriverNotesModalFragment.newInstance(customerType, job));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void createSpecialInstructionViews() {
        // Requires a non-null working list; when it is null, the error names the job's service.
        if (specialInstructions == null) {
            throw new IllegalStateException("there is no instructions for service: " + job.service);
        }
        // Clears the previous rows, so each call redraws the whole list from specialInstructions.
        instructionListLayout.removeAllViews();
        for (int instructionPosition = 0; instructionPosition < specialInstructions.size(); instructionPosition++) {
            final SpecialInstruction instruction = specialInstructions.get(instructionPosition);
            View instructionView = View.inflate(getActivity(), R.layout.layout__item_special_instruction, null);
            final FrameLayout switchViewLayout = instructionView.findViewById(R.id.specialInstructionItem_switchViewLayout);
            final ImageView iconImageView = instructionView.findViewById(R.id.specialInstructionItem_iconImageView);
            final TextView nameTextView = instructionView.findViewById(R.id.specialInstructionItem_nameTextView);
            final TextView valueTextView = instructionView.findViewById(R.id.specialInstructionItem_valueTextView);
            final ImageView arrowImageView = instructionView.findViewById(R.id.specialInstructionItem_arrowImageView);
            // Only the first row carries the section icon.
            if (instructionPosition == 0) {
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setImageResource(R.drawable.ic_option_special_instruction_full);
                iconImageView.setColorFilter(getIconsColor());
            }
            nameTextView.setText(instruction.name);

            View.OnClickListener onClickListener = new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    Logger.INSTANCE.d("Special instruction item click");
                    showSpecialInstructionValueFragment(instruction, valueTextView);
                }
            };
            // Since the condition reduces to mandatory and parameter exists, those rows hide the
            // switch, show the arrow, open the value dialog on tap and take their selection from
            // the value; every other row gets a switch.
            String valueText = instruction.value;

            // Mandatory parameters open a value dialog instead of showing a switch
            if (instruction.field.isParameterMandatory() &&
                    (!instruction.field.isParameterMandatory() || instruction.field.isParameterExists())) {
                switchViewLayout.setVisibility(View.INVISIBLE);
                arrowImageView.setVisibility(View.VISIBLE);
                instructionView.setOnClickListener(onClickListener);
                // Selection is derived from the value, overwriting what was stored; for example, a
                // value "5" marks the instruction selected and a blank value unselects it.
                if (StringUtils.isNotBlank(valueText)) {
                    valueTextView.setVisibility(View.VISIBLE);
                    valueTextView.setText(valueText);
                    instruction.selected = true;
                } else {
                    instruction.selected = false;
                }
                nameTextView.setTextColor(ContextCompat.getColor(getContext(),
                        StringUtils.isNotBlank(valueText) ? R.color.booking_options_instruction_name_selected_text_color :
                        R.color.booking_options_instruction_name_text_color));
            } else {
                switchViewLayout.setVisibility(View.VISIBLE);
                arrowImageView.setVisibility(View.INVISIBLE);

                // For switch rows without a value, a hint chosen by parameter type is shown in
                // caps at 11sp in the customer colour; a real value is shown at 13sp in the
                // secondary text colour. A type outside the listed cases keeps the blank value
                // text.
                if (StringUtils.isBlank(valueText) && instruction.field.getParameterType() != null) {
                    switch (instruction.field.getParameterType()) {
                        case STRING:
                        case ENUM:
                            valueText = getString(R.string.optionsFragment_addNote);
                            break;
                        case INTEGER:
                        case FLOAT:
                            valueText = getString(R.string.optionsFragment_addValue);
                            break;
                        case DATE:
                            valueText = getString(R.string.optionsFragment_addDate);
                            break;
                    }
                    valueTextView.setTextColor(getSpecialInstructionValueTextColor());
                    valueTextView.setAllCaps(true);
                    valueTextView.setTextSize(11F);
                } else {
                    valueTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text));
                    valueTextView.setAllCaps(false);
                    valueTextView.setTextSize(13F);
                }

                valueTextView.setText(valueText);
                SwitchCompat switcher = (SwitchCompat) View.inflate(getContext(),
                        customerType == CustomerType.RETAIL ? R.layout.view__switch_individual :
                                R.layout.view__switch_corporate, null);
                // Keeps selection, value visibility, row click and label colour in step:
                // unchecking removes the row click, and checking restores it only when the field
                // has a parameter.
                switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        instruction.selected = isChecked;
                        if (instruction.field.isParameterExists()) {
                            valueTextView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        }
                        if (!isChecked) {
                            instructionView.setOnClickListener(null);
                        } else {
                            if (instruction.field.isParameterExists()) {
                                instructionView.setOnClickListener(onClickListener);
                            }
                        }
                        nameTextView.setTextColor(ContextCompat.getColor(getContext(),
                                isChecked ? R.color.booking_options_instruction_name_selected_text_color :
                                R.color.booking_options_instruction_name_text_color));
                    }
                });
                // Set after the listener is attached, so a state change here follows the same
                // rules as a user toggle.
                switcher.setChecked(instruction.selected);
                switchViewLayout.addView(switcher);
            }

            instructionListLayout.addView(instructionView);
        }
    }

    public int getSpecialInstructionValueTextColor() {
        // The customer type's primary colour, used for the hint text.
        return UiHelper.getCustomerTypePrimaryColor(customerType);
    }

    private void saveInstructionsAndPassengers() {
        Logger.INSTANCE.i("saveInstructionsAndPassengers: back with result - OK");
        // Records user changes from the full working list, including instructions that the filter
        // below then leaves out.
        updateUserSelectedInstructions(specialInstructions);

        ArrayList<SpecialInstruction> instructions = new ArrayList<>();
        for (SpecialInstruction instruction : specialInstructions) {
            // Drops only instructions whose parameter exists and is mandatory but whose value is
            // blank; every other instruction, selected or not, goes to
            // AddSpecialInstructionListAction.
            if (!(instruction.field.isParameterExists() &&
                    instruction.field.isParameterMandatory() && StringUtils.isBlank(instruction.value))) {
                instructions.add(instruction);
            }
        }
        actionExecutor.execute(new AddSpecialInstructionListAction(job, instructions));
        // The same trim as the change-passengers button, so the returned job holds no more
        // passengers than its count.
        if (job.numberOfPassengers < job.passengers.size()) {
            job.passengers = new ArrayList<>(job.passengers.subList(0, job.numberOfPassengers));
        }
        // The host activity receives the edited job and the user-changed instructions under these
        // two keys.
        Intent data = new Intent();
        data.putExtra("JOB_CONTEXT", job);
        data.putExtra("USER_SELECTED_INSTRUCTIONS", userSelectedInstructions);
        getActivity().setResult(Activity.RESULT_OK, data);
        // Leaves through the activity's back handling, as the close button does.
        getActivity().onBackPressed();
    }

    // Keeps only the instructions whose state differs from the field's preference
    private void updateUserSelectedInstructions(ArrayList<SpecialInstruction> instructions) {
        // If a record with the same typeId exists and its selection or value has changed, the old
        // record is removed, and the new one is added only when it differs from the field's
        // preference; unchanged records stay. With no record, the instruction is added on that
        // same preference test. For example, with a preference of selected with "A", a record that
        // was unselected and is now selected with "A" is removed and not re-added.
        for (SpecialInstruction instruction : instructions) {
            SpecialInstruction userSelectedInstruction = Iterables.find(userSelectedInstructions,
                    i -> i.typeId.equals(instruction.typeId), null);
            SpecialInstructionFieldDto specialInstructionFieldDto = Iterables.find(specialInstructionFields,
                    i -> instruction.typeId.equals(i.getId()), null);
            if (userSelectedInstruction != null) {
                if ((instruction.selected != userSelectedInstruction.selected)
                        || !Objects.equals(instruction.value, userSelectedInstruction.value)) {
                    userSelectedInstructions.remove(userSelectedInstruction);

                    if (!Objects.equals(instruction.value, specialInstructionFieldDto.getPreferenceValue())
                            || instruction.selected != specialInstructionFieldDto.isPreference()) {
                        userSelectedInstructions.add(instruction);
                    }
                }
            } else if (!Objects.equals(instruction.value, specialInstructionFieldDto.getPreferenceValue())
                    || instruction.selected != specialInstructionFieldDto.isPreference()) {
                userSelectedInstructions.add(instruction);
            }
        }
    }

    private void showSpecialInstructionValueFragment(SpecialInstruction instruction, TextView valueTextView) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl, R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
        // Date instructions open a date dialog seeded from the row's text, enum instructions open
        // the enum dialog, and every other type opens the primitive dialog.
        if (instruction.field.getParameterType() == InstructionParameterType.DATE) {
            Date date = timeProvider.getDate();
            // Non-blank row text is parsed with the date format from resources; blank text, or any
            // text that doesn't parse, leaves the date at timeProvider's current date.
            if (StringUtils.isNotBlank(valueTextView.getText().toString())) {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        getString(R.string.optionsFragment_instruction_date_format), Locale.getDefault());
                try {
                    Date parsedDate = sdf.parse(valueTextView.getText().toString());
                    date = new Date(parsedDate.getTime());
                } catch (ParseException e) {
                }
            }
            Logger.INSTANCE.i("Show special instruction date dialog");
            transaction.replace(R.id.baseActionActivity_fragmentContainer,
                    SpecialInstructionDateValueModalFragment.newInstance(customerType, instruction, date));
        } else if (instruction.field.getParameterType() == InstructionParameterType.ENUM) {
            Logger.INSTANCE.i("Show special instruction enum dialog");
            transaction.replace(R.id.baseActionActivity_fragmentContainer,
                    SpecialInstructionEnumValueModalFragment.newInstance(customerType, instruction));
        } else {
            Logger.INSTANCE.i("Show special instruction primitive dialog");
            transaction.replace(R.id.baseActionActivity_fragmentContainer,
                    SpecialInstructionPrimitiveValueModalFragment.newInstance(customerType, instruction));
        }
        // Back returns to this fragment, whose onResume redraws the instruction rows.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private int getIconsColor() {
        // Retail uses the individual icon colour; any other customer type uses the corporate one.
        return ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                R.color.individual_icons_color : R.color.corporate_icons_color);
    }
}
