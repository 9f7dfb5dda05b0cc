/*
 * Gives the jeta framework the class-specific code for BaseQuestionModalFragment. It looks up each
 * @FindView field by its layout id, saves and restores questionNum in a Bundle, and injects
 * StorageBean from the client app scope. The save and restore methods must use the same key
 * string, or the question index comes back as the Bundle default.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseQuestionModalFragment_Metacode implements Metacode<BaseQuestionModalFragment>,
FindViewMetacode<BaseQuestionModalFragment>,
RetainMetacode<BaseQuestionModalFragment>,
InjectMetacode<BaseQuestionModalFragment> {

    @Override
    public Class<BaseQuestionModalFragment> getMasterClass() {
        return BaseQuestionModalFragment.class;
    }

    @Override
    public void applyFindViews(BaseQuestionModalFragment target, Activity source) {
        // Delegates to the decor view, so the lookup covers the activity's whole window.
        applyFindViews(target, source.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseQuestionModalFragment target, View source) {
        // Each field is looked up by a fixed id. An id that is missing from the searched view
        // leaves that field null.
        target.questionTextView = (TextView) source.findViewById(R.id.baseQuestionModalFragment_questionTextView);
        target.cancelButtonImageView = (ImageView) source.findViewById(R.id.baseQuestionModalFragment_cancelButtonImageView);
        target.nextButton = (TextView) source.findViewById(R.id.baseQuestionModalFragment_nextButton);
        target.backButton = (TextView) source.findViewById(R.id.baseQuestionModalFragment_backButton);
        target.questionContent = (FrameLayout) source.findViewById(R.id.baseQuestionModalFragment_questionContent);
        target.counterTextView = (TextView) source.findViewById(R.id.baseQuestionModalFragment_counterTextView);
        target.continueButton = (BottomButton) source.findViewById(R.id.baseQuestionModalFragment_continueButton);
    }

    @Override
    public void applySaveRetains(BaseQuestionModalFragment target, Bundle bundle) {
        // This key must match the one read in applyRestoreRetains.
        bundle.putInt("BaseQuestionModalFragment_questionNum", target.questionNum);
    }

    @Override
    public void applyRestoreRetains(BaseQuestionModalFragment target, Bundle bundle) {
        // If the key is absent, Bundle.getInt returns 0, which selects the first question.
        target.questionNum = bundle.getInt("BaseQuestionModalFragment_questionNum");
    }

    @Override
    public void inject(MetaScope<?> scope, BaseQuestionModalFragment target) {
        // Injects only when the scope can be treated as ClientAppScope. For any other scope,
        // storageBean is left unset.
        if (scope.isAssignable(ClientAppScope.class)) {
            target.storageBean = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

}
