/*
 * Shows DialogFragments for one FragmentActivity and queues them while that activity is paused.
 * post and dismiss either act on the fragment manager at once or, when the active flag is false,
 * add DialogHolder entries to a static queue keyed by the activity instance, and ON_RESUME replays
 * that queue in order. On ON_DESTROY a non-empty queue moves to a second static map keyed by the
 * activity class, and the next instance of that class to resume picks it up. Lifecycle events
 * arrive through the event bus subscription made in the constructor, and the scope close event
 * removes both registrations. Both maps are static, so every instance shares them.
 */
package com.telsaria.china.ui.dialogs;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.activities.ActivityLifecycleEvent;
import com.telsaria.china.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.brooth.jeta.eventbus.Subscribe;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Producer;
import org.brooth.jeta.observer.Observe;
import org.brooth.jeta.observer.ObserverHandler;

@Producer
public class DialogManager implements ActivityLifecycleEvent.Handler {

    /**
     * Queues parked by activity class after their activity was destroyed. They wait for a later
     * instance of the same class to resume.
     */
    private static Map<Class<? extends Context>, List<DialogHolder>> detachedDialogMap = new HashMap<>();
    /**
     * Pending show and dismiss requests for each live activity instance, kept in the order they
     * were made.
     */
    private static Map<Context, List<DialogHolder>> dialogMap = new HashMap<>();
    private final SubscriptionHandler subscriptionHandler;
    private final ObserverHandler observerHandler;
    public FragmentActivity activity;
    /**
     * Starts true, so a manager created before the first ON_RESUME shows dialogs immediately. It
     * only turns false after ON_PAUSE.
     */
    private volatile boolean active = true;

    /**
     * Throws IllegalStateException unless the scope's activity is a FragmentActivity, since every
     * operation needs its support FragmentManager. The two handlers are kept so that
     * onCloseScopeEvent can unregister them.
     */
    public DialogManager(ActivityScope activityScope) {
        Activity act = activityScope.getActivity();
        if (!(act instanceof FragmentActivity)) {
            throw new IllegalStateException("you can't inject DialogManager or other object that injects it in not FragmentActivity");
        }
        this.activity = (FragmentActivity) act;
        MetaHelper.inject(this);
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        observerHandler = MetaHelper.registerObserver(this, activityScope, ActivityScope.class);
    }

    @Subscribe(filter = ActivityLifecycleEvent.Filter.class)
    public void onActivityLifecycleEvent(ActivityLifecycleEvent event) {
        if (event.getStage() == ActivityLifecycleEvent.Stage.ON_RESUME) {
            active = true;
            // put replaces any queue already stored under this activity with the parked one.
            if (detachedDialogMap.containsKey(activity.getClass())) {
                dialogMap.put(activity, detachedDialogMap.get(activity.getClass()));
                detachedDialogMap.remove(activity.getClass());
            }
            if (dialogMap.containsKey(activity)) {
                for (DialogHolder dialogHolder : dialogMap.get(activity)) {
                    // A dismiss entry looks the tag up again instead of using the stored fragment.
                    // It then flushes the transaction so that later entries see the result.
                    if (dialogHolder.isDismiss()) {
                        DialogFragment dismissDialog = (DialogFragment) activity.getSupportFragmentManager()
                                .findFragmentByTag(dialogHolder.tag);
                        if (dismissDialog != null && dismissDialog.isAdded()) {
                            dismissDialog.dismiss();
                            activity.getSupportFragmentManager().executePendingTransactions();
                        }
                        continue;
                    }
                    DialogFragment oldDuplicate = null;
                    // The holder being processed is still in dialogMap, so isPosted is true here
                    // and the lookup always runs. It captures the fragment that held the tag
                    // before the new one is shown, and that fragment is then dismissed so only the
                    // queued instance remains.
                    if (isPosted(dialogHolder.tag)) {
                        oldDuplicate = (DialogFragment) activity.getSupportFragmentManager()
                                .findFragmentByTag(dialogHolder.tag);
                    }
                    dialogHolder.dialog.show(activity.getSupportFragmentManager(), dialogHolder.tag);
                    activity.getSupportFragmentManager().executePendingTransactions();
                    if (oldDuplicate != null && oldDuplicate.isAdded()) {
                        oldDuplicate.dismiss();
                        activity.getSupportFragmentManager().executePendingTransactions();
                    }
                }
                // The whole queue is dropped after one pass, so each entry is replayed once.
                dialogMap.remove(activity);
            }
        } else if (event.getStage() == ActivityLifecycleEvent.Stage.ON_PAUSE) {
            active = false;
        } else if (event.getStage() == ActivityLifecycleEvent.Stage.ON_DESTROY) {
            List<DialogHolder> curDialogs = dialogMap.remove(activity);
            // Only a non-empty queue is parked, and its entry is removed from dialogMap.
            if (ArrayUtils.isNotEmpty(curDialogs)) {
                detachedDialogMap.put(activity.getClass(), curDialogs);
            }
        }
    }

