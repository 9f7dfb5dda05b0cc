/*
 * Asks the server to record acceptance of the policy agreement through PolicyAcceptanceRestService
 * and returns its BaseResponse unchanged; any RestError from the call propagates to the caller of
 * execute.
 */
package com.telsaria.sherlock.mobile.client.actions.policy;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.PolicyAcceptanceRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class AcceptAgreementPolicyAction extends SecurityRestAction<BaseResponse> {

    @Override
    public BaseResponse execute(RestManager restManager) throws RestError {
        return restManager.getService(PolicyAcceptanceRestService.class).acceptPolicyAgreement(C.MOCK_OBJECT);
    }
}
