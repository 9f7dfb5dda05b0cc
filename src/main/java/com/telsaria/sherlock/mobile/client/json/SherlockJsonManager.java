/*
 * Builds the Gson configurations the client uses. getBaseGsonBuilder adds a Date adapter and a
 * serialization exclusion strategy on top of the superclass builder. getGsonBuilder adds the
 * entity adapters to that base, and getBaseGsonBuilderWithoutBookingDetails adds the same adapters
 * except the BookingDetails deserializer. The entity adapters do their own writing and parsing
 * through getBaseGsonBuilder, which lacks their registrations, so they do not re-enter themselves.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.GsonBuilder;
import com.telsaria.china.json.GsonJsonManager;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;

import java.util.Date;

import org.brooth.jeta.inject.Producer;

@Producer
public class SherlockJsonManager extends GsonJsonManager {

    /**
     * Full configuration, for places where every entity type needs its custom conversion.
     */
    @Override
    public GsonBuilder getGsonBuilder() {
        GsonBuilder gb = getBaseGsonBuilder();

        gb.registerTypeAdapter(JobService.class, ServiceTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(ShortCreditCard.class, ShortCreditCardTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(LoyaltyCard.class, LoyaltyCardTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(Voucher.class, VoucherTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(Airline.class, AirlineTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(Reference.class, ReferenceTypeJsonAdapter.getInstance());
        // Registered as a hierarchy adapter, so it also handles subclasses of BookingDetails,
        // unlike the exact-type registrations around it.
        gb.registerTypeHierarchyAdapter(BookingDetails.class, createBookingDetailsTypeDeserializer());
        gb.registerTypeAdapter(PayPalAccount.class, PayPalAccountTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(DeliveryStatus.class, DeliveryStatusTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(PaymentType.class, PaymentTypeJsonAdapter.getInstance());

        return gb;
    }

    public GsonBuilder getBaseGsonBuilder() {
        // Calls super directly because the overridden getGsonBuilder calls this method first, so
        // calling it here would recurse without end.
        GsonBuilder gb = super.getGsonBuilder();
        gb.registerTypeAdapter(Date.class, DateTypeJsonAdapter.getInstance());
        gb.addSerializationExclusionStrategy(createSerializationExclusionStrategy());

        return gb;
    }

    /**
     * Uses the same adapter set as getGsonBuilder minus the BookingDetails deserializer, so both
     * lists must be updated together when an adapter is added.
     */
    public GsonBuilder getBaseGsonBuilderWithoutBookingDetails() {

        GsonBuilder gb = getBaseGsonBuilder();

        gb.registerTypeAdapter(JobService.class, ServiceTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(ShortCreditCard.class, ShortCreditCardTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(LoyaltyCard.class, LoyaltyCardTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(Voucher.class, VoucherTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(Airline.class, AirlineTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(Reference.class, ReferenceTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(PayPalAccount.class, PayPalAccountTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(DeliveryStatus.class, DeliveryStatusTypeJsonAdapter.getInstance());
        gb.registerTypeAdapter(PaymentType.class, PaymentTypeJsonAdapter.getInstance());

        return gb;
    }

    /**
     * Overridable hook that returns the shared BookingDetails deserializer singleton.
     */
    public BookingDetailsTypeDeserializer createBookingDetailsTypeDeserializer() {
        return BookingDetailsTypeDeserializer.getInstance();
    }

    /**
     * Creates a new exclusion strategy for every base builder rather than sharing one.
     */
    public ClientSerializationExclusionStrategy createSerializationExclusionStrategy() {
        return new ClientSerializationExclusionStrategy();
    }
}
