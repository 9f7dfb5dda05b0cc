/*
 * Shows a modal form for editing one delivery stop's contact name, phone and note, and, when the
 * stop type is open, whether it is a pickup or a drop. The Stop kept in the retained context is
 * the working copy: refillViews copies it into the views on every resume, and text watchers,
 * attached only between resume and pause, write edits back into it. Submitting checks the name,
 * then checks the phone locally, and falls back to the login model's phone check, whose outcome
 * arrives in the task callbacks at the end. A successful submit returns the stop to the activity
 * as the "DELIVERY_STOP" extra and finishes the activity. Importing a contact runs through an
 * agreement dialog, a read-contacts permission check and a contacts list, each reporting back
 * through onActivityResult request codes, while a shared-preferences flag records a permanent
 * refusal.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ReadContactsAgreementConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.NoPermissionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.DeliveryPhoneEditText;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.DeliverySwitch;

import java.io.Serializable;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances are meant to come from newInstance, which gets the fragment from the injected provider
 * and fills in the customer type and a fresh retained context; every lifecycle method dereferences
 * retainContext.stop, so a fragment built any other way fails on first use.
 */
@Producer
public class DeliveryStopContactModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

    /**
     * Fixes how the stop's operation type is chosen: PICKUP always yields PICKUP, DROP_OFF always
     * yields DROP, and ANY shows a switch and takes whatever it holds, defaulting to DROP when the
     * stop has no type yet.
     */
    public interface StopVariant {
        int STOP_VARIANT_PICKUP = 0;
        int STOP_VARIANT_DROP_OFF = 1;
        int STOP_VARIANT_ANY = 2;
    }

    /**
     * Filled by the static injection block below, before newInstance can use it.
     */
    @Inject
    protected static Provider<DeliveryStopContactModalFragment> provider;

    /**
     * Stays empty and hidden unless the variant is ANY.
     */
    @FindView
    protected FrameLayout deliverySwitchContainer;

    /**
     * Null for the PICKUP and DROP_OFF variants; every use is guarded by a check for
     * STOP_VARIANT_ANY.
     */
    private DeliverySwitch deliverySwitch;

    @FindView
    protected NestedScrollView scrollRoot;

    @FindView
    protected AppCompatImageView nameImageView;
    @FindView
    protected CustomFontEditText nameEditText;
    @FindView
    protected AppCompatImageView contactBookImageView;
    @FindView
    protected AppCompatImageView phoneImageView;
    @FindView
    protected DeliveryPhoneEditText phoneEditText;
    @FindView
    protected AppCompatImageView noteImageView;
    @FindView
    protected CustomFontEditText noteEditText;

    /**
     * Holds the READ_CONTACT_PERMISSION_DENIED_FOREVER flag, which decides between a runtime
     * permission request and the instruction dialog and also sets the dimming of the contact book
     * icon.
     */
    @Inject
    protected SharedPreferences prefs;

    /**
     * Retained across recreation, so the edited stop, the picked country code and the last focused
     * field outlive the view and are pushed back into it by refillViews and onResume.
     */
    @Retain
    protected RetainContext retainContext;

    @Inject
    protected Class<? extends PhoneCountryCodeListActivity> phoneCountryCodeListActivity;

    /**
     * Registered as this fragment's observer in onCreate and used only for the remote phone check
     * in onPositiveButtonClick.
     */
    private LoginModel loginModel = new LoginModel();

    /**
     * Built once in onCreate, added in onResume after refillViews has set the text, and removed in
     * onPause, so setting text programmatically never triggers them.
     */
    private TextChangedAdapter nameChangedListener;
    private TextChangedAdapter phoneChangedListener;
    private TextChangedAdapter noteChangedListener;

    /**
     * Must stay Serializable to be retained; lastEditTextId starts on the name field and is moved
     * by the focus listeners and by the country and contact results.
     */
    public static class RetainContext implements Serializable {
        protected Stop stop;
        protected int stopVariant;
        protected PhoneCountryCode savedPhoneCountryCode;
        private int lastEditTextId = R.id.deliveryStopContactModalFragment_nameEditText;
    }

    /**
     * Keeps the stop and variant in a new retained context rather than in arguments, so no field
     * is restored from a previous instance; the stop object itself is edited in place.
     */
    public static DeliveryStopContactModalFragment newInstance(
            CustomerType customerType, Stop stop, int stopVariant) {
        DeliveryStopContactModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.retainContext = new RetainContext();
        fragment.retainContext.stop = stop;
        fragment.retainContext.stopVariant = stopVariant;
        return fragment;
    }

    static {
        // Runs when the class is initialised, which is before newInstance can read provider.
        MetaHelper.injectStatic(DeliveryStopContactModalFragment.class);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_delivery_stop_contact;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        loginModel.registerObserver(this);

        nameChangedListener = new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Writes straight into the contact; refillViews has already replaced a null
                // contact with an empty one before this watcher is attached.
                retainContext.stop.contact.name = editable.toString();
                // Typing clears the error state that validateName set.
                nameEditText.setError(false);
            }
        };

        phoneChangedListener = new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the raw text of the inner field, while finishEditing takes the number
                // from getPhoneNumber instead.
                retainContext.stop.contact.phone = editable.toString();
                phoneEditText.getPhoneEditText().setError(false);
            }
        };

        noteChangedListener = new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                retainContext.stop.notes = editable.toString();
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sixteen dp on the sides and twelve dp on top, with no bottom padding, for the two-line
        // title from getTitleText.
        int padding = AppUtils.dpToPx(16);
        titleTextView.setPadding(padding, AppUtils.dpToPx(12), padding, 0);

        leftButtonImageView.setVisibility(View.GONE);
        rightButtonImageView.setVisibility(View.GONE);

        applyCustomerTypeStyle();

        if (retainContext.stopVariant == StopVariant.STOP_VARIANT_ANY) {
            // The check keeps a second switch from being added if this runs again on a view that
            // already holds one.
            if (deliverySwitchContainer.getChildCount() == 0) {
                deliverySwitch = createDeliverySwitch();
                deliverySwitchContainer.addView(deliverySwitch);
                deliverySwitchContainer.setVisibility(View.VISIBLE);
            }

            // On first display operationType may still be null, since defaults are filled only in
            // refillViews during onResume, which calls setState again with the final value.
            deliverySwitch.setState(retainContext.stop.operationType);
            deliverySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Copying each change into the stop keeps the choice when the view is rebuilt,
                // before submit reads the switch again.
                retainContext.stop.operationType = deliverySwitch.getSelectedOperation();
            });
        }

        // With the feature off, the contact book icon is hidden and the whole import flow cannot
        // start.
        if (AppUtils.readContactsFunctionEnabled(getContext())) {
            contactBookImageView.setVisibility(View.VISIBLE);
            contactBookImageView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    UiHelper.hideKeyboard(nameEditText);

                    // The agreement screen replaces the activity's fragment container and goes on
                    // the back stack, so Back returns to this form.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setCustomAnimations(
                            R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom,
                            R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom);
                    Fragment fragment =
                            ReadContactsAgreementConfirmModalFragment.newInstance(customerType);
                    // Request code C.requests.GET_CONTACTS_LIST_AGREEMENT brings the agreement
                    // result back to onActivityResult, which then checks the read-contacts
                    // permission.
                    fragment.setTargetFragment(DeliveryStopContactModalFragment.this, C.requests.GET_CONTACTS_LIST_AGREEMENT);
                    ft.replace(R.id.baseActionActivity_fragmentContainer, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });
        } else {
            contactBookImageView.setVisibility(View.GONE);
        }

        // A click on the phone control opens the country code list instead of editing text; the
        // chosen code comes back through onActivityResult.
        phoneEditText.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Phone number text: select country click");
                UiHelper.hideKeyboard(phoneEditText.getPhoneEditText());
                showCountryCodesList();
            }
        });
        // let the note field scroll its own text instead of the parent
        noteEditText.setOnTouchListener((touchedView, event) -> {
            // Only when the note is focused and holds more lines than it may show does it claim
            // the gesture; otherwise returning false leaves the touch to normal handling and the
            // parent scroll view scrolls as usual.
            if (noteEditText.hasFocus() &&
                    noteEditText.getLineCount() > noteEditText.getMaxLines()) {
                touchedView.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        // A generic scroll action hands interception back to the parent and is
                        // consumed here.
                        touchedView.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            return false;
        });
    }

    /**
     * Styles the switch by the current customer type; it is called only when the container is
     * still empty.
     */
    public DeliverySwitch createDeliverySwitch() {
        return new DeliverySwitch(getContext(), customerType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // fill views from model
        refillViews();

        // Attached after refillViews so the texts it sets are not echoed back into the stop and do
        // not clear error states.
        nameEditText.addTextChangedListener(nameChangedListener);
        phoneEditText.getPhoneEditText().addTextChangedListener(phoneChangedListener);
        noteEditText.addTextChangedListener(noteChangedListener);

        // These focus listeners move lastEditTextId to the field that gains focus, so the next
        // resume puts the cursor back there.
        nameEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                retainContext.lastEditTextId = R.id.deliveryStopContactModalFragment_nameEditText;
            }
        });
        phoneEditText.getPhoneEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                retainContext.lastEditTextId = R.id.deliveryStopContactModalFragment_phoneEditText;
            }
        });
        noteEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                retainContext.lastEditTextId = R.id.deliveryStopContactModalFragment_noteEditText;
            }
        });

        // The focus request and keyboard wait one hundred ms after resume. For example, after a
        // country is chosen, lastEditTextId is the phone field, so the phone input gets focus and
        // the keyboard.
        getView().postDelayed(() -> {
            CustomFontEditText editText = nameEditText;

            // Any id other than phone or note falls back to the name field.
            if (retainContext.lastEditTextId == R.id.deliveryStopContactModalFragment_phoneEditText)
                editText = phoneEditText.getPhoneEditText();
            if (retainContext.lastEditTextId== R.id.deliveryStopContactModalFragment_noteEditText)
                editText = noteEditText;

            editText.requestFocus();
            UiHelper.showKeyboard(editText);
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();

        // uninstall listeners
        nameEditText.removeTextChangedListener(nameChangedListener);
        phoneEditText.getPhoneEditText().removeTextChangedListener(phoneChangedListener);
        noteEditText.removeTextChangedListener(noteChangedListener);

        // Clearing the focus listeners while paused keeps focus changes in that period from
        // overwriting lastEditTextId.
        nameEditText.setOnFocusChangeListener(null);
        phoneEditText.getPhoneEditText().setOnFocusChangeListener(null);
        noteEditText.setOnFocusChangeListener(null);
    }
    /**
     * RETAIL gets the individual icon set; any other customer type, null included, gets the
     * corporate set.
     */
    private void applyCustomerTypeStyle() {
        nameEditText.setCustomerType(customerType);

        noteEditText.setCustomerType(customerType);

        phoneEditText.setCustomerType(customerType);

        if (customerType == CustomerType.RETAIL) {
            nameImageView.setImageResource(R.drawable.ic_delivery_stop_contact_name_individual);
            contactBookImageView.setImageResource(R.drawable.selector__delivery_contact_book_individual);
            phoneImageView.setImageResource(R.drawable.ic_delivery_stop_contact_phone_individual);
            noteImageView.setImageResource(R.drawable.ic_delivery_stop_contact_note_individual);

        } else {
            nameImageView.setImageResource(R.drawable.ic_delivery_stop_contact_name_corporate);
            contactBookImageView.setImageResource(R.drawable.selector__delivery_contact_book_corporate);
            phoneImageView.setImageResource(R.drawable.ic_delivery_stop_contact_phone_corporate);
            noteImageView.setImageResource(R.drawable.ic_delivery_stop_contact_note_corporate);
        }
    }

    /**
     * Also sets the title view's typeface as a side effect. The result is the bold title, a
     * newline, then the address at 0.8 size. For a seven-character title and a twenty-character
     * caption, bold covers 0 to 7 and the smaller size covers 7 to 28, the newline plus twenty
     * characters of the appended address.
     */
    @Override
    public CharSequence getTitleText() {
        titleTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.regular));

        String title = getString(R.string.deliveryStopContactModalFragment_title);
        String addressCaption = retainContext.stop.address.getCaption();
        SpannableStringBuilder result = new SpannableStringBuilder(title + "\n");
        result.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                0,
                title.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        result.append(new AddressSpannable(getContext(), retainContext.stop.address));
        result.setSpan(
                new RelativeSizeSpan(0.8f),
                title.length(),
                title.length() + addressCaption.length() + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return result;
    }

    /**
     * Fills missing parts of the stop in place before showing them. A null contact becomes three
     * empty strings, null notes become empty, and a null operation type becomes PICKUP for the
     * PICKUP variant and DROP for both DROP_OFF and ANY. Those defaults are what the text watchers
     * and finishEditing later rely on.
     */
    private void refillViews() {
        Stop stop = retainContext.stop;
        int stopVariant = retainContext.stopVariant;
        if (stop.contact == null) {
            stop.contact = new Contact("", "", "");
        }
        if (stop.notes == null) {
            stop.notes = "";
        }
        if (stop.operationType == null) {
            stop.operationType = stopVariant == StopVariant.STOP_VARIANT_PICKUP
                    ? StopOperationType.PICKUP
                    : StopOperationType.DROP;
        }

        if (stopVariant == StopVariant.STOP_VARIANT_ANY) {
            deliverySwitch.setState(stop.operationType);
        }

        Contact contact = stop.contact;
        nameEditText.setText(contact.getNameValue());
        phoneEditText.setPhoneNumber(contact.getPhoneValue());
        noteEditText.setText(stop.notes);

        // The picked country code stays in the retained context and is applied after the number on
        // every resume.
        if (retainContext.savedPhoneCountryCode != null) {
            phoneEditText.changeCountryCode(retainContext.savedPhoneCountryCode);
        }
    }

    @Override
    public void onNegativeButtonClick() {
        // Reports a cancelled result to the activity before the superclass handles the negative
        // button.
        getActivity().setResult(Activity.RESULT_CANCELED);
        super.onNegativeButtonClick();
    }

    /**
     * Checks run in order and stop at the first failure: a blank name flags the name field; a
     * blank phone flags the phone; a phone the view accepts finishes at once; any other phone is
     * sent to the login model for remote checking.
     */
    @Override
    public void onPositiveButtonClick() {
        if (validateName()) {
            Logger.INSTANCE.d("Validate phone number");
            if (StringUtils.isNotBlank(phoneEditText.getPhoneNumber())) {
                if (phoneEditText.validatePhoneNumber()) {
                    finishEditing();
                } else {
                    // Finishing or flagging the phone then waits for onTaskSucceeded: status OK
                    // finishes, FIELDS_VALIDATION_FAILED marks the phone field.
                    loginModel.validatePhone(phoneEditText.getPhoneNumber());
                }
            } else {
                UiHelper.startErrorEditTextAnimation(
                        phoneEditText.getPhoneEditText(), phoneEditText.getPhoneEditText());
                phoneEditText.setError(true);
            }
        }
    }

    /**
     * A null text counts as empty, so it fails like a blank name, with the shake animation and the
     * error state on the name field.
     */
    private boolean validateName() {
        Logger.INSTANCE.d("Validate name");
        boolean valid = false;

        String name = nameEditText.getText() == null ? "" : nameEditText.getText().toString();
        if (StringUtils.isBlank(name)) {
            UiHelper.startErrorEditTextAnimation(nameEditText, nameEditText);
            nameEditText.setError(true);

        } else {
            valid = true;

        }

        return valid;
    }

    /**
     * Reads the current view contents again instead of trusting the watchers, takes the phone in
     * the form getPhoneNumber gives, and stamps the customer type onto the contact.
     */
    private void finishEditing() {
        Stop stop = retainContext.stop;

        stop.contact.name = nameEditText.getText() == null ? "" : nameEditText.getText().toString();
        stop.contact.phone = phoneEditText.getPhoneNumber();
        stop.contact.customerType = customerType;

        stop.notes = noteEditText.getText() == null ? "" : noteEditText.getText().toString();

        // For DROP_OFF the type is always DROP; for PICKUP, and any other value besides ANY, it is
        // PICKUP, whatever the stop held before.
        if (retainContext.stopVariant == StopVariant.STOP_VARIANT_ANY) {
            stop.operationType = deliverySwitch.getSelectedOperation();
        } else {
            stop.operationType = retainContext.stopVariant == StopVariant.STOP_VARIANT_DROP_OFF
                    ? StopOperationType.DROP
                    : StopOperationType.PICKUP;
        }

        Intent intent = new Intent();
        intent.putExtra("DELIVERY_STOP", stop);

        // The stop goes back as a result of the hosting activity, which is then finished, so this
        // fragment ends with the activity.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Request codes: C.requests.SELECT_COUNTRY is the country code list,
     * C.requests.NO_PERMISSIONS_MODAL_FRAGMENT the no-permissions dialog, C.requests.SELECT_CONTACT
     * the contacts list and C.requests.GET_CONTACTS_LIST_AGREEMENT the read-contacts agreement.
     * Other codes, or any non-OK result, go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);
        if (requestCode == C.requests.SELECT_COUNTRY &&
                resultCode == Activity.RESULT_OK) {
            // Only recorded here; refillViews applies it on the next resume, and focus is sent
            // back to the phone field.
            retainContext.savedPhoneCountryCode = (PhoneCountryCode) data.getSerializableExtra("PHONE_COUNTRY_CODE");
            retainContext.lastEditTextId = R.id.deliveryStopContactModalFragment_phoneEditText;

        } else if (requestCode == C.requests.NO_PERMISSIONS_MODAL_FRAGMENT &&
                resultCode == Activity.RESULT_OK) {
            // The flag is cleared only if the permission is now granted, signalled by an empty
            // denied-permission name, after which updateImportAction restores the icon to full
            // opacity.
            if (StringUtils.isEmpty(PermissionsUtils.getDeniedReadContactsPermission(getActivity()))) {
                prefs.edit().remove("READ_CONTACT_PERMISSION_DENIED_FOREVER").apply();
                updateImportAction();
            }

        } else if (requestCode == C.requests.SELECT_CONTACT &&
                resultCode == Activity.RESULT_OK) {
            // Replaces the whole contact; the next resume's refillViews copies it into the fields,
            // or makes an empty contact if the extra was null, and focus goes to the name field.
            retainContext.stop.contact = (Contact) data.getSerializableExtra("CONTACT");
            retainContext.lastEditTextId = R.id.deliveryStopContactModalFragment_nameEditText;

        } else if (requestCode == C.requests.GET_CONTACTS_LIST_AGREEMENT &&
                resultCode == Activity.RESULT_OK) {
            // Accepting the agreement leads on to the permission check, which may open the
            // contacts list straight away.
            checkReadContactsPermission();

        } else {
            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // C.requests.PERMISSION_READ_CONTACTS is the read-contacts request made in
        // checkReadContactsPermission. On a refusal where the system no longer shows a rationale,
        // "never ask again" is assumed and persisted. An ordinary refusal leaves everything as it
        // was.
        if (requestCode == C.requests.PERMISSION_READ_CONTACTS) {
            // A grant opens the contacts list at once, without going back through the agreement
            // step.
            if (PermissionsUtils.isPermissionGranted(grantResults)) {
                Logger.INSTANCE.i("Permissions for read contacts granted");
                showContactList();

            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(), PermissionsUtils.getDeniedReadContactsPermission(getActivity()))) {
                Logger.INSTANCE.w("User checked 'never ask again' for grant permissions");
                prefs.edit().putBoolean("READ_CONTACT_PERMISSION_DENIED_FOREVER", true).apply();
                updateImportAction();
            }
        }
    }

    /**
     * Gives one of three outcomes: opens the contacts list when nothing is denied, shows the
     * instruction dialog when the refusal flag is set, and otherwise asks for the single denied
     * permission, with the answer coming to onRequestPermissionsResult.
     */
    private void checkReadContactsPermission() {
        String permissionName = PermissionsUtils.getDeniedReadContactsPermission(getActivity());

        if (StringUtils.isEmpty(permissionName)) {
            showContactList();
        } else {
            // Once the flag is set, the runtime request is skipped and an instruction dialog is
            // shown instead, with its result coming back as request
            // C.requests.NO_PERMISSIONS_MODAL_FRAGMENT.
            boolean deniedForever = prefs.getBoolean("READ_CONTACT_PERMISSION_DENIED_FOREVER", false);

            if (deniedForever) {
                Logger.INSTANCE.i("Permissions denied: show no permissions instruction dialog");
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(
                        R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
                Fragment fragment =
                        NoPermissionsModalFragment.newInstance(customerType);
                // The dialog's result returns with this request code; only RESULT_OK re-checks the
                // permission and may clear the flag.
                fragment.setTargetFragment(this, C.requests.NO_PERMISSIONS_MODAL_FRAGMENT);
                ft.replace(R.id.baseActionActivity_fragmentContainer, fragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            } else {
                requestPermissions(new String[]{permissionName}, C.requests.PERMISSION_READ_CONTACTS);
            }
        }
    }

    /**
     * Opens the contacts list over the same container with a back-stack entry; a picked contact
     * returns as request C.requests.SELECT_CONTACT.
     */
    private void showContactList() {
        Logger.INSTANCE.i("showContactList");
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(
                R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom,
                R.anim.animation__slide_in_up, R.anim.animation__slide_out_bottom);
        Fragment fragment = ContactsModalFragment.newInstance(customerType);
        fragment.setTargetFragment(this, C.requests.SELECT_CONTACT);
        ft.replace(R.id.baseActionActivity_fragmentContainer, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Dims the contact book icon to thirty percent while the refusal flag is set; it runs only
     * when the flag changes, not when the view is built.
     */
    private void updateImportAction() {
        boolean deniedForever = prefs.getBoolean("READ_CONTACT_PERMISSION_DENIED_FOREVER", false);
        contactBookImageView.setAlpha(deniedForever ? 0.3f : 1f);
    }

    private void showCountryCodesList() {
        // The injected activity class is opened with the customer type, which it can use for
        // styling.
        Intent intent = new Intent(getActivity(), phoneCountryCodeListActivity);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        // The slide-up animation is applied after the activity is started, and the result comes
        // back as request C.requests.SELECT_COUNTRY.
        startActivityForResult(intent, C.requests.SELECT_COUNTRY);
        ActivityAnimationUtils.startActivityInUp(getActivity());
    }

    // ======================= task executor result ======================

    @Override
    public void onTaskStarted(int taskId) {
        // Progress is shown while the remote phone check runs and stopped in both the success and
        // failure callbacks.
        startProgress();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        stopProgress();

        // The cast assumes the task's value is a BaseResponse.
        BaseResponse response = (BaseResponse) result.value;

        // OK is treated as a valid phone and finishes the edit; a field validation failure marks
        // the phone; any other status shows the server's error message through the activity, which
        // must implement ActivityDialogProvider.
        if (response.status == ResponseStatus.OK) {
            Logger.INSTANCE.i("On task result: save passenger");
            finishEditing();

        } else if (response.status == ResponseStatus.FIELDS_VALIDATION_FAILED) {
            Logger.INSTANCE.i("On task result: fields validation failed");
            UiHelper.startErrorEditTextAnimation(
                    phoneEditText.getPhoneEditText(), phoneEditText.getPhoneEditText());
            phoneEditText.setError(true);

        } else {
            ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);

        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        stopProgress();

        // A failed request leaves the form as it was and passes the result to the superclass's
        // connection-problem handling.
        onCheckWsConnectionProblem(result);
    }

}
