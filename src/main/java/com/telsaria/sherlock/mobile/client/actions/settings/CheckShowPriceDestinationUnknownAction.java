/*
 * Reports whether a price may be shown when the route's destination is unknown, reading only the
 * destination-unknown flag of the settings stored for the customer type. Unlike the other checks,
 * it falls back to true. The stored flag decides only when a row exists and the route is present
 * and marked destination-unknown.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import org.brooth.jeta.inject.Inject;

public class CheckShowPriceDestinationUnknownAction extends Action<Boolean> {

    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;
    private RouteInfo routeInfo;

    public CheckShowPriceDestinationUnknownAction(CustomerType customerType, RouteInfo routeInfo) {
        this.customerType = customerType;
        this.routeInfo = routeInfo;
    }

    @Override
    public Boolean execute() {
        try {
            QueryBuilder queryBuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
            queryBuilder.selectColumns("SHOW_PRICE_DESTINATION_UNKNOWN");
            queryBuilder.where().eq("CUSTOMER_TYPE", customerType);
            BookingSettings settings = (BookingSettings) queryBuilder.queryForFirst();
            // Example: a null route, a known destination or no stored row each give true; a
            // destination-unknown route whose flag is false gives false.
            if (settings != null && routeInfo != null && routeInfo.destinationUnknown)
                return settings.showPriceForDestinationUnknown;
            else
                return true;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
