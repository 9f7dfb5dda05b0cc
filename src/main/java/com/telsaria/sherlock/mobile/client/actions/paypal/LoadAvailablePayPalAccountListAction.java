/*
 * Loads the PayPal accounts for one customer type from the server, optionally scoped to an amend
 * job id. On an OK response it replaces the local available rows of that type. The delete and the
 * inserts run together inside one callInTransaction call. The dbManager field is filled by the
 * generated injection helper, and the server response is returned as received.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.PayPalRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.LoadPayPalAccountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.LoadPayPalAccountResponse;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class LoadAvailablePayPalAccountListAction extends SecurityRestAction<LoadPayPalAccountResponse> {
    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;
    private UUID amendJobId;

    public LoadAvailablePayPalAccountListAction(CustomerType customerType, @Nullable UUID amendJobId) {
        this.customerType = customerType;
        this.amendJobId = amendJobId;
    }

    @Override
    public LoadPayPalAccountResponse execute(RestManager restManager) throws RestError {
        Preconditions.checkNotNull(customerType);

        LoadPayPalAccountRequest request = new LoadPayPalAccountRequest();
        request.customerTypes = Collections.singletonList(customerType);
        // amendJobId may be null, in which case the request carries no job id.
        request.amendJobId = amendJobId;

        final LoadPayPalAccountResponse response = restManager.getService(PayPalRestService.class)
                .loadPayPalAccounts(request);
        // The local copy is replaced for every OK response; an empty list removes the previous
        // rows.
        if (response.status == ResponseStatus.OK) {
            try {
                // Deleting and re-inserting inside one transaction call keeps the old rows and the
                // new ones from being observed half-replaced.
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Deletion is keyed by this action's customerType, not by the types of the
                        // returned accounts.
                        deleteAccounts(customerType);
                        if (ArrayUtils.isEmpty(response.accounts)) return null;

                        for (PayPalAccount account : response.accounts) {
                            // Each stored account is flagged available, so the next deleteAccounts
                            // call and GetAvailablePayPalAccountListAction both match it.
                            account.available = true;
                            dbManager.cascadeCreate(account);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                // SQL failures are rethrown unchecked, so a failed local refresh surfaces to the
                // caller instead of returning the response.
                throw new RuntimeException(e);
            }
        }

        return response;
    }

    /**
     * Removes only rows with this customer type that are flagged available; rows of other types or
     * not flagged available survive a refresh.
     */
    private void deleteAccounts(CustomerType customerType) throws SQLException {
        DeleteBuilder db = dbManager.getDao(PayPalAccount.class).deleteBuilder();
        db.where().eq("CUSTOMER_TYPE", customerType).and()
                .eq("AVAILABLE", Boolean.TRUE);
        db.delete();
    }
}
