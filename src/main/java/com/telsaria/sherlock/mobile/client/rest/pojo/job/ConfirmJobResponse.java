/*
 * Response for a confirmed job that adds to the base response: the job's UUID, number and date, a
 * boxed Integer delay that can be null, two prices, payment data and redirect info.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.job;

import com.telsaria.sherlock.mobile.client.dto.booking.PaymentDataDto;
import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.Date;
import java.util.UUID;

public class ConfirmJobResponse extends BaseResponse {
    public UUID jobId;
    public String number;
    public Date date;
    public Integer delay;
    public Price extPrice;
    public Price price;
    public PaymentDataDto paymentData;
    public RedirectDto redirectInfo;
}
