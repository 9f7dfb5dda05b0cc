/*
 * Deletes every descriptor row whose ENTITY_ID is not in the given list, so only the listed
 * entities keep their rows, and then deletes the files of the removed rows. For example, with rows
 * for A, B and C and ids [A], the rows and files for B and C go and A stays. As in the by-id
 * delete, select and delete share one transaction, and files are removed only after it returns.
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
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class DeleteNotUsedFileDescriptorAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    /**
     * Stored by reference. LoadResourceListAction passes its own copy.
     */
    private List<UUID> ids;

    public DeleteNotUsedFileDescriptorAction(List<UUID> ids) {
        this.ids = ids;
    }

    @Override
    public Void execute() {
        try {
            // An anonymous Callable doing the same work as a lambda. Its call may throw any
            // Exception into callInTransaction.
            List<FileDescriptor> list = dbManager.callInTransaction(new Callable<List<FileDescriptor>>() {
                @Override
                public List<FileDescriptor> call() throws Exception {
                    Dao<FileDescriptor, Long> dao = dbManager.getDao(FileDescriptor.class);
                    // The same notIn condition is used for the select and the delete, so the
                    // returned list names exactly the rows that the delete targets.
                    List<FileDescriptor> selectedList = dao.queryBuilder().where().notIn("ENTITY_ID", ids).query();

                    DeleteBuilder<FileDescriptor, Long> deleteBuilder = dao.deleteBuilder();
                    Where<FileDescriptor, Long> where = deleteBuilder.where();
                    where.notIn("ENTITY_ID", ids);
                    deleteBuilder.delete();
                    return selectedList;
                }
            });

            // Each file is removed after the commit, and the outcome is only logged per path.
            if (ArrayUtils.isNotEmpty(list)) {
                for (FileDescriptor descriptor : list) {
                    if (StringUtils.isNotEmpty(descriptor.fileName)) {
                        boolean flag = new File(descriptor.fileName).delete();
                        Logger.INSTANCE.d((flag) ? "Delete file: %1$s" : "Can not delete file: %1$s", descriptor.fileName);
                    }
                }
            }
        } catch (SQLException e) {
            // A failed transaction ends here, before any file is deleted.
            throw new RuntimeException(e);
        }
        return null;
    }
}
