package unnamed;

import okhttp3.MediaType;

// Hands on to okhttp3.MediaType.get (String.toMediaType).
public final class MediaTypes {
    public static MediaType parse(String mediaType) {
        return MediaType.get(mediaType);
    }
}
