package unnamed;

/**
 * A built-in companion: its id (the suffix of its keys in "alisa_settings"), its display name,
 * its drawable, whether it is male, its greeting and its portrait.
 */
public final class Persona {
    public final String id;
    public final String name;
    public final int avatarRes;
    public final boolean male;
    public final String greeting;
    public final int portraitRes;
    // The picker's tile icon and image, the name shown as a title and the name the prompt
    // calls the persona by.
    public final int iconRes;
    public final int imageRes;
    public final String nameRes;
    public final String defaultAddress;

    public Persona(String id, String name, int avatarRes, boolean male, String greeting, int portraitRes) {
        this.id = id;
        this.name = name;
        this.avatarRes = avatarRes;
        this.male = male;
        this.greeting = greeting;
        this.portraitRes = portraitRes;
        this.iconRes = portraitRes;
        this.imageRes = avatarRes;
        this.nameRes = name;
        this.defaultAddress = name;
    }
}
