/*
 * Returns the full booking settings for one customer type. They come from the local database when
 * a row exists; otherwise they are fetched from the server through a LoadBookingSettingsAction
 * made by the injected factory. The lookup and the fallback load run inside one callInTransaction
 * call. The result leaves the lambda through an atomic reference, and null means nothing was
 * stored or loaded.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.BookingSettingsResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.brooth.jeta.inject.Inject;

public class GetBookingSettingsAction extends Action<BookingSettings> {

    @Inject
    protected DbManager dbManager;

    @Inject
    protected MetaFactory factory;

    /**
     * Factory that injection fills, so this action can obtain a load action for a given list of
     * customer types.
     */
    public interface MetaFactory {
        LoadBookingSettingsAction getLoadBookingSettingsAction(List<CustomerType> customerTypes);
    }

    private CustomerType customerType;

    public GetBookingSettingsAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public BookingSettings execute() {
        // The lambda cannot assign a local variable, so the result is passed out through this
        // holder, which starts as null.
        AtomicReference<BookingSettings> result = new AtomicReference<>(null);
        try {
            dbManager.callInTransaction(() -> {
                QueryBuilder queryBuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
                // Only the ID is fetched here; the complete object graph is read afterwards by
                // cascadeQuery.
                queryBuilder.selectColumns("ID");
                queryBuilder.where().eq("CUSTOMER_TYPE", customerType);
                BookingSettings bookingSettings = (BookingSettings) queryBuilder.queryForFirst();
                if (bookingSettings == null) {
                    // nothing stored locally yet, load from the server
                    RestActionResult<BookingSettingsResponse> actionResult = executeAction(factory.
                            getLoadBookingSettingsAction(Collections.singletonList(customerType)));
                    if (actionResult.isSuccessful() && ArrayUtils.isNotEmpty(actionResult.value.bookingSettings)) {
                        // Only the first entry of the response is used; a failed call or an empty
                        // list leaves the result null.
                        result.set(actionResult.value.bookingSettings.get(0));
                    }
                } else {
                    result.set(dbManager.cascadeQuery(BookingSettings.class, bookingSettings.id));
                }
                return null;
            });
        } catch (IllegalStateException e) {
            // An IllegalStateException from the transaction becomes a null result instead of
            // propagating.
            result.set(null);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return result.get();
    }
}
