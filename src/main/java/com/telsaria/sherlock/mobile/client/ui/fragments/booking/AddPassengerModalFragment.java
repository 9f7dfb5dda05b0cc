/*
 * A modal form collects a name, phone number and optional email, either to add a passenger to a
 * booking or to edit the job's own contact. All form state lives in a RetainContext that
 * newInstance builds. onResume copies that state into the views, and the phone text watcher and
 * onActivityResult write changes back into it. Submitting runs local checks, then either accepts
 * the phone number as entered or asks loginModel to check it, and savePassenger stores the result
 * before going back. Contact import passes through an agreement screen, a runtime permission
 * request and a persisted "denied forever" flag, or through a saved-contacts picker. Each child
 * fragment targets this one and answers through onActivityResult with its own request code.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.dto.enums.ContactType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.orm.entity.BaseCustomerEntity;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.NoPermissionsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import java.io.Serializable;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * Implements ActiveModel.Observer so the task callbacks below receive loginModel's results; in
 * this class the only work started on loginModel is validatePhone in onPositiveButtonClick.
 */
public class AddPassengerModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {
    @Inject
    protected Class<? extends PhoneCountryCodeListActivity> phoneCountryCodeListActivity;

    @Inject
    protected ActionExecutor actionExecutor;

    @FindView
    protected ImageView phoneImageView;
    @FindView
    protected ImageView nameImageView;
    @FindView
    protected ImageView emailImageView;
    @FindView
    protected PhoneNumberEditText phoneNumberEditText;
    @FindView
    protected CustomFontEditText nameEditText;
    @FindView
    protected CustomFontEditText emailEditText;
    @FindView
    protected LinearLayout importContactLayout;
    @FindView
    protected CustomerTypeButton importContactButton;

    @Inject
    protected SharedPreferences prefs;

    /**
     * Every lifecycle method and click handler dereferences this without a null check, so the
     * fragment has to be created through newInstance, which is the only place it is built.
     */
    @Retain
    protected RetainContext retainContext;

    /**
     * Mirrors each edit of the phone field into savedPhoneNumber, so updateViews can restore the
     * typed number instead of the contact's original one when the form comes back from another
     * screen.
     */
    TextChangedAdapter phoneNumberChangedAdapter =
            new TextChangedAdapter() {
                @Override
                public void afterTextChanged(Editable editable) {
                    retainContext.savedPhoneNumber = phoneNumberEditText.getPhoneEditText().getText().toString();
                }
            };

    /**
     * Observed from onCreate to onDestroy; released only when the hosting activity is finishing.
     */
    private LoginModel loginModel = new LoginModel();

    /**
     * Shows the edit title only when a contact was passed in and the form is not for a passenger;
     * a passenger form with a prefilled contact still shows the add title.
     */
    @Override
    public String getTitleText() {
        if (retainContext.contact != null && retainContext.contactType != ContactType.PASSENGER)
            return getString(R.string.addPassengerFragment_edit_title);
        else
            return getString(R.string.addPassengerFragment_add_title);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_add_passenger;
    }

