/*
 * Base AsyncTask that runs field injection at construction; executeFromPool() starts it on
 * THREAD_POOL_EXECUTOR, letting tasks run concurrently rather than one after another.
 */
package com.telsaria.china.os;

import android.os.AsyncTask;

import com.telsaria.china.meta.MetaHelper;

public abstract class ChinaAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	public ChinaAsyncTask() {
		super();
		MetaHelper.inject(this);
	}

	public AsyncTask<Params, Progress, Result> executeFromPool(Params... params) {
		return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
	}
}
