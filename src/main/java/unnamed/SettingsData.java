/*
 * An immutable settings record whose eleven fields are copied once, with casts, from a
 * SettingsDataBuilder.
 */
package unnamed;

public final class SettingsData {
    public final String name;
    public final String description;
    public final String url;
    public final String iconUrl;
    public final SettingsType type;
    public final String locale;
    public final Boolean enabled;
    public final Boolean visible;
    public final Boolean required;
    public final Integer priority;
    public final Integer sortOrder;

    /**
     * Each builder field is cast to its target type. A null passes through unchanged, so any field
     * here may be null, while a value of the wrong type throws ClassCastException.
     */
    public SettingsData(SettingsDataBuilder settings) {
        this.name = (String) settings.name;
        this.description = (String) settings.description;
        this.url = (String) settings.url;
        this.iconUrl = (String) settings.iconUrl;
        this.type = (SettingsType) settings.type;
        this.locale = (String) settings.locale;
        this.enabled = (Boolean) settings.enabled;
        this.visible = (Boolean) settings.visible;
        this.required = (Boolean) settings.required;
        this.priority = (Integer) settings.priority;
        this.sortOrder = (Integer) settings.sortOrder;
    }
}
