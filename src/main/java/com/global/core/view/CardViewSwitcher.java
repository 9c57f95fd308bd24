/*
 * Wraps each view from a styled factory in its own CardView, so cards show in the switcher while
 * callers keep working on their own views. appliers passed to apply or applyToCurrent receive the
 * card's first child, the view that wrapCardView added.
 */
package com.global.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import java8.util.function.Consumer;

public class CardViewSwitcher extends StyledViewSwitcher {

    public CardViewSwitcher(Context context) {
        super(context);
    }

    public CardViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setStyledFactory(StyledViewSwitcher.Factory factory) {
        // The given factory never sees the CardView, so existing factories work unchanged.
        super.setStyledFactory((context, style) -> wrapCardView(factory.makeView(context, style)));
    }

    @Override
    public <T extends View> void apply(Consumer<T> applier) {
        super.apply((Consumer<CardView>) cardView -> {
            // Index 0 is the only child wrapCardView adds.
            View childAt = cardView.getChildAt(0);
            applier.accept((T) childAt);
        });
    }

    @Override
    public <T extends View> void applyToCurrent(Consumer<T> applier) {
        super.applyToCurrent((Consumer<CardView>) cardView -> {
            View childAt = cardView.getChildAt(0);
            applier.accept((T) childAt);
        });
    }

    private View wrapCardView(View view) {
        CardView cardView = new CardView(getContext());
        cardView.addView(view);

        return cardView;
    }

}
