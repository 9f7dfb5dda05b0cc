/*
 * A ViewPager adapter that shows one page per ServiceItem and keeps the price area of each page in
 * step with price loading. At construction a view-less placeholder ViewHolder is stored for every
 * position. instantiateItem inflates the page, binds a real ViewHolder, wires the page and price
 * clicks to the fragment callbacks and puts that holder into the list in place of the placeholder.
 * From then on, position-based calls such as updateService and start/stopPriceProgress reach the
 * visible views, while calls on a placeholder return at once because its rootLayout is null. The
 * usual price cycle is startPriceProgress, then ViewHolder.updatePriceViews, then
 * stopPriceProgress.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.List;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * Each page's view is its own key object, and the ViewHolder bound to it is stored as the view's
 * tag.
 */
public class BookingServicesAdapter extends PagerAdapter {
    /**
     * The adapter reads this list directly and does not copy it, so getCount and getItemPosition
     * reflect later changes made by the caller.
     */
    private List<ServiceItem> items;
    /**
     * Runs parallel to items, one entry per position; an entry holds a placeholder until
     * instantiateItem replaces it with a holder bound to views.
     */
    private List<ViewHolder> viewHolders;
    private final BaseBookingDetailsOptionsFragment.Callbacks callbacks;
    /**
     * Read when a page is instantiated, so pages created later pick up the value from the latest
     * setShowPrice call.
     */
    protected boolean showPrice;

