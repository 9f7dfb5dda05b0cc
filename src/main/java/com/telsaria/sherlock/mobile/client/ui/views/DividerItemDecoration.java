/*
 * RecyclerView decoration that adds vertical spacing around items and paints a drawable divider
 * below each visible child. A Builder fills one instance field by field, and create resolves the
 * drawable, either from a given resource or from the theme's listDivider attribute. getItemOffsets
 * reserves the space by adapter position. onDraw walks only the currently attached children and
 * places each divider from the child's bottom edge plus topMargin.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int topMargin = 0;
    private int bottomMargin = 0;
    private boolean includeFirstItem = false;
    private boolean includeLastItem = false;
    private boolean enableFooterDivider = false;
    /**
     * The value -1 in this field and the two margin fields below means unset: the drawable's own
     * height and the parent's padding edges are used instead.
     */
    private int dividerHeight = -1;
    private int dividerLeftMargin = -1;
    private int dividerRightMargin = -1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items other than the first get topMargin above them; a position of -1, as for a child
        // being removed, also counts as not first.
        if (includeFirstItem || parent.getChildAdapterPosition(view) != 0) {
            outRect.top = topMargin;
        }
        // Likewise every item except the last gets bottomMargin unless includeLastItem is set;
        // with 5 items, position 4 gets none.
        if (includeLastItem || parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = bottomMargin;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        if (dividerLeftMargin != -1) left = left + dividerLeftMargin;
        if (dividerRightMargin != -1) right = right - dividerRightMargin;

        // Without the footer flag the last attached child is skipped, which is the last one on
        // screen, not necessarily the adapter's last item.
        final int childCount = enableFooterDivider ? parent.getChildCount() : parent.getChildCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child ending at y 300 with no layout margin and topMargin 8 gets a
            // divider starting at 308, ending at 310 for a 2 px drawable.
            final int top = child.getBottom() + lp.bottomMargin + topMargin;
            int bottom = top + divider.getIntrinsicHeight();

            if (dividerHeight != -1)
                bottom = top + dividerHeight;

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public static class Builder {

        private static final int[] ATTRS = new int[]{
                android.R.attr.listDivider
        };

        @DrawableRes
        private int dividerResId = -1;

        /**
         * The Builder mutates this one instance directly, so each create call returns that same
         * object.
         */
        private final DividerItemDecoration dividerItemDecoration;

        public Builder() {
            dividerItemDecoration = new DividerItemDecoration();
        }

        public Builder setTopMargin(int topMargin) {
            dividerItemDecoration.topMargin = topMargin;
            return this;
        }

        public Builder setBottomMargin(int bottomMargin) {
            dividerItemDecoration.bottomMargin = bottomMargin;
            return this;
        }

        public Builder includeFirstItem(boolean includeFirstItem) {
            dividerItemDecoration.includeFirstItem = includeFirstItem;
            return this;
        }

        public Builder includeLastItem(boolean includeLastItem) {
            dividerItemDecoration.includeLastItem = includeLastItem;
            return this;
        }

        public Builder setDividerDrawable(@DrawableRes int dividerResId) {
            this.dividerResId = dividerResId;

            return this;
        }

        public Builder enableFooterDivider(boolean enableFooterDivider) {
            dividerItemDecoration.enableFooterDivider = enableFooterDivider;
            return this;
        }

        public Builder setDividerHeight(int dividerHeight) {
            dividerItemDecoration.dividerHeight = dividerHeight;
            return this;
        }

        public Builder setDividerLeftMargin(int dividerLeftMargin) {
            dividerItemDecoration.dividerLeftMargin = dividerLeftMargin;
            return this;
        }

        public Builder setDividerRightMargin(int dividerRightMargin) {
            dividerItemDecoration.dividerRightMargin = dividerRightMargin;
            return this;
        }

        /**
         * Without setDividerDrawable the divider comes from android.R.attr.listDivider in the
         * context's theme; index 0 matches the only entry in ATTRS.
         */
        public DividerItemDecoration create(Context context) {
            if (dividerResId == -1) {
                final TypedArray a = context.obtainStyledAttributes(ATTRS);

                dividerItemDecoration.divider = a.getDrawable(0);

                a.recycle();
            } else {
                dividerItemDecoration.divider = ContextCompat.getDrawable(context, dividerResId);
            }

            return dividerItemDecoration;
        }
    }
}
