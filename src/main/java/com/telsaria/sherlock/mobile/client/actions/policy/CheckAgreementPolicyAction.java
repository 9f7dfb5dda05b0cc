/*
 * Decides whether the user still has to accept the policy agreement. It first loads the initial
 * settings, and only when those settings require an agreement does it ask the policy service for
 * the actual state. The result defaults to accepted, so the second request is skipped entirely
 * when no agreement is required.
 */
package com.telsaria.sherlock.mobile.client.actions.policy;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.PolicyAcceptanceRestService;
import com.telsaria.sherlock.mobile.client.rest.SettingRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.policy.PolicyAgreementResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.InitialSettingsResponse;

public class CheckAgreementPolicyAction extends SecurityRestAction<PolicyAgreementResponse> {

    @Override
    public PolicyAgreementResponse execute(RestManager restManager) throws RestError {
        PolicyAgreementResponse responseResult = new PolicyAgreementResponse();

        // This default is returned as is when settings do not require an agreement, and then it
        // carries no initialSettings.
        responseResult.accepted = true;

        SettingRestService settingRestService = restManager.getService(SettingRestService.class);
        InitialSettingsResponse response = settingRestService.getInitialSettings(C.MOCK_OBJECT);

        // A missing response, a non-OK status and absent settings all end in the same
        // INVALID_REQUEST result with the generic server error text.
        if (response == null || response.status != ResponseStatus.OK || response.initialSettings == null) {
            responseResult.status = ResponseStatus.INVALID_REQUEST;
            responseResult.errorMessage = app.getString(R.string.serverError);
            return responseResult;
        }

        if (response.initialSettings.requirePolicyAgreement) {
            PolicyAcceptanceRestService restService = restManager.getService(PolicyAcceptanceRestService.class);
            // This replaces the default object, so accepted now comes from the server, and a null
            // reply is returned as null.
            responseResult = restService.checkPolicyAgreement(C.MOCK_OBJECT);

            if (responseResult != null) {
                // Attaches the settings already loaded above, so callers get both in one object
                // without a second settings request.
                responseResult.initialSettings = response.initialSettings;
            }
        }

        return responseResult;
    }
}
