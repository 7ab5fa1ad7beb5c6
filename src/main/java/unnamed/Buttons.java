package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.functions.Function0;

// ChatScreens' names for CommonUi.actionButton (label, onClick, modifier, primary, compact) and a bubble's time.
public final class Buttons {
    public static void TextButton(String label, Function0 onClick, Modifier modifier, boolean primary, boolean compact, Composer composer, int changed, int defaults) {
        CommonUi.actionButton(label, onClick, modifier, primary, compact, composer, changed, defaults);
    }

    // A message's time in its bubble ("HH:mm"; the day stands in the list's separators).
    public static String formatTime(long ts) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(ts));
    }
}
