/*
 * Reads the locally stored PayPal accounts of one customer type that are flagged available,
 * without any network call. These rows are the ones written by the load and account-creation
 * actions.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class GetAvailablePayPalAccountListAction extends Action<List<PayPalAccount>> {

    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;

    public GetAvailablePayPalAccountListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public List<PayPalAccount> execute() {
        try {
            QueryBuilder qb = dbManager.getDao(PayPalAccount.class)
                    .queryBuilder();
            // A null customerType is passed straight to the query. An empty list is returned when
            // no rows match.
            qb.where().eq("CUSTOMER_TYPE", customerType).and()
                    .eq("AVAILABLE", Boolean.TRUE);
            return qb.query();
        } catch (SQLException e) {
            // A database error is rethrown unchecked, so callers never receive a partial or null
            // list from this path.
            throw new RuntimeException(e);
        }
    }
}
