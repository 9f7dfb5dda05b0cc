/*
 * Decides whether a booking counts as a supermarket booking: it must carry the supermarket flag
 * and be in an early status. The list form accepts only a null status or DRIVER_ON_WAY, while the
 * details form accepts any status whose id is at or below that of DRIVER_ON_WAY.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import java.util.Set;

public abstract class SupermarketBookingUtils {

    public static final String SUPERMARKET_BOOKING_FLAG = "moriarty.supermarket";

    public static boolean isSupermarketBooking(BookingListDto booking) {
        // Flags are tested for emptiness first, so a booking without flags yields false.
        if (ArrayUtils.isNotEmpty(booking.flags) && booking.flags.contains(SUPERMARKET_BOOKING_FLAG)) {
            BookingStatus status = booking.status;
            if (status == null || status == BookingStatus.DRIVER_ON_WAY) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupermarketBooking(BookingDetails booking) {
        Set<String> flags = booking.getFlags();
        if (ArrayUtils.isNotEmpty(flags) && flags.contains(SUPERMARKET_BOOKING_FLAG)) {
            BookingStatus status = booking.status;
            // Compares numeric status ids, so the result depends on how BookingStatus numbers its
            // values.
            if (status == null || status.getId() <= BookingStatus.DRIVER_ON_WAY.getId()) {
                return true;
            }
        }
        return false;
    }
}
