/*
 * Validates special instructions with the server for a given customer type. Only the instructions
 * picked out by JobHelper.getSelectedSpecialInstructions are sent. On an OK reply, though, the
 * full original list rather than the filtered one is set on the response, so the caller gets back
 * every instruction it passed in alongside the result.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ValidateSpecialInstructionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ValidateSpecialInstructionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.List;

public class CheckSpecialInstructionAction extends ClientRestAction<ValidateSpecialInstructionsResponse> {

    private List<SpecialInstruction> instructions;
    private CustomerType customerType;

    public CheckSpecialInstructionAction(List<SpecialInstruction> instructions, CustomerType customerType) {
        this.instructions = instructions;
        this.customerType = customerType;
    }

    @Override
    public ValidateSpecialInstructionsResponse execute(ClientRestManager restManager) throws RestError {
        // Both preconditions run before any request is built. An empty list fails with
        // IllegalStateException from checkState, and a null customer type fails with
        // NullPointerException from checkNotNull.
        Preconditions.checkState(ArrayUtils.isNotEmpty(instructions));
        Preconditions.checkNotNull(customerType);
        ValidateSpecialInstructionsRequest request = new ValidateSpecialInstructionsRequest();
        request.customerType = customerType;
        request.instructions = JobHelper.getSelectedSpecialInstructions(instructions);
        BookingDataRestService bookingDataService = restManager.getService(BookingDataRestService.class);
        ValidateSpecialInstructionsResponse response = bookingDataService.checkSpecialInstruction(request);
        // Null replies and non-OK statuses come back as received, without the instruction list.
        if (response != null && response.status == ResponseStatus.OK) {
            response.instructions = instructions;
        }
        return response;
    }
}
