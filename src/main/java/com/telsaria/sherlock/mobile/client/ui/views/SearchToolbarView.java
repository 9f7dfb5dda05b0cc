/*
 * A custom toolbar that switches between a title mode (left action button, title and search
 * button) and a search mode (cancel button, text field and clear button), animating between the
 * two. The search button's click fades out the title row and slides in the field. The cancel click
 * slides the title row back and hides the field. Both clicks depend on the visibility and
 * translation each leaves behind for the other. Text edits and the keyboard's search action go to
 * one shared OnQueryTextListener, and the setters retint or relabel the inflated child views.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

/**
 * Every constructor skips inflation in edit mode, so the child view fields stay null in the layout
 * preview and onFinishInflate returns early for the same reason.
 */
public class SearchToolbarView extends RelativeLayout {

    public static final int ENABLE_SEARCH_MODE_ANIMATION_DURATION = 500;
    public static final int DISABLE_SEARCH_MODE_ANIMATION_DURATION = 500;
    public static final float OVERSHOOT_TENSION = 1.5f;

    /**
     * Values of the titleGravity XML attribute, mapped to Android Gravity flags in init.
     */
    public static final int GRAVITY_START = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_END = 2;

    protected ImageView leftActionButton;
    protected CustomFontTextView titleTextView;
    protected ImageView searchButton;
    protected ImageView cancelSearchButton;
    protected EditText searchEditText;
    protected ImageView clearSearchButton;

    protected OnQueryTextListener onQueryTextListener;

    /**
     * Last text passed through the text watcher, compared so the listener is told only when the
     * text really differs.
     */
    private String oldQueryText = "";


