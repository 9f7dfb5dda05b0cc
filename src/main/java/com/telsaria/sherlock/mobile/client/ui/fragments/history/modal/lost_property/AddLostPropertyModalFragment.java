/*
 * A modal with a single text field, used either to add a lost-property entry to a booking or to
 * rename an existing one, depending on actionType. newInstance fills the retained fields.
 * onViewCreated ties the positive button's enabled state to whether the field is empty. A positive
 * click passes the text to a LostPropertyActiveModel. The fragment observes that model from
 * onCreate to onDestroy: it shows progress when a task starts, and on a finished task it either
 * closes itself with a back press when the response is OK or shows the response's error message.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LostPropertyActiveModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class AddLostPropertyModalFragment extends BaseSubmitModalFragment implements
        ActiveModel.Observer {

    /**
     * customerType is stored in the inherited field; lostProperty may be null only for ADD.
     */
    public static AddLostPropertyModalFragment newInstance(@NonNull CustomerType customerType,
                                                           @NonNull UUID bookingId,
                                                           @Nullable LostPropertyDto lostProperty,
                                                           @NonNull ActionType actionType) {
        AddLostPropertyModalFragment fragment = new AddLostPropertyModalFragment();
        fragment.customerType = customerType;
        fragment.bookingId = bookingId;
        fragment.lostProperty = lostProperty;
        fragment.actionType = actionType;
        // Runs after the fields are set and throws NullPointerException for EDIT without an item.
        // EDIT mode later reads lostProperty.property, .date and .id without null checks.
        if (actionType == ActionType.EDIT) Preconditions.checkNotNull(lostProperty);

        return fragment;
    }

    /**
     * The three retained fields are saved and restored through
     * AddLostPropertyModalFragment_Metacode. Without them, a recreated fragment would have a null
     * actionType, and switching on a null enum throws NullPointerException.
     */
    @Retain
    protected UUID bookingId;
    @Retain
    protected LostPropertyDto lostProperty;
    @Retain
    protected ActionType actionType;
    @FindView
    protected CustomFontEditText editText;
    /**
     * Not retained: each new fragment instance gets a new model.
     */
    protected LostPropertyActiveModel lostPropertyModel = new LostPropertyActiveModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate rather than with the view, so task callbacks keep arriving while
        // the view is recreated.
        lostPropertyModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText.setCustomerType(customerType);
        editText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button is disabled exactly when the field has length
                // 0.
                if (s.length() == 0) setPositiveButtonEnabled(false);
                else setPositiveButtonEnabled(true);
            }
        });
        // ADD starts with an empty field, so the button starts disabled.
        if (actionType == ActionType.ADD) this.setPositiveButtonEnabled(false);

        // The text watcher is attached before this setText, so prefilling triggers it: a non-empty
        // property enables the button and an empty one disables it.
        if (actionType == ActionType.EDIT)
            editText.setText(lostProperty.property);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Show keyboard
        editText.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the view's queue so focus and the keyboard are requested after the
                // view is attached, not during onResume itself.
                editText.requestFocus();
                // Places the caret after the prefilled text; in ADD mode the length is 0.
                editText.setSelection(editText.getText().length());
                UiHelper.showKeyboard(editText);
            }
        });
    }

    @Override
    public void onDestroy() {
        lostPropertyModel.unregisterObserver(this);
        // The model is released only when the activity is finishing. On other destroys the
        // fragment just stops observing it.
        if (getActivity().isFinishing()) lostPropertyModel.release();
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        switch (actionType) {
            case EDIT:
                // For EDIT the title is the item's date, formatted with a pattern read from
                // resources in the device's default locale.
                return new SimpleDateFormat(getString(
                        R.string.addLostPropertyModalFragment_date_format), Locale.getDefault())
                        .format(lostProperty.date);
            case ADD:
                return getString(R.string.historyList_action_addLostProperty_title);

            // Needed so every path returns a value, even though ADD and EDIT are the only
            // constants.
            default:
                return getString(R.string.historyList_action_addLostProperty_title);
        }
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_add_lost_property;
    }

    @Override
    public void onPositiveButtonClick() {
        // The keyboard is hidden before the request starts, on both paths.
        UiHelper.hideKeyboard(editText);
        switch (actionType) {
            case EDIT:
                Logger.INSTANCE.d("Edit lost property click");
                // Edit sends the existing item's id together with the new text; add sends only the
                // booking, customer type and text.
                lostPropertyModel.editLostProperty(bookingId, customerType, lostProperty.id,
                        editText.getText().toString());
                break;

            case ADD:
                Logger.INSTANCE.d("Add lost property click");
                lostPropertyModel.addLostProperty(bookingId, customerType, editText.getText()
                        .toString());
                break;
        }
    }

    @Override
    public void onNegativeButtonClick() {
        UiHelper.hideKeyboard(editText);
        super.onNegativeButtonClick();
    }

    /**
     * Only the two lost-property task ids start the progress indicator; other ids are ignored.
     */
    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            case C.tasks.ADD_LOST_PROPERTY:
            case C.tasks.EDIT_LOST_PROPERTY:
                startProgress();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.ADD_LOST_PROPERTY:
            case C.tasks.EDIT_LOST_PROPERTY:
                stopProgress();
                // result.value is cast to BaseResponse. An OK status closes the modal through a
                // back press. Any other status keeps the modal open and shows errorMessage, which
                // requires the host activity to implement ActivityDialogProvider, otherwise the
                // cast throws.
                BaseResponse response = (BaseResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    Logger.INSTANCE.i("On lost property result: back");
                    getActivity().onBackPressed();
                } else ((ActivityDialogProvider) getActivity()).showMessageFragment(
                        response.errorMessage);
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.ADD_LOST_PROPERTY:
            case C.tasks.EDIT_LOST_PROPERTY:
                stopProgress();
                break;
        }
        // Runs for every failed task id, including ids that do not stop progress above.
        onCheckWsConnectionProblem(result);
    }

    /**
     * Selects the title, the initial button state and which model call the positive button makes.
     */
    public enum ActionType { ADD, EDIT }

}
