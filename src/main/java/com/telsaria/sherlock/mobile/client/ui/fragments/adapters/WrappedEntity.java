package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import com.google.common.base.Objects;

/**
 * An item of a filter adapter: the entity and the lowercased text it is matched against.
 * Equality is the entity's alone, so a lookup wrapper (any dataToFilter) finds the stored one.
 */
public class WrappedEntity<T> {

    public final T entity;
    public final String dataToFilter;

    public WrappedEntity(T entity, String dataToFilter) {
        this.entity = entity;
        this.dataToFilter = dataToFilter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WrappedEntity)) {
            return false;
        }
        return Objects.equal(entity, ((WrappedEntity<?>) o).entity);
    }

    @Override
    public int hashCode() {
        return entity == null ? 0 : entity.hashCode();
    }
}
