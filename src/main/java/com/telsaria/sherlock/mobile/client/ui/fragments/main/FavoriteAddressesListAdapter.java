/*
 * Lists FavouriteAddress entries in a recycler view and shows a header with the address count.
 * Each address row shows the formatted address, the favourite name and, when one exists, a note.
 * The header and footer both inflate the same header layout into HeaderViewHolder, but this class
 * binds only the header. The injected resources field supplies the header strings.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

public class FavoriteAddressesListAdapter extends BaseRecyclerAdapter<FavouriteAddress> {

    /**
     * Set by injection from the app scope. updateHeaderText reads it, so injection must happen
     * before the first header bind, or that call hits a null.
     */
    @Inject
    protected Resources resources;

    public FavoriteAddressesListAdapter(List<FavouriteAddress> data, OnListItemSelectedListener<FavouriteAddress> onListItemSelectedListener) {
        super(data, true, true, onListItemSelectedListener);
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__base_recycler_view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__favorite_address_action, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer reuses the header layout and holder; no footer bind is overridden here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__base_recycler_view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder) {
        updateHeaderText((HeaderViewHolder) holder);
    }

    @Override
    public void onBindItemViewHolder(BaseItemViewHolder holder, int position, int viewPosition) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // position indexes data directly; viewPosition is not used in this method.
        FavouriteAddress address = data.get(position);

        itemViewHolder.favoriteAddress.setText(new AddressSpannable(itemViewHolder.favoriteAddress.getContext(), address));
        itemViewHolder.favoriteName.setText(address.favouriteName);

        // GONE collapses the row instead of leaving a blank gap. The else branch is needed because
        // holders are recycled: a row that showed a note must hide it again when it is rebound to
        // an address without one.
        if (StringUtils.isNotEmpty(address.note)) {
            itemViewHolder.noteTextView.setVisibility(View.VISIBLE);
            itemViewHolder.noteTextView.setText(address.note);
        } else {
            itemViewHolder.noteTextView.setVisibility(View.GONE);
        }
    }

    private void updateHeaderText(HeaderViewHolder headerViewHolder) {
        // The count fills the formatted header string and also selects the plural form. For 3
        // addresses the text is the header string formatted with 3, a space, then the plural entry
        // for 3; no format arguments go to getQuantityString.
        headerViewHolder.headerTextView.setText(resources.getString(R.string.favoriteAddressActionAdapter_header, data.size()) + " "
                + resources.getQuantityString(R.plurals.count_addresses, data.size()));
    }

    /**
     * Its three text views are filled by an id lookup on itemView.
     */
    public static class ItemViewHolder extends BaseItemViewHolder {
        @FindView
        TextView noteTextView;

        @FindView
        TextView favoriteName;

        @FindView
        TextView favoriteAddress;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends BaseViewHolder {
        @FindView
        TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
