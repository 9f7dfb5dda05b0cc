/*
 * Holds the editable state of one booking while it is built or reused: stops, route, service,
 * prices, passengers, timing, payment and add-ons. The no-argument constructor starts a fresh
 * booking with status NEW, operation CREATE, ASAP timing, one passenger and no bags. The second
 * constructor seeds the context from a stored booking, reversing the stops for a return and
 * carrying timing and add-ons over only when amending. Stops and the whole context are copied
 * through Java serialization, so every referenced type must be Serializable. The query helpers
 * read the first stop as the pickup and the selected service's settings, so stops and service must
 * be set before they are called.
 */
package com.telsaria.sherlock.mobile.client.app;

import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.CapacityRequirementsSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import org.brooth.jeta.inject.Producer;

@Producer
public class JobContext implements Serializable {
    /**
     * A fresh random UUID for a new booking, or the stored booking's id when built from one.
     */
    public UUID id;
    public UUID requestId;
    public ArrayList<Stop> stops;
    public BookingStatus status;
    public BookingOperationType operationType;
    public RouteInfo routeInfo;
    public JobService service;
    // prices
    public Price extPrice;
    public Price price;
    //passngers data
    public ArrayList<Contact> passengers;
    //date time
    public Boolean asap;
    public Date date;
    public Integer delay;
    //passengers
    public Integer numberOfPassengers;
    public Integer smallBagsNumber;
    public Integer bigBagsNumber;
    //payment
    public PaymentType paymentTypePojo;
    public CreditCardDto creditCard;
    public PayPalAccount payPalAccount;
    public Contact contact;
    public String googlePayPaymentMethodId;
    //addons
    public LoyaltyCard loyaltyCard;
    public Voucher voucher;
    public PromoCode promoCode;
    public String notes;
    public ArrayList<SpecialInstruction> instructions;
    public ArrayList<Reference> references;

// constructors-----------------------------------------------------------------------------------

    public JobContext() {
        id = UUID.randomUUID();
        stops = new ArrayList<>();
        status = BookingStatus.NEW;
        operationType = BookingOperationType.CREATE;
        routeInfo = new RouteInfo();
        passengers = new ArrayList<>();
        //default date & time
        asap = true;
        //passengers
        numberOfPassengers = 1;
        smallBagsNumber = bigBagsNumber = 0;
    }

    //initial constructor for stored booking
    public JobContext(BookingDetails booking, BookingOperationType operationType) {
        this.id = booking.id;
        // The stops are copied, so clearing arrivalDetails below leaves the booking's stops as
        // they are.
        this.stops = copyStops(new ArrayList<>(booking.getStops()));
        if (operationType == BookingOperationType.RETURN) {
            Collections.reverse(stops);
        }
        status = BookingStatus.NEW;
        // Every type other than AMEND is stored as REPEAT, so a RETURN first reverses the stops
        // above and then behaves as a repeat, e.g. stops [A, B] become [B, A] with operationType
        // REPEAT.
        this.operationType = operationType == BookingOperationType.AMEND ? BookingOperationType.AMEND : BookingOperationType.REPEAT;
        service = booking.service;
        routeInfo = booking.routeInfo;
        paymentTypePojo = booking.paymentType;
        payPalAccount = booking.payPalAccount;
        passengers = new ArrayList<>();
        this.smallBagsNumber = 0;
        this.bigBagsNumber = 0;
        // Starts from the stored passenger count, e.g. 3 passengers give 3, and falls back to 1;
        // an amend may replace it below with the booking's own positive count.
        this.numberOfPassengers = ArrayUtils.isNotEmpty(booking.passengers) ? booking.passengers.size() : 1;
        // The contact falls back in order: the booking's contact, then its first passenger, then a
        // profile contact chosen by customer type.
        if (booking.contact != null) {
            this.contact = booking.contact;
        } else {
            if (ArrayUtils.isNotEmpty(booking.passengers)) {
                this.contact = booking.passengers.iterator().next();
            } else {
                this.contact = ProfileUtils.getContactByCustomerType(booking.customerType);
            }
        }

        if(this.operationType == BookingOperationType.AMEND){
            this.asap = booking.asap;
            this.date = !booking.asap ? booking.date : null;
        }else{
            // Repeats and returns are always rebooked as ASAP with no date, and the first stop's
            // arrival details are dropped because they belonged to the earlier trip; this requires
            // at least one stop.
            this.asap = true;
            //reset arrival details in case of repeat
            if (isArrivalDetailsExist())
                this.stops.get(0).arrivalDetails = null;
        }

        // Add-ons, notes, card and counts are kept only for an amend; null bag counts keep the
        // zeros set above.
        if (this.operationType == BookingOperationType.AMEND) {
            loyaltyCard = booking.loyaltyCard;
            voucher = booking.voucher;
            promoCode = booking.promoCode;
            if (booking.smallBagsNumber != null)
                smallBagsNumber = booking.smallBagsNumber;
            if (booking.bigBagsNumber != null)
                bigBagsNumber = booking.bigBagsNumber;
            notes = booking.notes;
            if (booking.creditCard != null) {
                creditCard = new CreditCardDto(booking.creditCard);
            }
            if (booking.numberOfPassengers != null && booking.numberOfPassengers > 0) {
                numberOfPassengers = booking.numberOfPassengers;
            }
        }

        // instructions and references stay null when the booking has none, while passengers is
        // always a list, possibly empty; the new lists share their elements with the booking.
        if (ArrayUtils.isNotEmpty(booking.instructions)) {
            instructions = new ArrayList<>(booking.instructions);
        }
        if (ArrayUtils.isNotEmpty(booking.passengers)) {
            passengers.addAll(booking.passengers);
        }
        if (ArrayUtils.isNotEmpty(booking.references)) {
            references = new ArrayList<>(booking.references);
        }
    }

