/*
 * Maps a customer-scoped service option to the SERVICE table through ORMLite annotations, with
 * capacity and route settings held as foreign rows marked @Cascade. Two persisted text columns
 * keep payment type data in encoded form: available types as a comma-joined string, and
 * unavailable types as JSON written and read through a passed-in JsonManager. Callers should
 * therefore use the get and set methods rather than the private strings. Identity for equals and
 * hashCode is the server entity id plus the customer type, not the local id, and apply copies only
 * identity and display text from another instance.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.google.common.collect.Maps;
import com.google.gson.reflect.TypeToken;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.orm.Cascade;
import com.telsaria.china.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.brooth.jeta.inject.Producer;

@DatabaseTable(tableName = JobService.TABLE_NAME)
@Producer
public class JobService extends BaseCustomerEntity {

    public static final String TABLE_NAME = "SERVICE";
    public static final String ASAP_ONLY_COLUMN = "ASAP_ONLY";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";
    public static final String AVAILABLE_PAYMENT_TYPES_COLUMN = "AVAILABLE_PAYMENT_TYPES";
    public static final String UNAVAILABLE_PAYMENT_TYPES_COLUMN = "UNAVAILABLE_PAYMENT_TYPES";
    public static final String CAPACITY_REQUIREMENTS_SETTINGS_ID_COLUMN = "CAPACITY_REQUIREMENTS_SETTINGS_ID";
    public static final String CAPTION_COLUMN = "CAPTION";
    public static final String DEFAULT_BIG_BAGS_COLUMN = "DEFAULT_BIG_BAGS";
    public static final String DEFAULT_SMALL_BAGS_COLUMN = "DEFAULT_SMALL_BAGS";
    public static final String DELIVERY_COLUMN = "DELIVERY_COLUMN";
    public static final String DESCRIPTION_COLUMN = "DESCRIPTION";
    public static final String OFFER_SERVICE_COLUMN = "OFFER_SERVICE";
    public static final String PASSENGER_COUNT_COLUMN = "PASSENGER_COUNT";
    public static final String ROUTE_SETTINGS_ID_COLUMN = "ROUTE_SETTINGS_ID";
    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String SHORT_TARIFF_DESCRIPTION_COLUMN = "SHORT_TARIFF_DESCRIPTION";
    public static final String TARIFF_DESCRIPTION_COLUMN = "TARIFF_DESCRIPTION";
    public static final String VEHICLE_MODEL_TYPE_COLUMN = "VEHICLE_MODEL_TYPE";

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public boolean available;

    @DatabaseField(columnName = CAPTION_COLUMN)
    public String caption;

    @DatabaseField(columnName = SHORT_TARIFF_DESCRIPTION_COLUMN)
    public String shortTariffDescription;

    @DatabaseField(columnName = TARIFF_DESCRIPTION_COLUMN)
    public String tariffDescription;

    @DatabaseField(columnName = DESCRIPTION_COLUMN)
    public String description;

    /**
     * Comma-joined list written by setAvailablePaymentTypes; for example [CASH, CARD] is stored as
     * "CASH,CARD," with a trailing comma.
     */
    @DatabaseField(columnName = AVAILABLE_PAYMENT_TYPES_COLUMN)
    private String availablePaymentTypesString;

    /**
     * JSON text of a string-to-string map, which must be written and read through the same
     * JsonManager-based methods below so both sides agree on the format.
     */
    @DatabaseField(columnName = UNAVAILABLE_PAYMENT_TYPES_COLUMN)
    private String unavailablePaymentTypesString;

    @Cascade
    @DatabaseField(columnName = CAPACITY_REQUIREMENTS_SETTINGS_ID_COLUMN, foreign = true)
    public CapacityRequirementsSettings capacityRequirementsSettings;

    @Cascade
    @DatabaseField(columnName = ROUTE_SETTINGS_ID_COLUMN, foreign = true)
    public RouteSettings routeSettings;

    @DatabaseField(columnName = ASAP_ONLY_COLUMN)
    public Boolean asapOnly;

    @DatabaseField(columnName = DEFAULT_BIG_BAGS_COLUMN)
    public Integer defaultBigBags;

    @DatabaseField(columnName = DEFAULT_SMALL_BAGS_COLUMN)
    public Integer defaultSmallBags;

    @DatabaseField(columnName = DELIVERY_COLUMN)
    public Boolean delivery;

    @DatabaseField(columnName = OFFER_SERVICE_COLUMN)
    public Boolean offerService;

    @DatabaseField(columnName = PASSENGER_COUNT_COLUMN)
    public Integer passengerCount;

    @DatabaseField(columnName = VEHICLE_MODEL_TYPE_COLUMN)
    public String vehicleModelType;

    /**
     * Copies id, customer type, server id, caption and description from the given service.
     * Availability, payment types, settings, bag and passenger fields keep their current values.
     */
    public void apply(JobService service) {
        this.id = service.id;
        this.customerType = service.customerType;
        this.serverEntityId = service.serverEntityId;
        this.caption = service.caption;
        this.description = service.description;
    }

    /**
     * Two services match when their server entity ids and customer types match, with two null ids
     * counting as equal. The local id and all other columns are ignored, and hashCode uses the
     * same two fields, so the pair stays consistent in hash sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JobService that = (JobService) o;

        if (serverEntityId != null ? !serverEntityId.equals(that.serverEntityId) : that.serverEntityId != null)
            return false;
        return customerType == that.customerType;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (serverEntityId != null ? serverEntityId.hashCode() : 0);
        result = 31 * result + (customerType != null ? customerType.hashCode() : 0);
        return result;
    }

    /**
     * Splits the stored string on commas, and String.split drops the trailing empty piece, so
     * "CASH,CARD," yields [CASH, CARD]. Returns null, not an empty list, when nothing or an empty
     * list was stored; otherwise it returns a fresh mutable list.
     */
    public List<String> getAvailablePaymentTypes() {

        return StringUtils.isNotEmpty(availablePaymentTypesString)
                ? new ArrayList<>(Arrays.asList(availablePaymentTypesString.split(",")))
                : null;
    }

    /**
     * Rebuilds the string from scratch, appending a comma after every entry. An empty list stores
     * "", which the getter reads back as null, and a null list throws NullPointerException. An
     * entry containing a comma would come back as two entries.
     */
    public void setAvailablePaymentTypes(List<String> availablePaymentTypes) {
        availablePaymentTypesString = "";
        for (String availablePaymentType : availablePaymentTypes) {
            availablePaymentTypesString += availablePaymentType + ",";
        }
    }

    /**
     * Starts from an empty HashMap, so a missing or empty column yields an empty map. Otherwise
     * the JSON is decoded with a TypeToken carrying the Map<String, String> generic type, which
     * erasure would otherwise hide at runtime.
     */
    public Map<String, String> getUnavailablePaymentTypes(JsonManager jsonManager) {
        Map<String, String> unavailablePaymentTypes = Maps.newHashMap();
        if (StringUtils.isNotEmpty(unavailablePaymentTypesString)) {
            Type unavailablePaymentTypesType = new TypeToken<Map<String, String>>() {}.getType();
            unavailablePaymentTypes = jsonManager.deserialize(unavailablePaymentTypesString, unavailablePaymentTypesType);
        }
        return unavailablePaymentTypes;
    }

    public void setUnavailablePaymentTypes(JsonManager jsonManager, Map<String, String> unavailablePaymentTypes) {
        unavailablePaymentTypesString = jsonManager.serialize(unavailablePaymentTypes);
    }

    /**
     * Factory interface with a single method that supplies a JobService instance.
     */
    public interface JobServiceMetaFactory {

        JobService getJobService();
    }
}
