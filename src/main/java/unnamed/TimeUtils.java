package unnamed;

import java.time.LocalDate;

/** The date SettingsUpdater's day counters read when they start (each count takes today's date itself). */
public final class TimeUtils {
    public static final LocalDate referenceDate = LocalDate.now();

    private TimeUtils() {
    }
}
