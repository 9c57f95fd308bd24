/*
 * Puts two kinds of input widget behind one interface by capturing functions for each widget when
 * the element is created. The create methods bind a TextInputLayout or a CountryCodePhoneView to
 * getter, setter, validator, error, focus and editable functions, and the instance methods only
 * invoke them, so callers never deal with the widget type. Visibility is read and set on the
 * wrapped view directly. The stored functions are final and stay fixed for the element's lifetime.
 */
package com.global.core.view;

import android.view.View;
import android.widget.EditText;

import com.global.design.components.textinputlayout.CountryCodePhoneView;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One input of a form (a text input layout or a phone view), seen the same way by validators and
 * presenters: its text, an optional second value the validation needs (e.g. the date pattern or
 * the country), a widget check, and error, focus and editable handling.
 */
public class FormElement {

    private final View mView;
    private final Function0<String> mTextGetter;
    private final Function1<String, Unit> mTextSetter;
    private final Function0<String> mOptionalText;
    private final Function0<Boolean> mWidgetValidator;
    private final Function1<String, Unit> mOnError;
    private final Function0<Unit> mRequestFocus;
    private final Function1<Boolean, Unit> mEditableMode;

    private FormElement(View view, Function0<String> textGetter, Function1<String, Unit> textSetter,
            Function0<String> optionalText, Function0<Boolean> widgetValidator, Function1<String, Unit> onError,
            Function0<Unit> requestFocus, Function1<Boolean, Unit> editableMode) {
        mView = view;
        mTextGetter = textGetter;
        mTextSetter = textSetter;
        mOptionalText = optionalText;
        mWidgetValidator = widgetValidator;
        mOnError = onError;
        mRequestFocus = requestFocus;
        mEditableMode = editableMode;
    }

    public static FormElement create(TextInputLayout layout) {
        // Without a second value, getOptionalText returns an empty string.
        return create(layout, () -> "");
    }

    public static FormElement create(TextInputLayout layout, Function0<String> optionalText) {
        return new FormElement(layout,
                () -> {
                    EditText editText = layout.getEditText();
                    // Trimmed so surrounding spaces never reach validators; a layout with no
                    // EditText reads as empty text instead of failing.
                    return editText == null ? "" : editText.getText().toString().trim();
                },
                text -> {
                    // The setter, focus and editable handlers do nothing when the layout holds no
                    // EditText.
                    if (layout.getEditText() != null) layout.getEditText().setText(text);
                    return Unit.INSTANCE;
                },
                optionalText,
                () -> true,
                error -> {
                    // A text layout has no widget check of its own, so the validator above always
                    // passes; a null error clears the layout's error.
                    layout.setError(error);
                    return Unit.INSTANCE;
                },
                () -> {
                    if (layout.getEditText() != null) layout.getEditText().requestFocus();
                    return Unit.INSTANCE;
                },
                editable -> {
                    if (layout.getEditText() != null) layout.getEditText().setEnabled(editable);
                    return Unit.INSTANCE;
                });
    }

    public static FormElement create(CountryCodePhoneView phoneView) {
        return new FormElement(phoneView,
                phoneView::getPhoneNumber,
                text -> {
                    phoneView.setPhoneNumber(text);
                    return Unit.INSTANCE;
                },
                () -> "",
                phoneView::isValidPhoneNumber,
                error -> {
                    // The phone view gets an empty string in place of null, so resetErrorState
                    // reaches it as empty text.
                    phoneView.setError(error == null ? "" : error);
                    return Unit.INSTANCE;
                },
                () -> {
                    phoneView.requestFocusOnEditText();
                    return Unit.INSTANCE;
                },
                editable -> {
                    phoneView.setEditableMode(editable);
                    return Unit.INSTANCE;
                });
    }

    public String getText() {
        return mTextGetter.invoke();
    }

    public void setText(String text) {
        mTextSetter.invoke(text);
    }

    public String getOptionalText() {
        return mOptionalText.invoke();
    }

    /**
     * Returns the function itself; the caller invokes it to run the check, which is always true
     * for text layouts and isValidPhoneNumber for phone views.
     */
    public Function0<Boolean> getWidgetValidator() {
        return mWidgetValidator;
    }

    public Function1<String, Unit> getOnError() {
        return mOnError;
    }

    public Function0<Unit> getRequestFocus() {
        return mRequestFocus;
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    public boolean isVisible() {
        return mView.getVisibility() == View.VISIBLE;
    }

    /**
     * Same result as isVisible, under a getter-style name.
     */
    public boolean getVisible() {
        return isVisible();
    }

    public void setVisible(boolean visible) {
        // Hiding uses GONE, so a hidden element takes no layout space.
        mView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the error shown on the input.
     */
    public void resetErrorState() {
        // Passes null: a text layout clears its error, and a phone view receives an empty string.
        mOnError.invoke(null);
    }

    public void setEditableMode(boolean editable) {
        mEditableMode.invoke(editable);
    }
}
