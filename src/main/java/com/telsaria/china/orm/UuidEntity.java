/*
 * Entity keyed by a UUID stored in the non-null ID column; the id setters return the object cast
 * to whatever subtype the caller expects, so calls can be chained.
 */
package com.telsaria.china.orm;

import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

public class UuidEntity extends BaseEntity<UUID> {

	private static final long serialVersionUID = -7968465213134137336L;

	public UuidEntity(){
        super();
    }

    @DatabaseField(columnName = "ID", id = true, canBeNull = false)
    public UUID id;

    @Override
    public UUID getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public <D extends UuidEntity> D setId(UUID id) {
        return withId(id);
    }

    /**
     * The cast is unchecked, so asking for the wrong subtype fails with ClassCastException at the
     * caller, not here.
     */
    @SuppressWarnings("unchecked")
    public <D extends UuidEntity> D withId(UUID id) {
        this.id = id;
        return (D) this;
    }

    @SuppressWarnings("unchecked")
    public <D extends UuidEntity> D genarateId() {
        setId(UUID.randomUUID());
        return (D) this;
    }

    @Override
    public boolean equals(UUID id1, UUID id2) {
        return id1.equals(id2);
    }
}
