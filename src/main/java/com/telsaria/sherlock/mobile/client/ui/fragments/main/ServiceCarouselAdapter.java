/*
 * Feeds a horizontal carousel of service cards from ServiceCarouselItem lists. It tracks the
 * chosen card by its server entity id rather than by position, so the choice survives list
 * replacements. Every change (new services, delay results, loading or failed states, customer
 * type) is applied by building a fresh list and resubmitting it. DiffUtil then chooses between
 * leaving a card alone, a payload rebind of delay and background, or a full bind. A private copy
 * of the last submitted list backs selection lookups and is the list handed to the optional click
 * listener.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class ServiceCarouselAdapter extends ListAdapter<ServiceCarouselItem, ServiceCarouselAdapter.ItemViewHolder> {

    /**
     * Server entity id of the chosen card, or null when none is chosen; setData falls back to the
     * first item when it is null, and onBindViewHolder compares each item's id against it.
     */
    private UUID selectedItemId = null;

    /**
     * Mirror of the most recently submitted list, filled synchronously in both submitList
     * overrides, while the ListAdapter's own current list changes only once the diff is applied;
     * selection lookups and click callbacks read this mirror, so it can run ahead of getItem for a
     * moment after a submit.
     */
    private final ArrayList<ServiceCarouselItem> data = new ArrayList<>();

    /**
     * Receives the mirror list, the clicked item and its adapter position at click time; the
     * fragment uses the position to choose between opening the service and scrolling to it.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<ServiceCarouselItem> list, ServiceCarouselItem selectedItem, int position);
    }

    private OnItemClickListener onItemClickListener;

    public ServiceCarouselAdapter() {
        super(new DiffUtil.ItemCallback<ServiceCarouselItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull ServiceCarouselItem oldItem,
                                           @NonNull ServiceCarouselItem newItem) {
                // Items are matched by server entity id, so a service whose details change keeps
                // its card and is rebound rather than removed and reinserted.
                return oldItem.serviceItem.service.serverEntityId.equals(
                        newItem.serviceItem.service.serverEntityId);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ServiceCarouselItem oldItem,
                                              @NonNull ServiceCarouselItem newItem) {
                // errorMsg and offerServiceAvailable take no part in this comparison, so a change
                // limited to those fields leaves the card as it is.
                return oldItem.serviceItem.equals(newItem.serviceItem)
                        && Objects.equals(oldItem.delayState, newItem.delayState)
                        && Objects.equals(oldItem.delay, newItem.delay)
                        && Objects.equals(oldItem.serviceItem.service.customerType, newItem.serviceItem.service.customerType);
            }

            // Called only for items that are the same but whose contents differ. Returning null
            // means a full rebind, also when the service data itself changed, and returning
            // newItem means a payload rebind of delay and background only.
            @Nullable
            @Override
            public Object getChangePayload(@NonNull ServiceCarouselItem oldItem,
                                           @NonNull ServiceCarouselItem newItem) {
                //Если изменились только задержка или тип клиента, перерисовываем только их,
                //без данных об услуге (текст, изображение)
                if (!oldItem.serviceItem.equals(newItem.serviceItem) ||
                        (oldItem.delayState == newItem.delayState &&
                        Objects.equals(oldItem.delay, newItem.delay) &&
                        Objects.equals(oldItem.serviceItem.service.customerType, newItem.serviceItem.service.customerType))) {
                    // Example: a card whose delay goes from 5 to 7 with an equal serviceItem skips
                    // this branch and is rebound by payload, while one whose serviceItem changed
                    // returns null and gets a full bind with text and image.
                    return null;
                }
                return newItem;
            }
        });
    }

    public ServiceCarouselAdapter(OnItemClickListener onItemClickListener) {
        this();
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<ServiceCarouselItem> data, @Nullable Runnable commitCallback) {
        // Once the diff is applied, the callback settles the selection. Example: selected id X and
        // a new list [A, B] without X clear the selection, which then moves to A. For an empty
        // list it stays null. commitCallback runs last, so it can read the settled selection.
        submitList(data, () -> {
            //Если исходный список был пустой или выбранного элемента нет в новом списке
            //то сбрасываем выбранный элемент
            boolean dataEmpty = getItemCount() <= 0;
            // data here is the parameter, the list just submitted, which shadows the mirror field.
            boolean selectedItemIsAbsent = data.stream().noneMatch(i -> i.serviceItem.service.serverEntityId.equals(selectedItemId));
            if (dataEmpty || selectedItemIsAbsent) {
                selectedItemId = null;
            }
            //Если выбранного элемента нет, то выбираем первый элемент
            if (selectedItemId == null && getItemCount() > 0) {
                selectedItemId = getItem(0).serviceItem.service.serverEntityId;
            }
            if (commitCallback != null) {
                commitCallback.run();
            }
        });
    }

    @Override
    public void submitList(@Nullable List<ServiceCarouselItem> data) {
        // Refreshes the mirror before handing the list on, so selection lookups see the new items
        // at once; a null list empties both the mirror and the adapter.
        this.data.clear();
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }
        super.submitList(data);
    }

    @Override
    public void submitList(@Nullable List<ServiceCarouselItem> data, @Nullable Runnable commitCallback) {
        // Same as the one-argument overload, with commitCallback passed to ListAdapter so it runs
        // after the new list is in place.
        this.data.clear();
        if (data != null && !data.isEmpty()) {
            this.data.addAll(data);
        }
        super.submitList(data, commitCallback);
    }

    public int getSelectedItemPosition() {
        // Linear search of the mirror by selected id; it returns 0 when the id is null, when it is
        // absent and when the list is empty, so 0 does not prove an item exists.
        if (this.selectedItemId != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).serviceItem.service.serverEntityId.equals(this.selectedItemId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public void selectItem(int position) {
        // Indexes the mirror directly, so position must lie in 0..size-1 or ArrayList.get throws
        // IndexOutOfBoundsException.
        this.selectedItemId = data.get(position).serviceItem.service.serverEntityId;
    }

    public ServiceCarouselItem getSelectedItem() {
        ServiceCarouselItem selectedItem = null;
        // Differs from getSelectedItemPosition on a miss: a set id that is not in the mirror
        // yields null, while a null id yields the adapter's first item, or null when there is
        // none.
        if (this.selectedItemId != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).serviceItem.service.serverEntityId.equals(this.selectedItemId)) {
                    selectedItem = data.get(i);
                    break;
                }
            }
        } else if (getItemCount() > 0) {
            selectedItem = getItem(0);
        }
        return selectedItem;
    }

    private List<ServiceCarouselItem> copyCurrentList() {
        // Builds new item objects with the same field values, so the resubmitted list and its
        // items are distinct from the old ones. ListAdapter ignores a list identical to its
        // current one, and items edited in place would compare equal to themselves. The
        // serviceItem reference itself is shared, so edits to it reach both lists.
        List<ServiceCarouselItem> newData = new ArrayList<>();
        for (ServiceCarouselItem item : this.data) {
            ServiceCarouselItem oldItemCopy = new ServiceCarouselItem();
            oldItemCopy.serviceItem = item.serviceItem;
            oldItemCopy.delay = item.delay;
            oldItemCopy.errorMsg = item.errorMsg;
            oldItemCopy.offerServiceAvailable = item.offerServiceAvailable;
            oldItemCopy.delayState = item.delayState;
            newData.add(oldItemCopy);
        }
        return newData;
    }

    public void onUpdateServiceViewFailed() {
        // Marks every card UNDEFINED, which setDelay shows as the default delay text; cards whose
        // state changes while their serviceItem stays equal get a payload rebind of only delay and
        // background.
        if (getItemCount() == 0) {
            return;
        }
        List<ServiceCarouselItem> newData = copyCurrentList();
        for (ServiceCarouselItem item : newData) {
            item.delayState = DelayState.UNDEFINED;
        }
        this.submitList(newData);
    }

    public void resetServicesDelay() {
        // Puts every card into LOADING, which shows the dots progress bar and hides the delay text
        // until setServiceDelay reports a result for that service.
        if (getItemCount() == 0) {
            return;
        }
        List<ServiceCarouselItem> newData = copyCurrentList();
        for (ServiceCarouselItem item : newData) {
            item.delayState = DelayState.LOADING;
        }
        this.submitList(newData);
    }

    public synchronized void setServiceDelay(Integer delay, DelayState delayState, UUID serviceId, boolean hasOfferService, @Nullable String errorMsg) {
        // Replaces only the item whose service id matches with a new instance carrying the result.
        // Other items keep their instances, so DiffUtil finds them unchanged. An id that is not in
        // the list changes no item, yet the list is still resubmitted. The synchronized modifier
        // makes concurrent callers build their lists from the mirror one after another.
        List<ServiceCarouselItem> newData = new ArrayList<>();
        for (ServiceCarouselItem item : this.data) {
            if (item.serviceItem.service.serverEntityId.equals(serviceId)) {
                ServiceCarouselItem newItem = new ServiceCarouselItem();
                newItem.serviceItem = item.serviceItem;
                newItem.delay = delay;
                newItem.delayState = delayState;
                newItem.offerServiceAvailable = hasOfferService;
                newItem.errorMsg = errorMsg;
                newData.add(newItem);
            } else {
                newData.add(item);
            }
        }
        this.submitList(newData);
    }

    /**
     * Sets customerType in place on the service objects that the current items already hold, then
     * resubmits the same item instances. DiffUtil sees no change in those, so the shown items are
     * rebound here to take the new backgrounds.
     */
    public void updateServiceCustomerType(CustomerType customerType) {
        List<ServiceCarouselItem> newData = new ArrayList<>();
        for (ServiceCarouselItem item : this.data) {
            item.serviceItem.service.customerType = customerType;
            newData.add(item);
        }
        this.submitList(newData);
        // Rebinds every position through the full bind path, with no payload, so text, image and
        // click listener are set again along with the backgrounds; the count is unchanged because
        // the same items were resubmitted.
        notifyItemRangeChanged(0, getItemCount());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The false argument leaves attaching the view to the RecyclerView, which does it itself.
        return new ItemViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout__item_service_carousel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ServiceCarouselItem item = getItem(position);
        // Only the item whose id equals selectedItemId gets a true flag; with a null selection no
        // item does.
        holder.bind(item, position, item.serviceItem.service.serverEntityId.equals(this.selectedItemId));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Every payload comes from getChangePayload, so each one is a ServiceCarouselItem, oldest
        // first: the last one is the newest. An empty list means the change needs a full bind.
        if (!payloads.isEmpty()) {
            ServiceCarouselItem newItem = (ServiceCarouselItem) payloads.get(payloads.size() - 1);
            //Обновляем только задержку и фон
            holder.setDelay(newItem.delay, newItem.delayState, newItem.serviceItem.service.asapOnly);
            holder.setBackgrounds(holder.itemView, newItem.serviceItem.service.customerType);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Inner, non-static class, so bind can reach the adapter's onItemClickListener and mirror
     * list.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView serviceNameTextView;
        private final TextView passengerNumberTextView;
        private final TextView delayTextView;

        private final ServiceImageView serviceImageView;

        private final DilatingDotsProgressBar progressBar;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // Child views are looked up once per holder, and every later bind reuses these
            // references.
            this.serviceNameTextView = itemView.findViewById(R.id.serviceCarouselItem_serviceNameTextView);
            this.passengerNumberTextView = itemView.findViewById(R.id.serviceCarouselItem_passengerNumberTextView);
            this.delayTextView = itemView.findViewById(R.id.serviceCarouselItem_delayTextView);

            this.serviceImageView = itemView.findViewById(R.id.serviceCarouselItem_serviceImageView);

            this.progressBar = itemView.findViewById(R.id.serviceCarouselItem_dotsProgressBar);
        }

        //LOADING Устанавливает состояние загрузки на элементе
        //UNDEFINED Устанавливает, что задержки нет
        //PREBOOK Устанавливает, что это услуга с предзаказом и расчитывать по ней задержку не нужно
        public void setDelay(Integer delay, DelayState delayState, Boolean asapOnly) {
            Context context = delayTextView.getContext();
            // Any state other than LOADING hides the dots and shows the text first, so the switch
            // below only has to set the text for those states.
            if (delayState != DelayState.LOADING) {
                progressBar.hideNow();
                delayTextView.setVisibility(View.VISIBLE);
            }
            switch (delayState) {
                case LOADING:
                    progressBar.showNow();
                    // INVISIBLE rather than GONE keeps the text's layout space, so the card does
                    // not change size while loading.
                    delayTextView.setVisibility(View.INVISIBLE);
                    break;
                case UNDEFINED:
                case UNAVAILABLE:
                    delayTextView.setText(context.getString(R.string.mainActivity_serviceDelayDefault));
                    break;
                case PREBOOK:
                    if (BooleanUtils.isTrue(asapOnly)) {
                        delayTextView.setText(R.string.mainActivity_serviceDelayDefault);
                    } else {
                        delayTextView.setText(R.string.mainActivity_serviceItemDelayPrebook);
                    }
                    break;
                case LOADED:
                    // Example: a delay of 7 is formatted into the minutes string as 7; the Integer
                    // is passed to getString unchanged.
                    delayTextView.setText(context.getString(R.string.mainActivity_serviceDelayMin, delay));
                    break;
            }
        }

        public void setBackgrounds(View itemView, CustomerType customerType) {
            // Any type other than RETAIL, null included, gets the corporate card background, text
            // background and text color.
            if (customerType == CustomerType.RETAIL) {
                itemView.setBackgroundResource(R.drawable.shape__service_carousel_item_individual_bg);
            } else {
                itemView.setBackgroundResource(R.drawable.shape__service_carousel_item_corporate_bg);
            }

            serviceNameTextView.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                    customerType == CustomerType.RETAIL ?
                            R.drawable.shape__service_carousel_item_text_individual_bg :
                            R.drawable.shape__service_carousel_item_text_corporate_bg));
            serviceNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(),
                    customerType == CustomerType.RETAIL ?
                            R.color.service_carousel_item_text_color_individual :
                            R.color.service_carousel_item_text_color_corporate));
        }

        private void setServiceImage(ServiceImageView serviceImageView, ServiceItem serviceItem) {
            if (StringUtils.isNotEmpty(serviceItem.filename)) {
                // A non-empty filename is read as a local file path and decoded during the bind;
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that
                // null goes to setImageBitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(serviceItem.filename);
                serviceImageView.setImageBitmap(bitmap);
            } else {
                serviceImageView.setServiceImageResource(serviceItem.service);
            }
        }

        private void setPassengerNumber(TextView textView, Integer passengerCount) {
            // A null count hides the number with INVISIBLE, keeping its layout space.
            if (passengerCount != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(passengerCount));
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        }

        private void bind(ServiceCarouselItem carouselItem, int position, boolean isSelected) {
            Context context = itemView.getContext();
            ServiceItem item = carouselItem.serviceItem;

            // The position is read at the click, as items can move without a rebind. The list
            // passed on is the adapter's live copy, not a snapshot.
            itemView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    // A click while the holder has no adapter position, for example during a
                    // removal, is dropped.
                    if (onItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(data, carouselItem, getBindingAdapterPosition());
                    }
                }
            });

            serviceNameTextView.setText(item.service.caption);

            setPassengerNumber(passengerNumberTextView, item.service.passengerCount);

            setDelay(carouselItem.delay, carouselItem.delayState, carouselItem.serviceItem.service.asapOnly);

            setServiceImage(serviceImageView, item);

            setBackgrounds(itemView, item.service.customerType);

            // Stores the bound item as the card view's tag, readable through View.getTag.
            itemView.setTag(carouselItem);
        }
    }

}
