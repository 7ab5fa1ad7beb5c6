/*
 * Collects the streamed text chunks of a reply, appends each to a shared buffer and publishes the
 * whole text to the text state. Replies starting with either command prefix interrupt the sentence
 * sink once. Otherwise, unless muted, the finished sentences since spokenUpTo are trimmed and
 * pushed to the sink, and spokenUpTo advances, so repeated emits never push the same text twice.
 */
package unnamed;

import kotlin.jvm.internal.Ref.IntRef;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;

public final class StreamTextHandler implements FlowCollector {
    public final StringBuilder buffer;
    public final ReplyState commandSeen;
    public final SentenceSink sink;
    public final IntRef spokenUpTo;
    public final MutableState text;
    public final MutableState muted;

    public StreamTextHandler(StringBuilder buffer, ReplyState commandSeen, SentenceSink sink, IntRef spokenUpTo, MutableState text, MutableState muted) {
        this.buffer = buffer;
        this.commandSeen = commandSeen;
        this.sink = sink;
        this.spokenUpTo = spokenUpTo;
        this.text = text;
        this.muted = muted;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Character next;
        String chunk = (String) value;
        StringBuilder sb = this.buffer;
        sb.append(chunk);
        this.text.setValue(sb.toString());
        String current = sb.toString();
        if (StringUtils.startsWith(current, "ПОИСК:", true) || StringUtils.startsWith(current, "ОТКРОЙ:", true)) {
            // A command reply is not spoken; interrupt the sink once
            ReplyState seen = this.commandSeen;
            // The done flag limits the interrupt to one call per reply, however many chunks
            // arrive.
            if (!seen.getDone()) {
                seen.setDone(true);
                this.sink.interrupt();
            }
        } else if (!StateReader.isSet(this.muted)) {
            // Find the last sentence end (followed by whitespace or the end of text)
            // that closes a piece of at least 12 characters since the last spoken position
            IntRef spoken = this.spokenUpTo;
            int start = spoken.element;
            int length = current.length();
            int index = start;
            int end = index;
            while (index < length) {
                char charAt = current.charAt(index);
                // Four punctuation marks, the character with code 8230, and newline count as
                // sentence ends.
                if (charAt == '.' || charAt == '!' || charAt == '?' || charAt == 8230 || charAt == '\n') {
                    int after = index + 1;
                    if (after < 0 || after >= current.length()) {
                        next = null;
                    } else {
                        next = current.charAt(after);
                    }
                    // With start 0 and text "Hello there. Ok", the '.' at index 11 gives after 12,
                    // followed by a space, and 12 - 0 >= 12, so end becomes 12; a '.' at index 2
                    // would be skipped as too short.
                    if ((next == null || CharUtils.isWhitespace(next)) && after - start >= 12) {
                        end = after;
                    }
                }
                index++;
            }
            int from = spoken.element;
            // The scan keeps the last qualifying end, so several finished sentences are pushed
            // together in one piece; a terminator at the very end of the buffer also counts.
            if (end > from) {
                String substring = current.substring(from, end);
                this.sink.push(StringUtils.trim(substring).toString());
                spoken.element = end;
            }
        }
        return Unit.INSTANCE;
    }
}
