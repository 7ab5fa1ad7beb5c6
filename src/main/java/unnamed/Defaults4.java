/*
 * Exposes MiscPolicies.policySeven as the shared defaults constant to every implementer.
 */
package unnamed;

public interface Defaults4 {
    MiscPolicies defaults = MiscPolicies.policySeven;
}
