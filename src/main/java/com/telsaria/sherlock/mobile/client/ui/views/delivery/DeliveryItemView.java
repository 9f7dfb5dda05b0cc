/*
 * Builds one row of the delivery-creation list from a Stop, using one of four layouts: sender
 * (pickup with a contact), receiver (any other operation with a contact), empty (no contact) or
 * destination unknown (a flag passed by the caller). recreateView runs everything in a fixed
 * order. It clears the children, picks the variant, inflates the base layout and the note views
 * for that variant, and then fills in the text. The fill step therefore depends on fields that the
 * inflate step set. Only the first row, item number 0, gets an editable note, and only when it is
 * a sender. Other rows show notes as plain text or not at all. The trailing arrow follows whether
 * a click listener is attached.
 */
package com.telsaria.sherlock.mobile.client.ui.views.delivery;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.OnOneEditorActionAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

public class DeliveryItemView extends FrameLayout {

    /**
     * Variant codes stored in variant. Each recreateView call picks one of them, and the inflate
     * and fill steps both read it through switch statements.
     */
    private static final int ITEM_VARIANT_SENDER = 0;
    private static final int ITEM_VARIANT_RECEIVER = 1;
    private static final int ITEM_VARIANT_EMPTY = 2;
    private static final int ITEM_VARIANT_DESTINATION_UNKNOWN = 3;

    protected AppCompatImageView contactImageView;
    protected CustomerType customerType;

    private CustomFontTextView contactNameTextView;
    private CustomFontTextView stopAddressTextView;
    private CustomFontEditText noteEditText;
    private CustomFontTextView noteTextView;
    private CustomFontTextView destinationUnknownTextView;
    private AppCompatImageView arrowImageView;

    private FrameLayout noteContainer;

    private ConstraintLayout itemLayout;

    /**
     * True only for item number 0. setNoteText uses it to choose noteEditText over noteTextView
     * for the sender variant.
     */
    private boolean noteEditable;
    private int variant;

    /**
     * The background selector is set here and not in recreateView, because removeAllViews drops
     * only child views, so the background survives rebuilds.
     */
    public DeliveryItemView(Context context, Stop stop, int itemNumber, CustomerType customerType, boolean destinationUnknown) {
        super(context);
        setBackgroundResource(R.drawable.selector__clickable_layout);

        recreateView(stop, itemNumber, customerType, destinationUnknown);
    }

    /**
     * Can be called again on an existing row to rebuild it for another stop. The item number is
     * kept as the view tag. The variant is chosen in this order: destinationUnknown wins first,
     * then a null contact gives empty, then PICKUP gives sender. For example, a PICKUP stop with a
     * null contact becomes empty, not sender.
     */
    public void recreateView(Stop stop, int itemNumber, CustomerType customerType, boolean destinationUnknown) {
        // Clears the previous inflation so that repeated calls don't stack layouts on top of each
        // other.
        removeAllViews();
        setTag(itemNumber);
        this.customerType = customerType;

        if (destinationUnknown) {
            variant = ITEM_VARIANT_DESTINATION_UNKNOWN;
        } else {
            if (stop.contact == null) {
                variant = ITEM_VARIANT_EMPTY;
            } else if (stop.operationType == StopOperationType.PICKUP) {
                variant = ITEM_VARIANT_SENDER;
            } else {
                variant = ITEM_VARIANT_RECEIVER;
            }
        }

        noteEditable = itemNumber == 0;
        inflateViews(itemNumber);

        initViews(stop, destinationUnknown);

        // hasOnClickListeners keeps the arrow visible across rebuilds when a listener was attached
        // earlier through the setOnClickListener override.
        showArrowView(this.hasOnClickListeners());
    }

