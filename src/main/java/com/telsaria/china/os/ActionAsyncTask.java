/*
 * Runs an Action on the background thread by handing it to the injected ActionExecutor and
 * returning the executor's result. An optional name can be applied to the worker thread before
 * execution.
 */
package com.telsaria.china.os;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.inject.Inject;

public class ActionAsyncTask<Result> extends ChinaAsyncTask<Void, Void, Result> {

	@Inject
	protected ActionExecutor executor;

	protected Action<Result> action;
	protected String threadName;

	public ActionAsyncTask(Context ctx, Action<Result> action) {
		this.action = action;
		MetaHelper.inject(this);
	}

	public ActionAsyncTask(Context ctx, Action<Result> action, String threadName) {
		this(ctx, action);
		this.threadName = threadName;
	}

	@Override
	public Result doInBackground(Void... params) {
		// A null action fails here with NullPointerException before the executor is reached.
		Preconditions.checkNotNull(action);

		// The rename applies to the pooled worker thread itself, so the name carries over to later
		// work on that thread.
		if (threadName != null) {
			Thread.currentThread().setName(threadName);
		}
		return executor.execute(action);
	}
}
