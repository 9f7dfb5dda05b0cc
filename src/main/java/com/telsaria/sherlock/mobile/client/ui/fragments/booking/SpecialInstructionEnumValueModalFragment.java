/*
 * Lets the user pick one of an instruction's allowed values from a list of radio buttons, or clear
 * it, and closes the modal right after any choice. onViewCreated builds one button per value
 * inside a plain LinearLayout, so each button's click listener keeps the one-choice rule by hand
 * rather than a RadioGroup. The chosen text, or null when the clicked button ends unchecked, is
 * written to the instruction before the back press.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class SpecialInstructionEnumValueModalFragment extends BaseModalFragment {

    @FindView protected ToolbarView toolbarView;
    @FindView protected LinearLayout enumRadioGroup;

    @Retain
    protected SpecialInstruction instruction;

    /**
     * The button whose text matched the instruction's value when the list was built; null if the
     * value was blank or matched no entry.
     */
    private CustomFontRadioButton currentValueRadioButton;

    public static SpecialInstructionEnumValueModalFragment newInstance(CustomerType customerType, SpecialInstruction instruction) {
        SpecialInstructionEnumValueModalFragment fragment = new SpecialInstructionEnumValueModalFragment();
        fragment.customerType = customerType;
        fragment.instruction = instruction;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_special_instruction_enum_value, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.setTitleText(instruction.name);
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar back button click");
                getActivity().onBackPressed();
            }
        });

        // RETAIL gets the individual colour, and every other customer type gets the corporate one.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL
                ? R.color.individual_toolbar_button_color
                : R.color.corporate_toolbar_button_color);

        // Clears buttons left over from an earlier build, so a recreated view does not list each
        // value twice.
        enumRadioGroup.removeAllViews();
        for (int i = 0; i < instruction.field.getValues().size(); i++) {
            // Each allowed value must be a String, or this assignment throws.
            final String value = instruction.field.getValues().get(i);
            final CustomFontRadioButton enumRadioButton = (CustomFontRadioButton)
                    View.inflate(getContext(), R.layout.layout__radion_button_view, null);
            enumRadioButton.setUncheckAvailable(true);
            enumRadioButton.setText(value);
            enumRadioButton.setCustomerType(customerType);
            // A blank value preselects nothing, even when one of the allowed values is itself
            // blank.
            if (StringUtils.isNotBlank(instruction.value) && value.equals(instruction.value)) {
                currentValueRadioButton = enumRadioButton;
                enumRadioButton.setChecked(true);
            }
            enumRadioButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Radio button click: back");
                    // The preselected button is unchecked first; if it is the one being clicked,
                    // the check below then sees it unchecked, so clicking the preselected button
                    // clears the value.
                    if (currentValueRadioButton != null) {
                        currentValueRadioButton.setChecked(false);
                    }
                    if (enumRadioButton.isChecked()) {
                        // Unchecks every other child. Each child is cast to RadioButton, so the
                        // container must hold only these buttons.
                        for (int i = 0; i < enumRadioGroup.getChildCount(); i++) {
                            RadioButton radioButton = (RadioButton) enumRadioGroup.getChildAt(i);
                            if (radioButton != enumRadioButton) {
                                radioButton.setChecked(false);
                            }
                        }
                        instruction.value = enumRadioButton.getText().toString();
                    } else {
                        instruction.value = null;
                    }
                    getActivity().onBackPressed();
                }
            });
            // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so it fits the
            // LinearLayout container; each row fills the container's width.
            RadioGroup.LayoutParams lp =
                    new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            enumRadioGroup.addView(enumRadioButton, lp);
        }
    }

}
