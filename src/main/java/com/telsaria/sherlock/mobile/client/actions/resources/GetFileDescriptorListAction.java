/*
 * Returns one descriptor per distinct requested id. Stored rows come back as queried, and each id
 * without a row gets a new, unsaved FileDescriptor holding only entityId. For example, with ids
 * [A, B, C] and rows for A and C, the result is the A and C rows followed by a blank descriptor
 * for B.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import androidx.annotation.Nullable;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class GetFileDescriptorListAction extends Action<List<FileDescriptor>> {

    @Inject
    protected DbManager dbManager;

    private List<UUID> entityIdList;

    public GetFileDescriptorListAction(List<UUID> entityIdList) {
        this.entityIdList = entityIdList;
    }

    @Override
    public List<FileDescriptor> execute() {
        try {
            // The set drops duplicate ids, so a repeated missing id yields one placeholder. A null
            // list throws here, from the HashSet constructor.
            Set<UUID> set = new HashSet<>(entityIdList);
            List<FileDescriptor> list = dbManager.getDao(FileDescriptor.class).queryBuilder().where().in("ENTITY_ID", entityIdList).query();
            if (ArrayUtils.isNotEmpty(list)) {
                // Every stored row's entityId is subtracted, leaving only the ids that have no
                // row.
                set.removeAll(Lists.transform(list, new Function<FileDescriptor, UUID>() {
                    @Override
                    public UUID apply(@Nullable FileDescriptor fd) {
                        return fd.entityId;
                    }
                }));
            }

            if (ArrayUtils.isNotEmpty(set)) {
                // The query gave nothing to append to, so a fresh list receives the placeholders.
                if (ArrayUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                }

                // Placeholders follow the stored rows, in HashSet iteration order rather than
                // input order.
                for (UUID entityId : set) {
                    FileDescriptor descriptor = new FileDescriptor();
                    descriptor.entityId = entityId;
                    list.add(descriptor);
                }
            }
            return list;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
