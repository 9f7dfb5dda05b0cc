/*
 * Injection metadata for ChinaFragment. dialogManager and delegator are filled only when the given
 * scope is an ActivityScope. For any other scope the fields are left as they were, which is why
 * ChinaFragment's scope-less inject call does not set them. Static injection does nothing.
 */
package com.telsaria.china.ui.fragments;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChinaFragment_Metacode implements Metacode<ChinaFragment>, InjectMetacode<ChinaFragment> {

    @Override
    public Class<ChinaFragment> getMasterClass() { return ChinaFragment.class; }

    @Override
    public void inject(MetaScope<?> metaScope, ChinaFragment object) {
        if (metaScope.isAssignable(ActivityScope.class)) {
            // The cast relies on the isAssignable check above. The producers come from this
            // concrete scope class.
            ActivityScope_Metacode.MetaScopeImpl<?> scope = (ActivityScope_Metacode.MetaScopeImpl<?>) metaScope;
            object.dialogManager = scope.com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
            object.delegator = scope.com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
