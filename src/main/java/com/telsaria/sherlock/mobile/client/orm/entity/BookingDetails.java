/*
 * Persisted booking row: scalar booking settings, foreign links to price, payment, driver, contact
 * and other rows, and eager child collections of instructions, passengers, stops and references.
 * Flags are stored as one separator-joined string in FLAGS and pass in and out only through
 * getFlags and setFlags, which convert between that string and a set. The version column backs
 * getVersion for VersionedEntity.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import androidx.annotation.NonNull;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.VersionedEntity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.brooth.jeta.inject.Producer;

@Producer
@DatabaseTable(tableName = BookingDetails.TABLE_NAME)
public class BookingDetails extends BaseCustomerEntity implements VersionedEntity {

    public static final String TABLE_NAME = "BOOKING_DETAILS";
    /**
     * Used both to join flags in setFlags and as the String.split pattern in getFlags; a semicolon
     * has no special regex meaning, so it splits literally.
     */
    public static final String FLAGS_COLLECTION_SEPARATOR = ";";

    public static final String SMALL_BAGS_NUMBER_COLUMN = "SMALL_BAGS_NUMBER";
    public static final String BIG_BAGS_NUMBER_COLUMN = "BIG_BAGS_NUMBER";
    public static final String NUMBER_OF_PASSENGERS_COLUMN = "NUMBER_OF_PASSENGERS";
    public static final String CREDIT_CARD_ID_COLUMN = "CREDIT_CARD_ID";
    public static final String ACCOUNT_COLUMN = "ACCOUNT";
    public static final String STATUS_COLUMN = "STATUS";
    public static final String SHAREABLE_COLUMN = "SHAREABLE";
    public static final String PRICE_ID_COLUMN = "PRICE_ID";
    public static final String EXT_PRICE_ID_COLUMN = "EXT_PRICE_ID";
    public static final String PROMO_CODE_ID_COLUMN = "PROMO_CODE_ID";
    public static final String CONTACT_ID_COLUMN = "CONTACT_ID";
    public static final String VOUCHER_ID_COLUMN = "VOUCHER_ID";
    public static final String FAVOURITE_NAME_COLUMN = "FAVOURITE_NAME";
    public static final String FAVOURITE_COLUMN = "FAVOURITE";
    public static final String NUMBER_COLUMN = "NUMBER";
    public static final String LOYALTY_CARD_ID_COLUMN = "LOYALTY_CARD_ID";
    public static final String SERVICE_ID_COLUMN = "SERVICE_ID";
    public static final String FLAGS_COLUMN = "FLAGS";
    public static final String NOTES_COLUMN = "NOTES";
    public static final String JOB_DATE_COLUMN = "JOB_DATE";
    public static final String DRIVER_ID_COLUMN = "DRIVER_ID";
    public static final String PAYMENT_TYPE_ID_COLUMN = "PAYMENT_TYPE_ID";
    public static final String PAY_PAL_ACCOUNT_ID_COLUMN = "PAY_PAL_ACCOUNT_ID";
    public static final String ROUTE_INFO_ID_COLUMN = "ROUTE_INFO_ID";
    public static final String ASAP_COLUMN = "ASAP";
    public static final String RATE_COLUMN = "RATE";
    public static final String RATE_SKIPPED_COLUMN = "RATE_SKIPPED";
    public static final String CANCELLABLE_COLUMN = "CANCELLABLE";
    public static final String AMENDABLE_COLUMN = "AMENDABLE";

    @Cascade
    @DatabaseField(columnName = DRIVER_ID_COLUMN, foreign = true)
    public Driver driver;

    @DatabaseField(columnName = ASAP_COLUMN)
    public Boolean asap;

    @DatabaseField(columnName = JOB_DATE_COLUMN)
    public Date date;

    @DatabaseField(columnName = NOTES_COLUMN)
    public String notes;

    @DatabaseField(columnName = FAVOURITE_NAME_COLUMN)
    public String favouriteName;

    /**
     * Primitive, so it is never null in memory; the column is declared with a default of false.
     */
    @DatabaseField(columnName = FAVOURITE_COLUMN, defaultValue = "false")
    public boolean favourite;

    @DatabaseField(columnName = NUMBER_COLUMN)
    public String number;

    /**
     * Private serialized form of the flag set; a flag that itself contains a semicolon would come
     * back as two flags after a round trip.
     */
    @DatabaseField(columnName = FLAGS_COLUMN)
    private String flagsString;

    @DatabaseField(columnName = SMALL_BAGS_NUMBER_COLUMN)
    public Integer smallBagsNumber;

    @DatabaseField(columnName = BIG_BAGS_NUMBER_COLUMN)
    public Integer bigBagsNumber;

    @DatabaseField(columnName = SHAREABLE_COLUMN)
    public Boolean shareable;

    @DatabaseField(columnName = RATE_COLUMN)
    public Integer rate;

    @DatabaseField(columnName = CANCELLABLE_COLUMN)
    public Boolean cancellable;

    @DatabaseField(columnName = AMENDABLE_COLUMN)
    public Boolean amendable;

    @DatabaseField(columnName = RATE_SKIPPED_COLUMN)
    public Boolean rateSkipped;

    @DatabaseField(columnName = NUMBER_OF_PASSENGERS_COLUMN)
    public Integer numberOfPassengers;

    @DatabaseField(columnName = ACCOUNT_COLUMN)
    public String account;

    @DatabaseField(columnName = STATUS_COLUMN)
    public BookingStatus status;

    @Cascade
    @DatabaseField(columnName = PRICE_ID_COLUMN, foreign = true)
    public Price price;

    @Cascade
    @DatabaseField(columnName = EXT_PRICE_ID_COLUMN, foreign = true)
    public Price extPrice;

    @Cascade
    @DatabaseField(columnName = LOYALTY_CARD_ID_COLUMN, foreign = true)
    public LoyaltyCard loyaltyCard;

    @Cascade
    @DatabaseField(columnName = PROMO_CODE_ID_COLUMN, foreign = true)
    public PromoCode promoCode;

    @Cascade
    @DatabaseField(columnName = PAYMENT_TYPE_ID_COLUMN, foreign = true)
    public PaymentType paymentType;

    @Cascade
    @DatabaseField(columnName = PAY_PAL_ACCOUNT_ID_COLUMN, foreign = true)
    public PayPalAccount payPalAccount;

    @Cascade
    @DatabaseField(columnName = CREDIT_CARD_ID_COLUMN, foreign = true)
    public ShortCreditCard creditCard;

    @Cascade
    @DatabaseField(columnName = SERVICE_ID_COLUMN, foreign = true)
    public JobService service;

    @Cascade
    @DatabaseField(columnName = CONTACT_ID_COLUMN, foreign = true)
    public Contact contact;

    @Cascade
    @DatabaseField(columnName = VOUCHER_ID_COLUMN, foreign = true)
    public Voucher voucher;

    @Cascade
    @DatabaseField(columnName = ROUTE_INFO_ID_COLUMN, foreign = true)
    public RouteInfo routeInfo;

    /**
     * Eager collections are filled when the booking is loaded; each child row points back through
     * its BOOKING_DETAILS_ID column.
     */
    @ForeignCollectionField(eager = true, columnName = "BOOKING_DETAILS_ID")
    public Collection<SpecialInstruction> instructions;

    @ForeignCollectionField(eager = true, columnName = Contact.BOOKING_DETAILS_ID_COLUMN)
    public Collection<Contact> passengers;

    /**
     * Stops are ordered by their ORDER column, which is what gives getStops a meaningful sequence.
     */
    @ForeignCollectionField(eager = true, columnName = "BOOKING_DETAILS_ID", orderColumnName = "ORDER")
    public Collection<Stop> stops;

    @ForeignCollectionField(eager = true, columnName = "BOOKING_DETAILS_ID")
    public Collection<Reference> references;

    /**
     * Not a column, so it starts false on every row loaded from the database.
     */
    public boolean hidden;

    /**
     * Required, non-null column; getVersion reports it as the entity version.
     */
    @DatabaseField(canBeNull = false, columnName = "VERSION")
    public int version;

    @Override
    public int getVersion() {
        return version;
    }

    /**
     * Not a column and not touched by getFlags or setFlags; values put here are not stored in
     * FLAGS.
     */
    public Set<String> flags;

    public List<Stop> getStops() {
        // Unchecked cast: it succeeds only when the collection held in stops is a List, and
        // returns null when stops is null.
        return (List<Stop>) stops;
    }

    @NonNull
    public Set<String> getFlags() {
        // Null, empty or blank stored text gives an empty set rather than null.
        if (StringUtils.isBlank(flagsString)) {
            return new HashSet<>();
        }
        // Example: "VIP;PET;" splits into ["VIP", "PET"] because split drops trailing empty
        // strings. A new set is built on each call, so editing it changes nothing until it is
        // passed to setFlags.
        return new HashSet<>(Arrays.asList(flagsString.split(FLAGS_COLLECTION_SEPARATOR)));
    }

    public void setFlags(Set<String> flags) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String flag : flags) {
            // Every flag gets a trailing separator, so {"VIP"} becomes "VIP;" and an empty set
            // becomes "", which getFlags reads back as empty; HashSet order is not kept, and a
            // null set throws NullPointerException.
            stringBuilder.append(flag).append(FLAGS_COLLECTION_SEPARATOR);
        }
        this.flagsString = stringBuilder.toString();
    }
}
