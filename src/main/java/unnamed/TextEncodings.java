/*
 * Gives UTF-8 under two field names; both point to the one shared Charset.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

// kotlin.text.Charsets.
public final class TextEncodings {
    public static final Charset UTF_8 = Charsets.UTF_8;
    public static final Charset utf8 = Charsets.UTF_8;

    private TextEncodings() {
    }
}
