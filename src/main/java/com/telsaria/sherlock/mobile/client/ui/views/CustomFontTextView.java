/*
 * Text view that takes its compound drawables from its own attributes and can tint all of them
 * with one colour. The constructor reads the four drawables and an optional tint resource from
 * XML. setCompoundDrawableResource and setIconsColorFilter do the same at run time, with drawables
 * loaded through AppCompatResources.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;

/**
 * Добавляем поддержку вктора для старых api
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        // Passes the platform text view style as the default, so theme styling still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Custom attributes are read only outside the layout editor and only when XML attributes
        // exist.
        if (!isInEditMode() && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);

            Drawable left = a.getDrawable(R.styleable.CustomFontTextView_drawableLeftCompat);
            Drawable top = a.getDrawable(R.styleable.CustomFontTextView_drawableTopCompat);
            Drawable right = a.getDrawable(R.styleable.CustomFontTextView_drawableRightCompat);
            Drawable bottom = a.getDrawable(R.styleable.CustomFontTextView_drawableBottomCompat);

            // All four sides are set at once, so a side whose attribute is missing gets no
            // drawable.
            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

            // 0 means no tint attribute. The tint is applied after the drawables above are set,
            // since the filter works on the current compound drawables.
            int tintColorResource = a.getResourceId(R.styleable.CustomFontTextView_drawableTint, 0);
            if (tintColorResource != 0) {
                int color = ContextCompat.getColor(context, tintColorResource);
                setIconsColorFilter(color);
            }

            a.recycle();
        }
    }

    /**
     * Установка компаунд дабла с поддержкой VectorDrawable (API<21)
     *
     * @param left идентификатор ресурса для левого Drawable
     * @param right идентификатор ресурса для правого Drawable
     * @param bottom идентификатор ресурса для нижнего Drawable
     * @param top идентификатор ресурса для верхнего Drawable
     */
    public void setCompoundDrawableResource(@DrawableRes int left, @DrawableRes int right, @DrawableRes int bottom, @DrawableRes int top) {
        // A resource id of 0 leaves that side empty. The argument order is left, right, bottom,
        // top, so setCompoundDrawableResource(icon, 0, 0, 0) puts the icon on the left only.
        Drawable leftIconDrawable = left != 0 ? AppCompatResources.getDrawable(getContext(), left) : null;
        Drawable rightDrawable = right != 0 ? AppCompatResources.getDrawable(getContext(), right) : null;
        Drawable bottomDrawable = bottom != 0 ? AppCompatResources.getDrawable(getContext(), bottom) : null;
        Drawable topDrawable = top != 0 ? AppCompatResources.getDrawable(getContext(), top) : null;

        setCompoundDrawablesWithIntrinsicBounds(leftIconDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * Задает цвет иконок у TextView
     *
     * @param color - новый цвет
     */
    public void setIconsColorFilter(@ColorInt int color) {
        // The array holds left, top, right and bottom in that order, with null for empty sides.
        Drawable[] oldClearDrawables = getCompoundDrawables();

        for (Drawable oldClearDrawable : oldClearDrawables) {
            if (oldClearDrawable != null) {
                // SRC_ATOP keeps each icon's shape and replaces its colour with the given one.
                oldClearDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Setting the drawables again refreshes the view with the filtered icons at their
        // intrinsic bounds.
        setCompoundDrawablesWithIntrinsicBounds(
                oldClearDrawables[0],
                oldClearDrawables[1],
                oldClearDrawables[2],
                oldClearDrawables[3]
        );
    }
}
