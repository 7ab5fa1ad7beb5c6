/*
 * Closeable contract in which read(offset, sink) returns a long and source() returns a b52.
 */
package unnamed;

import java.io.Closeable;

public interface StreamSource extends Closeable {
  long read(long offset, vi sink);
  b52 source();
}
