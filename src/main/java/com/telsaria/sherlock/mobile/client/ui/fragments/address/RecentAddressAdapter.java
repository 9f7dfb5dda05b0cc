/*
 * Shows recent addresses with a favourite checkbox and a highlighted note, and dims rows that are
 * restricted for the current search type. A checkbox click stores the holder and asks the listener
 * to add or remove the favourite, depending on the checked state. The caller then calls
 * startCreateFavouriteAddressAnimation or startRemoveFavouriteAddressAnimation, which act on that
 * stored holder and clear it. updateFavouriteData copies favourite names and notes from a
 * favourites list into every unfiltered entry. Sorting is by usage count, descending, and uses the
 * pickup or drop count when the search type and data allow.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnFavouriteAddressActionListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CircleCheckBox;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.List;
import java.util.UUID;

import org.brooth.androjeta.ui.FindView;

public class RecentAddressAdapter extends AddressAdapter<RecentAddress> {

    private OnFavouriteAddressActionListener favouriteAddressListener;
    /**
     * Holder of the last checkbox click. The create and remove animation methods read it and reset
     * it to null.
     */
    private RecentItemViewHolder selectedHolder;

    public RecentAddressAdapter(OnListItemSelectedListener<WrappedEntity<RecentAddress>> listener,
                                OnFavouriteAddressActionListener favouriteAddressActionListener) {
        super(listener);
        this.favouriteAddressListener = favouriteAddressActionListener;
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecentItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__item_recent_address, parent, false));
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder viewHolder, int position, int viewPosition) {
        // The base binding runs first, and this method then adds the note, the checkbox and the
        // restriction dimming.
        super.onBindItemViewHolder(viewHolder, position, viewPosition);

        final RecentAddress address = data.get(position).entity;
        if (address == null) {
            return;
        }

        final RecentAddressAdapter.RecentItemViewHolder holder = (RecentItemViewHolder) viewHolder;

        setNote(holder.noteTextView, address);

        holder.favouriteCheckBox.setChecked(isFavouriteAddress(address));

        holder.favouriteCheckBox.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // With no listener set, a click does nothing and no holder is recorded.
                if (RecentAddressAdapter.this.favouriteAddressListener != null) {
                    selectedHolder = holder;

                    // An unchecked box means add and a checked box means remove; the visual toggle
                    // itself is left to the animation methods.
                    if (!holder.favouriteCheckBox.isChecked()) {
                        Logger.INSTANCE.d("Favorite checkbox click: add");
                        favouriteAddressListener.onAddFavouriteAddress(address);
                    } else {
                        Logger.INSTANCE.d("Favorite checkbox click: remove");
                        favouriteAddressListener.onRemoveFavouriteAddress(address);
                    }
                }
            }
        });

        // Global addresses and the listed airport, train, ship and berth sources cannot be made
        // favourite. INVISIBLE hides the box but keeps its space, so the row layout stays the
        // same.
        if (address.global || address.source == AddressSource.AIRPORT || address.source == AddressSource.AIRPORT_TERMINAL ||
                address.source == AddressSource.AIRPORT_MEETING_POINT || address.source == AddressSource.TRAIN ||
                address.source == AddressSource.TRAIN_MEETING_POINT || address.source == AddressSource.SHIP_TERMINAL ||
                address.source == AddressSource.BERTH) {
            holder.favouriteCheckBox.setVisibility(View.INVISIBLE);
        } else {
            holder.favouriteCheckBox.setVisibility(View.VISIBLE);
        }

        AddressesRestrictions restrictions = address.restrictions;
        // Both conditions must be non-null before isRestricted is asked. The else branch restores
        // full opacity because holders are reused across rows.
        if (restrictions != null && addressSearchType != null && restrictions.isRestricted(addressSearchType)) {
            holder.nameTextView.setAlpha(0.3f);
            holder.addressTypeImageView.setAlpha(0.3f);
        } else {
            holder.nameTextView.setAlpha(1);
            holder.addressTypeImageView.setAlpha(1);
        }
    }

    public void setNote(TextView noteTextView, RecentAddress address) {
        if (StringUtils.isNotEmpty(address.note)) {
            noteTextView.setVisibility(View.VISIBLE);
            // The note is highlighted against the current filterQuery, the same as the caption.
            noteTextView.setText(UiHelper.highlightText(address.note, filterQuery));
        } else {
            noteTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAddressCaption(TextView nameTextView, RecentAddress address) {
        if (isFavouriteAddress(address)) {
            final String favouriteNameWithEndLine = address.favouriteName + "\n";
            final SpannableStringBuilder str = new SpannableStringBuilder(favouriteNameWithEndLine);
            str.append(new AddressSpannable(context, address));
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, address.favouriteName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_text)), 0,
                    address.favouriteName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(new RelativeSizeSpan(0.8f), address.favouriteName.length(), str.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (!AddressSpannable.isW3WAddress(address)) {
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.recent_favourite_address_text_color)),
                        address.favouriteName.length(), str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            nameTextView.setText(UiHelper.highlightText(str, filterQuery));
        } else {
            super.setAddressCaption(nameTextView, address);
        }
    }

    private boolean isFavouriteAddress(RecentAddress address) {
        // A blank name means not a favourite, so clearing favouriteName is what removes favourite
        // status.
        return StringUtils.isNotBlank(address.favouriteName);
    }

    public void startCreateFavouriteAddressAnimation(final FavouriteAddress favouriteAddress) {
        if (selectedHolder != null) {
            int indexOfHolder = selectedHolder.getAdapterPosition();
            // The adapter position counts the header row. Example: position 3 with a header maps
            // to data index 2.
            if (hasHeader) {
                indexOfHolder--;
            }
            final WrappedEntity<RecentAddress> wrappedEntityItem = data.get(indexOfHolder);
            // These favourite fields are copied into the recent entity so that the delayed redraw
            // below shows it as a favourite.
            wrappedEntityItem.entity.addressId = favouriteAddress.addressId;
            wrappedEntityItem.entity.latitude = favouriteAddress.latitude;
            wrappedEntityItem.entity.longitude = favouriteAddress.longitude;
            wrappedEntityItem.entity.source = favouriteAddress.source;
            wrappedEntityItem.entity.customerType = favouriteAddress.customerType;
            wrappedEntityItem.entity.favouriteName = favouriteAddress.favouriteName;
            wrappedEntityItem.entity.note = favouriteAddress.note;
            // The runnable keeps this holder, and clears selectedHolder only if no later click
            // replaced it.
            final RecentItemViewHolder holder = selectedHolder;
            // The 320 ms delay is posted on the checkbox view. After it, the caption and note are
            // redrawn, the check animation starts, and onFavouriteCreated is called.
            holder.favouriteCheckBox.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAddressCaption(holder.nameTextView, wrappedEntityItem.entity);
                    setNote(holder.noteTextView, wrappedEntityItem.entity);
                    holder.favouriteCheckBox.startCheckAnimation();
                    if (selectedHolder == holder) {
                        selectedHolder = null;
                    }
                    favouriteAddressListener.onFavouriteCreated(favouriteAddress);
                }
            }, 320L);
        }
    }

    public void startRemoveFavouriteAddressAnimation(RecentAddress address) {
        if (selectedHolder != null) {
            // The caption is rebuilt from the passed address through getAddressCaption rather than
            // through setAddressCaption.
            selectedHolder.nameTextView.setText(getAddressCaption(address));
            selectedHolder.favouriteCheckBox.startUncheckAnimation();
            selectedHolder = null;
        }
    }

    public void updateFavouriteData(List<FavouriteAddress> favouriteAddresses) {
        // Guava's uniqueIndex throws if two favourites share an addressId or if any addressId is
        // null.
        ImmutableMap<UUID, FavouriteAddress> favouriteCustomerAddressesMap =
                Maps.uniqueIndex(favouriteAddresses, new Function<FavouriteAddress, UUID>() {
            @Override
            public UUID apply(FavouriteAddress favouriteAddress) {
                return favouriteAddress.addressId;
            }
        });

        boolean wasChanged = false;

        // unfilteredData is scanned, so entries hidden by the current filter are updated too.
        for (WrappedEntity<RecentAddress> wrappedItem : unfilteredData) {
            RecentAddress recentAddress = wrappedItem.entity;
            // A recent entry with a null addressId finds no match here.
            FavouriteAddress favouriteAddress = favouriteCustomerAddressesMap.get(recentAddress.addressId);

            if (favouriteAddress != null) {
                // An entry that now matches a favourite counts as changed even if its name and
                // note are already equal.
                if (!isFavouriteAddress(recentAddress)) {
                    wasChanged = true;
                }

                if (!Objects.equal(recentAddress.favouriteName, favouriteAddress.favouriteName)) {
                    recentAddress.favouriteName = favouriteAddress.favouriteName;
                    wasChanged = true;
                }

                if (!Objects.equal(recentAddress.note, favouriteAddress.note)) {
                    recentAddress.note = favouriteAddress.note;
                    wasChanged = true;
                }
            } else if (isFavouriteAddress(recentAddress)) {
                recentAddress.favouriteName = null;
                wasChanged = true;
            }
        }

        if (wasChanged) {
            // One full refresh is issued, and only when some entry actually changed.
            notifyDataSetChanged();
        }
    }

    @Override
    public int compare(WrappedEntity<RecentAddress> recentAddress1, WrappedEntity<RecentAddress> recentAddress2) {
        // The pickup or drop count is used when either entry has one. Otherwise the comparison
        // falls back to the general usageCount.
        if (addressSearchType == AddressSearchType.PICKUP &&
                (recentAddress1.entity.pickupUsageCount != null || recentAddress2.entity.pickupUsageCount != null)) {
            return compareRecentAddressByUsageCounts(recentAddress1.entity.pickupUsageCount, recentAddress2.entity.pickupUsageCount);
        }

        if (addressSearchType == AddressSearchType.DROPOFF &&
                (recentAddress1.entity.dropUsageCount != null || recentAddress2.entity.dropUsageCount != null)) {
            return compareRecentAddressByUsageCounts(recentAddress1.entity.dropUsageCount, recentAddress2.entity.dropUsageCount);
        }

        return compareRecentAddressByUsageCounts(recentAddress1.entity.usageCount, recentAddress2.entity.usageCount);
    }

    /**
     * Sorts in descending order with nulls first. Example: 5 against 2 gives 1 × -1 = -1, so 5
     * comes before 2. A null against 2 gives -1, so the null comes first.
     */
    private int compareRecentAddressByUsageCounts(Integer usageCount1, Integer usageCount2) {
        if (usageCount1 == null) {
            return usageCount2 == null ? 0 : -1;
        }

        if (usageCount2 == null) {
            return 1;
        }

        return usageCount1.compareTo(usageCount2) * -1;
    }

    /**
     * The two added fields are filled by the matching FindView metacode; the inherited views are
     * set elsewhere.
     */
    public static class RecentItemViewHolder extends AddressAdapter.AddressItemViewHolder {
        @FindView
        CustomFontTextView noteTextView;

        @FindView
        CircleCheckBox favouriteCheckBox;

        public RecentItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
