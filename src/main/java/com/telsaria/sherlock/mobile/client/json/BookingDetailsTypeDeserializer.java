/*
 * Gson deserializer that turns server JSON into a BookingDetails graph ready for local storage. It
 * parses with a Gson from SherlockJsonManager's builder, then walks the result: it calls
 * genarateId on nested entities, points passengers, instructions, references, stops and price
 * details back at their owner, numbers stops by position and clears the driver photo for
 * supermarket bookings. The single shared instance comes from the statically injected provider and
 * gets its JsonManager injected before it is published.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.utils.SupermarketBookingUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.lang.reflect.Type;
import java.util.List;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class BookingDetailsTypeDeserializer implements JsonDeserializer<BookingDetails> {

    /**
     * Volatile so the double-checked test in getInstance sees a fully injected deserializer.
     */
    private static volatile BookingDetailsTypeDeserializer instance;

    @Inject
    protected static Provider<BookingDetailsTypeDeserializer> provider;

    protected BookingDetails bookingDetails;

    @Inject
    protected JsonManager jsonManager;

    static {
        // Runs at class load to set provider; if the scope is not a ClientAppScope, provider stays
        // null and getInstance throws NullPointerException.
        MetaHelper.injectStatic(BookingDetailsTypeDeserializer.class);
    }

    public static BookingDetailsTypeDeserializer getInstance() {
        if (instance == null) {
            synchronized (BookingDetailsTypeDeserializer.class) {
                if (instance == null) {
                    BookingDetailsTypeDeserializer deserializer = provider.get();
                    MetaHelper.inject(deserializer);
                    instance = deserializer;
                }
            }
        }
        return instance;
    }

    @Override
    public BookingDetails deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A new Gson is built per call; jsonManager must be a SherlockJsonManager or the cast
        // fails.
        Gson gson = ((SherlockJsonManager) jsonManager).getBaseGsonBuilderWithoutBookingDetails().create();
        BookingDetails bookingDetails = gson.fromJson(json, BookingDetails.class);

        if (bookingDetails.driver != null) {
            bookingDetails.driver.genarateId();
        }

        if (bookingDetails.promoCode != null) {
            bookingDetails.promoCode.genarateId();
        }

        if (bookingDetails.contact != null) {
            bookingDetails.contact.genarateId();
        }

        // routeInfo is dereferenced without a check, so JSON lacking it throws
        // NullPointerException.
        bookingDetails.routeInfo.genarateId();

        if (ArrayUtils.isNotEmpty(bookingDetails.passengers)) {
            for (Contact contact : bookingDetails.passengers) {
                contact.genarateId();
                contact.bookingDetails = bookingDetails;
            }
        }
        if (ArrayUtils.isNotEmpty(bookingDetails.instructions)) {
            for (SpecialInstruction specialInstruction : bookingDetails.instructions) {
                specialInstruction.genarateId();
                specialInstruction.bookingDetails = bookingDetails;
            }
        }

        if (ArrayUtils.isNotEmpty(bookingDetails.references)) {
            for (Reference reference : bookingDetails.references) {
                reference.bookingDetails = bookingDetails;
            }
        }

        // Order is taken from list position: the third stop gets order 2. getStops must not return
        // null, and each stop needs an address.
        List<Stop> stops = bookingDetails.getStops();
        for (int i = 0; i < stops.size(); i ++) {
            Stop stop = stops.get(i);
            stop.bookingDetails = bookingDetails;
            stop.order = i;
            if (stop.arrivalDetails != null)
                stop.arrivalDetails.genarateId();

            if (stop.contact != null)
                stop.contact.genarateId();

            if (stop.deliveryDetails != null)
                stop.deliveryDetails.genarateId();

            stop.address.genarateId();
        }

        if (bookingDetails.price != null) {
            priceTypeDeserialize(bookingDetails.price);
        }

        if (bookingDetails.extPrice != null) {
            priceTypeDeserialize(bookingDetails.extPrice);
        }

        if (ArrayUtils.isNotEmpty(bookingDetails.flags)) {
            // Gson fills fields by reflection, bypassing setters, so the parsed flags are run
            // through setFlags here.
            bookingDetails.setFlags(bookingDetails.flags);
        }

        // Supermarket bookings keep the driver but drop its photo id.
        if(SupermarketBookingUtils.isSupermarketBooking(bookingDetails) && bookingDetails.driver != null) {
            bookingDetails.driver.photoId = null;
        }

        return bookingDetails;
    }

    /**
     * Assumes net, taxTotal, gross and discount are all present; any null one throws
     * NullPointerException. Each price detail gets an id for itself and its amount and a
     * back-reference to this price.
     */
    private void priceTypeDeserialize(Price price) {
        price.genarateId();
        price.net.genarateId();
        price.taxTotal.genarateId();
        price.gross.genarateId();
        price.discount.genarateId();
        if (ArrayUtils.isNotEmpty(price.priceDetails)) {
            for (PriceDetails priceDetail : price.priceDetails) {
                priceDetail.genarateId();
                priceDetail.amount.genarateId();
                priceDetail.price = price;
            }
        }
    }
}
