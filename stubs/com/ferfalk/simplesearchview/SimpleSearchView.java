// Stand-in for SimpleSearchView (com.ferfalk.simplesearchview, not served): a search bar holding
// one EditText, hidden until its menu item is tapped and revealed from revealAnimationCenter.
package com.ferfalk.simplesearchview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class SimpleSearchView extends FrameLayout {

    private final EditText searchEditText;
    private final Point revealAnimationCenter = new Point();
    private boolean isSearchOpen;

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine();
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public Point getRevealAnimationCenter() {
        return revealAnimationCenter;
    }

    public void setInputType(int inputType) {
        searchEditText.setInputType(inputType);
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void showSearch() {
        if (isSearchOpen) {
            return;
        }
        isSearchOpen = true;
        setVisibility(VISIBLE);
        if (isAttachedToWindow() && getWidth() > 0) {
            ViewAnimationUtils.createCircularReveal(this, revealAnimationCenter.x, revealAnimationCenter.y, 0,
                    (float) Math.hypot(getWidth(), getHeight())).start();
        }
        searchEditText.requestFocus();
        inputMethodManager().showSoftInput(searchEditText, 0);
    }

    public void closeSearch() {
        closeSearch(true);
    }

    public void closeSearch(boolean animate) {
        if (!isSearchOpen) {
            return;
        }
        isSearchOpen = false;
        searchEditText.setText(null);
        searchEditText.clearFocus();
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        if (animate && isAttachedToWindow() && getWidth() > 0) {
            Animator hide = ViewAnimationUtils.createCircularReveal(this, revealAnimationCenter.x, revealAnimationCenter.y,
                    (float) Math.hypot(getWidth(), getHeight()), 0);
            hide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!isSearchOpen) {
                        setVisibility(GONE);
                    }
                }
            });
            hide.start();
        } else {
            setVisibility(GONE);
        }
    }

    /** Closes an open search and reports the back press as handled. */
    public boolean onBackPressed() {
        if (isSearchOpen) {
            closeSearch();
            return true;
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only y follows the size here, so x stays 0, the left edge, unless the app sets it. When
        // no center is set, SimpleSearchView itself derives one from the width minus a padding and
        // from half the height.
        revealAnimationCenter.y = h / 2;
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
