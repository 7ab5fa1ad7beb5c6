/*
 * Builds an OkHttp request body from a string. OkHttp encodes it as UTF-8 unless contentType names
 * another charset.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;

// Hands on to okhttp3.RequestBody.create (String.toRequestBody).
public final class RequestBodies {
    public static RequestBody create(String content, MediaType contentType) {
        return RequestBody.create(content, contentType);
    }
}
