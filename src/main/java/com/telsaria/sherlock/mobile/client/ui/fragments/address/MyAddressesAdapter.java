/*
 * Binds favourite addresses into swipeable list rows, showing the name, a formatted address, an
 * optional note and an icon chosen by adapter mode and customer type. For non-global addresses,
 * swiping opens a remove button. Tapping it fades the remove icon into a progress wheel, and only
 * when the fade ends does it hand the address to the remove listener. The caller later calls
 * closeLastDeletedAddressView to reverse that fade and close the row, which relies on the holder
 * stored by the last remove click. Comparison, filter text and item identity are supplied to the
 * base filter-swipe adapter through overrides.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.daimajia.swipe.SwipeLayout;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import org.brooth.androjeta.ui.FindView;

public class MyAddressesAdapter extends BaseFilterSwipeAdapter<FavouriteAddress> {

    public MyAddressesAdapter(CustomerType customerType, boolean isGlobalAddressesAdapter,
                              OnListItemSelectedListener<WrappedEntity<FavouriteAddress>> listener,
                              OnRemoveButtonClickListener onRemoveButtonClickListener) {
        super(false, false, listener);
        this.isGlobalAddressesAdapter = isGlobalAddressesAdapter;
        this.customerType = customerType;
        this.onRemoveButtonClickListener = onRemoveButtonClickListener;
    }

    private CustomerType customerType;
    /**
     * Holder whose remove button was tapped last. It is set in the remove click handler, read by
     * closeLastDeletedAddressView and not cleared afterwards, so a repeated close call replays on
     * the same holder.
     */
    private MyAddressViewHolder lastSelectedToDeleteHolder;
    /**
     * When true, rows use the global icons and the introduction animation is skipped.
     */
    private boolean isGlobalAddressesAdapter;
    private OnRemoveButtonClickListener onRemoveButtonClickListener;

    @Override
    public boolean areItemsTheSame(WrappedEntity<FavouriteAddress> oldItem, WrappedEntity<FavouriteAddress> newItem) {
        // Identity is entity equality, and areContentsTheSame below always answers true, so any
        // pair matched here is reported as unchanged.
        return oldItem.entity.equals(newItem.entity);
    }

    @Override
    public boolean areContentsTheSame(WrappedEntity<FavouriteAddress> oldItem, WrappedEntity<FavouriteAddress> newItem) {
        return true;
    }

    @Override
    public String collectDataToFilter(FavouriteAddress item) {
        // String concatenation turns a null favouriteName into the text "null", which then becomes
        // part of the searchable text.
        return item.favouriteName + item.getCaption();
    }

    @Override
    public BaseSwipeAdapter.SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyAddressViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__item_my_address, parent, false));
    }

    @Override
    public void onBindItemViewHolder(BaseSwipeAdapter.SwipeItemViewHolder viewHolder, int position, int itemPosition) {
        // A null entity leaves the recycled row showing whatever it was last bound to.
        FavouriteAddress address = data.get(position).entity;
        if (address == null) return;

        final MyAddressViewHolder holder = (MyAddressViewHolder) viewHolder;

        String title = address.favouriteName;
        if (title == null) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setText(title);
            holder.title.setVisibility(View.VISIBLE);
        }
        // The formatted address is always shown, even when the title row is hidden.
        holder.desc.setText(new AddressSpannable(holder.desc.getContext(), address));

        if (StringUtils.isBlank(address.note)) {
            holder.noteLayout.setVisibility(View.GONE);
        } else {
            holder.noteTitle.setText(address.note);
            holder.noteLayout.setVisibility(View.VISIBLE);
        }

        // In global mode, RETAIL gets the individual icon and every other customer type, null
        // included, gets the corporate icon.
        if (isGlobalAddressesAdapter) {
            holder.image.setImageResource(customerType == CustomerType.RETAIL ?
                    R.drawable.ic_my_addresses_global_individual : R.drawable.ic_my_addresses_global_corporate);
        } else {
            holder.image.setImageResource(R.drawable.ic_my_addresses_favourite);
        }

        // The three remove-state alphas are reset on every bind because a recycled holder may
        // still show the progress wheel from an earlier delete.
        if (!address.global) {
            holder.removeImageView.setAlpha(1);
            holder.removeProgressWheel.setAlpha(0);
            holder.removeCompleteImageView.setAlpha(0);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            holder.swipeLayout.setSwipeEnabled(true);

            holder.removeButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    // Stored so that closeLastDeletedAddressView can undo this fade on the same
                    // row.
                    lastSelectedToDeleteHolder = holder;
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(ObjectAnimator.ofFloat(holder.removeImageView, "alpha", 1f, 0))
                            .with(ObjectAnimator.ofFloat(holder.removeProgressWheel, "alpha", 0f, 1f));
                    // The listener fires only after the fade finishes, so the progress wheel is
                    // fully visible while removal runs.
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            onRemoveButtonClickListener.onRemoveButtonClick(address);
                        }
                    });
                    animatorSet.start();
                }
            });
        } else {
            //disable swipe deleting for global address
            holder.swipeLayout.setSwipeEnabled(false);
        }
    }

    @Override
    public void setData(List<FavouriteAddress> data) {
        // The current list is emptied before the base receives the new one, so no old entries
        // survive the replacement.
        this.data.clear();
        super.setData(data);
    }

    /**
     * Reverses the remove fade (icon back to 1, wheel back to 0) and then animates the swipe
     * layout closed. It does nothing if no remove button has been tapped yet.
     */
    public void closeLastDeletedAddressView() {
        if (lastSelectedToDeleteHolder != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(lastSelectedToDeleteHolder.removeImageView, "alpha", 0f, 1f);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(lastSelectedToDeleteHolder.removeProgressWheel, "alpha", 1f, 0);
            animatorSet.play(fadeIn).with(fadeOut);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lastSelectedToDeleteHolder.swipeLayout.close(true);
                }
            });
            animatorSet.start();
        }
    }

    @Nullable
    @Override
    public String getIntroductionPrefsKey() {
        return "MY_ADDRESSES_INTRODUCTION_OPENED";
    }

    @Override
    public <VH extends BaseSwipeAdapter.SwipeItemViewHolder> void animateIntroduction(VH holder) {
        // The introduction animation plays only for the favourites adapter.
        if (!isGlobalAddressesAdapter) {
            super.animateIntroduction(holder);
        }
    }

    @Override
    public int compare(WrappedEntity<FavouriteAddress> address1, WrappedEntity<FavouriteAddress> address2) {
        // Entries without an addressId sort first. The rest are ordered by favourite name,
        // ignoring case, with entries without a name first.
        if (address1.entity.addressId == null) {
            return address2.entity.addressId == null ? 0 : -1;
        }
        if (address2.entity.addressId == null) {
            return 1;
        }
        String name1 = address1.entity.favouriteName;
        String name2 = address2.entity.favouriteName;
        if (name1 == null || name2 == null) {
            return name1 == null ? (name2 == null ? 0 : -1) : 1;
        }
        // Example: "home" against "Office" gives a negative result, so "home" sorts first despite
        // its lowercase initial.
        return name1.compareToIgnoreCase(name2);
    }

    /**
     * Called once per remove tap, after the icon-to-wheel fade completes.
     */
    public interface OnRemoveButtonClickListener {
        void onRemoveButtonClick(FavouriteAddress address);
    }

    /**
     * These fields are filled by the matching FindView metacode from the item layout's view ids.
     */
    public static class MyAddressViewHolder extends BaseSwipeAdapter.SwipeItemViewHolder {

        @FindView
        CustomFontTextView title;

        @FindView
        TextView desc;

        @FindView
        RelativeLayout noteLayout;

        @FindView
        TextView noteTitle;

        @FindView
        AppCompatImageView image;

        @FindView
        RelativeLayout removeButton;

        @FindView
        AppCompatImageView removeImageView;

        @FindView
        ProgressWheel removeProgressWheel;

        @FindView
        AppCompatImageView removeCompleteImageView;

        public MyAddressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
