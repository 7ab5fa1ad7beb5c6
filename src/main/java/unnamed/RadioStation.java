package unnamed;

import java.util.List;

/** A radio station: its name and its stream URLs, tried in turn. */
public final class RadioStation {
    public final String name;
    public final List<String> streams;

    public RadioStation(String name, List<String> streams) {
        this.name = name;
        this.streams = streams;
    }
}
