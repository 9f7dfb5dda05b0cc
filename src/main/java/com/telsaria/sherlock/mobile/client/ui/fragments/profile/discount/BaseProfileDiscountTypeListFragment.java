/*
 * Shared base for the profile discount-type lists. It reads the customer type from the host
 * activity's intent and owns a DiscountActiveModel, observing it through the ActiveModel.Observer
 * callbacks. Data is requested through the abstract loadData, both once the view exists and from
 * the empty view's retry button. The task callbacks then drive the screen: start hides the list,
 * success restores the profile-specific empty layout before a subclass fills its adapter, and
 * failure swaps in the standard error view. Observer registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DiscountActiveModel;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;

public abstract class BaseProfileDiscountTypeListFragment extends BaseRecyclerFragment implements ActiveModel.Observer {

    /**
     * Comes from the intent extra "CUSTOMER_TYPE"; subclasses pass it to their adapters and load
     * requests, and it also tints the empty image.
     */
    protected CustomerType customerType;
    protected DiscountActiveModel discountActiveModel = new DiscountActiveModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the value is already set for any override, such as
        // initAdapter, that the superclass may call from there.
        customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
        super.onCreate(savedInstanceState);
        // From here on the model's task results arrive in onTaskStarted, onTaskSucceeded and
        // onTaskFailed.
        discountActiveModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        discountActiveModel.unregisterObserver(this);
        // The model is released only when the host activity is finishing; otherwise only the
        // observer link is dropped.
        if (getActivity().isFinishing()) {
            discountActiveModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRecyclerViewInited() {
        super.onRecyclerViewInited();
        recyclerView.setPadding(0, AppUtils.dpToPx(24), 0, 0);
        // With clipping off, items scroll through the 24dp top padding instead of being cut at its
        // edge.
        recyclerView.setClipToPadding(false);
        InsetsExtensionsKt.applyBottomInsetsAsPadding(recyclerView);
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.layout__profile_discount_type_list_empty;
    }

    @Override
    public void setEmptyView(LayoutInflater inflater, View emptyView) {
        // After super, the emptyView field is used rather than the parameter of the same name,
        // which it shadows.
        super.setEmptyView(inflater, emptyView);
        setEmptyImage(this.emptyView);
        setEmptyText(this.emptyView);
        setEmptyButton(this.emptyView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void setEmptyViewByRestActionError(RestActionResult result, @Nullable View view) {
        // The profile-specific layout is hidden and the standard empty view shown before super
        // fills in the error; a null view skips the switch.
        if (view != null) {
            view.findViewById(R.id.profileRecyclerEmptyLayout).setVisibility(View.GONE);
            view.findViewById(R.id.standardEmptyView).setVisibility(View.VISIBLE);
        }
        super.setEmptyViewByRestActionError(result, view);
    }

    @Override
    public void setEmptyImage(View emptyContainer) {
        super.setEmptyImage(emptyContainer);
        ImageView imageView = emptyContainer.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        // Tints the empty image with the colour for the current customer type.
        imageView.setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
    }

    @Override
    public View.OnClickListener getEmptyButtonClickListener() {
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                // Retrying simply repeats the subclass request; the outcome comes back through the
                // same task callbacks.
                loadData();
            }
        };
    }

    @Override
    public void onTaskStarted(int actionId) {
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int actionId) {
        // Undoes any earlier error state, so that a successful but empty result shows the
        // profile-specific empty layout; subclasses call this first, then fill their adapter.
        emptyView.findViewById(R.id.profileRecyclerEmptyLayout).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.standardEmptyView).setVisibility(View.GONE);
    }

    @Override
    public void onTaskFailed(RestActionResult result, int actionId) {
        setEmptyViewByRestActionError(result, emptyView);
        // Called after the error view is set, so the loading state from onTaskStarted ends with
        // the error visible.
        showList();
    }

    /**
     * Must start a request on discountActiveModel; it is called from onViewCreated and from the
     * retry button.
     */
    public abstract void loadData();
}
