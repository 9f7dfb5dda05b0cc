/*
 * Lets the user edit an individual account's name and email in a modal. Both fields are prefilled
 * from encrypted preferences, and each field's error is cleared as soon as its text changes.
 * Confirming is done with the positive button or the keyboard's Done action on the email field.
 * Confirming runs validateInformation and, if it passes, sets the two values as an OK result on
 * the host activity and navigates back.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class EditIndividualAccountModalFragment extends BaseSubmitModalFragment {

   @FindView protected EditText nameEditText;
   @FindView protected EditText emailEditText;

   @FindView protected TextInputLayout nameLayout;
   @FindView protected TextInputLayout emailLayout;

   @Inject protected SharedPreferences prefs;
   @Inject protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;


   /**
    * The customer type is written straight into the inherited field, not passed through an
    * arguments bundle.
    */
   public static EditIndividualAccountModalFragment newInstance(CustomerType customerType) {
      EditIndividualAccountModalFragment fragment = new EditIndividualAccountModalFragment();
      fragment.customerType = customerType;
      return fragment;
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A missing preference key yields an empty field rather than null text.
      nameEditText.setText(encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_NAME", ""));
      emailEditText.setText(encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_EMAIL", ""));

      // Any edit removes the name error left by a failed validateInformation call, so a stale
      // message never sits under text the user has already changed.
      nameEditText.addTextChangedListener(new TextChangedAdapter() {
         @Override
         public void afterTextChanged(Editable s) {
            nameLayout.setError(null);
         }
      });

      emailEditText.addTextChangedListener(new TextChangedAdapter() {
         @Override
         public void afterTextChanged(Editable s) {
            emailLayout.setError(null);
         }
      });

      emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action submits. Returning false for other actions lets the editor
            // handle them as usual.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
               onPositiveButtonClick();
               return true;
            }
            return false;
         }
      });
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Destroying this fragment also finishes the host activity, so the activity never outlives
      // the modal, unless the activity is only being recreated.
      if (!getActivity().isChangingConfigurations()) {
         getActivity().finish();
      }
   }

   @Override
   public String getTitleText() {
      return getString(R.string.individualAccountActivity_editAccountTitle);
   }

   @Override
   public int getContentLayoutResId() {
      return R.layout.fragment__modal_individual_edit_account;
   }

   @Override
   public void onPositiveButtonClick() {
      // When validation fails the modal stays open and the first invalid field shows its error.
      if (validateInformation()) {
         Logger.INSTANCE.d("Edit individual account data confirm: back with result - OK");
         UiHelper.hideKeyboard(nameEditText);

         // The extras carry the raw field text, untrimmed, under the keys the calling screen reads
         // back from the result intent.
         Intent data = new Intent();
         data.putExtra("INDIVIDUAL_NAME", nameEditText.getText().toString());
         data.putExtra("INDIVIDUAL_EMAIL", emailEditText.getText().toString());
         getActivity().setResult(Activity.RESULT_OK, data);
         // The result is set before going back, so it is already in place when the modal and then
         // the activity close.
         getActivity().onBackPressed();
      }
   }

   @Override
   public void onNegativeButtonClick() {
      UiHelper.hideKeyboard(nameEditText);
      super.onNegativeButtonClick();
   }

   public boolean validateInformation() {
      if (StringUtils.isBlank(nameEditText.getText().toString())) {
         UiHelper.startErrorEditTextAnimation(nameLayout, nameEditText);
         nameLayout.setError(getString(R.string.individualAccountActivity_nameError));
         return false;
      } else {
         nameLayout.setError(null);
      }

      String emailText = emailEditText.getText().toString();
      if (StringUtils.isBlank(emailText) || !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
         UiHelper.startErrorEditTextAnimation(emailLayout, emailEditText);
         emailLayout.setError(getString(R.string.individualAccountActivity_emailError));
         return false;
      } else {
         emailLayout.setError(null);
      }

      return true;
   }
}
