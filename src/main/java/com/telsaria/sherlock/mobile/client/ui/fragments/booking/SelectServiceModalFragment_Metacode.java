/*
 * Wires SelectServiceModalFragment's views, retained state and dependencies. applyFindViews looks
 * up the nested scroll view and the service list layout by id. The retain pair saves the job and
 * the distant-region flag to a Bundle and restores them under matching keys. inject fills the
 * instance's price-action factory from a ClientAppScope and its action executor from a
 * ChinaAppScope. injectStatic sets the class-wide provider, and MetaProducerImpl supplies the
 * instances that provider hands out.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.Date;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SelectServiceModalFragment_Metacode implements Metacode<SelectServiceModalFragment>, FindViewMetacode<SelectServiceModalFragment>, RetainMetacode<SelectServiceModalFragment>, InjectMetacode<SelectServiceModalFragment> {

	public Class<SelectServiceModalFragment> getMasterClass() {
		return SelectServiceModalFragment.class;
	}

	@Override
	public void applyFindViews(SelectServiceModalFragment master, Activity activity) {
		applyFindViews(master, activity.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(SelectServiceModalFragment master, View rootView) {
		// Each lookup yields null if its id is absent from rootView.
		master.nestedScrollView = (NestedScrollView)rootView.findViewById(R.id.selectServiceModalFragment_nestedScrollView);
		master.serviceListLayout = (LinearLayout)rootView.findViewById(R.id.selectServiceModalFragment_serviceListLayout);
	}

	@Override
	public void applySaveRetains(SelectServiceModalFragment master, Bundle arguments) {
		arguments.putSerializable("SelectServiceModalFragment_job", master.job);
		// The flag is stored as a primitive boolean. On restore, getBoolean gives false if the key
		// is absent.
		arguments.putBoolean("SelectServiceModalFragment_distantRegionRestrictionsEnabled", master.distantRegionRestrictionsEnabled);
	}

	@Override
	public void applyRestoreRetains(SelectServiceModalFragment master, Bundle arguments) {
		// If the key is absent, job is restored as null.
		master.job = (JobContext)arguments.getSerializable("SelectServiceModalFragment_job");
		master.distantRegionRestrictionsEnabled = arguments.getBoolean("SelectServiceModalFragment_distantRegionRestrictionsEnabled");
	}

	@Override
	public void inject(MetaScope<?> scope, final SelectServiceModalFragment master) {
		// The two scope checks are independent. A scope assignable to both fills both fields, and
		// a scope assignable to neither leaves them unchanged. Each cast assumes that any
		// assignable scope is that scope's MetaScopeImpl.
		if(scope.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl scopeImpl = (ClientAppScope_Metacode.MetaScopeImpl) scope;
			// Each call to getCalculatePriceAction passes all five arguments unchanged to the
			// scope's CalculatePriceAction producer, using the scopeImpl captured here.
			master.factory = new SelectServiceModalFragment.MetaFactory() { // Metascoped @Factory method
				public CalculatePriceAction getCalculatePriceAction(JobContext job, CustomerType customerType, JobService service, boolean markupDisabled, Date tourStartDate) {
					return scopeImpl.com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_ClientAppScope_MetaProducer().getInstance(job, customerType, service, markupDisabled, tourStartDate);
				}
			};
		}
		if(scope.isAssignable(ChinaAppScope.class)) {
			final ChinaAppScope_Metacode.MetaScopeImpl scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
			// The executor is fetched once, when inject runs, not on each use.
			master.actionExecutor = scopeImpl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance(); // Metascoped field
		}
	}

	@Override
	public void injectStatic(MetaScope<?> scope) {
		if(scope.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl scopeImpl = (ClientAppScope_Metacode.MetaScopeImpl) scope;
			// The provider is static, so every SelectServiceModalFragment shares it, and each
			// get() asks the captured scope's producer for an instance.
			SelectServiceModalFragment.provider = new Provider<SelectServiceModalFragment>() { // Metascoped static field
				public SelectServiceModalFragment get() {
					return scopeImpl.com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

	/**
	 * Used as the ClientAppScope producer for SelectServiceModalFragment. isImplemented reports
	 * true, and getEntityClass names the fragment class.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope scope) {
			__scope__ = scope;
		}

		public Class<? extends SelectServiceModalFragment> getEntityClass() {
			return SelectServiceModalFragment.class;
		}

		public boolean isImplemented() {
			return true;
		}

		/**
		 * Every call builds a new fragment, so calls to provider.get() never return the same
		 * instance twice.
		 */
		public SelectServiceModalFragment getInstance() {
			return new SelectServiceModalFragment();
		}
	}
}
