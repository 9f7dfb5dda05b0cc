/*
 * Builds PaymentType entities from server JSON. The element is first read into the plain
 * PaymentTypeDto with a Gson from the injected manager's base builder. Its values are then copied
 * field by field onto a PaymentType obtained from the injected factory, which has already been
 * given a generated id. Only deserialization is supported; there is no serializer here.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;

import java.lang.reflect.Type;

import org.brooth.jeta.inject.Inject;

public class PaymentTypeJsonAdapter implements JsonDeserializer<PaymentType> {

    private static volatile PaymentTypeJsonAdapter instance;

    public static PaymentTypeJsonAdapter getInstance() {
        if (instance == null) {
            synchronized (PaymentTypeJsonAdapter.class) {
                if (instance == null) {
                    PaymentTypeJsonAdapter created = new PaymentTypeJsonAdapter();
                    MetaHelper.inject(created);
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Holds the JSON fields of a payment type. available and payInCar are primitives, so a missing
     * key yields false, while the Boolean fields stay null.
     */
    public class PaymentTypeDto {
        public String code;
        public Boolean defaultType;
        public Boolean creditCardsAvailable;
        public String name;
        public boolean available;
        public Boolean askReference;
        public Boolean cvcRequiredForNewCreditCards;
        public Boolean cvcRequiredForExistingCreditCards;
        public CustomerType customerType;
        public boolean payInCar;
        public String unavailableMessage;
    }

    @Inject
    protected JsonManager jsonManager;
    @Inject
    protected PaymentType.PaymentTypeMetaFactory paymentTypeMetaFactory;

    @Override
    public PaymentType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return createPaymentType(getPaymentTypeDtoFromJson(json));
    }

    /**
     * Usable on its own with any PaymentTypeDto. A null dto throws a NullPointerException at the
     * first field read.
     */
    public PaymentType createPaymentType(PaymentTypeDto paymentTypeDto) {
        PaymentType paymentType = paymentTypeMetaFactory.getPaymentType();
        // genarateId runs before any DTO value is copied, and the DTO has no id field, so the
        // entity's id never comes from the JSON.
        paymentType.genarateId();
        paymentType.code = paymentTypeDto.code;
        paymentType.defaultType = paymentTypeDto.defaultType;
        paymentType.creditCardsAvailable = paymentTypeDto.creditCardsAvailable;
        paymentType.name = paymentTypeDto.name;
        paymentType.askReference = paymentTypeDto.askReference;
        paymentType.available = paymentTypeDto.available;
        paymentType.cvcRequiredForNewCreditCards = paymentTypeDto.cvcRequiredForNewCreditCards;
        paymentType.cvcRequiredForExistingCreditCards = paymentTypeDto.cvcRequiredForExistingCreditCards;
        paymentType.payInCar = paymentTypeDto.payInCar;
        paymentType.unavailableMessage = paymentTypeDto.unavailableMessage;
        paymentType.customerType = paymentTypeDto.customerType;
        return paymentType;
    }

    public PaymentTypeDto getPaymentTypeDtoFromJson(JsonElement json) {
        SherlockJsonManager sherlockJsonManager = (SherlockJsonManager) jsonManager;
        return sherlockJsonManager.getBaseGsonBuilder().create().fromJson(json, PaymentTypeDto.class);
    }
}
