/*
 * Reads an HTTP/1.1 chunked response body. Each read either parses the next chunk-size line or
 * copies bytes from the current chunk. The zero-size chunk ends the body: trailers are read into
 * the Exchange and passed to the HeaderSink. bytesRemaining is -1 before the first chunk, counts
 * down within a chunk and reaches 0 at its end, and hasMoreChunks turns false once the last chunk
 * is seen. close drains unread chunks where it can, and otherwise bars the connection from new
 * exchanges.
 */
package unnamed;

import okio.Buffer;
import okio.ForwardingSource;
import java.io.IOException;
import java.net.ProtocolException;

public final class ChunkedSource extends ForwardingSource {
    /**
     * -1 means no size line has been parsed yet, so the first read does not look for the line
     * ending of a previous chunk's data.
     */
    public long bytesRemaining;
    public boolean hasMoreChunks;
    public final Exchange source;
    public final HeaderSink sink;

    public ChunkedSource(Exchange source, HeaderSink sink) {
        super(source);
        this.source = source;
        this.sink = sink;
        this.bytesRemaining = -1L;
        this.hasMoreChunks = true;
    }

    @Override // unnamed.ForwardingSource
    public final long read(long byteCount, Buffer buffer) {
        try {
            Exchange codec = this.source;
            BufferedSource input = codec.source;
            if (!this.closed) {
                if (this.hasMoreChunks) {
                    long remaining = this.bytesRemaining;
                    if (remaining == 0L || remaining == -1L) {
                        // Finish the previous chunk's line before reading the next size.
                        if (remaining != -1L) {
                            input.readUtf8LineStrict(Long.MAX_VALUE);
                        }
                        try {
                            Buffer chunkBuffer = input.buffer;
                            // require(1) guarantees at least one byte. The scan below then
                            // requests bytes one at a time, so all size digits are buffered before
                            // they are parsed.
                            input.require(1L);
                            // Count the leading hexadecimal digits of the chunk size.
                            int i = 0;
                            while (true) {
                                int next = i + 1;
                                if (!input.request(next)) {
                                    break;
                                }
                                byte b = chunkBuffer.getByte(i);
                                // ASCII ranges 0-9, a-f and A-F.
                                if (b >= 48 && b <= 57 || b >= 97 && b <= 102 || b >= 65 && b <= 70) {
                                    i = next;
                                    continue;
                                }
                                // A non-hex first byte means there is no size at all. For example,
                                // 'g' throws here and is rethrown below as a ProtocolException.
                                if (i == 0) {
                                    String hex = Integer.toString(b, 16);
                                    throw new NumberFormatException("Expected leading [0-9a-fA-F] character but was 0x".concat(hex));
                                }
                                break;
                            }
                            // Example: the line "1a;name=v" gives bytesRemaining 26 and extensions
                            // ";name=v". Any text after the digits that does not start with ';' is
                            // rejected.
                            this.bytesRemaining = chunkBuffer.readHexadecimalUnsignedLong();
                            String extensions = StringTrimming.trim(input.readUtf8LineStrict(Long.MAX_VALUE)).toString();
                            if (this.bytesRemaining < 0L || extensions.length() > 0 && !StringPrefix.startsWith(extensions, ";", false)) {
                                throw new ProtocolException("expected chunk size and optional extensions but was \"" + this.bytesRemaining + extensions + "\"");
                            }
                        } catch (NumberFormatException e) {
                            throw new ProtocolException(e.getMessage());
                        }
                        // A zero-size chunk is the terminator, and trailers follow instead of
                        // data.
                        if (this.bytesRemaining == 0L) {
                            this.hasMoreChunks = false;
                            codec.trailers = codec.headersReader.readHeaders();
                            Headers trailers = codec.trailers;
                            HttpHeaders.receiveHeaders(this.sink, trailers);
                            responseBodyComplete();
                        }
                        if (!this.hasMoreChunks) {
                            return -1L;
                        }
                    }
                    // Never asks for more than the caller wanted, 8192 bytes, or what is left of
                    // this chunk, so a read cannot run into the next size line.
                    long read = super.read(Math.min(byteCount, Math.min(8192L, this.bytesRemaining)), buffer);
                    // End of stream inside a chunk means the body was cut short, so the connection
                    // is barred from new exchanges before the exception is thrown.
                    if (read == -1L) {
                        codec.connection.noNewExchanges();
                        ProtocolException e = new ProtocolException("unexpected end of stream");
                        responseBodyComplete();
                        throw e;
                    }
                    this.bytesRemaining -= read;
                    return read;
                }
                return -1L;
            }
            // A read after close is reported through Checks.fail.
            Checks.fail("closed");
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.ForwardingSource
    public final void close() {
        if (this.closed) {
            return;
        }
        // Unread chunks are discarded under a limit of 100. If that does not finish, the
        // connection is not reused and the body is marked complete.
        if (this.hasMoreChunks) {
            boolean z = false;
            try {
                z = TimeUtils.discard(this, 100);
            } catch (IOException e) {
                // a failed discard counts as not discarded
            }
            if (!z) {
                this.source.connection.noNewExchanges();
                responseBodyComplete();
            }
        }
        this.closed = true;
    }

    // Rethrows checked exceptions from read() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
