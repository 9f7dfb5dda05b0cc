/*
 * Loads active bookings for the customer types of the logged-in profile. When the reply is OK and
 * holds bookings, it starts a driver photo load for each booking whose driver has a photo id. The
 * response is returned as received, whatever its status.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.resources.LoadDriverPhotoAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.BookingsResponse;

import java.util.UUID;

public class LoadActiveBookingsAction extends SecurityRestAction<BookingsResponse> {

    @Override
    public BookingsResponse execute(RestManager restManager) throws RestError {
        CustomerDataRequest request = new CustomerDataRequest();
        request.customerTypes = ProfileUtils.getLoginCustomerTypes();
        BookingsResponse bookingResponse = restManager.getService(BookingRestService.class).loadActiveBookings(request);
        // Any one of these failing skips all photo loads: a null response, a non-OK status or an
        // empty booking list.
        if (bookingResponse != null && bookingResponse.status == ResponseStatus.OK && ArrayUtils.isNotEmpty(bookingResponse.bookings)) {
            for (BookingListDto bookingListDto : bookingResponse.bookings) {
                Driver driver = bookingListDto.driver;
                if (driver != null) {
                    UUID photoId = driver.photoId;
                    if (photoId != null) {
                        // One LoadDriverPhotoAction starts per booking whose driver has a photo,
                        // so a driver on several bookings gets one load per booking.
                        executeAction(new LoadDriverPhotoAction(photoId));
                    }
                }
            }
        }
        return bookingResponse;
    }

}
