/*
 * Asks the server to delete a PayPal account. When the answer is non-null and OK, the action also
 * removes the matching local row in a transaction and attaches the deleted account to the
 * response. The dbManager field comes from the generated injection helper.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PayPalRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.DeletePayPalAccountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.DeletePayPalAccountResponse;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class DeletePayPalAccountAction extends ClientRestAction<DeletePayPalAccountResponse> {

    @Inject
    protected DbManager dbManager;

    private PayPalAccount account;

    public DeletePayPalAccountAction(PayPalAccount account) {
        this.account = account;
    }

    @Override
    public DeletePayPalAccountResponse execute(ClientRestManager restManager) throws RestError {
        Preconditions.checkNotNull(account);

        DeletePayPalAccountRequest request = new DeletePayPalAccountRequest();
        request.account = account;

        DeletePayPalAccountResponse response = restManager.getService(PayPalRestService.class)
                .deleteAccount(request);
        if (response != null && response.status == ResponseStatus.OK) {
            // The server response is given the caller's account object, so listeners receive the
            // same instance that was deleted.
            response.account = account;

            try {
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        DeleteBuilder db = dbManager.getDao(PayPalAccount.class)
                                .deleteBuilder();
                        // Only a row matching both the local ID and AVAILABLE = TRUE is removed; a
                        // row with that id that is not available stays.
                        db.where().eq("ID", account.id).and().eq("AVAILABLE", Boolean.TRUE);
                        db.delete();
                        return null;
                    }
                });
            } catch (SQLException e) {
                // A local failure is rethrown unchecked even though the server-side deletion has
                // already succeeded.
                throw new RuntimeException(e);
            }
        }
        return response;
    }
}
