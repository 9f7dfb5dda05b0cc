/*
 * Fetches the payment types available to a list of customer types, and an optional amend job, and
 * replaces the locally stored available payment types for those types. Instances come from the
 * static provider through newInstance, which sets customerTypes and amendJobId. The static block
 * runs static injection, which assigns that provider. execute calls the REST service and may seed
 * a per-type default payment preference. It then deletes the old available rows for these types
 * and inserts the new ones in one transaction. A non-OK or empty response changes neither the
 * stored rows nor the preferences.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadPaymentTypesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadPaymentTypesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class LoadAvailablePaymentTypeListAction extends SecurityRestAction<LoadPaymentTypesResponse> {

    @Inject
    protected DbManager dbManager;
    @Inject
    protected SharedPreferences prefs;
    /**
     * Assigned by static injection from the class initializer below; newInstance depends on it
     * being set.
     */
    @Inject
    protected static Provider<LoadAvailablePaymentTypeListAction> provider;

    private List<CustomerType> customerTypes;
    private UUID amendJobId;

    static {
        MetaHelper.injectStatic(LoadAvailablePaymentTypeListAction.class);
    }

    /**
     * customerTypes must not be null, which execute checks before doing any work.
     */
    public static LoadAvailablePaymentTypeListAction newInstance(List<CustomerType> customerTypes, @Nullable UUID amendJobId) {
        LoadAvailablePaymentTypeListAction action = provider.get();
        action.customerTypes = customerTypes;
        action.amendJobId = amendJobId;
        return action;
    }

    @Override
    public LoadPaymentTypesResponse execute(RestManager rest) throws RestError {
        Preconditions.checkNotNull(customerTypes);

        final LoadPaymentTypesResponse response = loadAvailablePaymentTypes(customerTypes, amendJobId);
        // Stored rows and preferences change only for an OK status with at least one payment type.
        if (response.status == ResponseStatus.OK && !ArrayUtils.isEmpty(response.paymentTypes)) {
            // The default-payment preference key is built per customer type, so a default is
            // written only when exactly one type was requested. With two or more types, no default
            // is written.
            if (customerTypes.size() == 1) {
                updateDefaultPaymentForCustomer(customerTypes.get(0), response.paymentTypes);
            }

            try {
                // Delete and inserts share one transaction, so the rows for these types are
                // replaced together.
                dbManager.callInTransaction(() -> {
                    deletePaymentTypes(customerTypes);

                    for (PaymentType paymentType : response.paymentTypes) {
                        paymentType.genarateId();
                        // Marks the row so that deletePaymentTypes removes it on the next
                        // successful load.
                        paymentType.available = true;
                        dbManager.cascadeCreate(paymentType);
                    }
                    return null;
                });
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        return response;
    }

    /**
     * Uses the rest field inherited from SecurityRestAction, not the parameter that execute
     * receives.
     */
    public LoadPaymentTypesResponse loadAvailablePaymentTypes(List<CustomerType> customerTypes, @Nullable UUID amendJobId)
            throws RestNetworkError, RestServerError {
        LoadPaymentTypesRequest request = new LoadPaymentTypesRequest();
        request.customerTypes = customerTypes;
        request.amendJobId = amendJobId;

        return rest.getService(BookingDataRestService.class).loadAvailablePaymentTypes(request);
    }

    private void deletePaymentTypes(List<CustomerType> customerTypes) throws SQLException {
        DeleteBuilder<PaymentType, UUID> deleteBuilder = dbManager.getDao(PaymentType.class).deleteBuilder();
        // Only rows that both have a listed CUSTOMER_TYPE and are AVAILABLE are removed. Rows for
        // other types, and rows not marked available, stay.
        deleteBuilder.where().in("CUSTOMER_TYPE", customerTypes).and().eq("AVAILABLE", true);
        deleteBuilder.delete();
    }

    /**
     * Acts only when no preference exists yet for the type. The first payment type with
     * defaultType true wins; otherwise the first in the list is used. For example, for [X, Y] with
     * only Y marked default, Y's code is stored, and with neither marked, X's code is stored.
     * apply writes the preference asynchronously.
     */
    private void updateDefaultPaymentForCustomer(CustomerType customerType, List<PaymentType> paymentTypes) {
        if (!prefs.contains(ProfileUtils.getPrefsDefaultPaymentType(customerType))) {
            for (PaymentType paymentType : paymentTypes) {
                if (BooleanUtils.isTrue(paymentType.defaultType)) {
                    prefs.edit().putString(ProfileUtils.getPrefsDefaultPaymentType(customerType), paymentType.code).apply();
                    return;
                }
            }

            if (ArrayUtils.isNotEmpty(paymentTypes)) {
                prefs.edit().putString(ProfileUtils.getPrefsDefaultPaymentType(customerType), paymentTypes.get(0).code).apply();
            }
        }
    }
}
