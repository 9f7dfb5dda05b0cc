/*
 * Injection step for ChinaDialogFragment: with an ActivityScope it sets delegator from that
 * scope's dialog delegator producer. Any other scope leaves the field as it was, and static
 * injection does nothing.
 */
package com.telsaria.china.ui.dialogs;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class ChinaDialogFragment_Metacode implements Metacode<ChinaDialogFragment>, InjectMetacode<ChinaDialogFragment> {
	@Override
	public Class<ChinaDialogFragment> getMasterClass() {
		return ChinaDialogFragment.class;
	}
	@Override
	public void inject(MetaScope<?> scope, ChinaDialogFragment object) {
		if (scope.isAssignable(ActivityScope.class)) {
			// The cast assumes an ActivityScope is backed by ActivityScope_Metacode.MetaScopeImpl.
			object.delegator = ((ActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_ActivityScope_MetaProducer().getInstance();
		}
	}
	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
}
