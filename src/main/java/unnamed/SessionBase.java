/*
 * Lifecycle base whose createSession returns a new DefaultSession on each call.
 */
package unnamed;

public abstract class SessionBase implements Lifecycle {
    public void bindSession(Session session) {
        SessionImpl impl = (SessionImpl) session;
    }

    public Session createSession() {
        return new DefaultSession();
    }
}
