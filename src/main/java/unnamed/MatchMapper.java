package unnamed;

import android.net.Uri;
import kotlin.jvm.functions.Function1;

/**
 * Small mappers chosen by kind. Kind 19 (ArchiveMovieFinder) encodes one path segment of an
 * archive.org file name for its download URL.
 */
public final class MatchMapper implements Function1 {
    public final byte kind;

    public MatchMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 19:
                return Uri.encode((String) value);
            default:
                throw new IllegalStateException("MatchMapper kind " + kind);
        }
    }
}
