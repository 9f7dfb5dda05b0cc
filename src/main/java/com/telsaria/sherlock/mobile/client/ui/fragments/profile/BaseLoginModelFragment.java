/*
 * A UI fragment that holds its own profile and login models. Instances come from newInstance
 * through a static provider that the static block has MetaHelper assign.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;

import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class BaseLoginModelFragment extends ChinaFragment {

    @Inject
    protected static Provider<BaseLoginModelFragment> provider;

    static {
        // Class loading runs this, so provider is set before newInstance can run.
        MetaHelper.injectStatic(BaseLoginModelFragment.class);
    }

    public static BaseLoginModelFragment newInstance() {
        return provider.get();
    }

    protected ProfileModel profileModel = new ProfileModel();
    /**
     * Private, unlike profileModel, so subclasses reach it only through getLoginModel.
     */
    private LoginModel loginModel = new LoginModel();

    public ProfileModel getProfileModel() {
        return profileModel;
    }
    public LoginModel getLoginModel() {
        return loginModel;
    }
}
