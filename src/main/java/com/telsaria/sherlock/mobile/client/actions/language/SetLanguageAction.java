/*
 * Reports the device's current language to the server for one customer type. It builds a
 * LanguageDto from the default locale and sends it through LanguageRestService.setLanguage.
 */
package com.telsaria.sherlock.mobile.client.actions.language;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.LanguageDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.LanguageRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.language.SetLanguageRequest;

import java.util.Locale;

public class SetLanguageAction extends SecurityRestAction<BaseResponse> {
	private CustomerType customerType;

	/**
	 * customerType is not checked here and is sent as given.
	 */
	public SetLanguageAction(CustomerType customerType) {
		this.customerType = customerType;
	}

	@Override
	public BaseResponse execute(RestManager restManager) throws RestError {
		// The locale code comes from AppUtils with an underscore separator. The caption is the
		// default locale's human-readable display name.
		LanguageDto language = new LanguageDto();
		language.locale = AppUtils.getHttpAcceptLanguage('_');
		language.caption = Locale.getDefault().getDisplayName();
		
		SetLanguageRequest request = new SetLanguageRequest();
		request.language = language;
		request.customerType = customerType;
		
		LanguageRestService service = restManager.getService(LanguageRestService.class);
		return service.setLanguage(request);
	}

}
