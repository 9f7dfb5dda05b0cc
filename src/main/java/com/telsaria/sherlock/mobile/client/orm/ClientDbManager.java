/*
 * Keeps the client's local SQLite schema in line with its ORM entity classes, for new databases,
 * for upgrades from older schema versions and for changes added after those. onCreate builds the
 * tables from the entity classes. onUpgrade runs a chain of raw-SQL steps chosen by the old schema
 * version. The constructor runs a further set of ALTER and CREATE statements, each only when a
 * check shows the column or table is missing. Some tables made by upgrade steps lack columns that
 * only the constructor adds, so the upgrade steps and the constructor together give an older
 * database its columns. All table and column names in the SQL are written out by hand.
 */
package com.telsaria.sherlock.mobile.client.orm;

import android.database.sqlite.SQLiteDatabase;

import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.CapacityRequirementsSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.DeliveryDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AirportStopSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ArrivalPickupDelaySettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.JobOfferSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ShipTerminalStopSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.TrainStopSettings;
import com.j256.ormlite.support.ConnectionSource;

import org.brooth.jeta.inject.Producer;

/**
 * Passes its name and schema version to DbManager unchanged; the rest of the class is schema work,
 * and every statement names tables and columns directly, so renaming a mapped field means finding
 * and changing each matching string here too.
 */
@Producer
public class ClientDbManager extends DbManager {

