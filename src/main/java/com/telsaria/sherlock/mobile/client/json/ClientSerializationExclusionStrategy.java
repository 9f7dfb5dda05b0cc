/*
 * Decides, for Gson, which fields are left out of client JSON. It checks the class that declares
 * each field against a fixed chain of entity and resource types, then matches the field name
 * against that type's own list. Only the first matching type in the chain applies, and names are
 * compared exactly and case-sensitively. No class is ever skipped as a whole. Fields of a type not
 * in the chain, or not named in its list, are kept.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.telsaria.sherlock.mobile.client.dto.resources.ResourceDto;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;

public class ClientSerializationExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // isAssignableFrom tests the declaring class. A field declared in a subclass of JobService
        // matches here, but a field that JobService inherits from an unlisted superclass does not.
        // A class that extends two listed types only gets the list of whichever type comes first
        // in this chain.
        if (JobService.class.isAssignableFrom(f.getDeclaringClass())) {
            return (f.getName().equals("passengerCount")
                    || f.getName().equals("offerService")
                    || f.getName().equals("routeSettings")
                    || f.getName().equals("serverEntityId")
                    || f.getName().equals("available")
                    || f.getName().equals("tariffDescription")
                    || f.getName().equals("availablePaymentTypesString"));
        } else if (SpecialInstruction.class.isAssignableFrom(f.getDeclaringClass())) {
            // For special instructions, the id and the selected flag are dropped along with the
            // field and bookingDetails links.
            return (f.getName().equals("field")
                    || f.getName().equals("bookingDetails")
                    || f.getName().equals("id")
                    || f.getName().equals("selected"));
        } else if (Price.class.isAssignableFrom(f.getDeclaringClass())) {
            return (f.getName().equals("priceDetails")
                    || f.getName().equals("id"));
        } else if (PriceField.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id");
        } else if (Address.class.isAssignableFrom(f.getDeclaringClass())) {
            return (f.getName().equals("id")
                    || f.getName().equals("addressSearch"));
        } else if (RouteInfo.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id");
        } else if (Airline.class.isAssignableFrom(f.getDeclaringClass())) {
            return (f.getName().equals("id")
                    || f.getName().equals("serverEntityId"));
        } else if (RouteSettings.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id");
        } else if (Contact.class.isAssignableFrom(f.getDeclaringClass())) {
            return (f.getName().equals("id")
                    || f.getName().equals("bookingDetails"));
        } else if (PaymentType.class.isAssignableFrom(f.getDeclaringClass())) {
            return (f.getName().equals("id")
                    || f.getName().equals("available"));
        } else if (ArrivalDetails.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id");
        } else if (Stop.class.isAssignableFrom(f.getDeclaringClass())) {
            // Stop drops order as well as id and bookingDetails, so the JSON for each stop carries
            // no order field.
            return (f.getName().equals("id")
                    || f.getName().equals("order")
                    || f.getName().equals("bookingDetails"));
        } else if (ResourceDto.class.isAssignableFrom(f.getDeclaringClass())) {
            // ResourceDto is the only type in the chain from the dto package. Its list names
            // resourceId, resourceName and link but has no plain id entry.
            return (f.getName().equals("resourceId")
                    || f.getName().equals("resourceName")
                    || f.getName().equals("link"));
        } else if (LoyaltyCard.class.isAssignableFrom(f.getDeclaringClass())) {
            // LoyaltyCard and Voucher drop serverEntityId and available but keep id, unlike most
            // entity types above, which drop id.
            return (f.getName().equals("serverEntityId")
                    || f.getName().equals("available"));
        } else if (Voucher.class.isAssignableFrom(f.getDeclaringClass())) {
            return (f.getName().equals("serverEntityId")
                    || f.getName().equals("available"));
        } else if (Reference.class.isAssignableFrom(f.getDeclaringClass())) {
            // Reference keeps id and drops the nine names listed here, the longest list of any
            // type in the chain.
            return (f.getName().equals("dependOn")
                    || f.getName().equals("tooltip")
                    || f.getName().equals("pattern")
                    || f.getName().equals("defaultOption")
                    || f.getName().equals("showOptions")
                    || f.getName().equals("mandatory")
                    || f.getName().equals("mustBeInList")
                    || f.getName().equals("bookingDetails")
                    || f.getName().equals("serverEntityId"));
        }
        // Reached when the declaring class matches none of the types above, so the field is kept.
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        // No class is skipped as a whole; all filtering happens per field in shouldSkipField.
        return false;
    }
}
