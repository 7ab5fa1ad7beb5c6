package unnamed;

import java.util.regex.Pattern;

// Hands on the type/subtype pattern of okhttp3.MediaType (MediaType.Companion.TYPE_SUBTYPE).
public final class Patterns {
    public static final Pattern PATTERN =
            Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
}
