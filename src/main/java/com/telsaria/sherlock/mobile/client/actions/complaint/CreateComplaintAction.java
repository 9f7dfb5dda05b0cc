/*
 * Files a complaint about a booking through ComplaintRestService. The request carries the
 * booking's id and customer type, the free text, and the booking's contact loaded in full from the
 * local database. When the booking has a contact, CreateComplaintAction_Metacode.inject must fill
 * dbManager before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.complaint;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ComplaintRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.complaint.CreateComplaintRequest;

import java.sql.SQLException;

import org.brooth.jeta.inject.Inject;

public class CreateComplaintAction extends ClientRestAction<BaseResponse> {

    @Inject
    protected DbManager dbManager;

    private BookingDetails bookingDetails;
    private String text;

    public CreateComplaintAction(BookingDetails bookingDetails, String text) {
        this.bookingDetails = bookingDetails;
        this.text = text;
    }

    @Override
    public BaseResponse execute(ClientRestManager clientRestManager) throws RestError {
        // Checks run at execute time. A null booking throws NullPointerException, and text that
        // StringUtils.isNotEmpty rejects throws IllegalStateException, before any request is
        // built.
        Preconditions.checkNotNull(bookingDetails);
        Preconditions.checkState(StringUtils.isNotEmpty(text));

        CreateComplaintRequest createComplaintRequest = new CreateComplaintRequest();
        createComplaintRequest.customerType = bookingDetails.customerType;
        createComplaintRequest.id = bookingDetails.id;
        createComplaintRequest.text = text;
        UuidEntity contactEntity = bookingDetails.contact;
        // Without a contact reference, the request goes out with no contact and the database is
        // not touched.
        if (contactEntity != null) {
            try {
                createComplaintRequest.contact = dbManager.cascadeQuery(Contact.class, contactEntity.id);
            } catch (SQLException e) {
                // execute may only throw RestError, so a database failure is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        return clientRestManager.getService(ComplaintRestService.class).createComplaint(createComplaintRequest);
    }
}
