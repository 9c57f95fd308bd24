/*
 * Display transformation that uppercases only the first character of a view's text and leaves the
 * rest as it is; focus changes are ignored.
 */
package com.sylerio.guacamole.utils;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public class CapsFirstLetterTransformationMethod implements TransformationMethod {

  @Override
  public CharSequence getTransformation(CharSequence source, View view) {
    if (source == null || source.length() == 0) {
      // Null and empty text both display as empty.
      return "";
    }

    // For example "hello" shows as "Hello".
    return Character.toUpperCase(source.charAt(0)) + source.toString().substring(1);
  }

  @Override
  public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
      Rect previouslyFocusedRect) {
  }
}
