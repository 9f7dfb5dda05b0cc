package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.LoyaltyCardsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.LoyaltyCardsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateDiscountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateDiscountResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidatePromoCodeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidatePromoCodeResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateVoucherRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateVoucherResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Loyalty cards, vouchers and promo codes.
 */
public interface DiscountRestService {

    @POST("/discount/loadLoyaltyCards")
    LoyaltyCardsResponse loadLoyaltyCards(@Body LoyaltyCardsRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/discount/loadVouchers")
    VouchersResponse loadVouchers(@Body VouchersRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/discount/validateDiscounts")
    ValidateDiscountResponse validateDiscounts(@Body ValidateDiscountRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/discount/validatePromoCode")
    ValidatePromoCodeResponse validatePromoCode(@Body ValidatePromoCodeRequest request)
            throws RestNetworkError, RestServerError;

    @POST("/discount/validateVoucher")
    ValidateVoucherResponse validateVoucher(@Body ValidateVoucherRequest request)
            throws RestNetworkError, RestServerError;
}
