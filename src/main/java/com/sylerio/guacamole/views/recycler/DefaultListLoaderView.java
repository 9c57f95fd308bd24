/*
 * Loading placeholder for lists. Each constructor inflates default_loader_list into this
 * FrameLayout and binds its loading_text view; setLoadingText then changes the message from a
 * string resource or a plain string.
 */
package com.sylerio.guacamole.views.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.guacamole.R;

public class DefaultListLoaderView extends FrameLayout {
  @BindView(R.id.loading_text)
  TextView mLoadTextView;

  public DefaultListLoaderView(@NonNull Context context) {
    super(context);
    init();
  }

  public DefaultListLoaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DefaultListLoaderView(@NonNull Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Shared by all three constructors, so the layout exists whether the view is created from code
   * or from XML.
   */
  private void init() {
    inflate(getContext(), R.layout.default_loader_list, this);
    // Binding must follow inflation, otherwise loading_text cannot be found.
    ButterKnife.bind(this);
  }

  public void setLoadingText(@StringRes int stringRes) {
    mLoadTextView.setText(stringRes);
  }

  public void setLoadingText(String string) {
    mLoadTextView.setText(string);
  }
}
