/*
 * Connects the fragment's annotated fields to the Androjeta/Jeta runtime. It finds the edit text
 * by id in a given view, or in the activity's decor view. It saves and restores
 * `corporateLoginField` through a Bundle under one fixed key, and injects the activity class from
 * `ClientAppScope`.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Source:
 *
 * - class com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAuthFieldValueFragment
 *
 */
public class LoginCorporateAuthFieldValueFragment_Metacode implements
	Metacode<LoginCorporateAuthFieldValueFragment>,
	FindViewMetacode<LoginCorporateAuthFieldValueFragment>,
	RetainMetacode<LoginCorporateAuthFieldValueFragment>,
	InjectMetacode<LoginCorporateAuthFieldValueFragment>
{
	@Override
	public Class<LoginCorporateAuthFieldValueFragment> getMasterClass() {
		return LoginCorporateAuthFieldValueFragment.class;
	}

	@Override
	public void applyFindViews(LoginCorporateAuthFieldValueFragment instance, Activity activity) {
		// Looks the field up in the whole window, so the edit text must be present in the
		// activity's view tree.
		applyFindViews(instance, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(LoginCorporateAuthFieldValueFragment instance, View view) {
		instance.authFieldEditText = (CustomFontEditText) view.findViewById(R.id.loginCorporateAuthFieldValueFragment_authFieldEditText);
	}

	@Override
	public void applySaveRetains(LoginCorporateAuthFieldValueFragment instance, Bundle out) {
		// The save key must stay identical to the one used in `applyRestoreRetains`; otherwise the
		// field comes back null after recreation.
		out.putSerializable("LoginCorporateAuthFieldValueFragment_corporateLoginField", instance.corporateLoginField);
	}

	@Override
	public void applyRestoreRetains(LoginCorporateAuthFieldValueFragment instance, Bundle in) {
		instance.corporateLoginField = (LoginCorporateAuthFieldValueFragment.CorporateLoginField) in.getSerializable("LoginCorporateAuthFieldValueFragment_corporateLoginField");
	}

	@Override
	public void inject(MetaScope<?> scope, LoginCorporateAuthFieldValueFragment instance) {
		// Injection happens only for a `ClientAppScope`; any other scope leaves
		// `baseActionActivityClass` unchanged.
		if (scope.isAssignable(ClientAppScope.class)) {
			instance.baseActionActivityClass = (java.lang.Class) ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}

	/**
	 * Empty because the fragment declares no static injected fields.
	 */
	@Override
	public void injectStatic(MetaScope<?> scope) {}
}
