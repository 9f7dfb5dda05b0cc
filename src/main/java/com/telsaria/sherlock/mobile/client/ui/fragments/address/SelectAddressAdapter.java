/*
 * Builds the header of a recent-address list, which offers special ways to pick an address: on the
 * map, airports, train stations, places, cruise terminals, favourites, the contact book, and for
 * drop-offs "tell driver" and "as directed". Binding the header calls updateActionLayout, which
 * builds the option rows once through addSpecialAddressTypeItems. Each row is inflated by
 * addSpecialAddressTypeItem and goes into the main block until mainOptionsCount rows exist. Later
 * rows go into an overflow layout that is created when first needed and attached only after the
 * show-more text is tapped. Which rows appear depends on the search type, job context, system
 * settings, address restrictions and the contacts feature flag, and every click is forwarded to
 * the OnSelectAddressOptionListener.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnSelectAddressOptionListener;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class SelectAddressAdapter extends RecentAddressAdapter {

    /**
     * Filled by SelectAddressAdapter_Metacode.inject, not by the constructor. It is read when the
     * contacts option is built, so injection has to happen before the header is first bound with
     * that feature enabled.
     */
    @Inject
    protected SharedPreferences prefs;
    /**
     * May be null; the airport, train and cruise terminal options are then left out.
     */
    protected SystemSettings systemSettings;
    /**
     * May be null; both drop-off options are then shown dimmed and told that the function is
     * unavailable.
     */
    protected JobService service;
    protected CustomerType customerType;
    /**
     * Only matters for PICKUP searches, where it decides whether the map option is offered.
     */
    protected boolean jobContextExist;
    protected OnSelectAddressOptionListener selectAddressOptionListener;

    /**
     * Upper limit on rows in the main block; every row past it goes into the overflow layout.
     */
    private int mainOptionsCount;

    public SelectAddressAdapter(SystemSettings systemSettings, JobService service,
                                AddressSearchType addressSearchType, CustomerType customerType,
                                boolean jobContextExist,
                                OnListItemSelectedListener<WrappedEntity<RecentAddress>> onListItemSelectedListener,
                                OnFavouriteAddressActionListener onFavouriteAddressActionListener, OnSelectAddressOptionListener selectAddressOptionListener) {
        super(onListItemSelectedListener, onFavouriteAddressActionListener);
        // Marks the header row as on, so onCreateHeaderViewHolder and onBindHeaderViewHolder are
        // used.
        hasHeader = true;
        this.systemSettings = systemSettings;
        this.service = service;
        this.addressSearchType = addressSearchType;
        this.customerType = customerType;
        this.jobContextExist = jobContextExist;
        this.selectAddressOptionListener = selectAddressOptionListener;
        // Reads resources through context during construction, so context must already be usable
        // once the superclass constructor has returned.
        mainOptionsCount = context.getResources().getInteger(R.integer.selectAddressVisibleCount);
    }

    /**
     * Position 0 is the header, so this rebinds only the option block. Rows already built are kept
     * because of the guard in addSpecialAddressTypeItems.
     */
    public void updateActions() {
        notifyItemChanged(0);
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout has to contain the four views that
        // SelectAddressAdapter_HeaderViewHolder_Metacode looks up by id.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__select_address, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder) {
        // Safe only because onCreateHeaderViewHolder always creates a HeaderViewHolder.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) baseViewHolder;
        updateActionLayout(headerViewHolder);
    }

    private void updateActionLayout(HeaderViewHolder headerViewHolder) {
        addSpecialAddressTypeItems(headerViewHolder);
        // A null overflow layout means every option fit in the main block (count ≤
        // mainOptionsCount), so there is nothing to expand.
        if (headerViewHolder.moreOptionsLayout == null) {
            headerViewHolder.showMoreOptionsTextView.setVisibility(View.GONE);
        } else {
            headerViewHolder.showMoreOptionsTextView.setVisibility(View.VISIBLE);
            headerViewHolder.showMoreOptionsTextView.setTextColor(getShowMoreOptionsButtonTextColor());
            headerViewHolder.showMoreOptionsTextView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    Logger.INSTANCE.d("Header view: show more options click");
                    // The show-more text is taken out of the layout, so expanding is one-way
                    // within this view.
                    headerViewHolder.specialActionsLayout.removeView(headerViewHolder.showMoreOptionsTextView);

                    // The insert is posted to the view's message queue, so it runs after the
                    // current click handling has finished, not inside it. Index 1 puts the
                    // overflow rows at that position among specialActionsLayout's children.
                    headerViewHolder.specialActionsLayout.postDelayed(() -> {
                        headerViewHolder.specialActionsLayout.addView(headerViewHolder.moreOptionsLayout, 1);
                    }, 0);
                }
            });
        }

        // The "recent addresses" caption is hidden when there is no data, because only the header
        // row is shown then.
        headerViewHolder.recentAddressesTextView.setVisibility(ArrayUtils.isEmpty(data) ? View.GONE : View.VISIBLE);
    }

    /**
     * Public so the colour can be overridden; by default it follows the customer type.
     */
    public int getShowMoreOptionsButtonTextColor() {
        return UiHelper.getCustomerTypeActionTextColor(customerType);
    }

    /**
     * Options are built only while the overflow layout is absent or empty and the main block is
     * empty. Once they hold items, a rebind keeps the existing ones instead of appending the set again.
     */
    public void addSpecialAddressTypeItems(HeaderViewHolder headerViewHolder) {
        if ((headerViewHolder.moreOptionsLayout == null || headerViewHolder.moreOptionsLayout.getChildCount() == 0)
                && headerViewHolder.mainSpecialActionsLayout.getChildCount() == 0) {
            // Drop-off items are added first, so they take the first places in the main block
            // ahead of every other option.
            if (addressSearchType == AddressSearchType.DROPOFF) {
                addSpecialAddressTypeDropOffItems(headerViewHolder);
            }
            // Same as "not PICKUP, or a job context exists": a PICKUP search with no job context
            // offers no map option, while DROPOFF always does.
            if (addressSearchType != AddressSearchType.PICKUP || (addressSearchType == AddressSearchType.PICKUP && jobContextExist)) {
                addSpecialAddressTypeItem(
                        headerViewHolder,
                        R.string.addressesFragment_showOnMap,
                        R.drawable.ic_select_address_choose_on_map,
                        R.color.select_address_choose_on_map_icon_color,
                        new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                Logger.INSTANCE.d("Header view: choose from map click");
                                selectAddressOptionListener.onSearchAddressOnMapSelect();
                            }
                        });
            }
            // Airport and train options depend only on their feature flags; a null settings group
            // counts as off.
            if (systemSettings != null) {
                if (systemSettings.airportStopSettings != null && systemSettings.airportStopSettings.airportsUsed) {
                    addSpecialAddressTypeItem(
                            headerViewHolder,
                            R.string.addressesFragment_airports,
                            R.drawable.ic_select_address_airport,
                            R.color.select_address_airport_icon_color,
                            new OnOneClickAdapter() {
                                @Override
                                public void onOneClick(View v) {
                                    Logger.INSTANCE.d("Header view: airports click");
                                    selectAddressOptionListener.onAirportsSelect();
                                }
                            });
                }
                if (systemSettings.trainStopSettings != null && systemSettings.trainStopSettings.trainStationsUsed) {
                    addSpecialAddressTypeItem(
                            headerViewHolder,
                            R.string.addressesFragment_trainStations,
                            R.drawable.ic_select_address_train,
                            R.color.select_address_train_icon_color,
                            new OnOneClickAdapter() {
                                @Override
                                public void onOneClick(View v) {
                                    Logger.INSTANCE.d("Header view: train stations click");
                                    selectAddressOptionListener.onTrainStationsSelect();
                                }
                            });
                }
            }

            // With no restrictions found, places counts as unrestricted. A restriction hides both
            // the places option and the cruise terminal option.
            AddressesRestrictions addressesRestrictions = AddressesRestrictionsHelper.getAddressRestrictions(customerType, addressSearchType);
            boolean placesRestricted = addressesRestrictions != null ? AddressesRestrictionsHelper.isAddressesRestricted(addressesRestrictions, addressSearchType) : false;
            if (!placesRestricted) {
                addSpecialAddressTypeItem(
                        headerViewHolder,
                        R.string.addressesFragment_places,
                        R.drawable.ic_select_address_places,
                        R.color.select_address_places_icon_color,
                        new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                Logger.INSTANCE.d("Header view: places click");
                                selectAddressOptionListener.onSpecialPlacesSelect();
                            }
                        });
            }
            if (systemSettings != null && systemSettings.shipTerminalStopSettings != null && systemSettings.shipTerminalStopSettings.shipTerminalsUsed && !placesRestricted) {
                addSpecialAddressTypeItem(
                        headerViewHolder,
                        R.string.addressesFragment_cruiseTerminals,
                        R.drawable.ic_select_address_cruise_terminal,
                        R.color.select_address_ship_icon_color,
                        new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                Logger.INSTANCE.d("Header view: ship terminals click");
                                selectAddressOptionListener.onCruiseTerminalsSelect();
                            }
                        });
            }

            // Favourites has no condition, so every build of the header includes at least this
            // row.
            addSpecialAddressTypeItem(
                    headerViewHolder,
                    R.string.addressesFragment_favourites,
                    R.drawable.ic_select_address_favourites,
                    R.color.select_address_favourites_icon_color,
                    new OnOneClickAdapter() {
                        @Override
                        public void onOneClick(View v) {
                            Logger.INSTANCE.d("Header view: favorites click");
                            selectAddressOptionListener.onFavouriteAddressesSelect();
                        }
                    });

            if (AppUtils.readContactsFunctionEnabled(context)) {
                // If the permission was denied for good, the contact-book row is still added but
                // dimmed. Its click listener still fires, so the listener must handle that case.
                boolean contactsPermissionDeniedForever = prefs.getBoolean("READ_CONTACT_PERMISSION_DENIED_FOREVER", false);
                addSpecialAddressTypeItem(
                        headerViewHolder,
                        R.string.addressesFragment_contactBook,
                        R.drawable.ic_select_address_contact_book,
                        R.color.select_address_contact_book_icon_color,
                        !contactsPermissionDeniedForever,
                        new OnOneClickAdapter() {
                            @Override
                            public void onOneClick(View v) {
                                Logger.INSTANCE.d("Header view: contacts book click");
                                selectAddressOptionListener.onSearchContactAddressSelect();
                            }
                        });
            }
        }
    }

    /**
     * Example: if service.routeSettings allows destinationUnknown but not asDirected, both rows
     * are added, with "as directed" dimmed to alpha 0.3.
     */
    public final void addSpecialAddressTypeDropOffItems(HeaderViewHolder headerViewHolder) {
        // Computed once, when the header is built. The click handlers capture this value, so a
        // later change to service does not update them until the rows are rebuilt.
        boolean tellDriverFunctionAvailable = service != null && service.routeSettings != null && service.routeSettings.destinationUnknownAvailable;
        addSpecialAddressTypeItem(
                headerViewHolder,
                R.string.addressesFragment_tellToDriver,
                R.drawable.ic_select_address_tell_driver,
                R.color.select_address_tell_driver_icon_color,
                tellDriverFunctionAvailable,
                new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Header view: tell driver click");
                        // The availability flag goes to the listener, which decides what to do
                        // with a click on a dimmed row.
                        selectAddressOptionListener.onDestinationUnknownSelect(service, tellDriverFunctionAvailable);
                    }
                });

        boolean asDirectedFunctionAvailable = service != null && service.routeSettings != null && service.routeSettings.asDirectedAvailable;
        addSpecialAddressTypeItem(
                headerViewHolder,
                R.string.addressesFragment_asDirected,
                R.drawable.ic_select_address_as_directed,
                R.color.select_address_as_directed_icon_color,
                asDirectedFunctionAvailable,
                new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        Logger.INSTANCE.d("Header view: as directed click");
                        selectAddressOptionListener.onAsDirectedSelect(service, asDirectedFunctionAvailable);
                    }
                });
    }

    /**
     * Shortcut for a row that is always active.
     */
    public void addSpecialAddressTypeItem(HeaderViewHolder headerViewHolder, @StringRes int titleID, @DrawableRes int iconId, @ColorRes int iconColorId, View.OnClickListener listener) {
        addSpecialAddressTypeItem(headerViewHolder, titleID, iconId, iconColorId, true, listener);
    }

    public void addSpecialAddressTypeItem(HeaderViewHolder headerViewHolder, @StringRes int titleID, @DrawableRes int iconId, @ColorRes int iconColorId, boolean isActive, View.OnClickListener listener) {
        // Inflated with no parent so it can be attached to either the main block or the overflow
        // layout further down.
        LinearLayout item = (LinearLayout) View.inflate(context, R.layout.layout__select_address_special_type, null);
        TextView typeTextView = item.findViewById(R.id.selectAddressSpecialType_typeTextView);
        ImageView typeImageView = item.findViewById(R.id.selectAddressSpecialType_typeImageView);
        ImageView arrowImageView = item.findViewById(R.id.selectAddressSpecialType_arrowImageView);

        typeTextView.setText(titleID);
        // Hook for subclasses to style each title; the default does nothing.
        setFontTextStyle(typeTextView);
        typeImageView.setImageResource(iconId);
        typeImageView.setColorFilter(ContextCompat.getColor(context, iconColorId));
        // The listener is attached whether or not the row is active; being inactive changes only
        // how the row looks.
        item.setOnClickListener(listener);

        // Inactive rows fade the title, icon and arrow to 30% opacity, and nothing else changes.
        if (!isActive) {
            typeTextView.setAlpha(.3f);
            typeImageView.setAlpha(.3f);
            arrowImageView.setAlpha(.3f);
        }

        // options beyond the visible count go to the collapsible "more options" layout
        if (headerViewHolder.mainSpecialActionsLayout.getChildCount() < mainOptionsCount) {
            headerViewHolder.mainSpecialActionsLayout.addView(item);
        } else {
            // Created on first overflow and kept in the view holder. It is not attached to the
            // view tree until the show-more click.
            if (headerViewHolder.moreOptionsLayout == null) {
                headerViewHolder.moreOptionsLayout = new LinearLayout(context);
                headerViewHolder.moreOptionsLayout.setOrientation(LinearLayout.VERTICAL);
            }
            headerViewHolder.moreOptionsLayout.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        // With no recent addresses the count stays at 1, so the header with its options is still
        // shown.
        return ArrayUtils.isEmpty(data) ? 1 : super.getItemCount();
    }

    @DrawableRes
    @Override
    public int getAddressTypeIconResId(RecentAddress recentAddress) {
        // Every recent address gets the same icon here, whatever its address type.
        return R.drawable.ic_select_address_recent;
    }

    /**
     * Empty on purpose, so subclasses can set fonts on option titles.
     */
    public void setFontTextStyle(TextView textView) {
    }

    public static class HeaderViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {

        /**
         * Not looked up by id: it is created in code by addSpecialAddressTypeItem, and stays null
         * when every option fits in the main block.
         */
        public LinearLayout moreOptionsLayout;
        @FindView
        TextView showMoreOptionsTextView;
        @FindView
        TextView recentAddressesTextView;
        @FindView
        LinearLayout specialActionsLayout;
        @FindView
        LinearLayout mainSpecialActionsLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
