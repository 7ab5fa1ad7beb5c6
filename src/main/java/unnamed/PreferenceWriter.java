/*
 * Two-argument callback that takes a String id and a Boolean, puts the pair into a
 * SnapshotStateMap cache and saves the flag to shared preferences. With type 0 it writes through
 * getSharedPreferences in private mode under the key "media_btn_" plus the id. Any other type
 * passes the bare id, with the same file name and mode, to CaseUtils.setBoolean.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.Unit;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public final class PreferenceWriter implements TwoArgFunction {

    public final byte type;
    public final SnapshotStateMap cache;
    public final Context context;

    public PreferenceWriter(SnapshotStateMap cache, Context context, byte type) {
        this.type = type;
        this.cache = cache;
        this.context = context;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        byte type = this.type;
        Unit unit = UnitValue.INSTANCE;
        Context context = this.context;
        SnapshotStateMap cache = this.cache;
        String id = (String) param1;
        Boolean enabled = (Boolean) param2;
        switch (type) {
            case 0:
                boolean isFocused = enabled;
                String focusKey = id;

                // getClass on the key and then on the context throws NullPointerException for a
                // null value, before anything is stored or saved.
                focusKey.getClass();
                // The map is updated before the preference write, so readers of the cache see the
                // new value right away.
                cache.put(focusKey, enabled);

                List focusOptions = ThemePalette.mediaSourceOptions;
                context.getClass();
                String focusPrefName = "alisa_settings";
                int focusMode = 0;
                SharedPreferences focusPrefs = context.getSharedPreferences(
                        focusPrefName,
                        focusMode
                );

                SharedPreferences.Editor focusEditor = focusPrefs.edit();
                // Example: id "wifi" is saved under the key "media_btn_wifi".
                String focusValue = "media_btn_".concat(id);

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so no success result comes back.
                focusEditor.putBoolean(focusValue, isFocused).apply();
                return unit;

            default:
                boolean isEnabled = enabled;
                String settingKey = id;

                // This branch stores the setting under the bare id, with no prefix.
                settingKey.getClass();
                cache.put(settingKey, enabled);

                List cityOptions = WeatherCities.cities;
                CaseUtils.setBoolean(context, "alisa_settings", 0, settingKey, isEnabled);
                return unit;
        }

    }
}