    /**
     * Must run after variant is set, since the switch reads it. The variant helpers in turn rely
     * on the view lookups made above them.
     */
    private void inflateViews(int itemNumber) {
        inflate(getContext(), R.layout.layout__item_create_delivery, this);

        itemLayout = findViewById(R.id.createDeliveryItem_itemLayout);
        contactImageView = findViewById(R.id.createDeliveryItem_deliveryStatusImageView);
        contactNameTextView = findViewById(R.id.createDeliveryItem_contactNameTextView);
        stopAddressTextView = findViewById(R.id.createDeliveryItem_stopAddressTextView);
        noteContainer = findViewById(R.id.createDeliveryItem_noteContainer);
        arrowImageView = findViewById(R.id.createDeliveryItem_arrowImageView);

        switch (variant) {
            case ITEM_VARIANT_SENDER:
                setItemSenderVariant(itemNumber == 0);
                break;
            case ITEM_VARIANT_RECEIVER:
                setItemReceiverVariant();
                break;
            case ITEM_VARIANT_EMPTY:
                setItemEmptyVariant();
                break;
            case ITEM_VARIANT_DESTINATION_UNKNOWN:
                setItemVariantDestinationUnknown();
                break;
        }

        // For the first row, the divider's start is connected to the item layout's start, so the
        // divider begins at the row's edge.
        if (itemNumber == 0) {
            ConstraintSet set = new ConstraintSet();
            set.clone(itemLayout);
            set.connect(R.id.createDeliveryItem_dividerView, ConstraintSet.START, R.id.createDeliveryItem_itemLayout, ConstraintSet.START);
            set.applyTo(itemLayout);
        }
    }

