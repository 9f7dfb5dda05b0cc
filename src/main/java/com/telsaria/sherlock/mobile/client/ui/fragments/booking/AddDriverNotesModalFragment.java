/*
 * A modal dialog for entering or editing the driver note on a job. The text box is prefilled with
 * any existing note, and the keyboard opens each time the dialog resumes. Confirming sends an
 * AddDriverNotesAction through the injected executor, hides the keyboard and closes the dialog
 * through the activity's back handling. Companion metacode fills in the annotated fields: it finds
 * editText in the layout, saves and restores job with the instance state, and injects the
 * executor.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddDriverNotesAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class AddDriverNotesModalFragment extends BaseSubmitModalFragment {

    @Inject
    protected ActionExecutor actionExecutor;

    @Retain
    protected JobContext job;

    @FindView
    protected CustomFontEditText editText;

    public static AddDriverNotesModalFragment newInstance(CustomerType customerType, JobContext job) {
        AddDriverNotesModalFragment fragment = new AddDriverNotesModalFragment();
        fragment.customerType = customerType;
        fragment.job = job;
        return fragment;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.addDriverNotesFragment_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard are posted to the view's queue so they run after the current pass,
        // once the view can take focus.
        final Runnable openKeyboardRunnable = new Runnable() {

            @Override
            public void run() {
                editText.requestFocus();
                UiHelper.showKeyboard(editText);
            }
        };
        editText.post(openKeyboardRunnable);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment__modal_add_driver_notes;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText.setCustomerType(customerType);
        // Prefills only a non-empty note. Setting the selection to the length puts the cursor at
        // the end, so a note "Gate 4" leaves it at position 6.
        if (StringUtils.isNotEmpty(job.notes)) {
            editText.setText(job.notes);
            editText.setSelection(job.notes.length());
        }
    }

    @Override
    public void onNegativeButtonClick() {
        // Hides the keyboard before the base class dismisses, so it does not stay open over the
        // screen underneath.
        UiHelper.hideKeyboard(editText);
        super.onNegativeButtonClick();
    }

    @Override
    public void onPositiveButtonClick() {
        Logger.INSTANCE.d("Note added: back");
        // The text is sent exactly as typed, so an empty box sends an empty note.
        String note = editText.getText().toString();
        actionExecutor.execute(new AddDriverNotesAction(job, note));

        UiHelper.hideKeyboard(editText);
        // Closes the modal through the activity's back handling rather than dismissing it here.
        getActivity().onBackPressed();
    }

}
