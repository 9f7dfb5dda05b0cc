/*
 * Reads only the plain show-price flag of the booking settings stored for one customer type and
 * ignores any route. The injected dbManager must be present before execute runs, and an
 * SQLException from the query is rethrown as an unchecked RuntimeException.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import org.brooth.jeta.inject.Inject;

public class CheckShowPriceWithoutDestinationUnknownAction extends Action<Boolean> {

    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;

    public CheckShowPriceWithoutDestinationUnknownAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public Boolean execute() {
        try {
            QueryBuilder queryBuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
            queryBuilder.selectColumns("SHOW_PRICE");
            queryBuilder.where().eq("CUSTOMER_TYPE", customerType);
            BookingSettings settings = (BookingSettings) queryBuilder.queryForFirst();
            // No stored row for the type counts as hiding the price, so the fallback is false, the
            // opposite of the destination-unknown check.
            if (settings == null)
                return false;
            else
                return settings.showPrice;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
