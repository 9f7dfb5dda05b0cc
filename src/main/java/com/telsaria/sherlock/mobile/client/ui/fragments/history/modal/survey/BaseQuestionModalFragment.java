/*
 * Shows one survey question, chosen by the zero-based index questionNum, inside a modal screen,
 * and records the user's input. The question, the customer type and the answer list all come from
 * a SurveyContext that must already be stored in storageBean under "SURVEY_CONTEXT".
 * setQuestionLayout builds a different input view for each question type inside questionContent.
 * Its listeners write straight into the AnswerDto at the same index, so nothing has to be
 * collected when the user moves on. The next button either pushes a new instance for the following
 * index onto the back stack or, on the last question, asks SurveyActivity to submit. The back
 * button pops that stack, and on the first question a cancel icon takes its place and submits with
 * the flag set to true.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.QuestionType;
import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.dto.rate.AnswerValueDto;
import com.telsaria.sherlock.mobile.client.dto.rate.BooleanAnswer;
import com.telsaria.sherlock.mobile.client.dto.rate.QuestionDto;
import com.telsaria.sherlock.mobile.client.dto.rate.SimpleAnswer;
import com.telsaria.sherlock.mobile.client.model.JobHistoryModel;
import com.telsaria.sherlock.mobile.client.ui.activities.SurveyActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.willy.ratingbar.ScaleRatingBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

/**
 * Every question type is handled by this one class, which switches on QuestionType rather than
 * using a subclass per type.
 */
public class BaseQuestionModalFragment extends BaseModalFragment {

    @Inject
    protected StorageBean storageBean;
    @Retain
    protected int questionNum;
    @FindView
    protected TextView questionTextView;
    @FindView
    protected ImageView cancelButtonImageView;
    @FindView
    protected TextView nextButton;
    @FindView
    protected TextView backButton;
    @FindView
    protected FrameLayout questionContent;
    @FindView
    protected TextView counterTextView;
    @FindView
    protected BottomButton continueButton;
    protected JobHistoryModel jobHistoryModel = new JobHistoryModel();

