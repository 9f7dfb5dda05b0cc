package com.telsaria.china.orm;

/**
 * An entity whose stored row carries a VERSION column that changes with every update, which lets
 * VersionedEntityProvider tell a cached copy from a stale one.
 */
public interface VersionedEntity {

    int getVersion();
}
