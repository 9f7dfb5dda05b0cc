package com.telsaria.sherlock.mobile.client.dto.enums;

/**
 * The list of lost items is sorted by ordinal, so the open states LOST and FOUND come before the
 * closed ones.
 */
public enum LostPropertyStatus {
    LOST, FOUND, DISPOSED, RETURNED, NOT_FOUND
}
