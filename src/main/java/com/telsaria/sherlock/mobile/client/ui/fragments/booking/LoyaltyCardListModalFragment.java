/*
 * Lists the loyalty cards given to newInstance and, when one is tapped, runs an action that adds
 * it to the job, then finishes the activity with RESULT_OK and the job in the "JOB_CONTEXT" extra.
 * Instances come from a static provider that the static block sets up when the class loads. The
 * card list and job are kept in retained fields so they survive recreation, and the base class's
 * add button is hidden.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddLoyaltyCardAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
@SuppressWarnings("PackageAccessibility")
public class LoyaltyCardListModalFragment extends BaseListWithAddButtonModalFragment {

    /**
     * Set by MetaHelper.injectStatic in the static block below, only when the scope is assignable
     * to the client app scope.
     */
    @Inject protected static Provider<LoyaltyCardListModalFragment> provider;

    @Inject protected ActionExecutor actionExecutor;

    @Retain protected JobContext job;
    @Retain protected ArrayList<LoyaltyCard> loyaltyCards;

    static {
        MetaHelper.injectStatic(LoyaltyCardListModalFragment.class);
    }

    public static LoyaltyCardListModalFragment newInstance(CustomerType customerType, List<LoyaltyCard> loyaltyCards, JobContext job) {
        LoyaltyCardListModalFragment modalFragment = provider.get(); //NOSONAR
        modalFragment.customerType = customerType;
        // Copies the cards into an ArrayList, which is Serializable, so the retained field can be
        // saved in the Bundle; later changes to the caller's list don't reach it.
        modalFragment.loyaltyCards = new ArrayList<>(loyaltyCards);
        modalFragment.job = job;

        return modalFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addButton.setVisibility(View.GONE);
    }

    @Override
    public int getTitleResId() {
        return R.string.loyaltyCardListFragment_title;
    }

    /**
     * Casts the base adapter to the LoyaltyCardAdapter built by initAdapter and gives it the
     * retained cards.
     */
    @Override
    public void performLoadData() {
        ((LoyaltyCardAdapter) adapter).setData(loyaltyCards);
    }

    @Override
    public int getAddButtonTextResId() {
        return 0;
    }

    @Override
    public void onAddButtonClick() {
        Logger.INSTANCE.d("Add loyalty card button click (empty action)");
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        return new LoyaltyCardAdapter(customerType, R.layout.layout__item_discount, new OnListItemSelectedListener<LoyaltyCard>() {
            @Override
            public void onItemSelected(LoyaltyCard discount) {
                Logger.INSTANCE.d("Loyalty card selected: back with result - OK");
                // Runs the add action on the retained job and then returns that same job object as
                // the result.
                actionExecutor.execute(new AddLoyaltyCardAction(job, discount));
                saveAndCloseFragment();
            }
        });
    }

    /**
     * Finishes the activity outright rather than going back through onBackPressed as the date
     * picker does.
     */
    public void saveAndCloseFragment() {
        Logger.INSTANCE.i("saveAndCloseFragment: back with result - OK");
        Intent intent = new Intent();
        intent.putExtra("JOB_CONTEXT", job);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
