/*
 * Immutable value object for one batch of log events: wall-clock and uptime timestamps, client
 * details, an optional numeric source, a source name and the event list. equals, hashCode and
 * toString cover all of these plus a QoS tier that is always QosLevel.DEFAULT, so requests with
 * equal fields are equal and hash alike.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends LogEventBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    /**
     * Must be non-null, because equals and hashCode call it without a null check.
     */
    public final ClientDetails clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    /**
     * Raw list, also dereferenced directly; equality delegates to ArrayList, so element order and
     * element equality both count.
     */
    public final ArrayList logEvents;
    
    public LogRequest(final long requestTimeMs, final long requestUptimeMs, final ClientDetails clientInfo, final Integer logSource, final String logSourceName, final ArrayList logEvents) {
        super();
        final QosLevel qosTier = QosLevel.DEFAULT;
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LogEventBase) {
            o = (LogRequest)(LogEventBase)o;
            if (this.requestTimeMs == ((LogRequest)o).requestTimeMs) {
                if (this.requestUptimeMs == ((LogRequest)o).requestUptimeMs) {
                    if (this.clientInfo.equals(((LogRequest)o).clientInfo)) {
                        // A null source on both sides counts as equal; a null on one side only
                        // makes the requests unequal.
                        if (this.logSource == null) {
                            if (((LogRequest)o).logSource != null) {
                                return false;
                            }
                        }
                        else if (!this.logSource.equals(((LogRequest)o).logSource)) {
                            return false;
                        }
                        if (this.logSourceName == null) {
                            if (((LogRequest)o).logSourceName != null) {
                                return false;
                            }
                        }
                        else if (!this.logSourceName.equals(((LogRequest)o).logSourceName)) {
                            return false;
                        }
                        if (this.logEvents.equals(((LogRequest)o).logEvents)) {
                            final QosLevel qosTier = QosLevel.DEFAULT;
                            if (qosTier.equals(qosTier)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final long requestTimeMs = this.requestTimeMs;
        // Folds the 64-bit time into 32 bits by XORing its high and low halves, e.g. 0x100000002
        // gives 1 ^ 2 = 3.
        int hashCode = (int)(requestTimeMs >>> 32 ^ requestTimeMs);
        final long requestUptimeMs = this.requestUptimeMs;
        final int hashCode2 = this.clientInfo.hashCode();
        final Integer logSource = this.logSource;
        int hashCode3 = 0;
        int hashCode4;
        if (logSource == null) {
            // Null optional fields hash to 0, which matches equals treating two nulls as equal.
            hashCode4 = 0;
        }
        else {
            hashCode4 = logSource.hashCode();
        }
        final String logSourceName = this.logSourceName;
        if (logSourceName != null) {
            hashCode3 = logSourceName.hashCode();
        }
        final ArrayList logEvents = this.logEvents;
        final QosLevel qosTier = QosLevel.DEFAULT;
        // Each field is XORed into the running value, which is multiplied by 1000003 before the
        // next field, so field order changes the result. The tier's hash is included even though
        // it is constant.
        return ((((((hashCode ^ 0xF4243) * 1000003 ^ (int)(requestUptimeMs >>> 32 ^ requestUptimeMs)) * 1000003 ^ hashCode2) * 1000003 ^ hashCode4) * 1000003 ^ hashCode3) * 1000003 ^ logEvents.hashCode()) * 1000003 ^ qosTier.hashCode();
    }
    
    @Override
    public final String toString() {
        // The tier is printed from the constant, because the object stores none.
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + QosLevel.DEFAULT + "}";
    }
}
