/*
 * Carries one PayloadSource, fixed at construction, behind the SourceCarrier interface.
 */
package unnamed;

public final class PayloadHolder implements SourceCarrier {
    public final PayloadSource source;

    public PayloadHolder(PayloadSource source) {
        this.source = source;
    }
}
