/*
 * Immutable snapshot of a ScreenConfigBuilder. Each field is copied from the builder field of the
 * same name through a cast, so a wrongly typed builder value fails here with ClassCastException.
 * Null values pass through unchanged, and the Boolean and Integer fields stay boxed so they can
 * hold null.
 */
package unnamed;

public final class ScreenConfig {
    public final String label;
    public final String subtitle;
    public final String description;
    public final String iconUrl;
    public final StyleConfig textStyle;
    public final String tag;
    public final Boolean visible;
    public final Boolean enabled;
    public final Boolean selected;
    public final Integer priority;
    public final Integer lineLimit;

    public ScreenConfig(ScreenConfigBuilder builder) {
        label = (String) builder.label;
        subtitle = (String) builder.subtitle;
        description = (String) builder.description;
        iconUrl = (String) builder.iconUrl;
        textStyle = (StyleConfig) builder.textStyle;
        tag = (String) builder.tag;
        visible = (Boolean) builder.visible;
        enabled = (Boolean) builder.enabled;
        selected = (Boolean) builder.selected;
        priority = (Integer) builder.priority;
        lineLimit = (Integer) builder.lineLimit;
    }
}
