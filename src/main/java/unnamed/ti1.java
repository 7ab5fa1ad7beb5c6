/*
 * Turns a Java Class into its Kotlin KClass with getOrCreateKotlinClass.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Hands on to kotlin.jvm.internal.Reflection.getOrCreateKotlinClass.
public final class ti1 {
    private ti1() {
    }

    public static KClass a(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
