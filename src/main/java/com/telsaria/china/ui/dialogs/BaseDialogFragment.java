/*
 * Abstract dialog fragment that reports what happens to its dialog as DialogEvent messages on the
 * shared bus. Subclasses build the dialog in createDialog, and this class makes it non-cancelable
 * and fires CREATED when it shows. Button clicks, dismiss and cancel map to event types. Every
 * event carries the show tag, the event scope and an optional data Bundle, and all three are
 * retained across recreation.
 */
package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.meta.MetaHelper;

import java.io.Serializable;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.eventbus.BaseMessage;

public abstract class BaseDialogFragment extends ChinaDialogFragment implements DialogInterface.OnClickListener {

	@Retain
	protected Bundle data;
	@Retain
	protected String tag;
	/**
	 * Stays -1 until setEventScope is called, and is passed to BaseMessage as the scope of each
	 * event.
	 */
	@Retain
	protected int eventScope = -1;


	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		setCancelable(false);
		android.app.Dialog dialog = createDialog(savedInstanceState);
		// A null dialog is returned unchanged, without a show listener, so no CREATED event fires.
		if (dialog == null)
			return dialog;

		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				fireEvent(DialogEventType.CREATED);
			}
		});
		return dialog;
	}

	@Deprecated
	@Override
	public void show(FragmentManager manager, String tag) {
		// Kept so that every event carries the tag the dialog was shown with.
		this.tag = tag;
		super.show(manager, tag);

	}

	@Deprecated
	@Override
	public int show(FragmentTransaction transaction, String tag) {
		this.tag = tag;
		return super.show(transaction, tag);

	}

	public abstract Dialog createDialog(Bundle savedInstanceState);

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other which value, such as a list item index, fires no event.
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				fireEvent(DialogEventType.POSITIVE_BUTTON);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				fireEvent(DialogEventType.NEGATIVE_BUTTON);
				break;
			case DialogInterface.BUTTON_NEUTRAL:
				fireEvent(DialogEventType.NEUTRAL_BUTTON);
				break;
		}
	}

	public void fireEvent(DialogEventType type) {
		MetaHelper.bus().publish(new DialogEvent(this, eventScope, tag, type, getData()));
	}


	public int getEventScope() {
		return eventScope;
	}

	public BaseDialogFragment setEventScope(int eventScope) {
		this.eventScope = eventScope;
		return this;
	}

	public void setData(Bundle data) {
		this.data = data;
	}

	public Bundle getData() {
		return data;
	}

	public void putData(String key, String value) {
		// The Bundle is created on the first put, so getData stays null until some value is added
		// or setData is called.
		if (data == null)
			setData(data = new Bundle());
		data.putString(key, value);
	}

	public void putData(String key, int value) {
		if (data == null)
			setData(data = new Bundle());
		data.putInt(key, value);
	}

	public void putData(String key, Serializable value) {
		if (data == null)
			setData(data = new Bundle());
		data.putSerializable(key, value);
	}

	public void putData(String key, Parcelable value) {
		if (data == null)
			setData(data = new Bundle());
		data.putParcelable(key, value);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		fireEvent(DialogEventType.DISMISS);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		fireEvent(DialogEventType.CANCEL);
	}

	/**
	 * Bus message describing one dialog event; the tag is also passed to BaseMessage together with
	 * the scope.
	 */
	public static class DialogEvent extends BaseMessage {
		private String tag;
		private DialogEventType type;
		private Bundle data;
		private BaseDialogFragment dialog;

		private DialogEvent(BaseDialogFragment dialog, int scope, String tag, DialogEventType type, Bundle data) {
			super(scope, tag);
			this.dialog = dialog;
			this.tag = tag;
			this.type = type;
			this.data = data;
		}

		public DialogEventType getType() {
			return type;
		}

		public Bundle getData() {
			return data;
		}

		public BaseDialogFragment getDialogFragment() {
			return dialog;
		}

		public AlertDialog getDialog() {
			// Throws ClassCastException if createDialog returned a dialog that is not an
			// AlertDialog.
			return (AlertDialog) dialog.getDialog();
		}
	}

	// Ignores clicks that arrive within 500 ms of the previous accepted one.
	public abstract class OnOneClickAdapter implements DialogInterface.OnClickListener {

		/**
		 * Starting at -500 lets the first click through: at elapsedRealtime 0, 0 - (-500) = 500,
		 * which is not below 500. A second click at 300 gives 300 - 0 = 300 and is ignored, and
		 * ignored clicks do not move the timestamp.
		 */
		private volatile long mLastClickTime = -500;

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			if ((SystemClock.elapsedRealtime() - mLastClickTime) < 500) {
				return;
			} else {
				mLastClickTime = SystemClock.elapsedRealtime();
			}
			onOneClick(dialog, which);
		}

		public abstract void onOneClick(DialogInterface dialog, int which);
	}
}
