/*
 * Binds AddDiscountModalFragment to its views, its saved state and its dependencies.
 * applyFindViews looks up four views by id, either in a given view or in the activity's decor
 * view. applySaveRetains and applyRestoreRetains write and read job and discountType under
 * matching Bundle keys. inject fills actionExecutor from ChinaAppScope, and injectStatic sets
 * provider from ClientAppScope. Each inject step leaves the fields unchanged when the scope is not
 * assignable to the scope it expects.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AddDiscountModalFragment_Metacode  implements Metacode<AddDiscountModalFragment>, RetainMetacode<AddDiscountModalFragment>, FindViewMetacode<AddDiscountModalFragment>, InjectMetacode<AddDiscountModalFragment> {

	public Class<AddDiscountModalFragment> getMasterClass() {
		return AddDiscountModalFragment.class;
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer {

		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		public Class<? extends AddDiscountModalFragment> getEntityClass() {
			return AddDiscountModalFragment.class;
		}

		public boolean isImplemented() {
			return true;
		}

		/**
		 * Returns a new fragment with no fields set; newInstance fills customerType, job and
		 * discountType afterwards.
		 */
		public AddDiscountModalFragment getInstance() {
			return new AddDiscountModalFragment();
		}

	}

	public void applyFindViews(AddDiscountModalFragment out, Activity activity) {
		// The Activity variant searches the whole window, so it finds the views only if they are
		// attached there.
		applyFindViews(out, activity.getWindow().getDecorView());
	}

	public void applyFindViews(AddDiscountModalFragment out, View view) {
		// findViewById returns null for an id that is not in the tree, and a view of another type
		// would make the cast throw ClassCastException.
		out.percentImageView = (ImageView) view.findViewById(R.id.addDiscountModalFragment_percentImageView);
		out.baseLayout = (RelativeLayout) view.findViewById(R.id.addDiscountModalFragment_baseLayout);
		out.discountEditText = (CustomFontEditText) view.findViewById(R.id.addDiscountModalFragment_discountEditText);
		out.errorTextView = (TextView) view.findViewById(R.id.addDiscountModalFragment_errorTextView);
	}


	public void applySaveRetains(AddDiscountModalFragment out, Bundle bundle) {
		// These keys must match the ones in applyRestoreRetains exactly; if one side changes, the
		// value restores as null.
		bundle.putSerializable("AddDiscountModalFragment_job", out.job);
		bundle.putSerializable("AddDiscountModalFragment_discountType", out.discountType);
	}

	public void applyRestoreRetains(AddDiscountModalFragment out, Bundle bundle) {
		out.job = (JobContext) bundle.getSerializable("AddDiscountModalFragment_job");
		out.discountType = (DiscountType) bundle.getSerializable("AddDiscountModalFragment_discountType");
	}

	public void inject(MetaScope<?> ms, AddDiscountModalFragment me) {
		if (ms.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl meta = (ChinaAppScope_Metacode.MetaScopeImpl) ms;
			// Unlike the activity class fields of TrainStationsFragment, this takes an instance
			// from the producer's getInstance.
			me.actionExecutor = meta.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public void injectStatic(MetaScope<?> ms) {
		// inject needs ChinaAppScope while this needs ClientAppScope, so the fragment is fully
		// wired only in a scope that is assignable to both.
		if (ms.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl meta = (ClientAppScope_Metacode.MetaScopeImpl) ms;
			AddDiscountModalFragment.provider = new Provider<AddDiscountModalFragment>() {
				@Override
				public AddDiscountModalFragment get() {
					return meta.com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

}
