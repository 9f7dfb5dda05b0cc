/*
 * Deletes the descriptor rows whose ENTITY_ID is in the given list, then deletes each deleted
 * row's file from disk. The select and the delete run in one dbManager transaction with the same
 * where clause, so the rows read are the rows removed. File removal happens only after the
 * transaction returns. dbManager must be injected before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class DeleteFileDescriptorAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    /**
     * Held by reference, not copied, and used by both the select and the delete, so a change to
     * the caller's list before execute changes what is removed.
     */
    private List<UUID> ids;

    public DeleteFileDescriptorAction(List<UUID> ids) {
        this.ids = ids;
    }

    @Override
    public Void execute() {
        try {
            // The rows are read before the delete because their fileName values can no longer be
            // queried afterwards.
            List<FileDescriptor> list = dbManager.callInTransaction(() -> {
                Dao<FileDescriptor, Long> dao = dbManager.getDao(FileDescriptor.class);
                List<FileDescriptor> selectedList = dao.queryBuilder().where().in("ENTITY_ID", ids).query();

                DeleteBuilder<FileDescriptor, Long> deleteBuilder = dao.deleteBuilder();
                Where<FileDescriptor, Long> where = deleteBuilder.where();
                where.in("ENTITY_ID", ids);
                deleteBuilder.delete();
                return selectedList;
            });

            // A file that cannot be deleted is only logged. The database rows are already gone and
            // are not restored.
            if (ArrayUtils.isNotEmpty(list)) {
                for (FileDescriptor descriptor : list) {
                    if (StringUtils.isNotEmpty(descriptor.fileName)) {
                        boolean flag = new File(descriptor.fileName).delete();
                        Logger.INSTANCE.d((flag) ? "Delete file: %1$s" : "Can not delete file: %1$s", descriptor.fileName);
                    }
                }
            }
        } catch (SQLException e) {
            // A failed transaction throws here before the file loop runs, so no file is touched.
            throw new RuntimeException(e);
        }
        return null;
    }
}
