package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.List;
import java.util.UUID;

public class DelayRequest extends CustomerRequest {
    public UUID requestId;
    public BookingOperationType operationType;
    public UUID usedJobId;
    public List<Stop> stops;
    public JobService service;
    public List<SpecialInstruction> instructions;
    /**
     * Code of the payment type only.
     */
    public String paymentType;
}