    @Observe
    public void onCloseScopeEvent(ActivityScope.CloseEvent e) {
        subscriptionHandler.unregisterAll();
        observerHandler.unregisterAll();
    }

    /**
     * Returns false without queuing when the dialog is null or the activity is paused. Use post to
     * keep the dialog for resume.
     */
    public boolean show(DialogFragment dialog, String tag) {
        if (dialog != null && active) {
            dialog.show(activity.getSupportFragmentManager(), tag);
            return true;
        }
        return false;
    }

    /**
     * A null dialog is ignored. Otherwise the same fragment instance is either shown now or stored
     * until ON_RESUME.
     */
    public void post(DialogFragment dialog, String tag) {
        if (dialog == null) {
            return;
        }
        if (!show(dialog, tag)) {
            if (!dialogMap.containsKey(activity)) {
                dialogMap.put(activity, new ArrayList<DialogHolder>());
            }
            dialogMap.get(activity).add(new DialogHolder(tag, dialog));
        }
    }

    /**
     * true means the dialog was handed to post, whether it was shown or queued. false means the
     * tag was already shown or queued.
     */
    public boolean postOnce(DialogFragment dialog, String tag) {
        if (!isPosted(tag)) {
            post(dialog, tag);
            return true;
        }
        return false;
    }

    /**
     * Pending transactions run first so that a dialog just shown is found. An
     * IllegalStateException from that step is ignored, and the lookup runs on the current state.
     */
    public DialogFragment getShown(String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
        }
        return (DialogFragment) fragmentManager.findFragmentByTag(tag);
    }

    /**
     * The fragment manager is checked only while active, but the queue for this activity is always
     * checked.
     */
    public boolean isPosted(String tag) {
        if (active && getShown(tag) != null) {
            return true;
        }
        if (dialogMap.containsKey(activity)) {
            for (DialogHolder dialogHolder : dialogMap.get(activity)) {
                if (dialogHolder.tag.equals(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike getShown, this does not flush pending transactions. A queued entry, including a
     * dismiss entry, is returned only when no fragment holds the tag.
     */
    public DialogFragment lookup(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog == null && dialogMap.containsKey(activity)) {
            for (DialogHolder dialogHolder : dialogMap.get(activity)) {
                if (dialogHolder.tag.equals(tag)) {
                    return dialogHolder.dialog;
                }
            }
        }
        return dialog;
    }

    /**
     * While paused, a found dialog is not dismissed but queued as a dismiss entry. When no
     * fragment has the tag, queued entries with that tag for this activity are removed instead.
     */
    public void dismiss(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            if (active) {
                dialog.dismiss();
            } else {
                if (!dialogMap.containsKey(activity)) {
                    dialogMap.put(activity, new ArrayList<DialogHolder>());
                }
                dialogMap.get(activity).add(new DialogHolder(tag, dialog, true));
            }
        } else {
            if (dialogMap.containsKey(activity)) {
                for (Iterator<DialogHolder> iterator = dialogMap.get(activity).iterator(); iterator.hasNext();) {
                    DialogHolder dialogHolder = iterator.next();
                    if (dialogHolder.tag.equals(tag)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Differs from dismiss only when no fragment holds the tag. In that case matching entries are
     * removed from the queue of every activity in dialogMap, but not from parked queues in
     * detachedDialogMap.
     */
    public void dismissEverywhere(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            if (active) {
                dialog.dismiss();
            } else {
                if (!dialogMap.containsKey(activity)) {
                    dialogMap.put(activity, new ArrayList<>());
                }
                dialogMap.get(activity).add(new DialogHolder(tag, dialog, true));
            }
        } else {
            for (List<DialogHolder> dialogHolderList : dialogMap.values()) {
                for (Iterator<DialogHolder> iterator = dialogHolderList.iterator(); iterator.hasNext();) {
                    DialogHolder dialogHolder = iterator.next();
                    if (dialogHolder.tag.equals(tag)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public boolean isEventActivityAssignable(Activity eventActivity) {
        return activity == eventActivity;
    }

    /**
     * Being an inner class, each holder keeps a reference to the DialogManager that created it, so
     * queued holders in the static maps keep that manager reachable.
     */
    public class DialogHolder {
        public boolean dismiss = false;
        public String tag;
        public DialogFragment dialog;

        public DialogHolder(String tag, DialogFragment dialog) {
            this.tag = tag;
            this.dialog = dialog;
        }

        public DialogHolder(String tag, DialogFragment dialog, boolean dismiss) {
            this.tag = tag;
            this.dialog = dialog;
            this.dismiss = dismiss;
        }

        public boolean isDismiss() {
            return dismiss;
        }
    }
}
