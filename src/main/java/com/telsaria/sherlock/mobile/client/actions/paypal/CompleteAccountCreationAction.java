/*
 * Sends PayPal feedback to finish creating an account. When the server answers OK with an account,
 * the account is stored locally as available, unless a row with the same server entity id already
 * exists. The dbManager field is filled by the generated injection helper before execute runs. A
 * local database failure is logged and does not change the returned response.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PayPalRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalFeedbackRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class CompleteAccountCreationAction extends ClientRestAction<PayPalResponse> {

    @Inject
    protected DbManager dbManager;

    private CustomerType customerType;
    private PayPalFeedbackDto feedback;

    public CompleteAccountCreationAction(CustomerType customerType, PayPalFeedbackDto feedback) {
        this.customerType = customerType;
        this.feedback = feedback;
    }

    @Override
    public PayPalResponse execute(ClientRestManager restManager) throws RestError {
        // Only feedback is checked, so a missing feedback fails before any network call;
        // customerType may still be null here.
        Preconditions.checkNotNull(feedback);

        PayPalFeedbackRequest request = new PayPalFeedbackRequest();
        request.customerType = customerType;
        request.feedback = feedback;

        PayPalResponse response = restManager.getService(PayPalRestService.class)
                .completeAccountCreation(request);
        if (response.status == ResponseStatus.OK && response.account != null) {
            try {
                QueryBuilder qb = dbManager.getDao(PayPalAccount.class)
                        .queryBuilder();
                // Looking up by server entity id keeps a repeated completion for the same account
                // from creating a second local row.
                qb.where().eq("SERVER_ENTITY_ID", response.account.serverEntityId);
                if (qb.queryForFirst() == null) {
                    dbManager.callInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() {
                            PayPalAccount account = response.account;
                            // Marking the account available makes it visible to the queries that
                            // filter on AVAILABLE = TRUE.
                            account.available = true;
                            dbManager.cascadeCreate(account);
                            return null;
                        }
                    });
                }
            } catch (SQLException e) {
                // An SQLException is logged and swallowed, so the caller still gets the server
                // response even if the account was not saved.
                Logger.INSTANCE.e(e.getMessage(), e);
            }
        }

        return response;
    }
}
