/*
 * Builds a collection once, when the class loads. It starts from a fixed list holding a single o6,
 * wraps its iterator in wr1 and hv, and passes that through ur1.b.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
    public static final Collection services;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new fx[]{new o6()}).iterator();
        } catch (Throwable e) {
            // A failure here becomes a ServiceConfigurationError, which fails class
            // initialization.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        wr1 wrapped = new wr1(iterator);
        services = (Collection) ur1.b(new hv(wrapped));
    }
}
