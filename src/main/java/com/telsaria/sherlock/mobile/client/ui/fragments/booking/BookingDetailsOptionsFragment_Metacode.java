/*
 * Wires up BookingDetailsOptionsFragment for the injection framework. injectStatic sets the
 * fragment's static provider from a ClientAppScope, and inject fills the prefs and actionExecutor
 * fields from a ChinaAppScope. applyFindViews binds the fragment's view fields to views in an
 * inflated layout. All of these calls assign straight to fields of the fragment, so those fields
 * must stay visible to this package. The view binding only works once the layout that holds these
 * ids exists.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BookingDetailsOptionsFragment_Metacode implements Metacode<BookingDetailsOptionsFragment>, FindViewMetacode<BookingDetailsOptionsFragment>, InjectMetacode<BookingDetailsOptionsFragment> {
    
    /**
     * Each getInstance call creates a new fragment; the stored scope is not used to build it.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer {
        public ClientAppScope __scope__;
    
        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override public Class<? extends BookingDetailsOptionsFragment> getEntityClass() {
            return BookingDetailsOptionsFragment.class;
        }

        @Override public BookingDetailsOptionsFragment getInstance() {
            BookingDetailsOptionsFragment instance = new BookingDetailsOptionsFragment();
    
            return instance;
        }

        @Override public boolean isImplemented() {
            return true;
        }
    }
    
    @Override public void injectStatic(MetaScope<?> $scope) {
        // The scope is cast to the ClientAppScope implementation only after isAssignable confirms
        // the type, so the provider is set only for that scope.
        if ($scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) $scope;
            // Each get() goes back to the scope for the producer, so callers of provider.get()
            // always receive a new fragment.
            BookingDetailsOptionsFragment.provider = new Provider<BookingDetailsOptionsFragment>() {
                @Override public BookingDetailsOptionsFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override public void inject(MetaScope<?> $scope, BookingDetailsOptionsFragment $instance) {
        // Instance fields are filled only for a ChinaAppScope. With any other scope, prefs and
        // actionExecutor stay as they were, which is null on a new fragment.
        if ($scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) $scope;
            // The shared preferences and the action executor each come from the scope's own
            // producer, so their lifetime is decided by that scope and not by this fragment.
            $instance.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            $instance.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override public final void applyFindViews(BookingDetailsOptionsFragment $instance, Activity activity) {
        // Binding from an activity searches its whole decor view, so the ids are found anywhere in
        // the window and not only inside the fragment's own view.
        applyFindViews($instance, activity.getWindow().getDecorView());
    }
    /**
     * Each field is looked up by its id under root. An id that is not in the layout leaves the
     * field null, and a view of another type makes the cast throw ClassCastException. Run this
     * after the fragment's layout is inflated. Running it again against a new root rebinds every
     * field.
     */
    @Override public void applyFindViews(BookingDetailsOptionsFragment $instance, View root) {
        $instance.discountContainerLayout = (LinearLayout) root.findViewById(R.id.bookingDetailsOptionsFragment_discountContainerLayout);
        $instance.optionsLayout = (LinearLayout) root.findViewById(R.id.bookingDetailsOptionsFragment_optionsLayout);
        $instance.noOptionsTextView = (CustomFontTextView) root.findViewById(R.id.bookingDetailsOptionsFragment_noOptionsTextView);
        $instance.delayProgressBar = (DilatingDotsProgressBar) root.findViewById(R.id.bookingDetailsOptionsFragment_delayProgressBar);
        $instance.dateImageView = (ImageView) root.findViewById(R.id.bookingDetailsOptionsFragment_dateImageView);
        $instance.dateTextView = (TextView) root.findViewById(R.id.bookingDetailsOptionsFragment_dateTextView);
        $instance.passengerCountTextView = (TextView) root.findViewById(R.id.bookingDetailsOptionsFragment_passengerCountTextView);
        $instance.paymentLayout = (LinearLayout) root.findViewById(R.id.bookingDetailsOptionsFragment_paymentLayout);
        $instance.paymentTextView = (TextView) root.findViewById(R.id.bookingDetailsOptionsFragment_paymentTextView);
        $instance.addDiscountLayout = (LinearLayout) root.findViewById(R.id.bookingDetailsOptionsFragment_addDiscountLayout);
        // serviceLayout is bound as a ViewPager, so the layout must declare that id with a
        // ViewPager.
        $instance.serviceLayout = (ViewPager) root.findViewById(R.id.bookingDetailsOptionsFragment_serviceLayout);
        $instance.driverNoteTextView = (TextView) root.findViewById(R.id.bookingDetailsOptionsFragment_driverNoteTextView);
        $instance.addDiscountImageView = (ImageView) root.findViewById(R.id.bookingDetailsOptionsFragment_addDiscountImageView);
        $instance.dateLayout = (RelativeLayout) root.findViewById(R.id.bookingDetailsOptionsFragment_dateLayout);
        $instance.dateDiscountLayout = (RelativeLayout) root.findViewById(R.id.bookingDetailsOptionsFragment_dateDiscountLayout);
        $instance.addDiscountTextView = (TextView) root.findViewById(R.id.bookingDetailsOptionsFragment_addDiscountTextView);
        $instance.instructionCountTextView = (TextView) root.findViewById(R.id.bookingDetailsOptionsFragment_instructionCountTextView);
        $instance.paymentImageView = (ImageView) root.findViewById(R.id.bookingDetailsOptionsFragment_paymentImageView);
    }

    @Override public final Class<BookingDetailsOptionsFragment> getMasterClass() {
        return BookingDetailsOptionsFragment.class;
    }
    

}
