package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class ValidateSpecialInstructionsResponse extends BaseResponse {
    /**
     * Set on the device: the instructions that were checked.
     */
    public List<SpecialInstruction> instructions;
}
