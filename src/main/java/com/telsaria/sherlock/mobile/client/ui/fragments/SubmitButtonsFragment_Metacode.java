/*
 * Wires SubmitButtonsFragment to the injection library: it binds the fragment's single FindView
 * field and fills its static provider from a ClientAppScope. The installed Provider asks the scope
 * for the fragment's producer on each get(). MetaProducerImpl then constructs a new fragment every
 * time, so newInstance never hands back an existing one. The per-object inject method does
 * nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.SubmitGroupButtonsContainer;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SubmitButtonsFragment_Metacode
    implements Metacode<SubmitButtonsFragment>, FindViewMetacode<SubmitButtonsFragment>, InjectMetacode<SubmitButtonsFragment> {

  public Class<SubmitButtonsFragment> getMasterClass() {
    return SubmitButtonsFragment.class;
  }

  /**
   * Searches the whole window through its decor view, then reuses the View overload.
   */
  public void applyFindViews(SubmitButtonsFragment __object__, Activity __source__) {
    applyFindViews(__object__, __source__.getWindow().getDecorView());
  }

  public void applyFindViews(SubmitButtonsFragment __object__, View __source__) {
    // Yields null when the ID is not in the given tree, and onViewCreated then fails on its first
    // use of the container.
    __object__.submitGroupButtonsContainer = (SubmitGroupButtonsContainer)__source__.findViewById(R.id.submitButtonsFragment_submitGroupButtonsContainer);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void injectStatic(MetaScope<?> __scope__) {
    // Only a scope assignable to ClientAppScope installs the provider; any other scope leaves it
    // as it was.
    if (__scope__.isAssignable(ClientAppScope.class)) {
      final ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
      SubmitButtonsFragment.provider = new Provider<SubmitButtonsFragment>() {
          public SubmitButtonsFragment get() {
              return (SubmitButtonsFragment) scope.com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_ClientAppScope_MetaProducer().getInstance();
          }
      };
    }
  }

  public void inject(MetaScope<?> __scope__, SubmitButtonsFragment __object__) {
  }

  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer {

    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    public Class<? extends SubmitButtonsFragment> getEntityClass() {
      return SubmitButtonsFragment.class;
    }

    /**
     * Returns a new fragment on every call; nothing is pooled or reused.
     */
    public SubmitButtonsFragment getInstance() {
      return new SubmitButtonsFragment();
    }

    public boolean isImplemented() {
      return true;
    }

  }

}
