/*
 * Wires the fragment's annotated fields. It saves and restores phoneCountryCode in a Bundle under
 * a fixed key, sets the picker activity class from the application scope, and looks up the email
 * and phone views by id.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginCorporateCallerFragment_Metacode
        implements Metacode<LoginCorporateCallerFragment>,
        FindViewMetacode<LoginCorporateCallerFragment>,
        InjectMetacode<LoginCorporateCallerFragment>,
        RetainMetacode<LoginCorporateCallerFragment>
{
	@Override
	public Class<LoginCorporateCallerFragment> getMasterClass()
	{
		return LoginCorporateCallerFragment.class;
	}

	@Override
	public void applyRestoreRetains(LoginCorporateCallerFragment m, Bundle b)
	{
		// If the key is absent, getSerializable returns null, so the field ends up null.
		m.phoneCountryCode = (com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode) b.getSerializable("LoginCorporateCallerFragment_phoneCountryCode");
	}

	@Override
	public void applySaveRetains(LoginCorporateCallerFragment m, Bundle b)
	{
		b.putSerializable("LoginCorporateCallerFragment_phoneCountryCode", m.phoneCountryCode);
	}

	@Override
	public void inject(MetaScope<?> scope, LoginCorporateCallerFragment m)
	{
		// The field is set only when the scope is assignable to ClientAppScope; otherwise it is
		// left as it was.
		if (scope.isAssignable(com.telsaria.sherlock.mobile.client.meta.ClientAppScope.class))
		{
			m.phoneCountryCodeListActivity = (java.lang.Class) (java.lang.Class)((com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer().getEntityClass();
		}

	}

	/**
	 * Nothing is done here because the fragment has no static injected fields.
	 */
	@Override
	public void injectStatic(MetaScope<?> scope)
	{
	}

	@Override
	public void applyFindViews(LoginCorporateCallerFragment m, View v)
	{
		m.emailEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) v.findViewById(R.id.loginCorporateCallerFragment_emailEditText);
		m.phoneNumberEditText = (com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText) v.findViewById(R.id.loginCorporateCallerFragment_phoneNumberEditText);
	}

	@Override
	public void applyFindViews(LoginCorporateCallerFragment m, Activity v)
	{
		// Looks up the same ids under the activity window's decor view.
		applyFindViews(m, v.getWindow().getDecorView());
	}

}
