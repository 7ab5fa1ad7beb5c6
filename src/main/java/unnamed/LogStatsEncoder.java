/*
 * Writes an InferenceLogEntry's event key, count and duration stats to a Handle. Each goes under
 * an EncoderField built once at class load, with a ConverterTarget annotation map carrying tag 1,
 * 2 or 3.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogStatsEncoder implements Accessor
{
    public static final LogStatsEncoder instance = new LogStatsEncoder();
    public static final EncoderField logEventKey;
    public static final EncoderField eventCount;
    public static final EncoderField inferenceDurationStats;

    @Override
    public final void encode(Object obj, Object encoder) throws IOException
    {
        // Other argument types fail these casts with ClassCastException.
        InferenceLogEntry value = (InferenceLogEntry) obj;
        Handle handle = (Handle) encoder;
        handle.add(logEventKey, value.eventKey);
        handle.add(eventCount, value.count);
        handle.add(inferenceDurationStats, value.durationStats);
    }

    static
    {
        // The tags follow the write order in encode, and each annotation map is wrapped
        // unmodifiable before it is stored.
        HashMap hashMap = Builder.annotationMap(ConverterTarget.class, new IntAdapter(1));
        logEventKey = new EncoderField("logEventKey", Builder.unmodifiable(hashMap));
        HashMap hashMap2 = Builder.annotationMap(ConverterTarget.class, new IntAdapter(2));
        eventCount = new EncoderField("eventCount", Builder.unmodifiable(hashMap2));
        HashMap hashMap3 = Builder.annotationMap(ConverterTarget.class, new IntAdapter(3));
        inferenceDurationStats = new EncoderField("inferenceDurationStats", Builder.unmodifiable(hashMap3));
    }
}
