/*
 * Base for list fragments that load their data through an active model and hide or show the list
 * as the model's tasks run. The constructor creates the model, onCreate registers the fragment as
 * its observer, and onViewCreated starts a load only when nothing is shown yet. onDestroy always
 * unregisters, but releases the model only when the host activity is finishing. Task callbacks
 * hide the list when a task starts and show it again on success or failure.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public abstract class BaseLoadingRecyclerFragment<Item, AM extends ActiveModel, A extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>>
        extends BaseRecyclerFragment<A> implements ActiveModel.Observer{

    public AM activeModel;

    protected OnListItemSelectedListener<Item> listItemSelectedListener;

    public AM getActiveModel() {
        return activeModel;
    }

    public BaseLoadingRecyclerFragment() {
        super();
        // This calls an overridable method from the constructor, so a subclass's own field
        // initializers have not run yet when initActiveModel executes; implementations must not
        // rely on them.
        activeModel = initActiveModel();
    }

    public void setListItemSelectedListener(OnListItemSelectedListener<Item> listItemSelectedListener) {
        this.listItemSelectedListener = listItemSelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With a null adapter the load always starts; with an adapter that already holds items,
        // for example after the view is recreated, no new load is made.
        if (adapter == null || adapter.getItemCount() == 0) {
            // Nothing shown yet, so start loading
            performLoadData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering always happens, so a destroyed fragment gets no further callbacks; release
        // is skipped when the activity is not finishing, which leaves the model alive.
        activeModel.unregisterObserver(this);

        if (getActivity().isFinishing()) {
            activeModel.release();
        }
        super.onDestroy();
    }

    //-----------------------------------------------------------------------------------------------------
    // Active model
    //-----------------------------------------------------------------------------------------------------

    public abstract AM initActiveModel();

    /**
     * Subclasses start loading here, normally through activeModel, whose task callbacks then drive
     * the list's visibility.
     */
    public abstract void performLoadData();

    //-----------------------------------------------------------------------------------------------------
    // BaseRecyclerFragment
    //-----------------------------------------------------------------------------------------------------

    @Override
    public A initAdapter() {
        // The default is no adapter; subclasses override this to supply one, and until they do,
        // onViewCreated loads on every view creation.
        return null;
    }

    //-----------------------------------------------------------------------------------------------------
    // ActiveModel.Observer interface
    //-----------------------------------------------------------------------------------------------------

    @Override
    public void onTaskStarted(int taskId) {
        // Hides the list while the task runs.
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult data, int taskId) {
        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult data, int taskId) {
        // Failure also shows the list, so it never stays hidden after a task ends.
        showList();
    }
}
