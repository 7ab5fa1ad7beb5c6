package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Hands on to kotlin.jvm.internal.Reflection.getOrCreateKotlinClass.
public final class ClassLookup {
    private ClassLookup() {
    }

    public static KClass of(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
