/*
 * A UI fragment that keeps its own login, profile, credit card and PayPal models and hands each
 * out through a getter. Instances come from newInstance, which calls a static provider that the
 * static block asks MetaHelper to fill in.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.model.PayPalActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class AccountInfoActiveModelFragment extends ChinaFragment {

    @Inject
    protected static Provider<AccountInfoActiveModelFragment> provider;

    static {
        // Runs once when the class loads, so provider is assigned before any call to newInstance
        // can use it.
        MetaHelper.injectStatic(AccountInfoActiveModelFragment.class);
    }

    public static AccountInfoActiveModelFragment newInstance() {
        return provider.get();
    }

    /**
     * createLoginModel runs during field initialization, so an override in a subclass runs before
     * that subclass's constructor and field initializers.
     */
    protected LoginModel loginModel = createLoginModel();
    protected ProfileModel profileModel = new ProfileModel();
    protected CreditCardModel creditCardModel = new CreditCardModel();
    protected PayPalActiveModel payPalActiveModel = new PayPalActiveModel();

    public LoginModel createLoginModel() {
        return new LoginModel();
    }

    public LoginModel getLoginModel() {
        return loginModel;
    }

    public ProfileModel getProfileModel() {
        return profileModel;
    }

    public CreditCardModel getCreditCardModel() {
        return creditCardModel;
    }

    public PayPalActiveModel getPayPalActiveModel() {
        return payPalActiveModel;
    }
}