    /**
     * Runs on every construction, after DbManager has been set up. Each block tests for one marker
     * column or table and runs its statements only when that marker is absent, so building this
     * object again on a database that has already been patched costs only the checks. SQLite's
     * ALTER TABLE ADD COLUMN throws on a name that already exists, and such a throw would escape
     * this constructor.
     */
    public ClientDbManager(String name, int schemaVersion) {
        super(name, schemaVersion);

        // the columns below may already exist in the database,
        // so each one is checked before it is added
        SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        if (!checkColumnExists(db, "FILE_DESCRIPTOR", "SHOW_CUSTOM_BACKGROUND")) {
            Logger.INSTANCE.d("adding 'showCustomBackground' column to fileDescriptor");
            db.execSQL("ALTER TABLE FILE_DESCRIPTOR ADD COLUMN SHOW_CUSTOM_BACKGROUND SMALLINT");
        }

        if (!checkColumnExists(db, "SERVICE", "VEHICLE_MODEL_TYPE")) {
            Logger.INSTANCE.d("adding 'vehicleModelType' column to jobService");
            db.execSQL("ALTER TABLE SERVICE ADD COLUMN VEHICLE_MODEL_TYPE VARCHAR");
        }

        if (!checkColumnExists(db, "BOOKING_SETTINGS", "SHOW_PASSENGERS")) {
            Logger.INSTANCE.d("adding 'showPassengers' column to bookingSettings");
            db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN SHOW_PASSENGERS SMALLINT");
        }

        if (!checkColumnExists(db, "BOOKING_SETTINGS", "ETA_DURATION_MINUTES")) {
            Logger.INSTANCE.d("adding 'etaDurationMinutes' column to bookingSettings");
            db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN ETA_DURATION_MINUTES INTEGER");
        }

        // Only ARRIVAL_FROM_SHOW_FOR_PREBOOK is tested, yet eight columns are added. The eight are
        // handled as a unit and must be all present or all absent when this runs: if some existed
        // without the marker, the first duplicate ALTER would throw.
        if (!checkColumnExists(db, "TRAIN_STOP_SETTINGS", "ARRIVAL_FROM_SHOW_FOR_PREBOOK")) {
            Logger.INSTANCE.d("adding new setting columns to TrainStopSettings");
            db.execSQL("ALTER TABLE TRAIN_STOP_SETTINGS ADD COLUMN TRAIN_NUMBER_SHOW_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE TRAIN_STOP_SETTINGS ADD COLUMN TRAIN_NUMBER_REQUIRE_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE TRAIN_STOP_SETTINGS ADD COLUMN ARRIVAL_FROM_SHOW_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE TRAIN_STOP_SETTINGS ADD COLUMN ARRIVAL_FROM_REQUIRE_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE TRAIN_STOP_SETTINGS ADD COLUMN MEETING_POINT_SHOW_FOR_ASAP SMALLINT");
            db.execSQL("ALTER TABLE TRAIN_STOP_SETTINGS ADD COLUMN MEETING_POINT_REQUIRE_FOR_ASAP SMALLINT");
            db.execSQL("ALTER TABLE TRAIN_STOP_SETTINGS ADD COLUMN MEETING_POINT_SHOW_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE TRAIN_STOP_SETTINGS ADD COLUMN MEETING_POINT_REQUIRE_FOR_PREBOOK SMALLINT");
        }

        // Same rule as the train settings: the single marker ARRIVAL_FROM_SHOW_FOR_PREBOOK stands
        // for all twelve columns added to AIRPORT_STOP_SETTINGS.
        if (!checkColumnExists(db, "AIRPORT_STOP_SETTINGS", "ARRIVAL_FROM_SHOW_FOR_PREBOOK")) {
            Logger.INSTANCE.d("adding new setting columns to AirportStopSettings");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN PICKUP_TIME_DELAY_SHOW_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN PICKUP_TIME_DELAY_REQUIRE_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN FLIGHT_NUMBER_SHOW_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN FLIGHT_NUMBER_REQUIRE_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN AIRLINE_SHOW_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN AIRLINE_REQUIRE_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN ARRIVAL_FROM_SHOW_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN ARRIVAL_FROM_REQUIRE_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN MEETING_POINT_SHOW_FOR_ASAP SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN MEETING_POINT_REQUIRE_FOR_ASAP SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN MEETING_POINT_SHOW_FOR_PREBOOK SMALLINT");
            db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN MEETING_POINT_REQUIRE_FOR_PREBOOK SMALLINT");
        }

        if (!checkColumnExists(db, "PAYMENT_TYPE", "PAY_IN_CAR")) {
            Logger.INSTANCE.d("adding 'payInCar' column to PaymentType");
            db.execSQL("ALTER TABLE PAYMENT_TYPE ADD COLUMN PAY_IN_CAR SMALLINT");
        }

        if (!checkColumnExists(db, "PAY_PAL_ACCOUNT", "AVAILABLE")) {
            Logger.INSTANCE.d("adding 'available' column to PayPalAccount");
            db.execSQL("ALTER TABLE PAY_PAL_ACCOUNT ADD COLUMN AVAILABLE SMALLINT");
        }

        // The marker column also stands for the PROFILE_SETTINGS table. Its CREATE TABLE has no IF
        // NOT EXISTS clause, so the table must be absent whenever CONTACT_SETTINGS_ID is, or the
        // create throws before the three columns are added.
        if (!checkColumnExists(db, "BOOKING_SETTINGS", "CONTACT_SETTINGS_ID")) {
            Logger.INSTANCE.d("adding contact settings, caller settings and passenger settings column to BookingSettings");
            db.execSQL("CREATE TABLE `PROFILE_SETTINGS` " +
                    "(`MUST_BE_IN_LIST` SMALLINT " +
                    ", `POPULATE_BY_DEFAULT` SMALLINT " +
                    ", `SHOW_OPTIONS` SMALLINT " +
                    ", `TAG` VARCHAR " +
                    ", `USED` SMALLINT " +
                    ", `ID` VARCHAR NOT NULL " +
                    ", PRIMARY KEY (`ID`) ) ");
            db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN CONTACT_SETTINGS_ID SMALLINT");
            db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN PASSENGER_SETTINGS_ID SMALLINT");
            db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN CALLER_SETTINGS_ID SMALLINT");
        }

        if (!checkColumnExists(db, "CREDIT_CARD_SETTINGS", "INTERNAL_PAYMENT_PAGE_USED")) {
            Logger.INSTANCE.d("adding internalPaymentPageUsed and internalPaymentPageURL to CreditCardSettings");
            db.execSQL("ALTER TABLE CREDIT_CARD_SETTINGS ADD COLUMN INTERNAL_PAYMENT_PAGE_USED SMALLINT");
            db.execSQL("ALTER TABLE CREDIT_CARD_SETTINGS ADD COLUMN INTERNAL_PAYMENT_PAGE_URL VARCHAR");
        }

        // Only ADDRESS is tested, but NOTE is added to FAVOURITE_ADDRESS as well, so both tables
        // are expected to gain the column together.
        if (!checkColumnExists(db, "ADDRESS", "NOTE")) {
            Logger.INSTANCE.d("adding note to Address");
            db.execSQL("ALTER TABLE ADDRESS ADD COLUMN NOTE VARCHAR");
            db.execSQL("ALTER TABLE FAVOURITE_ADDRESS ADD COLUMN NOTE VARCHAR");
        }

        if (!checkColumnExists(db, "BOOKING_DETAILS", "SHAREABLE")) {
            Logger.INSTANCE.d("adding shareable to BookingDetails");
            db.execSQL("ALTER TABLE BOOKING_DETAILS ADD COLUMN SHAREABLE SMALLINT");
        }

        // This check is for a table, not a column. When AIRLINE is missing, the existing AIRLINES
        // table is renamed to it and keeps its rows. The rename needs AIRLINES to exist at that
        // moment, so a database with neither table makes it throw.
        if (!checkTableExists(db, "AIRLINE")) {
            Logger.INSTANCE.d("rename table Airlines into Airline");
            db.execSQL("ALTER TABLE AIRLINES RENAME TO AIRLINE");
        }

        if (!checkColumnExists(db, "PAYMENT_TYPE", "ASK_REFERENCE")) {
            Logger.INSTANCE.d("adding 'payInCar' column to PaymentType");
            db.execSQL("ALTER TABLE PAYMENT_TYPE ADD COLUMN ASK_REFERENCE SMALLINT");
        }

        if (!checkColumnExists(db, "SERVICE", "ASAP_ONLY")) {
            Logger.INSTANCE.d("adding 'asapOnly' column into JobService table");
            db.execSQL("ALTER TABLE SERVICE ADD COLUMN ASAP_ONLY SMALLINT");
        }

        // No type is declared for ADDRESS_RESTRICTIONS_ID. SQLite accepts a typeless column and
        // gives it no type affinity, so values are kept in the form they were written. The two
        // statements that follow, and the typeless columns further down, work the same way.
        if (!checkColumnExists(db, "ADDRESS", "ADDRESS_RESTRICTIONS_ID")) {
            Logger.INSTANCE.d("adding 'address restrictions' column to Address table");
            db.execSQL("ALTER TABLE ADDRESS ADD COLUMN ADDRESS_RESTRICTIONS_ID");
        }

        if (!checkColumnExists(db, "FAVOURITE_ADDRESS", "ADDRESS_RESTRICTIONS_ID")) {
            Logger.INSTANCE.d("adding 'address restrictions' column to FavouriteAddress table");
            db.execSQL("ALTER TABLE FAVOURITE_ADDRESS ADD COLUMN ADDRESS_RESTRICTIONS_ID");
        }

        if (!checkColumnExists(db, "RECENT_ADDRESS", "ADDRESS_RESTRICTIONS_ID")) {
            Logger.INSTANCE.d("adding 'address restrictions' column to RecentAddress table");
            db.execSQL("ALTER TABLE RECENT_ADDRESS ADD COLUMN ADDRESS_RESTRICTIONS_ID");
        }

        // The marker is on ADDRESS alone, yet six columns go into three tables. RECENT_ADDRESS
        // must already exist here, or its statements throw after the first four ALTERs have
        // already been committed.
        if (!checkColumnExists(db, "ADDRESS", "FROM_LATITUDE")) {
            Logger.INSTANCE.d("adding 'from_latitude, from_longitude' column to Address, Favourite Address, Recent Address tables");
            db.execSQL("ALTER TABLE ADDRESS ADD COLUMN FROM_LATITUDE REAL");
            db.execSQL("ALTER TABLE ADDRESS ADD COLUMN FROM_LONGITUDE REAL");
            db.execSQL("ALTER TABLE FAVOURITE_ADDRESS ADD COLUMN FROM_LATITUDE REAL");
            db.execSQL("ALTER TABLE FAVOURITE_ADDRESS ADD COLUMN FROM_LONGITUDE REAL");
            db.execSQL("ALTER TABLE RECENT_ADDRESS ADD COLUMN FROM_LATITUDE REAL");
            db.execSQL("ALTER TABLE RECENT_ADDRESS ADD COLUMN FROM_LONGITUDE REAL");
        }

        if (!checkColumnExists(db, "STOP", "FROM_LATITUDE")) {
            Logger.INSTANCE.d("adding 'from_latitude, from_longitude' column to Stop table");
            db.execSQL("ALTER TABLE STOP ADD COLUMN FROM_LATITUDE REAL");
            db.execSQL("ALTER TABLE STOP ADD COLUMN FROM_LONGITUDE REAL");
        }

        // These two counters sit beside the single USAGE_COUNT column that upgradeUpTo170v puts in
        // the table when it creates it.
        if (!checkColumnExists(db, "RECENT_ADDRESS", "PICKUP_USAGE_COUNT")) {
            Logger.INSTANCE.d("adding 'pickupUsageCount, dropUsageCount' column to Recent address table");
            db.execSQL("ALTER TABLE RECENT_ADDRESS ADD COLUMN PICKUP_USAGE_COUNT INTEGER");
            db.execSQL("ALTER TABLE RECENT_ADDRESS ADD COLUMN DROP_USAGE_COUNT INTEGER");
        }

        if (!checkColumnExists(db, "BOOKING_SETTINGS", "CAN_ENTER_REFERRAL_CODE")) {
            Logger.INSTANCE.d("adding 'canEnterReferralCode' column to Booking setting table");
            db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN CAN_ENTER_REFERRAL_CODE SMALLINT");
        }

        if (!checkColumnExists(db, "CREDIT_CARD_SETTINGS", "STRIPE_PUBLIC_KEY")) {
            Logger.INSTANCE.d("adding 'stripePublicKey' column to Credit card setting table");
            db.execSQL("ALTER TABLE CREDIT_CARD_SETTINGS ADD COLUMN STRIPE_PUBLIC_KEY VARCHAR");
        }

        if (!checkColumnExists(db, "CREDIT_CARD_SETTINGS", "STRIPE_ACCOUNT")) {
            Logger.INSTANCE.d("adding 'stripeAccount' column to Credit card setting table");
            db.execSQL("ALTER TABLE CREDIT_CARD_SETTINGS ADD COLUMN STRIPE_ACCOUNT VARCHAR");
        }

        if (!checkColumnExists(db, "PRICE_FIELD", "CURRENCY")) {
            Logger.INSTANCE.d("adding 'currency, currencyFormat' column to Price field table");
            db.execSQL("ALTER TABLE PRICE_FIELD ADD COLUMN CURRENCY VARCHAR");
            db.execSQL("ALTER TABLE PRICE_FIELD ADD COLUMN CURRENCY_FORMAT VARCHAR");
        }

        // SQLite has no separate boolean storage. A BOOLEAN declaration gets numeric affinity, so
        // true and false end up stored as 1 and 0, the same as the SMALLINT flags elsewhere in
        // this class.
        if (!checkColumnExists(db, "SERVICE", "DELIVERY_COLUMN")) {
            Logger.INSTANCE.d("adding 'delivery' column to Service table");
            db.execSQL("ALTER TABLE SERVICE ADD COLUMN DELIVERY_COLUMN BOOLEAN");
        }

        // Four STOP columns share the CONTACT_ID marker. DELIVERY_DETAILS_ID is text, matching the
        // VARCHAR ID key of the DELIVERY_DETAILS table that upgradeUpTo180v creates.
        if (!checkColumnExists(db, "STOP", "CONTACT_ID")) {
            Logger.INSTANCE.d("adding 'contact, operationType, payment address' column to Stop table");
            db.execSQL("ALTER TABLE STOP ADD COLUMN CONTACT_ID VARCHAR");
            db.execSQL("ALTER TABLE STOP ADD COLUMN OPERATION_TYPE_COLUMN VARCHAR");
            db.execSQL("ALTER TABLE STOP ADD COLUMN PAYMENT_ADDRESS_COLUMN BOOLEAN");
            db.execSQL("ALTER TABLE STOP ADD COLUMN DELIVERY_DETAILS_ID VARCHAR");
        }

        // Like ADDRESS_RESTRICTIONS_ID above, this column and the two added next are declared with
        // no type, so SQLite applies no affinity to what is stored in them.
        if (!checkColumnExists(db, "SERVICE", "UNAVAILABLE_PAYMENT_TYPES")) {
            Logger.INSTANCE.d("adding 'unavailable payment types' column to JobStop table");
            db.execSQL("ALTER TABLE SERVICE ADD COLUMN UNAVAILABLE_PAYMENT_TYPES");
        }

        if (!checkColumnExists(db, "BOOKING_SETTINGS", "DESTINATION_UNKNOWN_USED_COLUMN")) {
            Logger.INSTANCE.d("adding 'destinationUnknownUsed' column to Booking settings table");
            db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN DESTINATION_UNKNOWN_USED_COLUMN");
        }

        if (!checkColumnExists(db, "BOOKING_DETAILS", "FLAGS")) {
            Logger.INSTANCE.d("adding 'flags' column to Booking Details table");
            db.execSQL("ALTER TABLE BOOKING_DETAILS ADD COLUMN FLAGS");
        }

        if (!checkColumnExists(db, "CREDIT_CARD_SETTINGS", "INIT_CREDIT_CARD")) {
            Logger.INSTANCE.d("adding 'initCreditCardPath' column to Credit Card settings table");
            db.execSQL("ALTER TABLE CREDIT_CARD_SETTINGS ADD COLUMN INIT_CREDIT_CARD VARCHAR");
        }

        if (!checkColumnExists(db, "CREDIT_CARD_SETTINGS", "POSTPONE_CC_DETAILS")) {
            Logger.INSTANCE.d("adding 'postponeCCDetails' column to Credit Card settings table");
            db.execSQL("ALTER TABLE CREDIT_CARD_SETTINGS ADD COLUMN POSTPONE_CC_DETAILS BOOLEAN");
        }

        // The tested column is the second of the pair, so MERCHANT_COUNTRY is added first but only
        // under the check for GOOGLE_PAY_PROVIDER; both are treated as present or absent together.
        if (!checkColumnExists(db, "CREDIT_CARD_SETTINGS", "GOOGLE_PAY_PROVIDER")) {
            Logger.INSTANCE.d("adding google pay columns to CreditCardSettings");
            db.execSQL("ALTER TABLE CREDIT_CARD_SETTINGS ADD COLUMN MERCHANT_COUNTRY VARCHAR");
            db.execSQL("ALTER TABLE CREDIT_CARD_SETTINGS ADD COLUMN GOOGLE_PAY_PROVIDER VARCHAR");
        }

        if (!checkColumnExists(db, "AIRPORT_STOP_SETTINGS", "MANDATORY_VALID_FLIGHT_NUMBER")) {
            Logger.INSTANCE.d("adding MANDATORY_VALID_FLIGHT_NUMBER columns to AirportStopSettings");
            db.execSQL(
                    "ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN MANDATORY_VALID_FLIGHT_NUMBER SMALLINT");
        }
    }

