/*
 * Holds one each of the job active, calculate, data loading, credit card and PayPal models, all
 * created when the fragment is constructed, so every screen that holds this fragment works with
 * the same models. newInstance takes instances from a static provider, which the static
 * initializer sets through MetaHelper.injectStatic. That provider must be set before newInstance
 * is called.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.model.CalculateModel;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.model.JobActiveModel;
import com.telsaria.sherlock.mobile.client.model.PayPalActiveModel;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class BookingDetailsActiveModelFragment extends ChinaFragment {

    @Inject
    protected static Provider<BookingDetailsActiveModelFragment> provider;

    /**
     * The initializers call the public create methods, so a subclass can supply its own model
     * types. The override runs while this class is still being constructed, before the subclass's
     * own fields are set.
     */
    protected JobActiveModel jobActiveModel = createJobActiveModel();
    private CalculateModel calculateModel = createCalculateModel();
    private DataLoadingModel dataLoadingModel = createDataLoadingModel();
    private CreditCardModel creditCardModel = new CreditCardModel();
    private PayPalActiveModel payPalActiveModel = new PayPalActiveModel();

    static {
        // Runs once, when the class is loaded, which is before newInstance can first use the
        // provider.
        MetaHelper.injectStatic(BookingDetailsActiveModelFragment.class);
    }

    public static BookingDetailsActiveModelFragment newInstance() {
        // If static injection did not match a scope, provider is still null and this call throws.
        return provider.get();
    }

    public CalculateModel getCalculateModel() {
        return calculateModel;
    }

    public DataLoadingModel getDataLoadingModel() {
        return dataLoadingModel;
    }

    public JobActiveModel getJobActiveModel() {
        return jobActiveModel;
    }

    public CreditCardModel getCreditCardModel() {
        return creditCardModel;
    }

    public JobActiveModel createJobActiveModel() {
        return new JobActiveModel();
    }

    public CalculateModel createCalculateModel() {
        return new CalculateModel();
    }

    public DataLoadingModel createDataLoadingModel() {
        return new DataLoadingModel();
    }

    public PayPalActiveModel getPayPalActiveModel() {
        return payPalActiveModel;
    }
}