    /**
     * isEditable is true only for row 0. The editable branch inflates an edit field and leaves the
     * container visible, so the field shows even when there is no note. The other branch inflates
     * a read-only text view and hides the container until setNoteText finds text.
     */
    private void setItemSenderVariant(boolean isEditable) {
        if (isEditable) {
            inflate(getContext(), R.layout.layout__item_create_delivery_note_editable, noteContainer);
            noteEditText = noteContainer.findViewById(R.id.createDeliveryItem_noteEditText);

            final View editableNoteLayout = noteContainer.findViewById(R.id.createDeliveryItem_editableNoteLayout);
            noteEditText.setCustomerType(customerType);
            noteEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.delivery_activity_item_note_edit_text_color));
            // Consumes every editor action by returning true. Only DONE moves focus off the field
            // and hides the keyboard.
            noteEditText.setOnEditorActionListener(new OnOneEditorActionAdapter() {
                @Override
                public boolean onOneEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        clearNoteFocus();
                        UiHelper.hideKeyboard(v);
                    }
                    return true;
                }
            });
            // Tapping anywhere in the note area focuses the field and opens the keyboard, but only
            // when the field is not already focused.
            editableNoteLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    if (!noteEditText.hasFocus()) {
                        noteEditText.requestFocus();
                        UiHelper.showKeyboard(noteEditText);
                    }
                }
            });

            Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape__delivery_note_bg);
            // SRC_ATOP tints the drawn parts of the note background with the retail or the
            // corporate color.
            backgroundDrawable.setColorFilter(ContextCompat.getColor(getContext(),
                    customerType == CustomerType.RETAIL
                            ? R.color.delivery_editable_note_individual_bg_color
                            : R.color.delivery_editable_note_corporate_bg_color),
                    PorterDuff.Mode.SRC_ATOP);
            noteContainer.findViewById(R.id.createDeliveryItem_editableNoteLayout).setBackground(backgroundDrawable);

            AppCompatImageView noteImageView = noteContainer.findViewById(R.id.createDeliveryItem_noteImageView);
            noteImageView.setImageResource(customerType == CustomerType.RETAIL
                    ? R.drawable.ic_delivery_note_individual
                    : R.drawable.ic_delivery_note_corporate);
        } else {
            noteContainer.setVisibility(GONE);
            inflate(getContext(), R.layout.layout__item_create_delivery_note, noteContainer);
            noteTextView = findViewById(R.id.createDeliveryItem_noteTextView);
            // Adds a 16 dp top margin, converted to pixels, above the read-only note.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) noteContainer.getLayoutParams();
            params.topMargin = AppUtils.dpToPx(16);
            noteContainer.setLayoutParams(params);
        }

        contactImageView.setImageResource(customerType == CustomerType.RETAIL
                ? R.drawable.ic_delivery_parcel_sender_individual
                : R.drawable.ic_delivery_parcel_sender_corporate);
    }

    /**
     * Public, but also called internally by the destination-unknown variant. It hides the note
     * container and prepares a read-only note view for setNoteText.
     */
    public void setItemReceiverVariant() {
        noteContainer.setVisibility(GONE);
        inflate(getContext(), R.layout.layout__item_create_delivery_note, noteContainer);
        noteTextView = findViewById(R.id.createDeliveryItem_noteTextView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) noteContainer.getLayoutParams();
        params.topMargin = AppUtils.dpToPx(16);
        noteContainer.setLayoutParams(params);

        contactImageView.setImageResource(R.drawable.ic_delivery_parcel_receiver);
    }

    /**
     * No note views are inflated for this variant, so setNoteText has no view to fill.
     */
    private void setItemEmptyVariant() {
        contactImageView.setImageResource(R.drawable.ic_delivery_parcel_empty_contact);
        noteContainer.setVisibility(GONE);

        contactNameTextView.setTextColor(ContextCompat.getColor(
                getContext(),
                R.color.delivery_item_note_empty_contact_name_text_color)
        );
    }

    /**
     * Starts from the receiver setup, then hides the name and address with INVISIBLE rather than
     * GONE, so they still take up space and the row keeps its height. The inserted text view is
     * centered vertically on the contact info layout with a bias of 0.5 and aligned to its start,
     * so it sits where the hidden texts were.
     */
    private void setItemVariantDestinationUnknown() {
        setItemReceiverVariant();
        contactNameTextView.setVisibility(INVISIBLE);
        stopAddressTextView.setVisibility(INVISIBLE);

        inflate(getContext(), R.layout.layout__item_create_destination_unknown_tw, itemLayout);
        destinationUnknownTextView = findViewById(R.id.createDeliveryItem_destinationUnknownTextView);

        ConstraintSet set = new ConstraintSet();
        set.clone(itemLayout);
        set.center(R.id.createDeliveryItem_destinationUnknownTextView, R.id.createDeliveryItem_contactInfoLayout, ConstraintSet.TOP, 0,
                R.id.createDeliveryItem_contactInfoLayout, ConstraintSet.BOTTOM, 0, 0.5F);
        set.connect(R.id.createDeliveryItem_destinationUnknownTextView, ConstraintSet.START, R.id.createDeliveryItem_contactInfoLayout, ConstraintSet.START);
        set.applyTo(itemLayout);
    }

    /**
     * For destination-unknown rows, only the address is shown, in the inserted text view, and the
     * name and notes are skipped. Otherwise stop.contact may be null, which the empty variant
     * handles.
     */
    private void initViews(Stop stop, boolean destinationUnknown) {
        Contact contact;

        if (destinationUnknown) {
            destinationUnknownTextView.setText(new AddressSpannable(getContext(), stop.address));
        } else {
            contact = stop.contact;

            setContactName(contact == null ? null : contact.name);
            setStopAddress(stop.address);
            setNoteText(stop.notes);
        }
    }

    /**
     * The empty variant ignores name and shows a fixed string. The other variants show name as
     * given.
     */
    private void setContactName(String name) {
        switch (variant) {
            case ITEM_VARIANT_EMPTY:
                contactNameTextView.setText(R.string.delivery_emptyContact);
                break;
            case ITEM_VARIANT_SENDER:
            case ITEM_VARIANT_RECEIVER:
            case ITEM_VARIANT_DESTINATION_UNKNOWN:
                contactNameTextView.setText(name);
                break;
            default:
                break;
        }
    }

    private void setStopAddress(Address address) {
        stopAddressTextView.setText(new AddressSpannable(getContext(), address));
    }

    /**
     * Empty text returns early and leaves the container as the variant set it: hidden for
     * read-only notes, visible for the editable field. For example, a receiver stop with the notes
     * "Ring twice" unhides the container and fills noteTextView.
     */
    private void setNoteText(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }

        noteContainer.setVisibility(VISIBLE);

        switch (variant) {
            case ITEM_VARIANT_SENDER:
                if (noteEditable) {
                    noteEditText.setText(text);
                } else {
                    noteTextView.setText(text);
                }
                break;
            case ITEM_VARIANT_RECEIVER:
                noteTextView.setText(text);
                break;
            default:
                break;
        }
    }

    /**
     * noteEditText is assigned only by the editable sender branch. Until then it is null, and the
     * watcher is not registered.
     */
    public void setNoteChangedListener(TextWatcher textWatcher) {
        if (noteEditText != null) {
            noteEditText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Moves focus off the note field by handing it to the enclosing layout. The layout is made
     * focusable in touch mode just long enough to accept focus, because in touch mode a view that
     * is not focusable in touch mode cannot take focus. Does nothing when no editable note was
     * inflated.
     */
    public void clearNoteFocus() {
        View view = noteContainer.findViewById(R.id.createDeliveryItem_editableNoteLayout);
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setFocusableInTouchMode(false);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space, so the row layout doesn't shift when the
     * arrow toggles.
     */
    private void showArrowView(boolean show) {
        arrowImageView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * Every call shows the arrow. recreateView re-reads hasOnClickListeners, so this state carries
     * over after a rebuild.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        showArrowView(true);
        super.setOnClickListener(onClickListener);
    }
}
