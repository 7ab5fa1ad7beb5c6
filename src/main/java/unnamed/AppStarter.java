package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

// Hands on to androidx.activity.compose.ComponentActivityKt.setContent (no parent composition); content is a
// composable lambda (Function2 of Composer and changed flags).
public final class AppStarter {
    public static void start(ComponentActivity activity, Function2 content) {
        ComponentActivityKt.setContent(activity, null, content);
    }
}
