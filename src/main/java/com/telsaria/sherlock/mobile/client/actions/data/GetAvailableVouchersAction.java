/*
 * Reads the vouchers for one customer type that have AVAILABLE set to true from the local
 * database, ordered by EXPIRATION_DATE ascending (the true passed to orderBy). The
 * earliest-expiring voucher therefore comes first. SQL errors are rethrown as RuntimeException.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class GetAvailableVouchersAction extends Action<List<Voucher>> {

    /**
     * Filled in from the app scope by GetAvailableVouchersAction_Metacode; it must be set before
     * execute is called.
     */
    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;

    public GetAvailableVouchersAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public List<Voucher> execute() {
        try {
            QueryBuilder builder = dbManager.getDao(Voucher.class).queryBuilder();
            Where where = builder.where().eq("CUSTOMER_TYPE", customerType).and();
            where.eq("AVAILABLE", true);
            builder.orderBy("EXPIRATION_DATE", true);
            return builder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
