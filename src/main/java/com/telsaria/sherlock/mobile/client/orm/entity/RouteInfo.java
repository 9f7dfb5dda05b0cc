/*
 * Records which special route mode a booking uses, in the ROUTE_INFO table. The mode methods keep
 * wait-and-return, destination-unknown and as-directed mutually exclusive: each sets its own flag
 * and clears the other two, and clearState returns the route to a plain one.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = RouteInfo.TABLE_NAME)
public class RouteInfo extends UuidEntity {

    public static final String TABLE_NAME = "ROUTE_INFO";

    public static final String WAIT_AND_RETURN_COLUMN = "WAIT_AND_RETURN";
    public static final String DESTINATION_UNKNOWN_COLUMN = "DESTINATION_UNKNOWN";
    public static final String AS_DIRECTED_COLUMN = "AS_DIRECTED";
    public static final String AS_DIRECTED_MINUTES_COLUMN = "AS_DIRECTED_MINUTES";

    @DatabaseField(columnName = WAIT_AND_RETURN_COLUMN)
    public boolean waitAndReturn;

    @DatabaseField(columnName = DESTINATION_UNKNOWN_COLUMN)
    public boolean destinationUnknown;

    @DatabaseField(columnName = AS_DIRECTED_COLUMN)
    public boolean asDirected;

    /**
     * Holds a minute count only in as-directed mode; every other mode method sets it to 0, not
     * null.
     */
    @DatabaseField(columnName = AS_DIRECTED_MINUTES_COLUMN)
    public Integer asDirectedMinutes;

    public void waitAndReturn() {
        this.waitAndReturn = true;
        this.destinationUnknown = false;
        this.asDirected = false;
        this.asDirectedMinutes = 0;
    }

    public void destinationUnknown() {
        this.waitAndReturn = false;
        this.destinationUnknown = true;
        this.asDirected = false;
        this.asDirectedMinutes = 0;
    }

    /**
     * Does not validate minutes; for example, asDirected(90) stores 90, and isSpecialRoute then
     * returns true.
     */
    public void asDirected(int minutes) {
        this.waitAndReturn = false;
        this.destinationUnknown = false;
        this.asDirected = true;
        this.asDirectedMinutes = minutes;
    }

    public void clearState() {
        this.waitAndReturn = false;
        this.destinationUnknown = false;
        this.asDirected = false;
        this.asDirectedMinutes = 0;
    }

    /**
     * A route is special if any of the three flags is set. Because all three are checked, the
     * result stays correct even if the public fields were written directly.
     */
    public boolean isSpecialRoute() {
        return waitAndReturn || destinationUnknown || asDirected;
    }

    public boolean isSimpleRoute() {
        return !isSpecialRoute();
    }
}
