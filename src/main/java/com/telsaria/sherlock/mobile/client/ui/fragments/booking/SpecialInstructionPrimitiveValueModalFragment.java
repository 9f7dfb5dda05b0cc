/*
 * Asks the user for one integer, decimal or text value for a special instruction, checks a
 * non-blank entry with a validation request, and stores the accepted value before closing.
 * onPositiveButtonClick sends a copy of the instruction holding the typed text to
 * DataLoadingModel. The ActiveModel.Observer callbacks, filtered by task id, show progress, then
 * store the server's value, show its error message or report the connection problem. Blank input
 * skips the request and clears the value. The model is created with the fragment, observed from
 * onCreate to onDestroy, and released only when the activity is finishing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.InstructionParameterType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ValidateSpecialInstructionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.util.Collections;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class SpecialInstructionPrimitiveValueModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {

    @FindView protected TextView titleTextView;
    @FindView protected CustomFontEditText editText;

    @Retain protected SpecialInstruction instruction;

    private DataLoadingModel dataLoadingModel;

    public SpecialInstructionPrimitiveValueModalFragment() {
        dataLoadingModel = new DataLoadingModel();
    }

    public static SpecialInstructionPrimitiveValueModalFragment newInstance(CustomerType customerType, SpecialInstruction instruction) {
        SpecialInstructionPrimitiveValueModalFragment fragment = new SpecialInstructionPrimitiveValueModalFragment();
        fragment.customerType = customerType;
        fragment.instruction = instruction;
        return fragment;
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
        return instruction.name;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_add_driver_notes;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any other parameter type keeps the layout's own title and input type, and only the
        // settings below are applied to it.
        if (instruction.field.getParameterType() == InstructionParameterType.INTEGER) {
            titleTextView.setText(R.string.optionsFragment_enterNumberTitle);
            // Signed integers: digits and a leading minus sign, but no decimal point.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (instruction.field.getParameterType() == InstructionParameterType.FLOAT) {
            titleTextView.setText(R.string.optionsFragment_enterNumberTitle);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (instruction.field.getParameterType() == InstructionParameterType.STRING) {
            titleTextView.setText(R.string.optionsFragment_enterNoteTitle);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        // Five lines are set for every type, the numeric ones included.
        editText.setLines(5);
        editText.setCustomerType(customerType);
        if (StringUtils.isNotBlank(instruction.value)) {
            editText.setText(instruction.value);
            // Places the cursor after the prefilled text.
            editText.setSelection(instruction.value.length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting runs the focus and keyboard request from the view's message queue after onResume
        // has returned, not during the resume call itself.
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
    }

    @Override
    public void onPositiveButtonClick() {
        String requestValue = editText.getText().toString();
        // Only non-blank text is validated; empty or whitespace-only text clears the instruction
        // through setInstructionValue(null) without sending a request.
        if (StringUtils.isNotBlank(requestValue)) {
            Logger.INSTANCE.d("Check special instruction");
            // The copy carries the typed text, so the shown instruction keeps its old value until
            // the server accepts the new one; only typeId, name, code and value are copied.
            SpecialInstruction newInstruction = new SpecialInstruction();
            newInstruction.typeId = instruction.typeId;
            newInstruction.name = instruction.name;
            newInstruction.code = instruction.code;
            newInstruction.value = editText.getText().toString();
            dataLoadingModel.checkSpecialInstructions(Collections.singletonList(newInstruction), customerType);
        } else {
            Logger.INSTANCE.d("Special instruction selected: back");
            setInstructionValue(null);
        }
    }

    // C.tasks.CHECK_SPECIAL_INSTRUCTIONS is the id of the special instructions validation task
    @Override
    public void onTaskStarted(int actionId) {
        if (actionId == C.tasks.CHECK_SPECIAL_INSTRUCTIONS) {
            startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        if (actionId == C.tasks.CHECK_SPECIAL_INSTRUCTIONS) {
            // Progress is stopped in both the success and the failure callback of this task.
            stopProgress();
            ValidateSpecialInstructionsResponse response = (ValidateSpecialInstructionsResponse) result.value;
            // Any status other than OK shows the response's error message and leaves the modal
            // open; the host activity must implement ActivityDialogProvider for that cast.
            if (response.status == ResponseStatus.OK) {
                // The stored value is the value of the first instruction in the response, not the
                // typed text, so the response must list at least one instruction.
                setInstructionValue(response.instructions.get(0).value);
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int actionId) {
        if (actionId == C.tasks.CHECK_SPECIAL_INSTRUCTIONS) {
            stopProgress();
            // A failed request goes to the base class's connection-problem handling and leaves the
            // value unchanged.
            onCheckWsConnectionProblem(result);
        }
    }

    /**
     * Common exit for both a cleared and an accepted value: it stores the value, hides the
     * keyboard and closes the modal with a back press.
     */
    private void setInstructionValue(String value) {
        Logger.INSTANCE.i("setInstructionValue: back");
        instruction.value = value;
        UiHelper.hideKeyboard(editText);
        getActivity().onBackPressed();
    }

}