    /**
     * Sets the index directly on the new instance. After the fragment is recreated, the value
     * comes back from the retained bundle entry.
     */
    public static BaseQuestionModalFragment newInstance(int questionNum) {
        BaseQuestionModalFragment fragment = new BaseQuestionModalFragment();
        fragment.questionNum = questionNum;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. The fields marked
        // @FindView are then looked up in this view by the ids listed in the metacode.
        return inflater.inflate(R.layout.fragment__modal_base_question, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context is shared by every question fragment and by SurveyActivity. If it is missing
        // here, the following field access throws.
        final SurveyContext surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
        final QuestionDto question = surveyContext.survey.questions.get(questionNum);
        customerType = surveyContext.bookingDetails.customerType;
        final int customerPrimaryColor = UiHelper.getCustomerTypeImageColor(customerType);
        // The first question has nothing to go back to, so it offers the cancel icon, tinted with
        // the customer colour, in place of the back button.
        if (questionNum == 0) {
            cancelButtonImageView.setVisibility(View.VISIBLE);
            cancelButtonImageView.setColorFilter(customerPrimaryColor);
            backButton.setVisibility(View.GONE);
        } else {
            cancelButtonImageView.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
        cancelButtonImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View visibleView) {
                Logger.INSTANCE.d("Cancel button click: submit survey");
                // Hides the soft keyboard before leaving so it does not stay open over the next
                // screen.
                hideKeyboard(surveyContext);
                ((SurveyActivity) getActivity()).submitSurvey(surveyContext, true);
            }
        });
        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View visibleView) {
                Logger.INSTANCE.d("Back button click");
                hideKeyboard(surveyContext);
                // Pops the back stack entry added by the next button, which returns to the
                // previous question's fragment with its answer still in the shared context.
                getActivity().onBackPressed();
            }
        });
        nextButton.setTextColor(customerPrimaryColor);
        int questionsSize = surveyContext.survey.questions.size();
        // Only the last index submits. With 5 questions, index 4 shows the confirm label and
        // submits with false, while indexes 0 to 3 open the next question.
        if (questionNum == questionsSize - 1) {
            nextButton.setText(R.string.surveyModalFragment_confirmButton);
            nextButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View visibleView) {
                    Logger.INSTANCE.d("Go to next button click: submit survey");
                    prepareToGoNext(surveyContext);
                    ((SurveyActivity) getActivity()).submitSurvey(surveyContext, false);
                }
            });
        } else {
            nextButton.setText(R.string.common_next);
            nextButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View visibleView) {
                    Logger.INSTANCE.d("Go to next button click: show next question");
                    prepareToGoNext(surveyContext);
                    // Replaces the current question and adds the change to the back stack so back
                    // can undo it. The rtl animations play when moving forward and the ltr pair
                    // plays when popping.
                    getFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.animation__slide_enter_rtl,
                                    R.anim.animation__slide_exit_rtl,
                                    R.anim.animation__slide_enter_ltr,
                                    R.anim.animation__slide_exit_ltr)
                            .replace(R.id.surveyActivity_fragmentContainer, BaseQuestionModalFragment.newInstance(questionNum + 1))
                            .addToBackStack(null)
                            .commit();
                }
            });
        }
        // The counter is one-based. Index 2 of 5 questions passes 3 and 5 to the pattern.
        counterTextView.setText(getString(R.string.surveyQuestionModalFragment_counterTextPattern, questionNum + 1, questionsSize));
        questionTextView.setText(question.text);
        setQuestionLayout(surveyContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the window resize when the soft keyboard opens, so the question layout and its
        // buttons shrink to fit above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Only hides the keyboard. Answers are already written into the AnswerDto by the input
     * listeners as the user types or taps.
     */
    private void prepareToGoNext(SurveyContext surveyContext) {
        hideKeyboard(surveyContext);
    }

    /**
     * Only STRING and FLOAT questions inflate a text field. For other types nothing is looked up.
     */
    private void hideKeyboard(SurveyContext surveyContext) {
        final QuestionDto question = surveyContext.survey.questions.get(questionNum);
        QuestionType type = question.type;
        if (type == QuestionType.STRING) {
            // The search runs over the whole activity window. The id belongs to the layout that
            // setQuestionLayout inflated into questionContent.
            UiHelper.hideKeyboard((EditText) getActivity().findViewById(R.id.baseQuestionModalFragment_stringQuestionEditText));
        } else if (type == QuestionType.FLOAT) {
            UiHelper.hideKeyboard((EditText) getActivity().findViewById(R.id.baseQuestionModalFragment_numberEditText));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the context again on each resume, so the keyboard also opens when the user returns
        // to a text question through back.
        SurveyContext surveyContext = (SurveyContext) storageBean.get("SURVEY_CONTEXT");
        QuestionType type = surveyContext.survey.questions.get(questionNum).type;
        if (type == QuestionType.STRING) {
            EditText questionEditText = (EditText) getActivity().findViewById(R.id.baseQuestionModalFragment_stringQuestionEditText);
            showKeyboard(questionEditText);
        } else if (type == QuestionType.FLOAT) {
            EditText questionEditText = (EditText) getActivity().findViewById(R.id.baseQuestionModalFragment_numberEditText);
            showKeyboard(questionEditText);
        }

    }

    private void showKeyboard(final EditText editText) {
        // Posting delays the focus and keyboard request until the view has been attached and laid
        // out. Without this, the request can be ignored during resume.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                UiHelper.showKeyboard(editText);
            }
        });
    }

    private void setQuestionLayout(final SurveyContext surveyContext) {
        QuestionDto question = surveyContext.survey.questions.get(questionNum);
        final CustomerType customerType = surveyContext.bookingDetails.customerType;
        // The answer list must have an entry at every question index. The AnswerDto is changed in
        // place, so values remain when the user navigates back and are what submitSurvey sees.
        final AnswerDto answer = surveyContext.answers.get(questionNum);
        switch (question.type) {
            case STRING:
                // Inflating with questionContent as the root attaches the layout and returns that
                // root, so the lookup that follows searches inside it.
                View questionEditTextView = View.inflate(getContext(), R.layout.layout__survey_edit_view, questionContent);
                final CustomFontEditText questionEditText = (CustomFontEditText) questionEditTextView.findViewById(R.id.baseQuestionModalFragment_stringQuestionEditText);
                questionEditText.setCustomerType(surveyContext.bookingDetails.customerType);
                questionEditText.setHorizontallyScrolling(false);
                questionEditText.setMaxLines(3);
                // Restores an earlier answer when the user comes back to this question.
                if (StringUtils.isNotBlank(answer.text)) {
                    questionEditText.setText(answer.text);
                }
                questionEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        String answerText = questionEditText.getText().toString();
                        // The Done action moves forward only when there is non-blank text.
                        // Otherwise it returns false and the keyboard's default handling applies.
                        if (actionId == EditorInfo.IME_ACTION_DONE && StringUtils.isNotBlank(answerText)) {
                            answer.text = answerText;
                            nextButton.performClick();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                questionEditText.addTextChangedListener(new TextChangedAdapter() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit overwrites answer.text, including with an empty string, so
                        // the stored answer always matches the field.
                        answer.text = questionEditText.getText().toString();
                    }
                });
                break;
            case FLOAT:
                // The continue button is shown only for numeric questions. It checks that the
                // field is not blank before using the same next path.
                continueButton.setVisibility(View.VISIBLE);
                View questionNumberView = View.inflate(getContext(), R.layout.layout__survey_number_edit_view, questionContent);
                final TextInputLayout editLayout = (TextInputLayout) questionNumberView.findViewById(R.id.baseQuestionModalFragment_editLayout);
                final CustomFontEditText editText = (CustomFontEditText) questionNumberView.findViewById(R.id.baseQuestionModalFragment_numberEditText);
                editText.setCustomerType(customerType);
                editText.addTextChangedListener(new TextChangedAdapter() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Typing clears any error message left by a failed continue.
                        editLayout.setError(null);
                        answer.text = editText.getText().toString();
                    }
                });
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            continueButton.performClick();
                            return true;
                        }
                        return false;
                    }
                });
                if (StringUtils.isNotBlank(answer.text)) {
                    editText.setText(answer.text);
                }
                // Opens a numeric keyboard that allows a sign and a decimal point. The text is
                // stored as typed and is not parsed here.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                continueButton.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View visibleView) {
                        final String editTextString = editText.getText().toString();
                        // A blank field shakes the input and shows an error without moving on. Any
                        // other text triggers nextButton, which reuses its navigation or submit
                        // logic.
                        if (StringUtils.isBlank(editTextString)) {
                            Logger.INSTANCE.d("Continue button click: error");
                            UiHelper.startErrorEditTextAnimation(editLayout, editText);
                            editLayout.setError(getString(R.string.surveyQuestionModalFragment_numberQuestionErrorMessage));
                        } else {
                            Logger.INSTANCE.d("Continue button click");
                            nextButton.performClick();
                        }
                    }
                });
                break;
            case BOOLEAN:
            // Both types share the two-button layout. They differ only in which answer
            // descriptions the buttons write.
            case SIMPLE:
                View questionBooleanView = View.inflate(getContext(), R.layout.layout__survey_boolean, questionContent);
                TextView positiveButtonView = (TextView) questionBooleanView.findViewById(R.id.baseQuestionModalFragment_positiveButtonTextView);
                TextView negativeButtonView = (TextView) questionBooleanView.findViewById(R.id.baseQuestionModalFragment_negativeButtonTextView);
                // RETAIL customers get the individual button style, and every other customer type
                // gets the corporate one.
                positiveButtonView.setBackgroundResource((customerType == CustomerType.RETAIL) ?
                        R.drawable.selector__customer_type_button_individual :
                        R.drawable.selector__customer_type_button_corporate);
                positiveButtonView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View visibleView) {
                        Logger.INSTANCE.d("Boolean question: positive button click");
                        if (question.type == QuestionType.BOOLEAN) {
                            answer.text = BooleanAnswer.TRUE.getDescription();
                        } else if (question.type == QuestionType.SIMPLE) {
                            answer.text = SimpleAnswer.YES.getDescription();
                        }
                        // Tapping a choice also moves forward at once, so there is no separate
                        // confirm step.
                        nextButton.performClick();
                    }
                });
                negativeButtonView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View visibleView) {
                        Logger.INSTANCE.d("Boolean question: negative button click");
                        if (question.type == QuestionType.BOOLEAN) {
                            answer.text = BooleanAnswer.FALSE.getDescription();
                        } else if (question.type == QuestionType.SIMPLE) {
                            answer.text = SimpleAnswer.NO.getDescription();
                        }
                        nextButton.performClick();
                    }
                });
                // A SIMPLE question with no answer is preset to NOT_AVAILABLE, so skipping it with
                // next still records a value. BOOLEAN answers are left as they are.
                if (question.type == QuestionType.SIMPLE) {
                    if (StringUtils.isBlank(answer.text)) {
                        answer.text = SimpleAnswer.NOT_AVAILABLE.getDescription();
                    }
                }
                break;
            case ENUM:
                View questionEnumView = View.inflate(getContext(), R.layout.layout__survey_enum_radio_group, questionContent);
                final RadioGroup enumRadioGroup = (RadioGroup) questionEnumView
                        .findViewById(R.id.baseQuestionModalFragment_enumQuestionRadioGroup);
                // Adds one radio button per answer value, in list order.
                for (int i = 0; i < question.values.size(); i++) {
                    AnswerValueDto answerValue = question.values.get(i);
                    CustomFontRadioButton radioButton =
                            (CustomFontRadioButton) View.inflate(getContext(), R.layout.layout__radion_button_view, null);
                    // Ids start at 1, so three values get ids 1, 2 and 3. The change listener uses
                    // the checked id to find the button again.
                    radioButton.setId(i + 1);
                    radioButton.setText(answerValue.value);
                    // The tag carries the AnswerValueDto so the listener can read both its code
                    // and its display value.
                    radioButton.setTag(answerValue);
                    radioButton.setCustomerType(customerType);
                    // Selects the button whose code matches the stored answer. This happens before
                    // the change listener is attached, so restoring does not rewrite the answer.
                    if (StringUtils.isNotEmpty(answer.answerCode) && answer.answerCode.equals(answerValue.code)) {
                        radioButton.setChecked(true);
                    }
                    enumRadioGroup.addView(radioButton, new RadioGroup.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                enumRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        RadioButton radioButton = (RadioButton) enumRadioGroup.findViewById(i);
                        AnswerValueDto tag = (AnswerValueDto) radioButton.getTag();
                        answer.answerCode = tag.code;
                        answer.text = tag.value;
                    }
                });
                break;
            case DATE:
                // Inflated without a root, set up first and added to questionContent afterwards.
                DatePicker questionDateView = (DatePicker) View.inflate(getContext(), R.layout.layout__survey_date_picker_view, null);
                // The same resource pattern, in the default locale, parses the stored answer and
                // formats new ones, so stored dates round-trip.
                final SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.surveyFragment_datePicker_date_format), Locale.getDefault());
                // Defaults to the current date. If parsing fails, the error is logged and today is
                // kept.
                Date date = new Date();
                if (StringUtils.isNotEmpty(answer.text)) {
                    try {
                        date = dateFormat.parse(answer.text);
                    } catch (ParseException e) {
                        Logger.INSTANCE.e(e.getMessage());
                    }
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Writes the date immediately, so a picker the user never touches still records a
                // date, either today's or the restored one.
                answer.text = dateFormat.format(date);
                questionDateView.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH),
                        new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                                // Takes the picked date as milliseconds from the picker's calendar
                                // view rather than from the callback's year, month and day
                                // arguments.
                                final Date pickedDate = new Date(datePicker.getCalendarView().getDate());
                                answer.text = dateFormat.format(pickedDate);
                            }
                        });
                // Sets the picker's divider lines to 1 dp.
                UiHelper.setPickerDividerHeight(questionDateView, AppUtils.dpToPx(1));
                questionContent.addView(questionDateView);
                break;
            case RATING:
                View questionRatingView = View.inflate(getContext(), R.layout.layout__survey_rating_view, questionContent);
                ScaleRatingBar ratingBar = (ScaleRatingBar) questionRatingView.findViewById(R.id.baseQuestionModalFragment_ratingBar);
                Context context = questionRatingView.getContext();

                // Tints layer 2 of the rating drawable with the customer colour using SRC_ATOP. If
                // the drawable is null, the tint is skipped.
                LayerDrawable layers = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.journey_rate_rating_bar);
                int primaryColor = ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_journey_rating_filled : R.color.corporate_journey_rating_filled);
                if (layers != null) {
                    Drawable progress = layers.getDrawable(2);
                    progress.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
                }
                ratingBar.setFilledDrawable(layers);
                // A stored value that is not a number leaves the rating at 0, and that 0 is still
                // applied to the bar.
                int rating = 0;
                if (StringUtils.isNotBlank(answer.text)) {
                    try {
                        rating = Integer.parseInt(answer.text);
                    } catch (NumberFormatException ignored) {
                    }
                    ratingBar.setRating(rating);
                }
                // Stores the rating rounded to a whole number. Math.round turns 3.5 into 4 and 2.4
                // into 2.
                ratingBar.setOnRatingChangeListener((baseRatingBar, fl) -> answer.text = String.valueOf(Math.round(fl)));
                break;
            // Other question types add nothing to questionContent. The next and back buttons still
            // work for them.
            default:
                break;
        }
    }
}
