package unnamed;

import java.util.List;

// AlisaSettings' radio station list, under the name ArchiveMovieFinder reads it by.
public final class AssistantSettings {
    public static final List radioStations = AlisaSettings.radioStations;

    private AssistantSettings() {
    }
}
