/*
 * Extends y10 with c, a boolean taking a Throwable cause, and getParent returning dn0.
 */
package unnamed;

public interface op extends y10 {
    boolean c(Throwable cause);

    dn0 getParent();
}
