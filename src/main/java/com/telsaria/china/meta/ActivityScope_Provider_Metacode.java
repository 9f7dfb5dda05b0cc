/*
 * Registers ActivityScope.Provider as the ActivityScopeProvider implementation at priority 0, and
 * hands out a new Provider on each getImplementation call.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ActivityScope_Provider_Metacode
	implements Metacode<ActivityScope.Provider>,
	ImplementationMetacode<ActivityScope.ActivityScopeProvider>
{
	@Override
	public Class<ActivityScope.Provider> getMasterClass() {
		return ActivityScope.Provider.class;
	}

	// --- ImplementationMetacode ---

	@Override
	public ActivityScope.ActivityScopeProvider getImplementation() {
		// Provider holds no state, so a new instance per call behaves the same as a shared one.
		return new ActivityScope.Provider();
	}

	@Override
	public Class<ActivityScope.ActivityScopeProvider> getImplementationOf() {
		return ActivityScope.ActivityScopeProvider.class;
	}

	@Override
	public int getImplementationPriority() {
		return 0;
	}
}
