// Compiler workaround, not a stand-in for missing code: android-all 15 marks android.util.Log,
// Color, Matrix, Path, ColorSpace and Interpolator with this annotation, whose constant field sends
// kotlinc 1.7.22 (Lombok plugin with -Xuse-old-class-files-reading) into "Recursion detected in a
// lazy value" on any Kotlin call to them. This copy without the field shadows it at compile time
// only; the annotation has CLASS retention, so nothing loads it at run time.
package android.ravenwood.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RavenwoodClassLoadHook {
    String value();
}
