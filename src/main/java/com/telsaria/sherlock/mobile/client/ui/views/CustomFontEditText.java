package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

/**
 * EditText whose underline and text color switch between a default state and an error state.
 * Typing different text clears the error.
 */
public class CustomFontEditText extends AppCompatEditText {

    private boolean errorState = false;

    public CustomFontEditText(Context context) {
        super(context);
    }


    public CustomFontEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps standard EditText styling for fields inflated
        // from XML.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontEditText);
            // -1 means no customer type was given, and the cursor color is left unchanged.
            int customerType = a.getInt(R.styleable.CustomFontEditText_customerType, -1);
            setCustomerType(customerType);

            Drawable left = a.getDrawable(R.styleable.CustomFontEditText_drawableLeftCompat);
            Drawable top = a.getDrawable(R.styleable.CustomFontEditText_drawableTopCompat);
            Drawable right = a.getDrawable(R.styleable.CustomFontEditText_drawableRightCompat);
            Drawable bottom = a.getDrawable(R.styleable.CustomFontEditText_drawableBottomCompat);

            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

            a.recycle();

            // Only a real change of content clears the error. Setting the same text again leaves
            // the error state in place.
            addTextChangedListener(new TextChangedAdapter() {

                String oldValue;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    oldValue = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (oldValue.equals(s.toString())) {
                        return;
                    }
                    setError(false);
                }
            });
        }
    }

    /**
     * Установка типа клиента. Для текстовых полей меняет цвет курсора.
     *
     * @param customerTypeOrdinal ordinal типа клиента.
     */
    private void setCustomerType(int customerTypeOrdinal){
        if (customerTypeOrdinal != -1) {
            // 0 maps to RETAIL and any other value maps to CORPORATE.
            setCustomerType(customerTypeOrdinal == 0 ? CustomerType.RETAIL : CustomerType.CORPORATE);
        }
    }

    /**
     * Установка типа клиента. Для текстовых полей меняет цвет курсора.
     *
     * @param customerType тип клиента.
     */
    public void setCustomerType(CustomerType customerType){
        UiHelper.changeTextViewCursorColor(this, customerType);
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

        // Arguments arrive as left, right, bottom, top but are passed on in the platform order
        // left, top, right, bottom. 0 means no drawable on that side.
        Drawable leftIconDrawable = left != 0 ? AppCompatResources.getDrawable(getContext(), left) : null;
        Drawable rightDrawable = right != 0 ? AppCompatResources.getDrawable(getContext(), right) : null;
        Drawable bottomDrawable = bottom != 0 ? AppCompatResources.getDrawable(getContext(), bottom) : null;
        Drawable topDrawable = top != 0 ? AppCompatResources.getDrawable(getContext(), top) : null;

        setCompoundDrawablesWithIntrinsicBounds(leftIconDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * Переключение на состояние внешнего вида TextView, при котором НЕ ВИДНО сообщение об ошибке.
     */
    public void setError(boolean errorState) {
        setError(errorState, false);
    }

    /**
     * Переключение на состояние внешнего вида TextView.
     *
     * @param errorState определяет нужно ли переключить UI в "состояние ошибки"
     * @param showTextError определяет нужно ли изменять цвет текст
     */
    public void setError(boolean errorState, boolean showTextError) {
        // An error call always reapplies the colors. Red text is only reset by the default state,
        // so setError(true, false) after setError(true, true) keeps the text red. setError(false)
        // does nothing unless the field is currently in error.
        if (errorState) {
            this.errorState = errorState;

            setErrorState(showTextError);
        } else if (!errorState && this.errorState){
            this.errorState = errorState;
            setDefaultState();
        }
    }

    /**
     * Установка состояния по умолчанию
     */
    private void setDefaultState() {
        // Without a background, neither the underline nor the text color is changed.
        if (getBackground() == null)
            return;

        setTextColor(getResources().getColor(R.color.primary_text));
        getBackground().setColorFilter(getResources().getColor(R.color.edit_text_underline_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Установка состояния ошибки, в зависимости от параметра showTextError, цвет текста TextView будет изменен на красный.
     *
     * @param showTextError - изменять цвет текста или только подчеркивание.
     */
    private void setErrorState(boolean showTextError) {
        if (getBackground() == null)
            return;

        if (showTextError) {
            setTextColor(getResources().getColor(R.color.primary_red_color));
        }
        getBackground().setColorFilter(getResources().getColor(R.color.primary_red_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach repaints the default colors.
        setDefaultState();
    }
}
