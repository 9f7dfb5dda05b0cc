/*
 * Turns an AsyncTask's progress and result into messages on the event bus instead of callbacks.
 * Each message carries the task's id and optional Bundle, so listeners can tell which task it came
 * from. Both callback overrides are final, so subclasses supply only the background work.
 */
package com.telsaria.china.os;

import android.content.Context;
import android.os.Bundle;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.BaseMessage;

public abstract class EventAsyncTask<Params, Progress, Result> extends ChinaAsyncTask<Params, Progress, Result> {

	/**
	 * The private constructor means only the enclosing task creates these events.
	 */
	public static class AsyncTaskResultEvent<Result> extends BaseMessage {

		private int id;
		private Bundle data;
		private Result result;

		private AsyncTaskResultEvent(int id, Bundle data, Result result) {
			super(id);
			this.id = id;
			this.data = data;
			this.result = result;
		}

		public Result getResult() {
			return result;
		}

		public int getId() {
			return id;
		}

		public Bundle getData() {
			return data;
		}
	}

	public static class AsyncTaskProgressEvent<Progress> extends BaseMessage {

		private int id;
		private Bundle data;
		private Progress[] progress;

		private AsyncTaskProgressEvent(int id, Bundle data, Progress... progress) {
			super(id);
			this.id = id;
			this.data = data;
			this.progress = progress;
		}

		public Progress[] getProgress() {
			return progress;
		}

		public int getId() {
			return id;
		}

		public Bundle getData() {
			return data;
		}
	}

	/**
	 * Copied into every published event and also passed to the BaseMessage constructor.
	 */
	protected int id;
	protected EventBus bus;
	/**
	 * Null unless the three-argument constructor is used.
	 */
	private Bundle data;

	public EventAsyncTask(Context ctx, int id) {
		this.id = id;
		this.bus = MetaHelper.bus();
	}

	public EventAsyncTask(Context ctx, int id, Bundle data) {
		this(ctx, id);
		this.data = data;
	}

	@Override
	public final void onPostExecute(Result result) {
		bus.publish(new AsyncTaskResultEvent<Result>(id, data, result));
	}

	@Override
	public final void onProgressUpdate(Progress... values) {
		bus.publish(new AsyncTaskProgressEvent<Progress>(id, data, values));
	}
}
