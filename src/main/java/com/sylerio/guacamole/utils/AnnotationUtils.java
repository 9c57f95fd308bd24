/*
 * Returns the Gson SerializedName value declared on an enum constant's field, or the constant's
 * own name when it has no such annotation.
 */
package com.sylerio.guacamole.utils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Annotation;

public class AnnotationUtils {

  public static <T extends Enum> String getSerializedName(T item) {
    try {
      final Annotation[] ann = item.getDeclaringClass().getDeclaredField(item.name()).getDeclaredAnnotations();

      for (Annotation annotation : ann) {
        if(annotation instanceof SerializedName) return ((SerializedName)annotation).value();
      }
    } catch (Exception ex) {
      // Any reflection error is rethrown unchecked to the caller.
      throw new RuntimeException(ex);
    }
    return item.name();
  }
}
