/*
 * Lets the user type a value for one reference, validates it on the server, and writes the
 * accepted value back to that reference before leaving with a back press. Submitting sends the
 * reference with its chain of parent references, parents first, to
 * DataLoadingModel.checkReference; the model reports start, success and failure to this fragment,
 * which acts only on the check task id. A blank submission clears the value without a request.
 * When opened to add a new value, the field starts empty and the fragment also removes itself
 * after closing or cancelling.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class ReferenceValueModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

  // task id of the reference check request
  private static final int CHECK_REFERENCE_TASK = C.tasks.CHECK_REFERENCE;

  public static ReferenceValueModalFragment newInstance(CustomerType customerType, ArrayList<Reference> references, Reference reference,
                                                      boolean addNewValue) {
    ReferenceValueModalFragment fragment = new ReferenceValueModalFragment();

    fragment.customerType = customerType;
    fragment.references = references;
    fragment.reference = reference;
    fragment.addNewValue = addNewValue;

    return fragment;
  }

  @FindView
  protected TextView titleTextView;

  @FindView
  protected CustomFontEditText editText;

  @Retain
  protected ArrayList<Reference> references;

  @Retain
  protected Reference reference;

  /**
   * True when opened from the option list's add button: the field is not prefilled and the
   * fragment removes itself when it finishes.
   */
  @Retain
  protected boolean addNewValue;

  private DataLoadingModel dataLoadingModel;

  public ReferenceValueModalFragment() {
    dataLoadingModel = new DataLoadingModel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    dataLoadingModel.registerObserver(this);
  }

  @Override
  public void onDestroy() {

    dataLoadingModel.unregisterObserver(this);

    if (getActivity().isFinishing()) {
      dataLoadingModel.release();
    }

    super.onDestroy();
  }

  @Override
  public String getTitleText() {
    return reference.name;
  }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_add_driver_notes;
    }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

      if (StringUtils.isNotEmpty(reference.tooltip)) {
          titleTextView.setText(reference.tooltip);
      } else {
          titleTextView.setText(R.string.referencesFragment_enterValueTitle);
      }

    editText.setCustomerType(customerType);

    // Prefills an existing non-blank value, with the cursor placed after its last character.
    if (!addNewValue && StringUtils.isNotBlank(reference.value)) {
      editText.setText(reference.value);
      editText.setSelection(reference.value.length());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Queued on the view's message queue, so focus and the keyboard are requested after onResume
    // returns rather than during it.
    editText.post(new Runnable() {
      @Override
      public void run() {
        editText.requestFocus();
        UiHelper.showKeyboard(editText);
      }
    });
  }

  @Override
  public void onNegativeButtonClick() {
    UiHelper.hideKeyboard(editText);

    super.onNegativeButtonClick();

    if (addNewValue) {
      Logger.INSTANCE.i("Close self");
      getFragmentManager().beginTransaction().remove(this).commit();
    }
  }

  @Override
  public void onPositiveButtonClick() {
    // Blank covers empty and whitespace-only input; both clear the value locally instead of being
    // sent for checking.
    if (StringUtils.isNotBlank(editText.getText().toString())) {
      Logger.INSTANCE.d("Check reference");

      // The check is sent with a new Reference built from this one and the typed text;
      // this.reference.value is only assigned after an OK response.
      Reference reference = new Reference(this.reference, editText.getText().toString());
      ArrayList<Reference> references =  getParentReferences(reference, new ArrayList<Reference>());

      // The edited reference goes last, after its parents, so it matches the entry whose value is
      // read back from the OK response.
      references.add(reference);

      dataLoadingModel.checkReference(references);
    } else {
      Logger.INSTANCE.d("Select reference: back");
      setReferenceValue(null);
    }
  }

  /**
   * Walks dependOn links through this.references, inserting each parent at the front so the result
   * is ordered root first. Example: C depends on B and B on A, so C inserts B at 0, then B inserts
   * A at 0, giving [A, B]. The first match per level wins, and the walk stops when dependOn is
   * null or matches no entry.
   */
  private ArrayList<Reference> getParentReferences(Reference currentReference, ArrayList<Reference> references) {

    if (null != currentReference.dependOn) {

      for (Reference ref : this.references) {
        if (currentReference.dependOn.equals(ref.serverEntityId)) {
          references.add(0, ref);

          getParentReferences(ref, references);
          break;
        }
      }
    }

    return references;
  }

  @Override
  public void onTaskStarted(int taskId) {

    if (taskId == CHECK_REFERENCE_TASK) {
      startProgress();
    }
  }

  @Override
  public void onTaskSucceeded(RestActionResult result, int taskId) {

    if (taskId == CHECK_REFERENCE_TASK) {

      stopProgress();

      ReferenceValidationResponse response = (ReferenceValidationResponse) result.value;

      // On OK the last reference in the response supplies the stored value, so the list must not
      // be empty. A validation failure or any other status shows a message and keeps the fragment
      // open for another try.
      if (response.status == ResponseStatus.OK) {
        List<Reference> insertionReferences = response.references;
        setReferenceValue(insertionReferences.get(insertionReferences.size() - 1).value);
      } else if (response.status == ResponseStatus.REFERENCE_VALIDATION_FAILED) {
        ((ActivityDialogProvider) getActivity()).showMessageFragment(getString(R.string.referencesValueFragment_validationFailedMsg, reference.name));
      } else {
        ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
      }
    }
  }

  @Override
  public void onTaskFailed(RestActionResult result, int taskId) {

    if (taskId == CHECK_REFERENCE_TASK) {

      // Stops the progress started in onTaskStarted before the connection problem is reported.
      stopProgress();

      onCheckWsConnectionProblem(result);
    }
  }

  private void setReferenceValue(String insertionValue) {

    Logger.INSTANCE.i("setReferenceValue: back");
    // Null here clears the value, as a blank submission does.
    reference.value = insertionValue;

    JobHelper.removeSubReferenceValue(reference, references);

    UiHelper.hideKeyboard(editText);

    getActivity().onBackPressed();

    // A screen opened to add a new value is also removed with its own transaction after the back
    // press.
    if (addNewValue) {
      Logger.INSTANCE.i("Close self");
      getFragmentManager().beginTransaction().remove(this).commit();
    }
  }
}
