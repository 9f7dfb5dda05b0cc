package com.telsaria.sherlock.mobile.client.dto.offer;

import com.telsaria.sherlock.mobile.client.dto.enums.JobOfferState;

import java.io.Serializable;

public class JobOfferStatusDto implements Serializable {

    public JobOfferState state;
}
