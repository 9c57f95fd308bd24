package com.global.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import com.global.core.R;

import java8.util.function.Consumer;

/**
 * A ViewSwitcher whose two children come from a factory that also gets the childStyle attribute
 * (as a default style attribute), and which changes content by filling the hidden child and
 * switching to it, so each change runs the in and out animations.
 */
public class StyledViewSwitcher extends ViewSwitcher {

    public interface Factory {
        View makeView(Context context, int style);
    }

    private final int mChildStyle;

    public StyledViewSwitcher(Context context) {
        this(context, null);
    }

    public StyledViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StyledViewSwitcher);
        // 0 when childStyle is not set, and the factory then gets 0, meaning no default style
        // attribute.
        mChildStyle = a.getResourceId(R.styleable.StyledViewSwitcher_childStyle, 0);
        // TypedArray instances are pooled, so each is recycled once its value has been read.
        a.recycle();
    }

    /**
     * Must be called once, before apply; it creates both children at once.
     */
    public void setStyledFactory(Factory factory) {
        // Both getContext() and mChildStyle are read each time a child is made, after the
        // constructor has set them.
        setFactory(() -> factory.makeView(getContext(), mChildStyle));
    }

    /**
     * Applies to the hidden child and shows it. The cast to T is unchecked.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> void apply(Consumer<T> applier) {
        applier.accept((T) getNextView());
        // The filled child becomes current, and the child shown before becomes the next one to
        // fill.
        showNext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> void applyToCurrent(Consumer<T> applier) {
        // There is no switch and no animation; the shown child is changed in place.
        applier.accept((T) getCurrentView());
    }
}
