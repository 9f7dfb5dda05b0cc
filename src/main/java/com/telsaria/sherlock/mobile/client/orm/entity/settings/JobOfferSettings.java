package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * jobOfferRefreshPeriod is how many seconds apart an offered job's state is asked for; null
 * leaves the app's own period.
 */
@DatabaseTable(tableName = JobOfferSettings.TABLE_NAME)
public class JobOfferSettings extends UuidEntity {

    public static final String TABLE_NAME = "JOB_OFFER_SETTINGS";

    public static final String JOB_OFFER_REFRESH_PERIOD_COLUMN = "JOB_OFFER_REFRESH_PERIOD";

    @DatabaseField(columnName = JOB_OFFER_REFRESH_PERIOD_COLUMN)
    public Integer jobOfferRefreshPeriod;
}
