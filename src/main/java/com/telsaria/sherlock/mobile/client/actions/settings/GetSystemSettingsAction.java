/*
 * Returns the first stored SystemSettings record with its related data, or null when the table has
 * no rows. The first row's id is found, then the full record is read by cascadeQuery, both inside
 * one transaction. The value leaves the lambda through an atomic reference. Unlike the booking
 * lookup, there is no server fallback and no filter column.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicReference;

import org.brooth.jeta.inject.Inject;

public class GetSystemSettingsAction extends Action<SystemSettings> {

    @Inject
    protected DbManager dbManager;

    @Override
    public SystemSettings execute() {
        AtomicReference<SystemSettings> result = new AtomicReference<>(null);
        try {
            dbManager.callInTransaction(() -> {
                QueryBuilder queryBuilder = dbManager.getDao(SystemSettings.class).queryBuilder();
                queryBuilder.selectColumns("ID");
                SystemSettings systemSettings = (SystemSettings) queryBuilder.queryForFirst();
                if (systemSettings != null) {
                    result.set(dbManager.cascadeQuery(SystemSettings.class, systemSettings.id));
                }
                return null;
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return result.get();
    }
}