    /**
     * Builds a new database by having DbManager's createTable make one table for each entity
     * class, 38 in all. onUpgrade and the constructor add tables only through raw SQL, so a new
     * entity needs a line here for new databases and also a matching statement there for databases
     * that already exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        Logger.INSTANCE.d("onCreate");
        createTable(connectionSource, FileDescriptor.class);
        createTable(connectionSource, BookingDetails.class);
        createTable(connectionSource, JobService.class);
        createTable(connectionSource, RouteSettings.class);
        createTable(connectionSource, Driver.class);
        createTable(connectionSource, PaymentType.class);
        createTable(connectionSource, ShortCreditCard.class);
        createTable(connectionSource, Voucher.class);
        createTable(connectionSource, LoyaltyCard.class);
        // PromoCode comes from the dto.history package rather than orm.entity, but it gets a table
        // in the same way as the entity classes.
        createTable(connectionSource, PromoCode.class);
        createTable(connectionSource, Contact.class);
        createTable(connectionSource, Price.class);
        createTable(connectionSource, PriceField.class);
        createTable(connectionSource, PriceDetails.class);
        createTable(connectionSource, RouteInfo.class);
        createTable(connectionSource, Reference.class);
        createTable(connectionSource, SpecialInstruction.class);
        createTable(connectionSource, Airline.class);
        createTable(connectionSource, Stop.class);
        createTable(connectionSource, ArrivalDetails.class);
        createTable(connectionSource, Address.class);
        createTable(connectionSource, FavouriteAddress.class);
        createTable(connectionSource, SpecialPlaceType.class);
        createTable(connectionSource, TrainStopSettings.class);
        createTable(connectionSource, AirportStopSettings.class);
        createTable(connectionSource, SystemSettings.class);
        createTable(connectionSource, BookingSettings.class);
        createTable(connectionSource, ArrivalPickupDelaySettings.class);
        createTable(connectionSource, CreditCardSettings.class);
        createTable(connectionSource, JobOfferSettings.class);
        createTable(connectionSource, DiscountSettings.class);
        createTable(connectionSource, PayPalAccount.class);
        createTable(connectionSource, CapacityRequirementsSettings.class);
        createTable(connectionSource, ShipTerminalStopSettings.class);
        createTable(connectionSource, ProfileSettings.class);
        createTable(connectionSource, AddressesRestrictions.class);
        createTable(connectionSource, RecentAddress.class);
        createTable(connectionSource, DeliveryDetails.class);
    }

    /**
     * The steps are separate ifs, not else-ifs, so a database runs every step whose threshold is
     * above its old version, in ascending order. For oldVersion 100, the tests for 20 through 100
     * fail (100 < 100 is false, and 100 is not 90), and the eight steps from 110 to 180 run.
     * newVersion is only logged: which steps run depends on oldVersion alone.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Logger.INSTANCE.d("onUpgrade oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        if (oldVersion < 20)
            upgradeUpTo20v(db);
        if (oldVersion < 30)
            upgradeUpTo30v(db);
        if (oldVersion < 60)
            upgradeUpTo60v(db);
        if (oldVersion < 70)
            upgradeUpTo70v(db);
        // A version-90 database also runs the 80 step, which adds SERVICE.PRICE_PREFIX, but skips
        // the 90 step itself because 90 < 90 is false. That ALTER has no guard, so this path holds
        // only while version-90 databases lack the column.
        if (oldVersion < 80 || oldVersion == 90)
            upgradeUpTo80v(db);
        if (oldVersion < 90)
            upgradeUpTo90v(db);
        if (oldVersion < 100)
            upgradeUpTo100v(db);
        if (oldVersion < 110)
            upgradeUpTo110v(db);
        if (oldVersion < 120)
            upgradeUpTo120v(db);
        if (oldVersion < 130)
            upgradeUpTo130v(db);
        if (oldVersion < 140)
            upgradeUpTo140v(db);
        if (oldVersion < 150)
            upgradeUpTo150v(db);
        if (oldVersion < 160)
            upgradeUpTo160v(db);
        if (oldVersion < 170)
            upgradeUpTo170v(db);
        if (oldVersion < 180)
            upgradeUpTo180v(db);
    }


    /**
     * Each step adds only what its own version brought in and relies on the earlier steps having
     * run, since the tables it alters must already exist when it runs.
     */
    private void upgradeUpTo20v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo20v");
        db.execSQL("ALTER TABLE PRICE_DETAILS ADD COLUMN PRICE_DETAIL_TYPE VARCHAR");
    }

    private void upgradeUpTo30v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo30v");
        db.execSQL("ALTER TABLE VOUCHER ADD COLUMN EXPIRATION_DATE VARCHAR");
        db.execSQL("ALTER TABLE DISCOUNT_SETTINGS ADD COLUMN AUTO_POPULATE_VOUCHER SMALLINT");
    }

    private void upgradeUpTo60v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo60v");
        db.execSQL("ALTER TABLE ROUTE_SETTINGS ADD COLUMN MIN_AS_DIRECTED_MINUTES INTEGER");
    }

    private void upgradeUpTo70v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo70v");
        db.execSQL("ALTER TABLE SERVICE ADD COLUMN SHORT_TARIFF_DESCRIPTION VARCHAR");
    }

    private void upgradeUpTo80v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo80v");
        db.execSQL("ALTER TABLE SERVICE ADD COLUMN PRICE_PREFIX VARCHAR");
    }

    /**
     * Android's delete with a null where clause and null arguments removes every row of
     * FILE_DESCRIPTOR. The table and its columns stay in place; only the rows are cleared.
     */
    private void upgradeUpTo90v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo90v");
        db.delete("FILE_DESCRIPTOR", null, null);
    }

    private void upgradeUpTo100v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo100v");
        db.execSQL("ALTER TABLE SERVICE ADD COLUMN AVAILABLE_PAYMENT_TYPES VARCHAR");
    }

    /**
     * PAY_PAL_ACCOUNT is created here without an AVAILABLE column; the constructor adds AVAILABLE
     * when it finds it missing.
     */
    private void upgradeUpTo110v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo110v");

        db.execSQL("CREATE TABLE `PAY_PAL_ACCOUNT` (" +
                "`NAME` VARCHAR " +
                ", `EMAIL` VARCHAR " +
                ", `BUSINESS` SMALLINT " +
                ", `CUSTOMER_TYPE` VARCHAR " +
                " ," +
                "`SERVER_ENTITY_ID` VARCHAR, " +
                "`ID` VARCHAR NOT NULL " +
                ", PRIMARY KEY (`ID`) )");

        // BOOKING_DETAILS gets a VARCHAR column, the same type as the new table's ID key.
        db.execSQL("ALTER TABLE BOOKING_DETAILS ADD COLUMN PAY_PAL_ACCOUNT_ID VARCHAR");
    }

    /**
     * upgradeUpTo150v adds these two columns again when they are absent. For an old version below
     * 120, this step adds them first, so the later check finds SHOW_PRICE_DESTINATION_UNKNOWN
     * already present and skips.
     */
    private void upgradeUpTo120v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo120v");
        db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN SHOW_PRICE_DESTINATION_UNKNOWN SMALLINT");
        db.execSQL("ALTER TABLE PRICE ADD COLUMN PREFIX VARCHAR");
    }

    /**
     * Capacity units are mixed: BAGS_CAPACITY_UNITS is an integer, while the per-passenger and
     * per-bag units are DOUBLE PRECISION, which SQLite stores with REAL affinity.
     */
    private void upgradeUpTo130v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo130v");
        db.execSQL("CREATE TABLE `CAPACITY_REQUIREMENTS_SETTINGS` " +
                "(`BAGS_CAPACITY_UNITS` INTEGER " +
                ", `BIG_BAG_CAPACITY_UNITS` DOUBLE PRECISION " +
                ", `PASSENGER_CAPACITY_UNITS` DOUBLE PRECISION " +
                ", `REQUIRED_FOR_AIRPORTS` SMALLINT " +
                ", `REQUIRED_FOR_SHIPS` SMALLINT " +
                ", `REQUIRED_FOR_TRAINS` SMALLINT " +
                ", `ALLOW_LARGE_BAGS_IN_INTERIOR` SMALLINT " +
                ", `SMALL_BAG_CAPACITY_UNITS` DOUBLE PRECISION " +
                ", `ID` VARCHAR NOT NULL , PRIMARY KEY (`ID`) )");

        db.execSQL("ALTER TABLE SERVICE ADD COLUMN DEFAULT_SMALL_BAGS INTEGER");
        db.execSQL("ALTER TABLE SERVICE ADD COLUMN DEFAULT_BIG_BAGS INTEGER");
        db.execSQL("ALTER TABLE SERVICE ADD COLUMN CAPACITY_REQUIREMENTS_SETTINGS_ID VARCHAR");

        db.execSQL("ALTER TABLE BOOKING_DETAILS ADD COLUMN NUMBER_OF_PASSENGERS INTEGER");
        db.execSQL("ALTER TABLE BOOKING_DETAILS ADD COLUMN SMALL_BAGS_NUMBER INTEGER");
        db.execSQL("ALTER TABLE BOOKING_DETAILS ADD COLUMN BIG_BAGS_NUMBER INTEGER");
    }

    /**
     * Adds the ship-terminal settings table and the SYSTEM_SETTINGS text column that matches its
     * VARCHAR ID. The existing airport and train settings tables each gain a *_USED flag, and
     * ARRIVAL_DETAILS gains SHIP_NAME.
     */
    private void upgradeUpTo140v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo140v");
        db.execSQL("CREATE TABLE `SHIP_TERMINAL_STOP_SETTINGS` " +
                "(`SHIP_TERMINALS_USED` SMALLINT " +
                ", `ID` VARCHAR NOT NULL , PRIMARY KEY (`ID`) )");

        db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN SHIP_TERMINAL_PREBOOK_AVAILABLE SMALLINT");
        db.execSQL("ALTER TABLE AIRPORT_STOP_SETTINGS ADD COLUMN AIRPORTS_USED SMALLINT");
        db.execSQL("ALTER TABLE TRAIN_STOP_SETTINGS ADD COLUMN TRAIN_STATIONS_USED SMALLINT");
        db.execSQL("ALTER TABLE SYSTEM_SETTINGS ADD COLUMN SHIP_TERMINAL_STOP_SETTINGS_ID VARCHAR");

        db.execSQL("ALTER TABLE ARRIVAL_DETAILS ADD COLUMN SHIP_NAME VARCHAR");
    }

    /**
     * This step runs only if the column is missing. It tests SHOW_PRICE_DESTINATION_UNKNOWN and
     * expects PRICE.PREFIX to be present or absent along with it. For oldVersion 130, step 120
     * does not run now, so the check finds the column if the database passed through step 120
     * earlier; otherwise it adds both columns.
     */
    private void upgradeUpTo150v(SQLiteDatabase db) {
        if (!checkColumnExists(db, "BOOKING_SETTINGS", "SHOW_PRICE_DESTINATION_UNKNOWN")) {
            db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN SHOW_PRICE_DESTINATION_UNKNOWN SMALLINT");
            db.execSQL("ALTER TABLE PRICE ADD COLUMN PREFIX VARCHAR");
        }
    }

    /**
     * Creates ADDRESSES_RESTRICTIONS with three BOOLEAN flags, stored as 1 or 0, and gives
     * BOOKING_SETTINGS a VARCHAR column matching its ID. The per-address ADDRESS_RESTRICTIONS_ID
     * columns come from the constructor, not from this step.
     */
    private void upgradeUpTo160v(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ADDRESSES_RESTRICTIONS " +
                "(PICKUP_RESTRICTED BOOLEAN, DROP_RESTRICTED BOOLEAN, INTERMEDIATE_RESTRICTED BOOLEAN, " +
                "ID VARCHAR NOT NULL, PRIMARY KEY (ID))");

        db.execSQL("ALTER TABLE BOOKING_SETTINGS ADD COLUMN ADDRESSES_RESTRICTIONS_ID VARCHAR");
    }

    /**
     * RECENT_ADDRESS is created with LAST_USED_TS stored as text and a single USAGE_COUNT. Its
     * address-restriction, from-coordinate and pickup and drop count columns are left to the
     * constructor's checks.
     */
    private void upgradeUpTo170v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo170v");
        db.execSQL(
                "CREATE TABLE RECENT_ADDRESS " +
                        "(ADDRESS_ID VARCHAR, CAPTION VARCHAR, LATITUDE REAL, LONGITUDE REAL, " +
                        "ADDRESS_SOURCE VARCHAR, ADDRESS_DATA VARCHAR, PARENT_ID VARCHAR, ADDRESS_SEARCH INTEGER," +
                        " NOTE VARCHAR, FAVOURITE_NAME VARCHAR, LAST_USED_TS VARCHAR,GLOBAL INTEGER, CUSTOMER_TYPE VARCHAR, " +
                        "USAGE_COUNT INTEGER, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
    }

    /**
     * DELIVERY_DETAILS is keyed by a VARCHAR ID and holds its status, date and signature URL as
     * text. The matching STOP.DELIVERY_DETAILS_ID column is added by the constructor.
     */
    private void upgradeUpTo180v(SQLiteDatabase db) {
        Logger.INSTANCE.v("upgradeUpTo180v");
        db.execSQL("CREATE TABLE DELIVERY_DETAILS " +
                "(STATUS_COLUMN VARCHAR, DATE_COLUMN VARCHAR, SIGNATURE_URL_COLUMN VARCHAR, " +
                "ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
    }
}
