/*
 * Reads from the local database, through an injected DbManager and an ORMLite query builder, the
 * loyalty cards whose CUSTOMER_TYPE equals the given type and whose AVAILABLE flag is true. Any
 * SQLException is rethrown wrapped in a RuntimeException, so callers handle no checked exception.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class GetAvailableLoyaltyCardsAction extends Action<List<LoyaltyCard>> {

    /**
     * Filled in from the app scope by GetAvailableLoyaltyCardsAction_Metacode; it must be set
     * before execute runs.
     */
    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;

    public GetAvailableLoyaltyCardsAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public List<LoyaltyCard> execute() {
        try {
            QueryBuilder builder = dbManager.getDao(LoyaltyCard.class).queryBuilder();
            Where where = builder.where().eq("CUSTOMER_TYPE", customerType).and();
            where.eq("AVAILABLE", true);
            return builder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