    /**
     * Writes the list to a byte buffer and reads it back, giving Stop objects independent of the
     * source; on any serialization error it returns the given list unchanged.
     */
    @SuppressWarnings("unchecked")
    private static ArrayList<Stop> copyStops(ArrayList<Stop> source) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(source);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (ArrayList<Stop>) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return source;
        }
    }

    public boolean isArrivalDetailsExist() {
        // Reads only the first (pickup) stop; stops.get(0) throws if the list is empty.
        return stops.get(0).arrivalDetails != null;
    }

    /**
     * Returns true at the first stop whose address is an airport, train station or ship terminal
     * with the matching flag set in the service's capacity settings, e.g. stops [home, airport]
     * with requiredForAirports true give true; null settings give false.
     */
    public boolean isServiceCapacityRequired() {
        for (Stop stop : stops) {
            if (service.capacityRequirementsSettings != null &&
                    (JobHelper.isAirportAddress(stop.address) && service.capacityRequirementsSettings.requiredForAirports ||
                            JobHelper.isTrainStationAddress(stop.address) && service.capacityRequirementsSettings.requiredForTrains ||
                            JobHelper.isShipTerminalAddress(stop.address) && service.capacityRequirementsSettings.requiredForShips))
                return true;
        }
        return false;
    }

    /**
     * True only when the service offers exactly one payment type and it is CREDIT_CARD in any
     * case, e.g. ["credit_card"] gives true, ["CREDIT_CARD", "CASH"] gives false.
     */
    public boolean isDistantRegion() {
        return service.getAvailablePaymentTypes().size() == 1 &&
                service.getAvailablePaymentTypes().get(0).equalsIgnoreCase("CREDIT_CARD");
    }

    public Address getPickupAddress() {
        return stops.get(0).address;
    }

    /**
     * Clears the five per-stop delivery fields that applyDeliveryData restores, leaving address
     * and arrival details untouched.
     */
    public void clearDeliveryData() {
        for (Stop stop : stops) {
            stop.contact = null;
            stop.notes = null;
            stop.deliveryDetails = null;
            stop.operationType = null;
            stop.paymentAddress = null;
        }
    }

    /**
     * Copies the delivery fields by index, so it only makes sense for a list in the same stop
     * order; when the sizes differ nothing is copied and the current values stay.
     */
    public void applyDeliveryData(ArrayList<Stop> stops) {
        if (this.stops.size() == stops.size()) {
            for (int i = 0; i < stops.size(); i++) {
                this.stops.get(i).contact = stops.get(i).contact;
                this.stops.get(i).notes = stops.get(i).notes;
                this.stops.get(i).paymentAddress = stops.get(i).paymentAddress;
                this.stops.get(i).deliveryDetails = stops.get(i).deliveryDetails;
                this.stops.get(i).operationType = stops.get(i).operationType;
            }
        }
    }

    /**
     * Copies the whole context, including stops and passengers, through serialization; returns
     * null if that fails, so callers must check the result.
     */
    public JobContext deepClone() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(this);
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            return (JobContext) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
