/*
 * Builds the job's special-instruction list from the available fields. For each field it takes the
 * user's own choice if there is one, and otherwise falls back to the field's stored preference.
 * The result keeps the order of specialInstructionFields. It is passed to
 * AddSpecialInstructionListAction, which replaces the job's instructions with it.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.google.common.collect.Iterables;
import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;

import java.util.ArrayList;
import java.util.List;

public class AddPreferenceAndUserSelectionListAction extends Action<Void> {

    private JobContext job;
    private List<SpecialInstructionFieldDto> specialInstructionFields;
    private ArrayList<SpecialInstruction> userSelectedInstructions;

    public AddPreferenceAndUserSelectionListAction(JobContext job, List<SpecialInstructionFieldDto> specialInstructionFields, ArrayList<SpecialInstruction> userSelectedInstructions) {
        this.job = job;
        this.specialInstructionFields = specialInstructionFields;
        this.userSelectedInstructions = userSelectedInstructions;
    }

    @Override
    public Void execute() {
        ArrayList<SpecialInstruction> specialInstructions = new ArrayList<>();
        for (SpecialInstructionFieldDto fieldDto : specialInstructionFields) {
            // A selection matches a field when its typeId equals the field id, and the first match
            // wins. Selections that match no field are dropped.
            SpecialInstruction instruction = Iterables.find(userSelectedInstructions, specialInstruction -> specialInstruction.typeId.equals(fieldDto.getId()), null);
            if (instruction != null) {
                specialInstructions.add(instruction);
            } else {
                // A field that is not a preference and has no user selection adds nothing.
                if (fieldDto.isPreference()) {
                    // A preference is used if it has a value, takes no parameter, or has an
                    // optional parameter. An empty value for a mandatory parameter is left out.
                    if (!StringUtils.isEmpty(fieldDto.getPreferenceValue())
                            || !fieldDto.isParameterExists()
                            || !fieldDto.isParameterMandatory()) {
                        SpecialInstruction specialInstruction = new SpecialInstruction(fieldDto);
                        specialInstruction.value = fieldDto.getPreferenceValue();
                        specialInstructions.add(specialInstruction);
                    }
                }
            }
        }

        // The whole list, even an empty one, replaces the job's instructions.
        actionExecutor.execute(new AddSpecialInstructionListAction(job, specialInstructions));
        return null;
    }
}
