/*
 * Wraps a non-null byte array as a ByteSequence; both byte accessors index the array directly and
 * the size is its length. Equality is by content, and when the other sequence is not array-backed
 * it is left to that sequence's own equals.
 */
package unnamed;

public class ByteArraySequence extends ByteSequence {
  public final byte[] bytes;

  public ByteArraySequence(byte[] bytes) {
    hash = 0;
    if (bytes == null) {
      throw new NullPointerException();
    }
    this.bytes = bytes;
  }

  @Override
  public byte byteAt(int index) {
    return bytes[index];
  }

  @Override
  public byte unsafeByteAt(int index) {
    return bytes[index];
  }

  @Override
  public int size() {
    return bytes.length;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ByteSequence)) {
      return false;
    }

    ByteSequence that = (ByteSequence) o;
    if (size() != that.size()) {
      return false;
    }
    // Two empty sequences are equal whatever their classes.
    if (size() == 0) {
      return true;
    }

    if (o instanceof ByteArraySequence) {
      ByteArraySequence other = (ByteArraySequence) o;
        // A zero hash on either side skips this shortcut; two nonzero hashes that differ prove the
        // contents differ.
        if (hash != 0) {
        int otherHash = other.hash;
          if (otherHash != 0 && hash != otherHash) {
          return false;
        }
      }
      int length = size();
      if (length > other.size()) {
        throw new IllegalArgumentException("Length too large: " + length + size());
      }
      if (length <= other.size()) {
        byte[] otherBytes = other.bytes;
        int i = 0;
        int j = 0;
        while (i < length) {
          if (bytes[i] != otherBytes[j]) {
            return false;
          }
          i++;
          j++;
        }
        return true;
      }
      Failures.raise(Messages.formatPair(length, other.size(), "Ran off end of other: 0, ", ", "));
      return false;
    } else {
      // Delegating lets the other class apply its own content comparison.
      return that.equals(this);
    }
  }
}
