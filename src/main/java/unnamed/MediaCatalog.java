package unnamed;

import java.util.List;

// The TV channels and radio stations of AlisaSettings, under the name RadioScreen uses.
public final class MediaCatalog {
    public static final List channels = AlisaSettings.tvChannels;
    public static final List stations = AlisaSettings.radioStations;

    private MediaCatalog() {
    }
}
