package com.telsaria.sherlock.mobile.client.dto.rate;

import java.io.Serializable;
import java.util.UUID;

public class UnratedBookingDto implements Serializable {

    public UUID id;
}
