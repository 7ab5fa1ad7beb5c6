/*
 * Settings action whose mode byte selects one of three jobs. Mode 0 moves the stored TV channel to
 * the next entry of AppSettings.tvChannels and saves its name. Mode 1 clears the custom splash
 * preference and deletes the splash image and video files. Any other mode clears the custom path
 * and deletes the file named by the setting. Every branch writes the setting state, so the screen
 * reflects the change.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;

public final class SplashSettingsAction
implements Function0 {
    public final Context context;
    public final MutableState setting;
    public final byte mode;

    public SplashSettingsAction(Context context, MutableState setting, byte mode) {
        this.mode = mode;
        this.context = context;
        this.setting = setting;
    }

    @Override
    public Object invoke() {
        byte mode = this.mode;
        Unit result = UnitValue.INSTANCE;
        MutableState setting = this.setting;
        Context context = this.context;
        if (mode != 0) {
            if (mode != 1) {
                AppIconComponents.saveCustomPath(context, "");
                // An empty path is skipped, and delete failures are ignored because the setting is
                // cleared in either case.
                if (((String)setting.getValue()).length() > 0) {
                    try {
                        new File((String)setting.getValue()).delete();
                    }
                    catch (Throwable throwable) {
                    }
                }
                setting.setValue("");
                return result;
            }
            context.getSharedPreferences("alisa_settings", 0).edit().putString("splash_custom_path", "").apply();
            try {
                new File(context.getFilesDir(), "splash_custom.jpg").delete();
            }
            catch (Throwable throwable) {
            }
            try {
                new File(context.getFilesDir(), "splash_custom_video").delete();
            }
            catch (Throwable throwable) {
            }
            setting.setValue("");
            return result;
        }
        Iterator iterator = AppSettings.tvChannels.iterator();
        int position = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // A name missing from the list gives -1, which the increment below turns into 0,
                // so an unknown channel selects the first entry.
                position = -1;
                break;
            }
            if (ObjectUtils.areEqual(((Pair)iterator.next()).getFirst(), (String)setting.getValue())) break;
            ++position;
        }
        List channels = AppSettings.tvChannels;
        ++position;
        int size = channels.size();
        // Example: with size 3 and the current channel at index 2, position becomes 3 and the
        // remainder 0, which is the first channel; an empty list makes this division throw
        // ArithmeticException.
        int remainder = position % size;
        // floor modulo: wraps past the last channel back to the first
        String channelName = (String)((Pair)channels.get(remainder + (size & ((remainder ^ size) & (-remainder | remainder)) >> 31))).getFirst();
        setting.setValue(channelName);
        context.getSharedPreferences("alisa_settings", 0).edit().putString("tv_channel_name", channelName).apply();
        return result;
    }
}
