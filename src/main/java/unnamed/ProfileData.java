package unnamed;

/**
 * The messenger-autotest sign-in extras (user, pass, token, auto): they prefill the login screen,
 * and with ready (auto) set they sign in at once.
 */
public final class ProfileData {
    public final String first;
    public final String second;
    public final String third;
    public final boolean ready;

    public ProfileData(String first, String second, String third, boolean ready) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.ready = ready;
    }
}
