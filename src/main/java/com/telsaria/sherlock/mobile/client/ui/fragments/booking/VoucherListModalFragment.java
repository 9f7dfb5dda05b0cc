/*
 * Lists a job's vouchers in a modal and lets the user either pick one or open a form to add a new
 * one. Instances come from a static provider that is injected when the class loads. newInstance
 * fills in the job, the customer type and a copy of the voucher list, all of which are retained
 * across recreation. Picking a voucher runs AddVoucherAction on the job, then finishes the
 * activity with RESULT_OK and the job in the result Intent.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddVoucherAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class VoucherListModalFragment extends BaseListWithAddButtonModalFragment {

    /**
     * Filled by the static block below; if static injection finds no ClientAppScope, provider
     * stays null and newInstance throws NullPointerException.
     */
    @Inject protected static Provider<VoucherListModalFragment> provider;
    @Inject protected ActionExecutor actionExecutor;

    @Retain protected JobContext job;
    @Retain protected ArrayList<Voucher> vouchers;

    // injects the static provider used by newInstance
    static {
        MetaHelper.injectStatic(VoucherListModalFragment.class);
    }

    public static VoucherListModalFragment newInstance(CustomerType customerType, List<Voucher> vouchers, JobContext job) {
        VoucherListModalFragment fr = provider.get();
        fr.customerType = customerType;
        // Copied into an ArrayList so the retained field can be saved as Serializable and later
        // changes to the caller's list don't reach this fragment.
        fr.vouchers = new ArrayList<>(vouchers);
        fr.job = job;
        return fr;
    }

    @Override
    public int getTitleResId() {
        return R.string.voucherListFragment_title;
    }

    @Override
    public int getAddButtonTextResId() {
        return R.string.voucherListFragment_addVoucherButton;
    }

    @Override
    public void onAddButtonClick() {
        Logger.INSTANCE.d("Add voucher button click");
        FragmentTransaction tr = getFragmentManager().beginTransaction();
        tr.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
        // The add form replaces this list in the activity container, and adding the transaction to
        // the back stack lets back return to the list.
        tr.replace(R.id.baseActionActivity_fragmentContainer, AddDiscountModalFragment.newInstance(customerType,
                job, DiscountType.VOUCHER));
        tr.addToBackStack(null);
        tr.commit();
    }

    @Override
    public void performLoadData() {
        ((VoucherAdapter)adapter).setData(vouchers);
    }

    @Override
    public BaseRecyclerAdapter initAdapter() {
        return new VoucherAdapter(customerType, R.layout.layout__item_discount, new OnListItemSelectedListener<Voucher>() {
            @Override
            public void onItemSelected(Voucher item) {
                Logger.INSTANCE.d("Voucher selected: back with result - OK");
                actionExecutor.execute(new AddVoucherAction(job, item));
                // The action runs before the result is built, so the job placed in the Intent is
                // the same object the action was given.
                saveAndCloseFragment();
            }
        });
    }

    public void saveAndCloseFragment() {
        Logger.INSTANCE.i("saveAndCloseFragment: back with result - OK");
        Intent data = new Intent();
        data.putExtra("JOB_CONTEXT", job);
        getActivity().setResult(Activity.RESULT_OK, data);
        // finish closes the whole activity rather than popping a back stack entry, unlike the time
        // picker's onBackPressed.
        getActivity().finish();
    }
}
