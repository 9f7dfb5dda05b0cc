/*
 * Producer that builds a LayoutInflater from the ActivityScope's activity, using
 * LayoutInflater.from.
 */
package com.telsaria.china.meta;

import android.view.LayoutInflater;

import org.brooth.jeta.inject.Producer;

public class ActivityScopeProviders {

	// --- LayoutInflaterProvider

	@Producer
	public static class LayoutInflaterProvider {

		// --- public

		public static LayoutInflater get(ActivityScope scope) {
			return LayoutInflater.from(scope.getActivity());
		}
	}

}
