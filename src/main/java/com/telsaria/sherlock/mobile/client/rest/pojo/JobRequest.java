package com.telsaria.sherlock.mobile.client.rest.pojo;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The whole booking as the server needs it to price, offer or confirm a job.
 */
public class JobRequest extends CustomerRequest {
    public BookingOperationType operationType;
    /**
     * The job being amended or rebooked, null for CREATE.
     */
    public UUID usedJobId;
    public JobService service;
    public PaymentType paymentType;
    public Boolean asap;
    public Date date;
    public List<Stop> stops;
    public RouteInfo routeInfo;
    public Price price;
    public Contact contact;
    public List<Contact> passengers;
    public List<Reference> references;
    public List<SpecialInstruction> instructions;
    public LoyaltyCard loyaltyCard;
    public Voucher voucher;
    /**
     * Number of the promo code only.
     */
    public String promoCode;
    public String notes;
    public UUID requestId;
    public Integer numberOfPassengers;
    public Integer smallBagsNumber;
    public Integer bigBagsNumber;
}