    /**
     * The contact is copied into a new Contact built from its name, phone and email, so the copy
     * held here is a separate object from the caller's. jobContext and contactSettings are stored
     * by reference, and savePassenger later writes into that same job.
     */
    public static AddPassengerModalFragment newInstance(CustomerType customerType,
                                                        JobContext jobContext,
                                                        Contact contact,
                                                        ProfileSettings contactSettings,
                                                        ContactType contactType) {
        AddPassengerModalFragment fragment = new AddPassengerModalFragment();
        fragment.customerType = customerType;

        // Pass parameters in the RetainContext

        RetainContext retainContext = new RetainContext();
        fragment.retainContext = retainContext;
        retainContext.job = jobContext;

        // Copy contact details
        if (contact != null)
            retainContext.contact = new Contact(contact.getNameValue(), contact.phone, contact.getEmailValue());

        retainContext.contactSettings = contactSettings;
        retainContext.contactType = contactType;

        // Both saved values start as null, which updateViews reads as nothing typed or picked yet,
        // leaving the contact's own values in place.
        retainContext.savedPhoneCountryCode = null;
        retainContext.savedPhoneNumber = null;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister call in onDestroy, so the observer lives as long as this
        // fragment instance and not just its view.
        loginModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Retail forms use the individual icon color; every other customer type uses the corporate
        // one.
        int colorIcon = ContextCompat.getColor(MetaHelper.app(),
                customerType == CustomerType.RETAIL ? R.color.individual_icons_color :
                        R.color.corporate_icons_color);
        phoneImageView.setColorFilter(colorIcon);
        nameImageView.setColorFilter(colorIcon);
        emailImageView.setColorFilter(colorIcon);

        phoneNumberEditText.setCustomerType(customerType);
        nameEditText.setCustomerType(customerType);
        emailEditText.setCustomerType(customerType);

        phoneNumberEditText.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Phone number text: select country click");

                // The chosen country code is only stored by onActivityResult; it reaches the field
                // on the next onResume through updateViews.
                Intent intent = new Intent(getActivity(), phoneCountryCodeListActivity);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                // Code C.requests.SELECT_COUNTRY is matched in onActivityResult, which stores the
                // returned country code.
                startActivityForResult(intent, C.requests.SELECT_COUNTRY);
                ActivityAnimationUtils.startActivityInUp(getActivity());
            }
        });

        // When the read-contacts feature is off, the whole import row is hidden, so none of the
        // permission flow below can start.
        if (AppUtils.readContactsFunctionEnabled(getContext())) {
            importContactLayout.setVisibility(View.VISIBLE);

            // Set import contact button text
            if (retainContext.contactType == ContactType.PASSENGER) {
                importContactButton.setText(R.string.addPassengerFragment_importFromPhoneBook);
            } else {
                // With null settings the button keeps the text from its layout; otherwise
                // showOptions chooses between the saved-contacts label and the phone-book label.
                ProfileSettings settings = retainContext.contactSettings;
                if (settings != null) {
                    if (!settings.showOptions)
                        importContactButton.setText(R.string.addPassengerFragment_importFromPhoneBook);
                    else
                        importContactButton.setText(R.string.addPassengerFragment_importFromSavedContacts);
                }
            }

            // Dim import contact button if read contacts permission was denied forever
            updateImportAction();
            importContactButton.setCustomerType(customerType);

            // The click test mirrors the label choice above. Passenger forms, missing settings, or
            // showOptions false go to the phone-book agreement screen. Only a non-passenger form
            // whose settings set showOptions opens the saved-contacts list.
            importContactButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    // If saved contacts are offered - open them
                    // If not - ask for agreement to read phone book contacts
                    if (retainContext.contactType == ContactType.PASSENGER ||
                            retainContext.contactSettings == null || !retainContext.contactSettings.showOptions) {
                        Logger.INSTANCE.d("Import contacts button click: check permissions");

                        // The agreement screen replaces this form in the activity container and is
                        // added to the back stack, so popping it returns to this form with its
                        // retained state.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(
                                R.anim.animation__slide_in_up,
                                R.anim.animation__slide_out_bottom,
                                R.anim.animation__slide_in_up,
                                R.anim.animation__slide_out_bottom);
                        Fragment fragment = ReadContactsAgreementConfirmModalFragment.newInstance(customerType);
                        // Code C.requests.GET_CONTACTS_LIST_AGREEMENT makes onActivityResult run
                        // checkReadContactsPermission once the agreement is confirmed.
                        fragment.setTargetFragment(AddPassengerModalFragment.this, C.requests.GET_CONTACTS_LIST_AGREEMENT);
                        transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        Logger.INSTANCE.d("Import contacts button click: open available contacts dialog");

                        UiHelper.hideKeyboard(nameEditText);

                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(
                                R.anim.animation__slide_enter_rtl,
                                R.anim.animation__slide_exit_rtl,
                                R.anim.animation__slide_enter_ltr,
                                R.anim.animation__slide_exit_ltr);
                        // The saved-contacts picker gets the current contact and settings and
                        // answers with SELECT_CONTACT, the same code showContactList uses.
                        Fragment fragment = AvailableContactsModalFragment.newInstance(customerType, retainContext.contact,
                                retainContext.contactSettings);
                        fragment.setTargetFragment(AddPassengerModalFragment.this, C.requests.SELECT_CONTACT);
                        transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
            });
        } else {
            importContactLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the alpha changes: 0.3 when the flag is set, 1.0 otherwise. A dimmed button still works
     * and leads through the agreement screen to checkReadContactsPermission, which then shows the
     * no-permissions instructions.
     */
    private void updateImportAction() {
        // Dim import contact button if read contacts permission was denied forever
        boolean readContactPermissionDeniedForever = prefs.getBoolean("READ_CONTACT_PERMISSION_DENIED_FOREVER", false);
        importContactButton.setAlpha(readContactPermissionDeniedForever ? 0.3F : 1.0F);
    }

    @Override
    public void onDestroy() {
        // The observer is removed on every destroy, but the model is released only when the
        // activity is finishing, not when it is merely recreated, for example on a configuration
        // change.
        loginModel.unregisterObserver(this);

        if (getActivity().isFinishing())
            loginModel.release();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateViews();

        // Attached after updateViews, so the values updateViews writes into the field are not
        // copied back into savedPhoneNumber; onPause detaches it again.
        phoneNumberEditText.getPhoneEditText().addTextChangedListener(phoneNumberChangedAdapter);

        // Focus the phone number edit text and show keyboard when a contact is set
        if (retainContext.contact != null) {
            // Posted to the view's queue, so focus and the keyboard are requested after the
            // current resume work has run.
            phoneNumberEditText.post(new Runnable() {
                @Override
                public void run() {
                    phoneNumberEditText.getPhoneEditText().requestFocus();
                    UiHelper.showKeyboard(phoneNumberEditText.getPhoneEditText());
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        phoneNumberEditText.getPhoneEditText().removeTextChangedListener(phoneNumberChangedAdapter);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
                                @NonNull int[] grantResults) {
        // Only the read-contacts request is handled here; a grant opens the phone-book list
        // straight away.
        switch (requestCode) {
            case C.requests.PERMISSION_READ_CONTACTS:
                if (PermissionsUtils.isPermissionGranted(grantResults)) {
                    Logger.INSTANCE.i("Permissions for read contacts granted");
                    showContactList();
                } else {
                    // When a denial comes with no rationale to show, it is treated as never ask
                    // again. The flag is then persisted so later attempts show the instructions
                    // instead of requesting again, and the button is dimmed. A plain denial leaves
                    // the flag unset, so the next attempt asks again.
                    String deniedPermission = PermissionsUtils.getDeniedReadContactsPermission(getActivity());

                    // Checking 'never ask again' box
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            deniedPermission)) {
                        Logger.INSTANCE.w("User checked \'never ask again\' for grant permissions");
                        prefs.edit().putBoolean("READ_CONTACT_PERMISSION_DENIED_FOREVER", true).apply();
                        updateImportAction();
                    }
                }

                break;
        }
    }

    @Override
    public void onNegativeButtonClick() {
        UiHelper.hideKeyboard(nameEditText);
        super.onNegativeButtonClick();
    }

    @Override
    public void onPositiveButtonClick() {
        // Local checks run first, then the phone number is required. A number the field itself
        // accepts is saved at once; otherwise loginModel checks it, and saving waits for
        // onTaskSucceeded with status OK.
        if (validateInformation()) {
            Logger.INSTANCE.d("Validate phone number");

            if (StringUtils.isNotBlank(phoneNumberEditText.getPhoneNumber())) {
                if (phoneNumberEditText.validatePhoneNumber()) {
                    savePassenger();
                } else {
                    loginModel.validatePhone(phoneNumberEditText.getPhoneNumber());
                }
            } else {
                // An empty phone number is rejected here rather than in validateInformation, so it
                // is flagged only after the name, email and duplicate checks have passed.
                UiHelper.startErrorEditTextAnimation(phoneNumberEditText, phoneNumberEditText.getPhoneEditText());
                phoneNumberEditText.setError(true, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // data is read without a null check on this branch, so the country list must return an
        // intent holding PHONE_COUNTRY_CODE whenever it reports RESULT_OK.
        if (requestCode == C.requests.SELECT_COUNTRY && resultCode == Activity.RESULT_OK) {
            retainContext.savedPhoneCountryCode = (PhoneCountryCode) data.getSerializableExtra("PHONE_COUNTRY_CODE");
        } else if (requestCode == C.requests.NO_PERMISSIONS_MODAL_FRAGMENT && resultCode == Activity.RESULT_OK) {
            // On return from the no-permissions instructions, an empty result means no
            // read-contacts permission is still denied. The flag is then removed and the button
            // restored to full opacity; otherwise the flag stays set.
            String deniedPermission = PermissionsUtils.getDeniedReadContactsPermission(getActivity());

            if (StringUtils.isEmpty(deniedPermission)) {
                prefs.edit().remove("READ_CONTACT_PERMISSION_DENIED_FOREVER").apply();
                updateImportAction();
            }
        } else if (requestCode == C.requests.SELECT_CONTACT && resultCode == Activity.RESULT_OK) {
            // Both contact pickers use request code C.requests.SELECT_CONTACT and return the pick
            // under "CONTACT". The saved number and country are cleared so the picked contact's
            // values are shown on resume.
            retainContext.contact = (Contact) data.getSerializableExtra("CONTACT");

            retainContext.savedPhoneNumber = null;
            retainContext.savedPhoneCountryCode = null;
        } else if (requestCode == C.requests.GET_CONTACTS_LIST_AGREEMENT && resultCode == Activity.RESULT_OK) {
            // The agreement screen reports only confirmation, which leads straight into
            // checkReadContactsPermission.
            checkReadContactsPermission();
        } else {
            // Any other request code, or a non-OK result for the codes above, is passed to the
            // base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Contact values are written first, then savedPhoneNumber overrides the phone, and the saved
     * country code is applied last, even when no contact is set. For example, with contact phone
     * A, the user types B and opens the country list; on return B is shown with the newly chosen
     * code.
     */
    private void updateViews() {
        if (retainContext.contact != null) {
            nameEditText.setText(retainContext.contact.getNameValue());
            phoneNumberEditText.setPhoneNumber(retainContext.contact.phone);
            emailEditText.setText(retainContext.contact.getEmailValue());

            if (retainContext.savedPhoneNumber != null) {
                phoneNumberEditText.setPhoneNumber(retainContext.savedPhoneNumber);
            }
        }

        if (retainContext.savedPhoneCountryCode != null) {
            phoneNumberEditText.changeCountryCode(retainContext.savedPhoneCountryCode);
        }
    }

    /**
     * Passenger forms hand a new Contact to the target fragment under its own request code. Other
     * forms write into the job. Retail edits the existing job contact in place, which must
     * therefore be non-null, while other customer types replace it with a new Contact carrying the
     * customer type. In every case the keyboard is hidden and the activity's back action closes
     * the form.
     */
    private void savePassenger() {
        Logger.INSTANCE.i("savePassenger: back");

        String name = nameEditText.getText().toString();
        // The number is stored without formatting, which is the form the duplicate check in
        // validateInformation compares against.
        String phoneNumber = PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumberEditText.getPhoneNumber());
        String email = emailEditText.getText().toString();

        if (retainContext.contactType == ContactType.PASSENGER) {
            BaseCustomerEntity newPassenger = new Contact(name, phoneNumber, email);
            newPassenger.customerType = customerType;

            // Give a fragment result
            Fragment fragment = getTargetFragment();
            if (fragment != null) {
                Intent intent = new Intent();
                intent.putExtra("CONTACT", newPassenger);
                fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
        } else {
            if (customerType == CustomerType.RETAIL) {
                Contact guest = retainContext.job.contact;
                guest.name = name;
                guest.phone = phoneNumber;
                guest.email = email;
            } else {
                retainContext.job.contact = new Contact(name, phoneNumber, email, customerType);
            }
        }

        // Hide keyboard which can be opened
        UiHelper.hideKeyboard(nameEditText);

        getActivity().onBackPressed();
    }

    /**
     * Name is required. Email is optional but, when present, must match the platform email
     * pattern. Both fields are checked before returning, so every bad field is flagged at once. On
     * passenger forms, job.passengers must be non-null. A passenger whose name and unformatted
     * phone both equal an existing one shows a message and returns false right away. For example,
     * an existing Ann with the same number blocks a second Ann, while Ann with another number
     * passes.
     */
    private boolean validateInformation() {
        String name = nameEditText.getText().toString();

        boolean isValidationPass = true;

        if (StringUtils.isBlank(name)) {
            UiHelper.startErrorEditTextAnimation(nameEditText, nameEditText);
            nameEditText.setError(true, true);
            isValidationPass = false;
        }

        String email = emailEditText.getText().toString();
        if (StringUtils.isNotEmpty(email)) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                UiHelper.startErrorEditTextAnimation(emailEditText, emailEditText);
                emailEditText.setError(true, true);
                isValidationPass = false;
            }
        }

        if (retainContext.contactType == ContactType.PASSENGER) {
            for (Contact contact : retainContext.job.passengers) {
                if (StringUtils.isNotBlank(contact.name) && contact.name.equals(name)) {
                    if (StringUtils.isNotBlank(contact.phone) && contact.phone.equals(
                            PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumberEditText.getPhoneNumber()))) {
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(
                                R.string.addPassengerFragment_alreadyAdded);
                        return false;
                    }
                }
            }
        }

        return isValidationPass;
    }

    /**
     * Starts progress for any task the model reports; both the success and failure callbacks stop
     * it.
     */
    @Override
    public void onTaskStarted(final int task) {
        startProgress();
    }

    /**
     * The result value is cast to BaseResponse. OK saves exactly as a locally accepted number
     * would, FIELDS_VALIDATION_FAILED marks the phone field, and any other status shows the
     * response's errorMessage.
     */
    @Override
    public void onTaskSucceeded(final RestActionResult result, final int task) {
        stopProgress();

        BaseResponse baseResponse = (BaseResponse) result.value;
        if (baseResponse.status == ResponseStatus.OK) {
            Logger.INSTANCE.i("On task result: save passenger");
            savePassenger();
        } else if (baseResponse.status == ResponseStatus.FIELDS_VALIDATION_FAILED) {

            Logger.INSTANCE.i("On task result: fields validation failed");

            UiHelper.startErrorEditTextAnimation(phoneNumberEditText, phoneNumberEditText.getPhoneEditText());
            phoneNumberEditText.setError(true, true);
        } else {
            ((ActivityDialogProvider) getActivity()).showMessageFragment(baseResponse.errorMessage);

        }
    }

    /**
     * Failures go to the base class's connection-problem handling instead of marking any field.
     */
    @Override
    public void onTaskFailed(final RestActionResult result, final int task) {
        stopProgress();

        onCheckWsConnectionProblem(result);
    }

    /**
     * Opens the phone-book list in place of this form with sideways slides; its pick returns under
     * SELECT_CONTACT, which clears the saved phone number and country code.
     */
    private void showContactList() {
        Logger.INSTANCE.i("showContactList");

        UiHelper.hideKeyboard(nameEditText);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.animation__slide_enter_rtl,
                R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr,
                R.anim.animation__slide_exit_ltr);
        Fragment fragment = ContactsModalFragment.newInstance(customerType);
        fragment.setTargetFragment(AddPassengerModalFragment.this, C.requests.SELECT_CONTACT);
        transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * An empty result from getDeniedReadContactsPermission means nothing is denied, so the list
     * opens. Otherwise the persisted flag decides: if set, the no-permissions instructions are
     * shown; if unset, the system permission request is made.
     */
    private void checkReadContactsPermission() {
        String requestPermission = PermissionsUtils.getDeniedReadContactsPermission(getActivity());
        if (StringUtils.isEmpty(requestPermission)) {
            showContactList();
        } else {
            if (prefs.getBoolean("READ_CONTACT_PERMISSION_DENIED_FOREVER", false)) {
                Logger.INSTANCE.i("Permissions denied: show no permissions instruction dialog");

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.animation__slide_in_up,
                        R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr,
                        R.anim.animation__slide_out_bottom);
                Fragment fragment = NoPermissionsModalFragment.newInstance(customerType);
                fragment.setTargetFragment(AddPassengerModalFragment.this, C.requests.NO_PERMISSIONS_MODAL_FRAGMENT);
                transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
                transaction.addToBackStack(null);
                // Unlike the other transactions here, this one commits allowing state loss, so it
                // does not throw if the activity's state is already saved, though the entry can
                // then be lost on restore.
                transaction.commitAllowingStateLoss();
            } else {
                // The answer comes back in onRequestPermissionsResult under code
                // C.requests.PERMISSION_READ_CONTACTS.
                requestPermissions(new String[]{requestPermission}, C.requests.PERMISSION_READ_CONTACTS);
            }
        }
    }

    /**
     * Serializable, so every field type it holds must also be serializable for it to be written
     * out.
     */
    public static class RetainContext implements Serializable {
        protected JobContext job;

        protected Contact contact;
        protected ProfileSettings contactSettings;
        protected ContactType contactType;

        /**
         * These values come from the user's own changes on this form, and updateViews lets them
         * override the contact's phone data; both are cleared when a new contact is picked.
         */
        protected PhoneCountryCode savedPhoneCountryCode;
        protected String savedPhoneNumber;
    }
}