    public SearchToolbarView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context, null, 0, 0);
        }
    }

    public SearchToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs, 0, 0);
        }
    }

    public SearchToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public SearchToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    /**
     * Inflates the layout into this view, binds the six children and applies the optional XML
     * attributes, falling back to the theme style given by defStyleAttr/defStyleRes.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View.inflate(getContext(), R.layout.view__search_toolbar, this);

        leftActionButton = findViewById(R.id.searchToolbarView_leftActionButton);
        titleTextView = findViewById(R.id.searchToolbarView_titleTextView);
        searchButton = findViewById(R.id.searchToolbarView_searchButton);
        cancelSearchButton = findViewById(R.id.searchToolbarView_cancelSearchButton);
        searchEditText = findViewById(R.id.searchToolbarView_searchEditText);
        clearSearchButton = findViewById(R.id.searchToolbarView_clearSearchButton);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchToolbarView, defStyleAttr, defStyleRes);

            int gravity;
            // For example, a value of 1 (GRAVITY_CENTER) gives Gravity.CENTER, and any unknown
            // value only centers the title vertically.
            int titleGravity = typedArray.getInt(R.styleable.SearchToolbarView_titleGravity, GRAVITY_START);
            switch (titleGravity) {
                case GRAVITY_START:
                    gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    break;

                case GRAVITY_CENTER:
                    gravity = Gravity.CENTER;
                    break;

                case GRAVITY_END:
                    gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    break;

                default:
                    gravity = Gravity.CENTER_VERTICAL;
                    break;
            }
            titleTextView.setGravity(gravity);

            titleTextView.setText(typedArray.getString(R.styleable.SearchToolbarView_titleText));

            // The title is limited to one line unless titleMaxLines says otherwise.
            titleTextView.setMaxLines(typedArray.getInteger(R.styleable.SearchToolbarView_titleMaxLines, 1));

            // The TypedArray must be recycled after reading, and only once.
            typedArray.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }

        searchButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // The cancel button and field start one title width to the right and fully
                // transparent, so the animations below slide them in from the right.
                cancelSearchButton.setVisibility(VISIBLE);
                cancelSearchButton.setTranslationX(titleTextView.getWidth());
                cancelSearchButton.setAlpha(0f);
                searchEditText.setVisibility(VISIBLE);
                searchEditText.setTranslationX(titleTextView.getWidth());
                searchEditText.setAlpha(0f);

                leftActionButton.animate().alpha(0f).setDuration(ENABLE_SEARCH_MODE_ANIMATION_DURATION);
                titleTextView.animate().alpha(0f).setDuration(ENABLE_SEARCH_MODE_ANIMATION_DURATION);
                // The search button fades out in a fifth of the duration while moving left. With a
                // 300 px title, that is a 100 ms move to -150 px minus its left padding.
                @SuppressLint("CheckResult")
                ViewPropertyAnimator searchButtonAnimator = searchButton.animate()
                        .translationX(-titleTextView.getWidth() / 2f - searchButton.getPaddingLeft())
                        .alpha(0f).setDuration(ENABLE_SEARCH_MODE_ANIMATION_DURATION / 5);
                searchButtonAnimator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view's property animator keeps its listener for later animate()
                        // calls, so it is cleared here; otherwise the cancel animation of this
                        // button would rerun this end action.
                        searchButtonAnimator.setListener(null);

                        // The title row becomes GONE only after the search button's short fade, so
                        // the field can take over the space and receive focus with the keyboard
                        // shown.
                        searchEditText.requestFocus();
                        UiHelper.showKeyboard(searchEditText);
                        leftActionButton.setVisibility(GONE);
                        titleTextView.setVisibility(GONE);
                        searchButton.setVisibility(GONE);
                    }
                });

                searchEditText.animate().translationX(0).alpha(1f).setInterpolator(new OvershootInterpolator(OVERSHOOT_TENSION)).setDuration(ENABLE_SEARCH_MODE_ANIMATION_DURATION);
                cancelSearchButton.animate().translationX(0).alpha(1f).setInterpolator(new OvershootInterpolator(OVERSHOOT_TENSION)).setDuration(ENABLE_SEARCH_MODE_ANIMATION_DURATION).start();
            }
        });


        // Undoes search mode. Clearing the text first sends an empty query to the listener when
        // the field held text.
        cancelSearchButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                searchEditText.setText("");
                // These views were left GONE by the search click, so they must be made visible
                // before they can animate back.
                leftActionButton.setVisibility(VISIBLE);
                titleTextView.setVisibility(VISIBLE);
                searchButton.setVisibility(VISIBLE);
                UiHelper.hideKeyboard(searchEditText);
                // The search button starts one title width to the left and slides back to 0 with
                // an overshoot.
                searchButton.setTranslationX(-1 * titleTextView.getWidth());

                // The left button and title wait 100 ms (500 / 5), then fade in over the remaining
                // 400 ms, so the whole change ends at 500 ms.
                leftActionButton.animate().alpha(1f).setStartDelay(DISABLE_SEARCH_MODE_ANIMATION_DURATION / 5).setDuration(DISABLE_SEARCH_MODE_ANIMATION_DURATION - DISABLE_SEARCH_MODE_ANIMATION_DURATION / 5);
                titleTextView.animate().alpha(1f).setStartDelay(DISABLE_SEARCH_MODE_ANIMATION_DURATION / 5).setDuration(DISABLE_SEARCH_MODE_ANIMATION_DURATION - DISABLE_SEARCH_MODE_ANIMATION_DURATION / 5);
                @SuppressLint("CheckResult")
                final ViewPropertyAnimator searchButtonAnimator = searchButton.animate().translationX(0)
                        .alpha(1f).setInterpolator(new OvershootInterpolator(OVERSHOOT_TENSION)).setDuration(DISABLE_SEARCH_MODE_ANIMATION_DURATION);
                searchButtonAnimator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared for the same reason as in the search click, since the next
                        // search click reuses this button's animator.
                        searchButtonAnimator.setListener(null);
                        cancelSearchButton.setVisibility(GONE);
                        searchEditText.setVisibility(GONE);
                    }
                });

                // The field and cancel button move half the field's width to the right while
                // fading out in 100 ms. The search button's end listener then sets them GONE.
                float targetTranslationX = searchEditText.getWidth() / 2f;
                cancelSearchButton.animate().alpha(0f).translationX(targetTranslationX).setDuration(DISABLE_SEARCH_MODE_ANIMATION_DURATION / 5);
                searchEditText.animate().alpha(0f).translationX(targetTranslationX).setDuration(DISABLE_SEARCH_MODE_ANIMATION_DURATION / 5).start();
            }
        });


        searchEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The clear button is INVISIBLE rather than GONE when the text is empty, so it
                // keeps its layout space and the field does not resize.
                if (text.length() > 0) {
                    clearSearchButton.setVisibility(VISIBLE);
                } else if (text.length() == 0) {
                    clearSearchButton.setVisibility(INVISIBLE);
                }

                String newQueryText = text.toString();
                // TextUtils.equals compares the content. Repeated callbacks with the same text,
                // such as setText("") on an already empty field, do not reach the listener.
                if (onQueryTextListener != null && !TextUtils.equals(text, oldQueryText)) {
                    onQueryTextListener.onQueryTextChange(newQueryText);
                }
                oldQueryText = newQueryText;
            }
        });


        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CharSequence text = searchEditText.getText();
                    // A query made only of whitespace is not submitted, but the keyboard is still
                    // hidden.
                    if (text != null && TextUtils.getTrimmedLength(text) > 0) {
                        if (onQueryTextListener != null) {
                            onQueryTextListener.onQueryTextSubmit(text.toString());
                        }
                    }

                    UiHelper.hideKeyboard(searchEditText);
                    handled = true;
                }

                return handled;
            }
        });

        // Clearing goes through setText, so the text watcher hides this button and reports the
        // empty query.
        clearSearchButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                searchEditText.setText("");
            }
        });
    }

    public void setTitle(CharSequence text) {
        titleTextView.setText(text);
    }

    public void setTitle(@StringRes int resId) {
        titleTextView.setText(resId);
    }

    public void setFontTextStyle(@FontRes int resId) {
        titleTextView.setTypeface(ResourcesCompat.getFont(getContext(), resId));
    }

    public void setTitleTextColor(@ColorRes int colorResId) {
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /**
     * With null, both icons are tinted black and the default cursor drawable is used. RETAIL uses
     * the individual search button color, and any other type uses the corporate one.
     */
    public void setCustomerType(@Nullable CustomerType customerType) {
        if (customerType == null) {
            leftActionButton.setColorFilter(ContextCompat.getColor(getContext(), com.telsaria.china.R.color.black));
            searchButton.setColorFilter(ContextCompat.getColor(getContext(), com.telsaria.china.R.color.black));
            UiHelper.changeTextViewCursorColor(searchEditText, R.drawable.shape__search_toolbar_default_light_cursor);
        } else {
            leftActionButton.setColorFilter(UiHelper.getCustomerTypeToolbarItemsColor(customerType));
            @ColorRes int searchButtonColor = customerType == CustomerType.RETAIL
                    ? R.color.search_toolbar_view_search_button_individual_color
                    : R.color.search_toolbar_view_search_button_corporate_color;
            searchButton.setColorFilter(ContextCompat.getColor(MetaHelper.app(), searchButtonColor));
            UiHelper.changeTextViewCursorColor(searchEditText, customerType);
        }
    }

    /**
     * Applies one tint to both icons and an explicit cursor drawable, for screens that do not
     * follow a customer type.
     */
    public void setColorScheme(int color, @DrawableRes int cursorDrawableRes) {
        leftActionButton.setColorFilter(color);
        searchButton.setColorFilter(color);
        UiHelper.changeTextViewCursorColor(searchEditText, cursorDrawableRes);
    }

    public void setOnLeftActionButtonClickListener(OnClickListener onClickListener) {
        leftActionButton.setOnClickListener(onClickListener);
    }

    public void setOnQueryTextListener(OnQueryTextListener onQueryTextListener) {
        this.onQueryTextListener = onQueryTextListener;
    }

    /**
     * INVISIBLE keeps the button's space, so the title does not shift when search is turned off.
     */
    public void enableSearch(boolean enable) {
        if (enable) {
            searchButton.setVisibility(VISIBLE);
        } else {
            searchButton.setVisibility(INVISIBLE);
        }
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    /**
     * Reads the field directly, so it returns the current text even while not in search mode;
     * after a cancel this is empty.
     */
    public String getSearchText() {
        return searchEditText.getText().toString();
    }

    public void setLeftButtonImageResource(@DrawableRes int resId) {
        leftActionButton.setImageResource(resId);
    }


    /**
     * onQueryTextChange runs on each distinct text edit; onQueryTextSubmit runs only for the
     * keyboard search action with non-blank text.
     */
    public interface OnQueryTextListener {
        void onQueryTextSubmit(String query);

        void onQueryTextChange(String newText);
    }
}
