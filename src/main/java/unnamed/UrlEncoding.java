package unnamed;

import okhttp3.FormBody;

// Hands on to okhttp3.FormBody.Builder.add, which form-encodes a name or value.
public final class UrlEncoding {
    public static String canonicalize(String input, int pos, int limit, String encodeSet, int mask) {
        return new FormBody.Builder().add(input, "").build().encodedName(0);
    }
}