    public BookingServicesAdapter(List<ServiceItem> items, boolean showPrice, BaseBookingDetailsOptionsFragment.Callbacks callbacks) {
        this.items = items;
        this.callbacks = callbacks;
        setShowPrice(showPrice);
        // Sized to items at construction and never resized, so positions in items and in
        // viewHolders match only while items keeps its length.
        viewHolders = Lists.newArrayListWithCapacity(items.size());
        for (ServiceItem item : items) {
            viewHolders.add(new ViewHolder(null, item));
        }
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public List<ServiceItem> getItems() {
        return items;
    }

    /**
     * Returns null for a position outside 0..getCount()-1 instead of throwing.
     */
    public ViewHolder getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return viewHolders.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reads the tag that instantiateItem set, then looks up the current index of that page's
        // ServiceItem by equals.
        ViewHolder viewHolder = (ViewHolder) ((View) object).getTag();
        ServiceItem serviceItem = viewHolder.serviceItem;

        return items.indexOf(serviceItem);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself, so an identity check is enough.
        return object == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The layout is inflated without attaching it so that the page can be configured first; it
        // is added to the container only after its tag is set.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.layout__item_booking_service, container, false);
        viewGroup.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Service item click");
                callbacks.onShowServiceScreen();
            }
        });

        ServiceItem serviceItem = items.get(position);
        ViewHolder viewHolder = new ViewHolder(viewGroup, serviceItem);
        // Fills the name, image and price layout straight away, using the adapter's current
        // showPrice.
        viewHolder.updateService(showPrice);
        viewHolder.priceTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                Logger.INSTANCE.d("Service item price info click");
                callbacks.onShowPriceInfoScreen();
            }
        });

        // Replacing the placeholder here lets updateService, startPriceProgress and
        // stopPriceProgress reach this page's views.
        viewHolders.set(position, viewHolder);

        viewGroup.setTag(viewHolder);
        container.addView(viewGroup);
        return viewGroup;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes only the view; the holder stays in viewHolders and still refers to the removed
        // layout.
        container.removeView((View) object);
    }

    /**
     * position must lie in 0..getCount()-1, because getItem returns null outside that range and
     * the result is dereferenced without a check.
     */
    public void updateService(int position, boolean showPrice) {
        ViewHolder viewHolder = getItem(position);
        viewHolder.updateService(showPrice);
    }

    public void startPriceProgress(int position, boolean showPrice) {
        ViewHolder viewHolder = getItem(position);
        viewHolder.startPriceProgress(showPrice);
    }

    public void stopPriceProgress(int position, boolean showPrice) {
        ViewHolder viewHolder = getItem(position);
        viewHolder.stopPriceProgress(showPrice);
    }

    /**
     * Holds one page's views together with its ServiceItem. When rootLayout is null it is a
     * placeholder, and every public update method returns without doing anything.
     */
    public static class ViewHolder {
        public final ServiceItem serviceItem;
        @Nullable
        protected final ViewGroup rootLayout;
        @FindView
        protected TextView pricePrefixTextView;
        @FindView
        protected CustomFontTextView priceTextView;
        @FindView
        protected TextView extPriceTextView;
        @FindView
        protected ImageView serviceCircleImageView;
        @FindView
        protected TextView serviceNameTextView;
        @FindView
        protected TextView serviceNameWithoutPriceTextView;
        @FindView
        protected ServiceImageView serviceImageView;
        @FindView
        protected ConstraintLayout serviceImageLayout;
        @FindView
        protected DilatingDotsProgressBar priceProgressBar;
        @FindView
        protected ImageView priceArrowRightImageView;
        @FindView
        protected Guideline priceStartGuideline;

        @Inject
        protected ActionExecutor actionExecutor;

        /**
         * Set after the first layout to minus the height of the price prefix view, for example -40
         * px for a 40 px prefix; stopPriceProgress uses it to lift the service name above the
         * prefix.
         */
        private int serviceTitleTranslation;

        public ViewHolder(@Nullable ViewGroup rootLayout, ServiceItem serviceItem) {
            this.rootLayout = rootLayout;
            this.serviceItem = serviceItem;

            if (rootLayout != null) {
                // Views are bound first and the ActionExecutor is injected after, both only when a
                // layout exists.
                MetaHelper.findViews(this, rootLayout);
                MetaHelper.inject(this);

                // View heights are still 0 before the first layout pass, so the prefix height is
                // read in a one-shot global layout listener that removes itself after the first
                // call.
                serviceNameTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        serviceTitleTranslation = -pricePrefixTextView.getHeight();

                        serviceNameTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }

        /**
         * Fills the name, the tint of the customer-type circle, the image, the progress bar
         * colour, the image margins and the price column layout from serviceItem.service; a null
         * service only hides the name view.
         */
        public void updateService(boolean showPrice) {
            if (rootLayout == null)
                return;

            JobService service = serviceItem.service;

            if (service != null) {
                serviceNameTextView.setVisibility(View.VISIBLE);
                serviceNameTextView.setText(service.caption);
                serviceNameWithoutPriceTextView.setText(service.caption);
                serviceCircleImageView.setColorFilter(ContextCompat.getColor(MetaHelper.app(),
                        service.customerType == CustomerType.RETAIL ?
                                R.color.booking_details_options_service_circle_individual_bg :
                                R.color.booking_details_options_service_circle_corporate_bg));

                // An image file stored on the item takes priority over the image resource chosen
                // for the service.
                if (StringUtils.isNotEmpty(serviceItem.filename)) {
                    serviceImageView.setImageBitmap(BitmapFactory.decodeFile(serviceItem.filename));
                } else {
                    serviceImageView.setServiceImageResource(service);
                }

                updateProgressBar(service.customerType);

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) serviceImageLayout.getLayoutParams();

                // The image gets 12 dp top and bottom margins when the price is shown and 6 dp
                // when it is not.
                params.setMargins(0, AppUtils.dpToPx(showPrice ? 12 : 6), 0, AppUtils.dpToPx(showPrice ? 12 : 6));

                serviceImageLayout.setLayoutParams(params);

                // Both branches set the guideline. Without a price the price text views are also
                // made INVISIBLE, so they keep their space but are not drawn.
                if (showPrice) {
                    showPriceViews(showPrice);
                } else {
                    showPriceViews(showPrice);
                    setPriceGroupVisibility(View.INVISIBLE);
                }

                autoSizeServiceText();
            } else {
                serviceNameTextView.setVisibility(View.GONE);
            }
        }

        /**
         * The name may use about half the screen width. Example: a 1080 px screen gives 540 px,
         * and with 16 px margins on each side and a 24 px arrow the limit is 484 px, within which
         * sizes 14 down to 10 sp are tried.
         */
        private void autoSizeServiceText() {
            if (priceArrowRightImageView.getMeasuredWidth() == 0)
                priceArrowRightImageView.measure(0, 0);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) serviceNameTextView.getLayoutParams();

            int sizeOfView = AppUtils.getScreenWidth() / 2;

            int textMaxWidth = sizeOfView - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin -  priceArrowRightImageView.getMeasuredWidth();

            autoSizeText(serviceNameTextView, textMaxWidth, 10, 14);
        }

        /**
         * A guideline at 0.5 splits the page between the name and the price column. At 1.0 the
         * price column collapses to the right edge, and the separate name view without a price is
         * shown instead.
         */
        private void showPriceViews(boolean showPrice) {
            if (showPrice) {
                priceStartGuideline.setGuidelinePercent(0.5f);
                serviceNameWithoutPriceTextView.setVisibility(View.GONE);
            } else {
                priceStartGuideline.setGuidelinePercent(1.0f);
                serviceNameWithoutPriceTextView.setVisibility(View.VISIBLE);
            }

        }

        public void updateProgressBar(CustomerType customerType) {
            if (rootLayout == null)
                return;

            priceProgressBar.setDotColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        }

        /**
         * Shows the formatted price with its prefix, extended price and info icon. A null price
         * shows the failure text instead, and both paths end by fitting the price text size.
         */
        public void updatePriceViews(JobContext jobContext, CustomerType customerType, boolean showPrice) {
            if (rootLayout == null)
                return;

            if (jobContext.price != null) {
                priceTextView.setText(getPriceText(jobContext));

                showPriceViews(showPrice);

                // When the destination is unknown and prices are hidden, the prefix text (if any)
                // replaces the price, and the price column is opened only if a prefix exists.
                if (destinationUnknown(jobContext) && !showPrice) {
                    if (StringUtils.isNotEmpty(jobContext.price.prefix)) {
                        priceTextView.setText(jobContext.price.prefix);
                        priceTextView.setVisibility(View.VISIBLE);
                    }
                    showPriceViews(StringUtils.isNotEmpty(jobContext.price.prefix));
                }

                // The separate prefix line appears only when prices are shown; otherwise it is
                // GONE and takes no space.
                if (showPrice && StringUtils.isNotEmpty(jobContext.price.prefix)) {
                    pricePrefixTextView.setVisibility(View.VISIBLE);
                    pricePrefixTextView.setText(jobContext.price.prefix);
                } else {
                    pricePrefixTextView.setVisibility(View.GONE);
                }
                if (showPrice && jobContext.extPrice != null) {
                    extPriceTextView.setVisibility(View.VISIBLE);
                    extPriceTextView.setText(rootLayout.getResources().getString(R.string.bookingDetailsOptionsFragment_extPriceFormat, jobContext.extPrice.gross.formattedValue));
                } else {
                    // INVISIBLE rather than GONE keeps the extended price's space, so the layout
                    // does not shift when it appears.
                    extPriceTextView.setVisibility(View.INVISIBLE);
                }
                // Because && binds before ||, a tariff description on the service shows the info
                // icon even when prices are hidden, while price details show it only when
                // showPrice is true.
                if (ArrayUtils.isNotEmpty(jobContext.price.priceDetails) && showPrice
                        || (jobContext.service != null && StringUtils.isNotEmpty(jobContext.service.tariffDescription))) {
                    Drawable drawableRight = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.ic_price_info);
                    if (drawableRight != null) {
                        // SRC_IN keeps the icon's shape and replaces its colour with the customer
                        // type's primary colour.
                        drawableRight.setColorFilter(new PorterDuffColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType), PorterDuff.Mode.SRC_IN));
                        priceTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    }
                } else {
                    priceTextView.setCompoundDrawableResource(0, 0, 0, 0);
                }
            } else {
                setPriceFailed();
            }

            autoSizePriceText();
        }

        private void autoSizePriceText() {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) priceTextView.getLayoutParams();

            int sizeOfView = AppUtils.getScreenWidth() / 2;

            // getCompoundDrawables returns the drawables in the order left, top, right, bottom, so
            // index 2 is the info icon set in updatePriceViews.
            Drawable rightDrawable = priceTextView.getCompoundDrawables()[2];

            // Half the screen, minus margins, minus drawable padding counted twice, the width of
            // the price view's right drawable, and the arrow width.
            int textMaxWidth = sizeOfView - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin
                    - priceTextView.getCompoundDrawablePadding() * 2
                    - (rightDrawable == null ? 0 : rightDrawable.getIntrinsicWidth()) - priceArrowRightImageView.getMeasuredWidth();

            // Price text is tried from 24 sp down to 10 sp.
            autoSizeText(priceTextView, textMaxWidth, 10, 24);
        }

        // Picks the largest text size (in sp) at which the text fits into textMaxWidth, down to textMinSize
        private void autoSizeText(TextView textView, int textMaxWidth, int textMinSize, int startMaxSize) {
            Paint paint = new TextPaint();

            CharSequence source = textView.getText();
            // The text is measured as it will be drawn after the view's transformation method, for
            // example after upper-casing.
            CharSequence transformedSource = textView.getTransformationMethod().getTransformation(source, textView);

            if (transformedSource == null) {
                return;
            }

            // The first size whose measured width is strictly below the limit wins. Example: with
            // a 484 px limit, 14 sp measuring 520 px and 13 sp measuring 482 px, 13 sp is set. If
            // no size fits, textMinSize is set anyway.
            for (int textSize = startMaxSize; textSize >= textMinSize; textSize--) {
                paint.setTextSize(AppUtils.spToPx(textSize));

                int textWidth = (int)paint.measureText(transformedSource, 0, transformedSource.length());
                if (textWidth < textMaxWidth || textSize == textMinSize) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    break;
                }
            }
        }

        /**
         * Shows the failure text with no info icon and removes the prefix and extended price from
         * the layout.
         */
        public void setPriceFailed() {
            if (rootLayout == null)
                return;

            priceTextView.setText(R.string.bookingDetailsOptionsFragment_priceFailed);
            priceTextView.setCompoundDrawableResource(0, 0, 0, 0);
            pricePrefixTextView.setVisibility(View.GONE);
            extPriceTextView.setVisibility(View.GONE);
        }

        /**
         * Does nothing when prices are hidden. Otherwise the price views are hidden and moved to
         * the start positions of their slide-in: the prefix one height down and the extended price
         * one height up, with the price fully transparent.
         */
        public void startPriceProgress(boolean showPrice) {
            if (rootLayout == null)
                return;

            if (showPrice) {
                setPriceGroupVisibility(View.INVISIBLE);
                pricePrefixTextView.setVisibility(View.INVISIBLE);
                pricePrefixTextView.setTranslationY(pricePrefixTextView.getHeight());
                extPriceTextView.setTranslationY(-extPriceTextView.getHeight());
                priceTextView.setAlpha(0);

                // The name slides back to its resting position, undoing the lift made by
                // stopPriceProgress.
                serviceNameTextView.animate().translationY(0).setDuration(300).start();

                // Hiding before showing restarts the dot animation even if it was already running.
                priceProgressBar.hideNow();
                priceProgressBar.showNow();

                priceTextView.setText(null);
            }
        }

        /**
         * The name's lift depends on the prefix text present at this moment, so updatePriceViews
         * should run before this call. With no prefix the name rises 8 dp; otherwise it rises by
         * the prefix height plus 6 dp.
         */
        public void stopPriceProgress(boolean showPrice) {
            if (rootLayout == null)
                return;

            if (showPrice) {
                stopCalculationProgress(priceProgressBar);
                priceProgressBar.hideNow();

                setPriceGroupVisibility(View.VISIBLE);

                String prefixText = pricePrefixTextView.getText().toString();
                serviceNameTextView.animate().translationY(
                        StringUtils.isEmpty(prefixText) ? -AppUtils.dpToPx(8) : serviceTitleTranslation - AppUtils.dpToPx(6))
                        .setDuration(300);

                priceTextView.animate().alpha(1).setDuration(500);
                pricePrefixTextView.animate().translationY(0).setDuration(300);
                // Every moved view ends at translation 0, the resting position that
                // startPriceProgress moved it away from.
                extPriceTextView.animate().translationY(0).setDuration(300).start();
            }
        }

        /**
         * Fades the progress bar out while the three price views fade in over 500 ms.
         */
        public void stopCalculationProgress(DilatingDotsProgressBar progressBar) {
            if(rootLayout == null)
                return;

            progressBar.startAnimation(AnimationUtils.loadAnimation(rootLayout.getContext(), android.R.anim.fade_out));
            animationShowPriceGroup();
        }

        private void animationShowPriceGroup() {
            pricePrefixTextView.animate().alpha(1).setDuration(500);
            priceTextView.animate().alpha(1).setDuration(500);
            extPriceTextView.animate().alpha(1).setDuration(500);
        }

        /**
         * Prefix, price and extended price always change visibility together.
         */
        private void setPriceGroupVisibility(int visibility) {
            pricePrefixTextView.setVisibility(visibility);
            priceTextView.setVisibility(visibility);
            extPriceTextView.setVisibility(visibility);
        }

        /**
         * Example: for "€12.50" the regex strips "12.50", so "€" is found at index 0 with end 1,
         * and because 1 < 6 it is shrunk to half size.
         */
        private CharSequence getPriceText(JobContext jobContext) {
            String priceText = jobContext.price.gross.formattedValue;

            // Everything but the number is treated as the currency part and shown at half size
            String currencyString = priceText.replaceAll("[-+]?[0-9]+\\.?[0-9]*", "");

            int startIndex = priceText.indexOf(currencyString);
            int endIndex = startIndex + currencyString.length();

            SpannableStringBuilder spanString = new SpannableStringBuilder(priceText);
            // The span is applied only when the currency text is found and ends before the end of
            // the string. So for "12.50 €" the end index 7 equals the length and nothing is
            // shrunk. Currency text that sits on both sides of the number does not occur as one
            // piece, so indexOf returns -1 and no span is added.
            if (startIndex >= 0 && endIndex < priceText.length())
                spanString.setSpan(new RelativeSizeSpan(0.5F), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return spanString;
        }

        /**
         * A missing routeInfo counts as a known destination.
         */
        private boolean destinationUnknown(JobContext jobContext) {
            RouteInfo routeInfo = jobContext.routeInfo;
            return routeInfo != null && routeInfo.destinationUnknown;
        }
    }
}
