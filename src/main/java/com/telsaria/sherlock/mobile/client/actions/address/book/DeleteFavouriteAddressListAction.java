/*
 * Clears locally stored favourite addresses without contacting any server. Matching rows are
 * loaded first and then removed one at a time through dbManager.cascadeDelete. execute always
 * returns null.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class DeleteFavouriteAddressListAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    /**
     * A null list makes execute fail on size(), outside the try block.
     */
    private List<CustomerType> customerTypes;

    public DeleteFavouriteAddressListAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    public Void execute() {
        try {
            Dao<FavouriteAddress, UUID> favouriteAddressDao = dbManager.getDao(FavouriteAddress.class);
            QueryBuilder<FavouriteAddress, UUID> queryBuilder = favouriteAddressDao.queryBuilder();
            // Filtering applies only for exactly one type. An empty list, or two or more types
            // such as PRIVATE and CORPORATE, deletes every favourite of any type.
            if (customerTypes.size() == 1) {
                queryBuilder.where().eq("CUSTOMER_TYPE", customerTypes.get(0));
            }
            List<FavouriteAddress> existingFavouriteList = queryBuilder.query();
            for (FavouriteAddress favouriteAddress : existingFavouriteList) {
                dbManager.cascadeDelete(favouriteAddress);
            }
        } catch (SQLException e) {
            // Errors are logged and swallowed, so a failure stops the loop and the remaining rows
            // stay in place.
            Logger.INSTANCE.e(e.getMessage());
        }
        return null;
    }
}
