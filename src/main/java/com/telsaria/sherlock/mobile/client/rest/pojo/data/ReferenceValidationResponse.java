package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class ReferenceValidationResponse extends BaseResponse {
    /**
     * Set on the device: the references that were checked.
     */
    public List<Reference> references;
}
