package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.UUID;

public class LoadSpecialInstructionsRequest {
    public JobService service;
    public UUID amendJobId;
}
