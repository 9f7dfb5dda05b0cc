/*
 * Lists a booking's references as tappable rows, opens a value or option dialog for the tapped
 * one, and sends the list for a server check when Done is pressed. Each row is tagged with its
 * reference's server id, and checkRequiredFields finds rows by that tag, so a reference whose row
 * was removed counts as hidden. The fragment observes its DataLoadingModel from onCreate to
 * onDestroy and reacts only to the check-reference task. It shows progress when the task starts.
 * On an OK status it returns the references with RESULT_OK and goes back, and otherwise it shows
 * the error message.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.ArrayList;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class ReferencesModalFragment extends BaseModalFragment implements ActiveModel.Observer {

  /**
   * Shared by the Done click, which starts the check, and the observer callbacks, which receive
   * its outcome.
   */
  private DataLoadingModel dataLoadingModel = new DataLoadingModel();

  @FindView
  protected ToolbarView toolbarView;
  @FindView
  protected CustomerTypeButton doneButton;

  @FindView
  protected LinearLayout referenceListLayout;

  /**
   * Kept across state saves through the metacode's Bundle key, because newInstance sets the field
   * directly and passes no fragment arguments.
   */
  @Retain
  protected ArrayList<Reference> references;

  /**
   * References must be non-null, because addReferenceViews iterates the list without a check.
   */
  public static ReferencesModalFragment newInstance(CustomerType customerType, ArrayList<Reference> references) {
    ReferencesModalFragment fragment = new ReferencesModalFragment();
    fragment.customerType = customerType;
    fragment.references = references;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dataLoadingModel.registerObserver(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment__modal_references, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
      @Override
      public void onOneClick(View view) {
        Logger.INSTANCE.d("Toolbar close button click");
        getActivity().onBackPressed();
      }
    });
    toolbarView.setLeftButtonColor(
            customerType == CustomerType.RETAIL
                    ? R.color.individual_toolbar_button_color
                    : R.color.corporate_toolbar_button_color
    );

    doneButton.setCustomerType(customerType);
    // Validation with error highlighting runs first, and the server request is sent only when
    // every local rule passes.
    doneButton.setOnClickListener(new OnOneClickAdapter() {
      @Override
      public void onOneClick(View view) {
        if (checkRequiredFields(true)) {
          Logger.INSTANCE.d("Done button click: check reference");
          dataLoadingModel.checkReference(references);
        }
      }
    });

    addReferenceViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The check is silent here and runs on each resume, so the button's look picks up values
    // edited in the dialogs once this fragment comes back from the back stack. It does not change
    // while the fragment stays resumed.
    if (checkRequiredFields(false)) {
      doneButton.setBackgroundResource(
              customerType == CustomerType.RETAIL
                      ? R.drawable.selector__customer_type_button_individual
                      : R.drawable.selector__customer_type_button_corporate
      );
    } else {
      doneButton.setBackgroundResource(R.drawable.selector__customer_type_button_disable);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Pan mode keeps the window size and shifts the content so the focused field stays visible
    // when the keyboard opens.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  private void addReferenceViews() {
    // Cleared first so a repeated call does not duplicate rows.
    referenceListLayout.removeAllViews();
    for (final Reference reference : references) {
      final View referenceView = View.inflate(getContext(), R.layout.layout__item_reference, null);

      ImageView iconImageView = (ImageView) referenceView.findViewById(R.id.referenceItem_iconImageView);
      TextView nameTextView = (TextView) referenceView.findViewById(R.id.referenceItem_nameTextView);
      TextView valueTextView = (TextView) referenceView.findViewById(R.id.referenceItem_valueTextView);
      iconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
      // A mandatory reference named "Code" is shown as "Code *".
      nameTextView.setText((reference.mandatory ? reference.name + " *" : reference.name));
      valueTextView.setVisibility(View.VISIBLE);
      // The value line is hidden only when the value is null, so an empty string still shows an
      // empty line.
      if (reference.value != null) {
        valueTextView.setText(reference.value);
      } else {
        valueTextView.setVisibility(View.GONE);
      }
      // checkRequiredFields matches this tag with findViewWithTag.
      referenceView.setTag(reference.serverEntityId);

      referenceView.setOnClickListener(new OnOneClickAdapter() {
        @Override
        public void onOneClick(View v) {
          Logger.INSTANCE.d("Reference view click: show reference value dialog");
          showReferenceValueFragment(reference);
        }
      });

      referenceListLayout.addView(referenceView);

      // a dependent reference is hidden while its master reference has no value
      if (reference.dependOn != null) {
        // The whole list is searched for the master. The row has already been added, so it is
        // removed when the master's value is blank, and otherwise its icon is hidden but keeps its
        // space. If no master matches, the row stays with its icon. For example, with A {id 7,
        // value null} and B {dependOn 7}, B has no row. Once A's value is "X", B shows without its
        // icon.
        for (Reference reference1 : references) {
          if (reference.dependOn.equals(reference1.serverEntityId)) {
            if (StringUtils.isBlank(reference1.value)) {
              referenceListLayout.removeView(referenceView);
            } else {
              iconImageView.setVisibility(View.INVISIBLE);
            }
            break;
          }
        }
      }
    }
  }

  /**
   * Unregisters before any release, and the model is released only when the activity is finishing.
   * After the base teardown, an empty back stack also finishes the activity.
   */
  @Override
  public void onDestroy() {
    dataLoadingModel.unregisterObserver(this);
    if (getActivity().isFinishing()) {
      dataLoadingModel.release();
    }
    super.onDestroy();
    if (getFragmentManager().getBackStackEntryCount() == 0) {
      getActivity().finish();
    }
  }

  private void showReferenceValueFragment(Reference reference) {
    // Replaces the activity's fragment container and adds the change to the back stack, so back
    // returns to this list and its view, rows included, is built again.
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.setCustomAnimations(
            R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom
    );
    // References flagged showOptions get the option dialog along with their master's value. Any
    // other reference gets the value dialog with the add-new flag false.
    if (!reference.showOptions) {
      Logger.INSTANCE.i("Show reference value dialog");
      transaction.replace(
              R.id.baseActionActivity_fragmentContainer,
              ReferenceValueModalFragment.newInstance(customerType, references, reference, false)
      );
    } else {
      Logger.INSTANCE.i("Show reference option dialog");
      transaction.replace(R.id.baseActionActivity_fragmentContainer,
              ReferenceOptionModalFragment.newInstance(
                      customerType, references, reference, getMasterValue(reference)
              )
      );
    }
    transaction.addToBackStack(null);
    transaction.commit();
  }

  /**
   * Returns the value of the first reference whose server id equals dependOn, or null when there
   * is no dependOn or no reference matches.
   */
  private String getMasterValue(Reference reference) {
    if (reference.dependOn == null) {
      return null;
    }
    for (Reference ref : references) {
      if (reference.dependOn.equals(ref.serverEntityId)) {
        return ref.value;
      }
    }
    return null;
  }

  /**
   * Checks references in order and returns false at the first failure. A reference fails when it
   * is mandatory, blank and has no master. It also fails when it has a value and a non-blank
   * pattern that the whole value does not match: String.matches is used, so the pattern \d{4}
   * rejects "12345". Finally, it fails when it is mandatory, blank and its row is on screen, which
   * covers dependents whose master has a value. Returns true when isNotEmpty reports no
   * references.
   */
  private boolean checkRequiredFields(boolean startError) {
    if (ArrayUtils.isNotEmpty(references)) {
      for (Reference reference : references) {
        if (BooleanUtils.isTrue(reference.mandatory) && StringUtils.isBlank(reference.value) && reference.dependOn == null
                || reference.value != null && StringUtils.isNotBlank(reference.pattern) && !reference.value.matches(reference.pattern)
                || BooleanUtils.isTrue(reference.mandatory) && StringUtils.isBlank(reference.value)
                && referenceListLayout.findViewWithTag(reference.serverEntityId) != null) {
          // With startError set, the failing row's name turns the error color and the row plays
          // the error animation. Without it, only the result is returned, as onResume needs.
          if (startError) {
            View view = referenceListLayout.findViewWithTag(reference.serverEntityId);
            TextView nameTextView = (TextView) view.findViewById(R.id.referenceItem_nameTextView);
            nameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.error_color));
            UiHelper.startErrorEditTextAnimation(view, null);
          }
          return false;
        }
      }
    }
    return true;
  }

  // C.tasks.CHECK_REFERENCE: check reference task
  @Override
  public void onTaskStarted(int taskId) {
    // The progress state lasts until the success or failure callback stops it.
    if (taskId == C.tasks.CHECK_REFERENCE) {
      doneButton.startProgress();
    }
  }

  @Override
  public void onTaskSucceeded(RestActionResult result, int taskId) {
    if (taskId == C.tasks.CHECK_REFERENCE) {
      doneButton.stopProgress();
      // The cast assumes this task id always carries a ReferenceValidationResponse.
      ReferenceValidationResponse model = (ReferenceValidationResponse) result.value;
      // On any other status, the activity, which must implement ActivityDialogProvider, shows the
      // server's error message and this fragment stays open.
      if (model.status == ResponseStatus.OK) {
        Logger.INSTANCE.i("On check reference result: back");
        Intent intent = new Intent();
        // Copies the returned references into a new ArrayList under the "REFERENCES" extra.
        intent.putExtra("REFERENCES", new ArrayList<>(model.references));
        getActivity().setResult(Activity.RESULT_OK, intent);
        // The result is set before going back so it is in place if the activity finishes.
        getActivity().onBackPressed();
      } else {
        ((ActivityDialogProvider) getActivity()).showMessageFragment(model.errorMessage);
      }
    }
  }

  @Override
  public void onTaskFailed(RestActionResult result, int taskId) {
    if (taskId == C.tasks.CHECK_REFERENCE) {
      doneButton.stopProgress();
      // Hands the failed result to the base class's connection-problem handling.
      onCheckWsConnectionProblem(result);
    }
  }
}
