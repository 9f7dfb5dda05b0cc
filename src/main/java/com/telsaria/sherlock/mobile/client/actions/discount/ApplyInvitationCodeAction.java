/*
 * Sends an invitation (referral) code to the referral-code REST service. It returns the service's
 * response with the submitted code copied into it.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ReferralCodeRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.ReferralCodeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.referral.ReferralCodeResponse;

public class ApplyInvitationCodeAction extends ClientRestAction<ReferralCodeResponse> {

    private String code;

    public ApplyInvitationCodeAction(String code) {
        this.code = code;
    }

    @Override
    public ReferralCodeResponse execute(ClientRestManager restManager) throws RestError {
        // A null or empty code fails with IllegalStateException before anything is sent.
        Preconditions.checkState(StringUtils.isNotEmpty(code));

        ReferralCodeRequest request = new ReferralCodeRequest();
        request.referralCode = code;
        ReferralCodeResponse response = restManager.getService(ReferralCodeRestService.class).applyReferralCode(request);
        // The response is stamped with the code that was sent, so the caller can tell which code
        // the result belongs to.
        response.referralCode = code;
        return response;
    }
}
