package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * An address saved by the customer under a name. A global one is set up for all customers of an
 * account and can't be changed here.
 */
@DatabaseTable(tableName = FavouriteAddress.TABLE_NAME)
public class FavouriteAddress extends Address {

    public static final String TABLE_NAME = "FAVOURITE_ADDRESS";

    public static final String FAVOURITE_NAME_COLUMN = "FAVOURITE_NAME";
    public static final String LAST_USED_TS_COLUMN = "LAST_USED_TS";
    public static final String GLOBAL_COLUMN = "GLOBAL";
    public static final String CUSTOMER_TYPE_COLUMN = "CUSTOMER_TYPE";

    @DatabaseField(columnName = FAVOURITE_NAME_COLUMN)
    public String favouriteName;

    @DatabaseField(columnName = LAST_USED_TS_COLUMN)
    public Date lastUsedTs;

    @DatabaseField(columnName = GLOBAL_COLUMN)
    public boolean global;

    @DatabaseField(columnName = CUSTOMER_TYPE_COLUMN)
    public CustomerType customerType;

    /**
     * Copies every stored field of the address, id included. The favourite's own fields are
     * copied too when the address is already a favourite (or a recent address).
     */
    public static FavouriteAddress createFavouriteAddress(Address address) {
        FavouriteAddress favouriteAddress = new FavouriteAddress();
        favouriteAddress.id = address.id;
        favouriteAddress.parentId = address.parentId;
        favouriteAddress.addressSearch = address.addressSearch;
        favouriteAddress.addressId = address.addressId;
        favouriteAddress.caption = address.caption;
        favouriteAddress.data = address.data;
        favouriteAddress.latitude = address.latitude;
        favouriteAddress.longitude = address.longitude;
        favouriteAddress.fromLatitude = address.fromLatitude;
        favouriteAddress.fromLongitude = address.fromLongitude;
        favouriteAddress.source = address.source;
        favouriteAddress.restrictions = address.restrictions;
        favouriteAddress.note = address.note;
        favouriteAddress.fields = address.fields;
        if (address instanceof FavouriteAddress) {
            FavouriteAddress favourite = (FavouriteAddress) address;
            favouriteAddress.favouriteName = favourite.favouriteName;
            favouriteAddress.lastUsedTs = favourite.lastUsedTs;
            favouriteAddress.global = favourite.global;
            favouriteAddress.customerType = favourite.customerType;
        }
        return favouriteAddress;
    }
}
