/*
 * A runtime-retained annotation carrying one required string, readable through reflection.
 */
package androidx.navigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface k1 {
    String value();
}
