/*
 * Returns the first descriptor whose ENTITY_ID equals entityId and whose RESOURCE_NAME contains
 * "android-3.0", or null when no row matches.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class GetFileDescriptorByEntityIdAction extends Action<FileDescriptor> {

    @Inject
    protected DbManager dbManager;

    private UUID entityId;

    public GetFileDescriptorByEntityIdAction(UUID entityId) {
        this.entityId = entityId;
    }

    @Override
    public FileDescriptor execute() {
        // A null id fails at once with a NullPointerException, before any query runs.
        Preconditions.checkNotNull(entityId);
        FileDescriptor descriptor;
        try {
            QueryBuilder<FileDescriptor, Long> queryBuilder = dbManager.getDao(FileDescriptor.class).queryBuilder();
            // The name filter matches the "android-3.0" check that LoadResourceListAction applies
            // before downloading.
            Where<FileDescriptor, Long> where = queryBuilder.where();
            where.eq("ENTITY_ID", entityId);
            where.and().like("RESOURCE_NAME", "%android-3.0%");
            // The query sets no ordering, so when several rows match, the row returned is
            // whichever one the database yields first.
            descriptor = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return descriptor;
    }
}
