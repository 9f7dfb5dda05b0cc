package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.orm.entity.Reference;

import java.util.List;

public class ReferenceValidationRequest {
    public List<Reference> references;
}
