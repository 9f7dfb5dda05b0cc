package com.telsaria.china;

/**
 * An enum that is identified by a stable id (a String or a number) rather than by its Java name.
 * The id is what goes over the wire and into the database, so constants can be renamed freely.
 */
public interface IdEnum<T> {

    T getId();
}
