/*
 * Refreshes the loyalty cards stored locally as available and records, for each customer type,
 * whether any such card exists. execute first deletes every LoyaltyCard row whose AVAILABLE column
 * is true. It then asks the discount REST service for cards for the logged-in customer types and
 * the optional amend job. Inside one transaction it stores the returned cards and sets the
 * LOYALTY_CARDS_USED column of the DiscountSettings row linked from each matching BookingSettings
 * row. The injected dbManager must be set before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import androidx.annotation.Nullable;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.LoyaltyCardsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.LoyaltyCardsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class LoadAvailableLoyaltyCardsAction extends ClientRestAction<LoyaltyCardsResponse> {

    @Inject
    protected DbManager dbManager;

    /**
     * May be null; it is copied into the request unchanged.
     */
    private UUID amendJobId;
    public LoadAvailableLoyaltyCardsAction(@Nullable UUID amendJobId) {
        this.amendJobId = amendJobId;
    }

    @Override
    public LoyaltyCardsResponse execute(final ClientRestManager rest) throws RestError {
        try {
            DeleteBuilder<LoyaltyCard, UUID> deleteBuilder =
                    dbManager.getDao(LoyaltyCard.class).deleteBuilder();
            // This delete runs before the REST call and outside the later transaction, so it is
            // not undone if the request throws.
            deleteBuilder.where().eq("AVAILABLE", true);
            deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        final LoyaltyCardsRequest request = new LoyaltyCardsRequest();
        // The same list is iterated again after storing, so every type sent here also gets its
        // flag recomputed.
        request.customerTypes = ProfileUtils.getLoginCustomerTypes();
        request.amendJobId = amendJobId;

        final LoyaltyCardsResponse response = rest.getService(DiscountRestService.class).loadLoyaltyCards(request);

        try {
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Success needs a non-null response, OK status and at least one card. Anything
                    // else sets LOYALTY_CARDS_USED to false for every BookingSettings row, not
                    // only for the requested types.
                    if (response != null && response.status == ResponseStatus.OK &&
                            ArrayUtils.isNotEmpty(response.loyaltyCards)) {
                        for (LoyaltyCard card : response.loyaltyCards) {
                            // The flag marks these rows, so the delete at the start of the next
                            // run removes them again.
                            card.available = true;
                            dbManager.cascadeCreate(card);
                        }

                        // Each type is flagged true only if GetAvailableLoyaltyCardsAction finds
                        // at least one card for it. For example, with types A and B and cards
                        // returned only for A, A's discount settings get true and B's get false.
                        for (CustomerType type : request.customerTypes) {
                            List<LoyaltyCard> cards = executeAction(new GetAvailableLoyaltyCardsAction(type));
                            updateDiscountSettings(type, ArrayUtils.isNotEmpty(cards));
                        }
                    } else {
                        updateDiscountSettings(false);
                    }

                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return response;
    }

    /**
     * A null type makes the two-argument overload update the settings of all BookingSettings rows.
     */
    private void updateDiscountSettings(boolean loyaltyCardUsed) throws SQLException {
        updateDiscountSettings(null, loyaltyCardUsed);
    }

    /**
     * Picks all BookingSettings rows when type is null, otherwise those whose CUSTOMER_TYPE equals
     * type. It then issues one UPDATE per row, keyed by the id of that row's discountSettings, so
     * each matched row is expected to reference a DiscountSettings.
     */
    private void updateDiscountSettings(CustomerType type, boolean loyaltyCardUsed) throws SQLException {
        List<BookingSettings> settingsList = type == null ? dbManager.getDao(BookingSettings.class).queryForAll()
                : dbManager.getDao(BookingSettings.class).queryForEq("CUSTOMER_TYPE", type);
        if (ArrayUtils.isNotEmpty(settingsList)) {
            for (BookingSettings settings : settingsList) {
                UpdateBuilder<DiscountSettings, UUID> updateBuilder =
                        dbManager.getDao(DiscountSettings.class).updateBuilder();
                updateBuilder.updateColumnValue("LOYALTY_CARDS_USED", loyaltyCardUsed).where()
                        .idEq(settings.discountSettings.id);
                updateBuilder.update();
            }
        }
    }
}
