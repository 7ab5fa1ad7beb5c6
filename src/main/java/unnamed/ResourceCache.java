/*
 * Abstract Closeable base whose one static HashMap is created at class initialization and shared
 * by all subclasses.
 */
package unnamed;

import java.io.Closeable;
import java.util.HashMap;

public abstract class ResourceCache implements Closeable {

    public static final HashMap cache;

    static {
        HashMap cache1 = new HashMap();

        cache = cache1;
    }

}
