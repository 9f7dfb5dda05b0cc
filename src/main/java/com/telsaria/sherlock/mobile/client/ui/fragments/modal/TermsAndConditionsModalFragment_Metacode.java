/*
 * Wires the terms fragment into the injection framework: it looks up the three views by id, saves
 * and restores initialSettings in a Bundle under one fixed key, and installs the static provider.
 * The provider hands out instances through MetaProducerImpl, which the app scope uses as its
 * producer for this fragment and which builds a new fragment on each call. inject has nothing to
 * do, because the fragment has no instance fields marked for injection.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class TermsAndConditionsModalFragment_Metacode implements Metacode<TermsAndConditionsModalFragment>, FindViewMetacode<TermsAndConditionsModalFragment>, RetainMetacode<TermsAndConditionsModalFragment>,
    InjectMetacode<TermsAndConditionsModalFragment> {

	@Override
	public Class<TermsAndConditionsModalFragment> getMasterClass() {
		return TermsAndConditionsModalFragment.class;
	}

	@Override
	public void applyFindViews(TermsAndConditionsModalFragment object, View root) {
		// Each cast matches the view type declared in the layout; if an id is missing from the
		// inflated view, the field is left null.
		object.messageTextView = (CustomFontTextView) root.findViewById(R.id.termsAndConditionsModalFragment_messageTextView);
		object.agreeSwitcher = (SwitchCompat) root.findViewById(R.id.termsAndConditionsModalFragment_agreeSwitcher);
		object.positiveButton = (BottomButton) root.findViewById(R.id.termsAndConditionsModalFragment_positiveButton);
	}

	@Override
	public void applyFindViews(TermsAndConditionsModalFragment object, Activity root) {
		// An activity is handled by searching its decor view, which holds the whole window
		// content.
		applyFindViews(object, root.getWindow().getDecorView());
	}

	@Override
	public void applySaveRetains(TermsAndConditionsModalFragment object, Bundle bundle) {
		// The key carries the class name so that it cannot collide with retained fields of other
		// classes stored in the same bundle.
		bundle.putSerializable("TermsAndConditionsModalFragment_initialSettings", object.initialSettings);
	}

	@Override
	public void applyRestoreRetains(TermsAndConditionsModalFragment object, Bundle bundle) {
		// Reads the value back under the same key used when saving; if nothing was saved under it,
		// the field becomes null.
		object.initialSettings = (InitialSettingsDto) bundle.getSerializable("TermsAndConditionsModalFragment_initialSettings");
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
		// Only a ClientAppScope, or a scope assignable to it, installs the provider; for any other
		// scope the provider is left as it was.
		if(scope.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl metaScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
			TermsAndConditionsModalFragment.provider = new Provider<TermsAndConditionsModalFragment>() {
				@Override
				public TermsAndConditionsModalFragment get() {
					// Each get() goes through the scope's producer for this fragment, so how
					// instances are created is decided by the scope.
					return metaScope.com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

	@Override
	public void inject(MetaScope<?> scope, TermsAndConditionsModalFragment object) {}

	/**
	 * The producer the app scope uses for this fragment; getInstance creates a new fragment on
	 * every call instead of sharing one.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_MetaProducer {

		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends TermsAndConditionsModalFragment> getEntityClass() {
			return TermsAndConditionsModalFragment.class;
		}

		@Override
		public TermsAndConditionsModalFragment getInstance() {
			return new TermsAndConditionsModalFragment();
		}

		@Override
		public boolean isImplemented() {
			// Returning true tells the framework that this producer can actually create instances.
			return true;
		}
	}
}
