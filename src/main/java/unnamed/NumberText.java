package unnamed;

// A parameter value as the persona dialogs show it: PersonaSettings.formatDecimal.
public final class NumberText {
    public static String format(float value) {
        return PersonaSettings.formatDecimal(value);
    }
}
