/*
 * Turns a Kotlin class reference into its Java object class, so Int yields Integer rather than
 * int.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

// Hands on to kotlin.jvm.JvmClassMappingKt.getJavaObjectType.
public final class BoxedTypes {
    private BoxedTypes() {
    }

    public static <T> Class<T> objectType(KClass<T> type) {
        return JvmClassMappingKt.getJavaObjectType(type);
    }
}
