/*
 * Value type pairing a piece of text with its audio bytes, with equality, hashing and text form
 * defined over both fields.
 */
package unnamed;

import java.util.Arrays;

public final class SynthPiece {
    public final String text;
    public final byte[] audio;

    public SynthPiece(String text, byte[] audio) {
        this.text = text;
        this.audio = audio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SynthPiece)) {
            return false;
        }
        SynthPiece other = (SynthPiece) obj;
        if (!ObjectUtils.areEqual(this.text, other.text) || !ObjectUtils.areEqual(this.audio, other.audio)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // text must be non-null here; a null audio array adds 0 to the hash.
        int hashCode = this.text.hashCode() * 31;
        byte[] audio = this.audio;
        return hashCode + (audio == null ? 0 : Arrays.hashCode(audio));
    }

    @Override
    public final String toString() {
        // Every byte is listed, so bytes 1, 2, 3 show as "[1, 2, 3]" and long audio gives a long
        // string.
        String arrays = Arrays.toString(this.audio);
        return CaseUtils.concat("SynthPiece(text=", this.text, ", audio=", arrays, ")");
    }
}
