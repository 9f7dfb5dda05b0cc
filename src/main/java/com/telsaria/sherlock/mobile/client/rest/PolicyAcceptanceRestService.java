package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.policy.PolicyAgreementResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Acceptance of the terms and privacy policy.
 */
public interface PolicyAcceptanceRestService {

    @POST("/policyAcceptance/checkPolicyAgreement")
    PolicyAgreementResponse checkPolicyAgreement(@Body Object body)
            throws RestNetworkError, RestServerError;

    @POST("/policyAcceptance/acceptPolicyAgreement")
    BaseResponse acceptPolicyAgreement(@Body Object body)
            throws RestNetworkError, RestServerError;
}
