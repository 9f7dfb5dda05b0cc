/*
 * Converts JobService entities to and from JSON for Gson. Deserializing parses the JSON into the
 * flat JobServiceDto with the base Gson builder. createJobService then copies the DTO into a fresh
 * entity, which gets a newly generated local id while the JSON id is kept in serverEntityId.
 * Serializing works the other way: a fresh entity from the injected factory takes src's values,
 * and its id is replaced by serverEntityId before the base builder writes it. Both directions need
 * the injected JsonManager to be a SherlockJsonManager.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.CapacityRequirementsSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class ServiceTypeJsonAdapter implements JsonSerializer<JobService>, JsonDeserializer<JobService> {

    /**
     * Supplies the empty JobService that each serialize and createJobService call fills in; it is
     * injected only when the scope is a ClientAppScope.
     */
    @Inject
    protected JobService.JobServiceMetaFactory jobServiceMetaFactory;

    @Inject
    protected JsonManager jsonManager;

    private static volatile ServiceTypeJsonAdapter instance = null;

    /**
     * Double-checked lazy singleton: the adapter is injected before it is written to the volatile
     * field, so a thread that skips the lock never receives an instance with null dependencies.
     */
    public static ServiceTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (ServiceTypeJsonAdapter.class) {
                if (instance == null) {
                    ServiceTypeJsonAdapter adapter = new ServiceTypeJsonAdapter();
                    MetaHelper.inject(adapter);
                    instance = adapter;
                }
            }
        }
        return instance;
    }


    @Override
    public JobService deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        JobServiceDto jobServiceDto = getJobServiceDtoFromJson(json);
        return createJobService(jobServiceDto);
    }

    /**
     * Mirrors the service JSON shape; Gson fills its public fields by name, and createJobService
     * then reshapes the result into the entity.
     */
    public class JobServiceDto {
        public UUID id;
        public String caption;
        public String description;
        public String tariffDescription;
        public String shortTariffDescription;
        public Integer passengerCount;
        public Integer defaultSmallBags;
        public Integer defaultBigBags;
        public Boolean offerService;
        public RouteSettings routeSettings;
        public CapacityRequirementsSettings capacityRequirementsSettings;
        public CustomerType customerType;
        public VehicleModelType vehicleModelType;
        public Boolean asapOnly;
        public Boolean delivery;
        public List<String> availablePaymentTypes;
        public Map<String, String> unavailablePaymentTypes;
    }

    /**
     * Nested JSON object of which createJobService keeps only the code.
     */
    public class VehicleModelType {
        public String code;
        public String name;

        private VehicleModelType() {}
    }

    @Override
    public JsonElement serialize(JobService src, Type typeOfSrc, JsonSerializationContext context) {

        // Working on a fresh entity leaves src unchanged when its id is swapped for the server id.
        JobService js = jobServiceMetaFactory.getJobService();
        js.apply(src);
        js.id = js.serverEntityId;
        // Uses the base builder rather than the full one from SherlockJsonManager.getGsonBuilder,
        // because the full builder registers this adapter for JobService and would route the call
        // straight back here.
        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().toJsonTree(js, typeOfSrc);

    }

    public JobService createJobService(JobServiceDto jobServiceDto) {
        JobService js = jobServiceMetaFactory.getJobService();
        // The entity gets its own local id, and the server id goes into serverEntityId just below;
        // for example, JSON id A yields a new id and serverEntityId A.
        js.genarateId();

        js.serverEntityId = jobServiceDto.id;
        js.caption = jobServiceDto.caption;
        js.description = jobServiceDto.description;
        js.tariffDescription = jobServiceDto.tariffDescription;
        js.shortTariffDescription = jobServiceDto.shortTariffDescription;
        js.passengerCount = jobServiceDto.passengerCount;
        js.defaultSmallBags = jobServiceDto.defaultSmallBags;
        js.defaultBigBags = jobServiceDto.defaultBigBags;
        js.offerService = jobServiceDto.offerService;
        js.routeSettings = jobServiceDto.routeSettings;
        js.capacityRequirementsSettings = jobServiceDto.capacityRequirementsSettings;
        js.customerType = jobServiceDto.customerType;
        // A missing vehicleModelType object becomes a null code instead of a NullPointerException.
        js.vehicleModelType = jobServiceDto.vehicleModelType != null ? jobServiceDto.vehicleModelType.code : null;
        js.asapOnly = jobServiceDto.asapOnly;
        js.delivery = jobServiceDto.delivery;

        // Nested settings also get local ids of their own, because they arrive carrying only what
        // the server sent.
        if (js.routeSettings != null)
            js.routeSettings.genarateId();
        if (js.capacityRequirementsSettings != null)
            js.capacityRequirementsSettings.genarateId();
        // Payment types are applied only when the list or map has entries; an absent or empty one
        // leaves the entity as the factory supplied it.
        if (ArrayUtils.isNotEmpty(jobServiceDto.availablePaymentTypes))
            js.setAvailablePaymentTypes(jobServiceDto.availablePaymentTypes);
        if(jobServiceDto.unavailablePaymentTypes != null && !jobServiceDto.unavailablePaymentTypes.isEmpty())
            js.setUnavailablePaymentTypes((SherlockJsonManager) jsonManager, jobServiceDto.unavailablePaymentTypes);
        return js;
    }

    /**
     * Parses with the base builder, which adds no JobService or DTO adapter, so Gson maps the
     * fields directly onto JobServiceDto.
     */
    public JobServiceDto getJobServiceDtoFromJson(JsonElement json) {

        return ((SherlockJsonManager) jsonManager).getBaseGsonBuilder().create().fromJson(json, JobServiceDto.class);
    }
}
