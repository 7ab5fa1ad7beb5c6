package unnamed;

/** The kind of a persona's custom photo file (PersonaSettings.getMediaType). */
public enum MediaType {
    PHOTO, GIF, VIDEO
}
