package unnamed;

import java.util.List;

// AlisaSettings' TV channel list, under the name SplashSettingsAction reads it by.
public final class AppSettings {
    public static final List tvChannels = AlisaSettings.tvChannels;

    private AppSettings() {
    }
}
