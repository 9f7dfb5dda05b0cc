/*
 * Refreshes the vouchers stored locally as available for those logged-in customer types whose
 * booking settings enable vouchers. execute deletes every AVAILABLE voucher, then collects the
 * types whose discountSettings.vouchersUsed is true. It calls the discount service only if at
 * least one type qualifies, and stores the returned vouchers in a transaction. It returns null
 * when no type qualifies.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import androidx.annotation.Nullable;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class LoadAvailableVouchersAction extends ClientRestAction<VouchersResponse> {

    @Inject
    protected DbManager dbManager;

    private UUID amendJobId;
    public LoadAvailableVouchersAction(@Nullable UUID amendJobId) {
        this.amendJobId = amendJobId;
    }

    @Override
    public VouchersResponse execute(final ClientRestManager rest) throws RestError {
        try {
            DeleteBuilder<Voucher, UUID> deleteBuilder =
                    dbManager.getDao(Voucher.class).deleteBuilder();
            // Runs before any type is checked, so old available vouchers are removed even when no
            // request is sent.
            deleteBuilder.where().eq("AVAILABLE", true);
            deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        final VouchersRequest request = new VouchersRequest();
        request.customerTypes = new ArrayList<>();
        request.amendJobId = amendJobId;

        // For example, with types A and B where only B's settings have vouchersUsed, the request
        // lists B only. Types with no booking settings are skipped.
        for (CustomerType type : ProfileUtils.getLoginCustomerTypes()) {
            BookingSettings settings = executeAction(new GetBookingSettingsAction(type));
            // When settings exist, their discountSettings is read directly, so it is expected to
            // be present.
            if (settings != null && settings.discountSettings.vouchersUsed) {
                request.customerTypes.add(type);
            }
        }

        // With no qualifying type, no network call is made and execute returns null, so callers
        // must handle a null result.
        if (ArrayUtils.isNotEmpty(request.customerTypes)) {
            final VouchersResponse finalResponse =
                    rest.getService(DiscountRestService.class).loadVouchers(request);

            // A null, non-OK or empty response stores nothing, but a non-null one is still
            // returned.
            if (finalResponse != null && finalResponse.status == ResponseStatus.OK &&
                    !ArrayUtils.isEmpty(finalResponse.vouchers)) {
                try {
                    dbManager.callInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (Voucher voucher : finalResponse.vouchers) {
                                // Marks the row so that the delete at the start of the next run
                                // clears it.
                                voucher.available = true;
                                dbManager.cascadeCreate(voucher);
                            }

                            return null;
                        }
                    });
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }

            return finalResponse;
        }

        return null;
    }
}
