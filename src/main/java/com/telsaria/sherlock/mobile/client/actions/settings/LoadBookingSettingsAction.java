/*
 * Fetches booking settings for a list of customer types from the server. When the response status
 * is OK, it replaces the locally stored settings for those types with the received ones. A non-OK
 * response is returned without touching the database. Deleting the old rows and inserting the new
 * ones happen inside one callInTransaction call, and each received object gets fresh ids before
 * cascadeCreate stores it.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.SettingRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.BookingSettingsResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class LoadBookingSettingsAction extends SecurityRestAction<BookingSettingsResponse> {

    @Inject
    protected DbManager dbManager;

    private List<CustomerType> customerTypes;

    public LoadBookingSettingsAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    public BookingSettingsResponse execute(RestManager restManager) throws RestError {
        // A null list fails with a NullPointerException before any request is sent.
        Preconditions.checkNotNull(customerTypes);
        CustomerDataRequest request = new CustomerDataRequest();
        request.customerTypes = customerTypes;
        BookingSettingsResponse response = restManager.getService(SettingRestService.class).getBookingSettings(request);
        // A status other than OK leaves the stored settings unchanged; the caller reads the status
        // from the returned response.
        if (response.status != ResponseStatus.OK)
            return response;
        try {
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // replace the stored settings with the ones just received
                    for (CustomerType customerType : customerTypes)
                        deleteBookingSettings(customerType);
                    for (BookingSettings bookingSettings : response.bookingSettings) {
                        generateSettingsId(bookingSettings);
                        dbManager.cascadeCreate(bookingSettings);
                    }

                    return null;
                }
            });
            return response;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gives new ids to the settings object and its nested parts before insertion. Restrictions may
     * be null and are skipped then; the other nested parts must be present.
     */
    public void generateSettingsId(BookingSettings bookingSettings) {
        bookingSettings.genarateId();
        bookingSettings.arrivalPickupDelaySettings.genarateId();
        bookingSettings.creditCardSettings.genarateId();
        bookingSettings.discountSettings.genarateId();
        bookingSettings.jobOfferSettings.genarateId();
        bookingSettings.contactSettings.genarateId();
        bookingSettings.passengerSettings.genarateId();
        bookingSettings.callerSettings.genarateId();
        if (bookingSettings.restrictions != null)
            bookingSettings.restrictions.genarateId();
    }


    /**
     * Removes at most the first stored row for the type, with its related records, through
     * cascadeDelete; a missing row is ignored.
     */
    private void deleteBookingSettings(CustomerType customerType) throws SQLException {
        QueryBuilder queryBuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
        queryBuilder.where().eq("CUSTOMER_TYPE", customerType);
        BookingSettings exist = (BookingSettings) queryBuilder.queryForFirst();
        if (exist != null)
            dbManager.cascadeDelete(exist);
    }
}
