/*
 * Holds one immutable event: a transport name, an optional integer code, an encoded payload, event
 * and uptime timestamps and a string metadata map. getString and getInt read that map with
 * defaults, and toBuilder copies every field into an HttpRequest. equals, hashCode and toString
 * cover all six fields.
 */
package unnamed;

import java.util.HashMap;

public final class EventInternal {
    public final String transportName;
    public final Integer code;
    public final Encoding payload;
    public final long timestamp;
    public final long uptime;
    public final HashMap autoMetadata;

    public EventInternal(String str, Integer num, Encoding encoding, long timestamp, long uptime, HashMap hashMap) {
        this.transportName = str;
        this.code = num;
        this.payload = encoding;
        this.timestamp = timestamp;
        this.uptime = uptime;
        this.autoMetadata = hashMap;
    }

    public final String getString(String str) {
        // A missing key, or one mapped to null, gives the empty string.
        String value = (String) this.autoMetadata.get(str);
        return value == null ? "" : value;
    }

    public final int getInt(String str) {
        String value = (String) this.autoMetadata.get(str);
        if (value == null) return 0;
        // Integer.valueOf throws NumberFormatException on a non-numeric value such as "abc", while
        // a missing key gives 0.
        return Integer.valueOf(value);
    }

    public final HttpRequest toBuilder() {
        HttpRequest httpRequest = new HttpRequest((byte) 1);
        String transportName = this.transportName;
        // transportName is checked before the payload; if Checks.fail returns, toBuilder returns
        // null rather than a partly filled request.
        if (transportName == null) {
            Checks.fail("Null transportName");
            return null;
        }
        httpRequest.transportName = transportName;
        httpRequest.code = this.code;
        Encoding encoding = this.payload;
        if (encoding != null) {
            httpRequest.encodedPayload = encoding;
            httpRequest.eventMillis = this.timestamp;
            httpRequest.uptimeMillis = this.uptime;
            // The metadata is copied into a new HashMap, so adding or removing keys on the request
            // leaves this event's map unchanged.
            httpRequest.autoMetadata = new HashMap<>(autoMetadata);
            return httpRequest;
        } else {
            Checks.fail("Null encodedPayload");
            return null;
        }
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventInternal) {
            EventInternal eventInternal = (EventInternal) obj;
            Integer num = this.code;
            // A null code matches only a null code on the other event.
            if (this.transportName.equals(eventInternal.transportName) && (num != null ? num.equals(eventInternal.code) : eventInternal.code == null)) {
                if (this.payload.equals(eventInternal.payload) && this.timestamp == eventInternal.timestamp && this.uptime == eventInternal.uptime && this.autoMetadata.equals(eventInternal.autoMetadata)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = (transportName.hashCode() ^ 1000003) * 1000003;
        Integer num = this.code;
        long eventMillis = this.timestamp;
        long uptimeMillis = this.uptime;
        // Each field is folded in with the multiplier 1000003, and each long is reduced to an int
        // by XOR of its high and low halves: 4294967301 (2^32 + 5) gives 5 ^ 1 = 4.
        return ((((((hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003) ^ this.payload.hashCode()) * 1000003 ^ ((int) (eventMillis ^ (eventMillis >>> 32)))) * 1000003 ^ ((int) ((uptimeMillis >>> 32) ^ uptimeMillis))) * 1000003) ^ this.autoMetadata.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EventInternal{transportName=");
        sb.append(this.transportName);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", encodedPayload=");
        sb.append(this.payload);
        sb.append(", eventMillis=");
        sb.append(this.timestamp);
        sb.append(", uptimeMillis=");
        sb.append(this.uptime);
        sb.append(", autoMetadata=");
        sb.append(this.autoMetadata);
        sb.append("}");
        return sb.toString();
    }
}
