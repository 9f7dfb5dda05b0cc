/*
 * Binds the address details fragment's view fields by looking each one up by its layout id, and
 * installs a static provider on that fragment that builds instances through the client app scope.
 * The Activity overload of applyFindViews hands the window's decor view to the View overload,
 * which does all the lookups. injectStatic must run before the fragment's provider is read,
 * because it is the only code here that assigns it. inject is empty, so this class injects nothing
 * per instance.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MyAddressDetailsFragment_Metacode
    implements Metacode<MyAddressDetailsFragment>, FindViewMetacode<MyAddressDetailsFragment>, InjectMetacode<MyAddressDetailsFragment> 
  {

  public Class<MyAddressDetailsFragment> getMasterClass() {
    return MyAddressDetailsFragment.class;
  }

  /**
   * Searches from the window's decor view, so an id is found anywhere in the activity's current
   * view hierarchy, not only inside the fragment's own root.
   */
  public void applyFindViews(MyAddressDetailsFragment master, Activity source) {
    applyFindViews(master, source.getWindow().getDecorView());  
  }
  /**
   * Each result is cast to the field's declared type: an id absent from source leaves that field
   * null, while a view of another type throws ClassCastException.
   */
  public void applyFindViews(MyAddressDetailsFragment master, View source) {
  master.captionTextView = (android.widget.TextView) source.findViewById(R.id.myAddressDetailsFragment_captionTextView);
  master.rootView = (android.widget.RelativeLayout) source.findViewById(R.id.myAddressDetailsFragment_rootView);
  master.captionImageView = (androidx.appcompat.widget.AppCompatImageView) source.findViewById(R.id.myAddressDetailsFragment_captionImageView);
  master.noteEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) source.findViewById(R.id.myAddressDetailsFragment_noteEditText);
  master.noteImageView = (androidx.appcompat.widget.AppCompatImageView) source.findViewById(R.id.myAddressDetailsFragment_noteImageView);
  master.noteLayout = (android.widget.RelativeLayout) source.findViewById(R.id.myAddressDetailsFragment_noteLayout);
  master.nameDivider = (android.view.View) source.findViewById(R.id.myAddressDetailsFragment_nameDivider);
  master.captionLayout = (android.widget.RelativeLayout) source.findViewById(R.id.myAddressDetailsFragment_captionLayout);
  master.nameErrorTextView = (android.widget.TextView) source.findViewById(R.id.myAddressDetailsFragment_nameErrorTextView);
  master.deleteLayout = (android.widget.RelativeLayout) source.findViewById(R.id.myAddressDetailsFragment_deleteLayout);
  master.nameTextInputLayout = (com.google.android.material.textfield.TextInputLayout) source.findViewById(R.id.myAddressDetailsFragment_nameTextInputLayout);
  master.nameImageView = (androidx.appcompat.widget.AppCompatImageView) source.findViewById(R.id.myAddressDetailsFragment_nameImageView);
  master.globalAddressWarningLayout = (android.widget.RelativeLayout) source.findViewById(R.id.myAddressDetailsFragment_globalAddressWarningLayout);
  master.nameEditText = (com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText) source.findViewById(R.id.myAddressDetailsFragment_nameEditText);
  master.contentLayout = (android.widget.RelativeLayout) source.findViewById(R.id.myAddressDetailsFragment_contentLayout);
  master.nameLayout = (android.widget.RelativeLayout) source.findViewById(R.id.myAddressDetailsFragment_nameLayout);
  master.captionArrowImageView = (androidx.appcompat.widget.AppCompatImageView) source.findViewById(R.id.myAddressDetailsFragment_captionArrowImageView);
  }

  /**
   * The provider is installed only when the scope is assignable to ClientAppScope; for any other
   * scope the fragment's provider is left as it was.
   */
  public void injectStatic(final MetaScope<?> metaScope) {
    if (metaScope.isAssignable(com.telsaria.sherlock.mobile.client.meta.ClientAppScope.class)) {
      // Assumes every scope assignable to ClientAppScope is this MetaScopeImpl; any other
      // implementation fails here with ClassCastException.
      final com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl clientAppScope = (com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl) metaScope;
      // The provider keeps the scope and asks the scope's producer for this fragment on each get
      // call, so nothing is cached between calls.
      MyAddressDetailsFragment.provider = new org.brooth.jeta.Provider<com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment>() {
        @Override
        public com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment get() {
return clientAppScope.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_ClientAppScope_MetaProducer().getInstance();
        }
      };
    }
  }

  /**
   * Nothing is injected into fragment instances, so calling this has no effect.
   */
  public void inject(final MetaScope<?> metaScope, com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment master) {
  }

  /**
   * Producer for the fragment within ClientAppScope; it stores the scope it was given, but
   * getInstance does not read it.
   */
  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer {

    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope metaScope) {
      __scope__ = metaScope;
    }

    

    @Override
    public Class<? extends MyAddressDetailsFragment> getEntityClass() {
      return MyAddressDetailsFragment.class;
    }

    @Override
    public MyAddressDetailsFragment getInstance() {
      // Each call creates a new fragment with the no-argument constructor, so no instance is
      // shared between callers.
      final MyAddressDetailsFragment instance = new MyAddressDetailsFragment();
            return instance;
          }

    @Override
    public boolean isImplemented() {
      return true;
    }

  }

}
