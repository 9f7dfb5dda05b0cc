/*
 * Keeps recently used addresses in their own RECENT_ADDRESS table. It reuses every column
 * inherited from FavouriteAddress and adds three usage counters: overall, as pickup, and as
 * drop-off.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = RecentAddress.TABLE_NAME)
public class RecentAddress extends FavouriteAddress {

    public static final String TABLE_NAME = "RECENT_ADDRESS";

    public static final String USAGE_COUNT_COLUMN = "USAGE_COUNT";
    public static final String PICKUP_USAGE_COUNT_COLUMN = "PICKUP_USAGE_COUNT";
    public static final String DROP_USAGE_COUNT_COLUMN = "DROP_USAGE_COUNT";

    /**
     * Integer rather than int, so these counters can be null on rows where they were never set;
     * createRecentAddress starts them at 0.
     */
    @DatabaseField(columnName = USAGE_COUNT_COLUMN)
    public Integer usageCount;

    @DatabaseField(columnName = PICKUP_USAGE_COUNT_COLUMN)
    public Integer pickupUsageCount;

    @DatabaseField(columnName = DROP_USAGE_COUNT_COLUMN)
    public Integer dropUsageCount;

    /**
     * Builds a recent-address row from a favourite by copying its fields one at a time, including
     * the id, so the new row uses the favourite's id in the separate table. All three counters
     * start at 0. Any FavouriteAddress field not listed here is left at its default in the result.
     */
    public static RecentAddress createRecentAddress(FavouriteAddress address) {
        RecentAddress recentAddress = new RecentAddress();
        recentAddress.id = address.id;
        recentAddress.addressId = address.addressId;
        recentAddress.addressSearch = address.addressSearch;
        recentAddress.caption = address.caption;
        recentAddress.data = address.data;
        recentAddress.latitude = address.latitude;
        recentAddress.longitude = address.longitude;
        recentAddress.note = address.note;
        recentAddress.parentId = address.parentId;
        recentAddress.source = address.source;
        recentAddress.customerType = address.customerType;
        recentAddress.lastUsedTs = address.lastUsedTs;
        recentAddress.global = address.global;
        recentAddress.favouriteName = address.favouriteName;
        recentAddress.restrictions = address.restrictions;
        recentAddress.usageCount = 0;
        recentAddress.pickupUsageCount = 0;
        recentAddress.dropUsageCount = 0;
        return recentAddress;
    }
}
