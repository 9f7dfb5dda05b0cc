/*
 * Looks up the credit card settings that belong to the booking settings of one customer type. It
 * first loads only the credit card settings key column from the BookingSettings row, then reads
 * the full CreditCardSettings record by that id with cascadeQuery. No row for the type yields
 * null, and an SQLException is rethrown unchecked.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import org.brooth.jeta.inject.Inject;

public class GetCreditCardSettingsAction extends Action<CreditCardSettings> {

    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;

    public GetCreditCardSettingsAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public CreditCardSettings execute() {
        try {
            QueryBuilder queryBuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
            // One column is enough here because only the referenced id of the nested settings is
            // needed.
            queryBuilder.selectColumns("CREDIT_CARD_SETTINGS_ID");
            queryBuilder.where().eq("CUSTOMER_TYPE", customerType);
            BookingSettings bookingSettings = (BookingSettings) queryBuilder.queryForFirst();
            if (bookingSettings == null)
                return null;
            else
                return dbManager.cascadeQuery(CreditCardSettings.class, bookingSettings.creditCardSettings.id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
