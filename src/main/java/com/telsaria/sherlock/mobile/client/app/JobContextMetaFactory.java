package com.telsaria.sherlock.mobile.client.app;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

/**
 * Hands out JobContext instances from the client scope's JobContext producer. The generated
 * metacode of each action that injects it implements both calls.
 */
public interface JobContextMetaFactory {

    JobContext getJobContext();

    JobContext getJobContext(BookingDetails bookingDetails, BookingOperationType operationType);
}
