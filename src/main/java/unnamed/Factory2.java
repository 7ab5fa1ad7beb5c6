/*
 * Factory contract: create builds an object from an Environment.
 */
package unnamed;

import android.os.Environment;

public interface Factory2 {
    Object create(Environment builder);
}
