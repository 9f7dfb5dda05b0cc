/*
 * Decides whether a price may be shown for a customer type by reading the booking settings row
 * stored for that type. The injected dbManager must be set before execute runs, because the
 * constructor only keeps the customer type and the route, which may be null. A missing row gives
 * false. A route marked destination-unknown makes the destination-unknown flag decide instead of
 * the plain flag.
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

public class CheckShowPriceAction extends Action<Boolean> {

    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;
    private RouteInfo routeInfo;

    public CheckShowPriceAction(CustomerType customerType, RouteInfo routeInfo) {
        this.customerType = customerType;
        this.routeInfo = routeInfo;
    }

    @Override
    public Boolean execute() {
        try {
            QueryBuilder queryBuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
            // Only these two flags are loaded, so the query leaves every other field of the
            // returned object at its default.
            queryBuilder.selectColumns("SHOW_PRICE", "SHOW_PRICE_DESTINATION_UNKNOWN");
            queryBuilder.where().eq("CUSTOMER_TYPE", customerType);
            BookingSettings settings = (BookingSettings) queryBuilder.queryForFirst();
            // Example: with no row for the type the result is false; with showPrice true and a
            // null route it is true.
            if (settings == null)
                return false;
            else if (routeInfo != null && routeInfo.destinationUnknown)
                return settings.showPriceForDestinationUnknown;
            else
                return settings.showPrice;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
