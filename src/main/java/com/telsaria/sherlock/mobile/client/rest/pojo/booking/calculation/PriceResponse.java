package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.dto.discount.DiscountDetailsDto;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class PriceResponse extends BaseResponse {
    public Price price;
    public Price extPrice;
    /**
     * Set on the device: the service this price was asked for.
     */
    public JobService service;
    public Discount discount;
    public AsDirectedMinutesRounding asDirectedMinutesRounding;

    public static class Discount {
        public List<DiscountDetailsDto> excludedDiscounts;
    }

    public static class AsDirectedMinutesRounding {
        public String caption;
        public Integer asDirectedRoundedMinutes;
    }
}
