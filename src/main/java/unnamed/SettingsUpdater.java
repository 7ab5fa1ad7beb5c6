/*
 * Serves as a single Function1 callback whose case is chosen by kind. Most cases copy the incoming
 * value into the shared MutableState and persist it under one key in a private SharedPreferences
 * file. Cases 3 and 4 keep per-day usage counters, case 2 reacts to a boolean answer, and every
 * kind outside 0 to 10 saves a string through StringPreferences. The caller must pass the type
 * that its kind casts to, Boolean, Integer or String, or a ClassCastException is thrown.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.time.LocalDate;
import java.util.List;

public final class SettingsUpdater implements Function1 {
    /**
     * Chooses the branch taken in invoke; each instance handles one setting.
     */
    public final byte kind;
    public final Context $context;
    public final MutableState $state;

    public SettingsUpdater(Context context, MutableState state, byte kind) {
        this.kind = kind;
        this.$context = context;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.$state;
        Context context = this.$context;
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                mutableState.setValue(bool);
                // Mode 0 opens a private file, and apply commits in the background, so the state
                // changes before the write reaches disk.
                context.getSharedPreferences("alisa_settings", 0).edit()
                        .putBoolean("splash_enabled", booleanValue).apply();
                return unit;
            case 1:
                Boolean bool1 = (Boolean) obj;
                boolean booleanValue1 = bool1.booleanValue();
                mutableState.setValue(bool1);
                List list1 = AppIconComponents.iconNames;
                // Cases 1, 5, 6 and 9 persist through CaseUtils.putBooleanPreference with the same
                // file name and mode instead of editing directly.
                CaseUtils.putBooleanPreference(context, "alisa_settings", 0, "hide_text", booleanValue1);
                return unit;
            case 2:
                // Only true updates the state; false leaves it unchanged and shows a short toast.
                if (((Boolean) obj).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                } else {
                    Toast.makeText(context, "Нужен доступ к микрофону", 0).show();
                }
                return unit;
            case 3:
                int intValue = ((Integer) obj).intValue();
                SharedPreferences sharedPreferences = context.getSharedPreferences("alisa_settings", 0);
                String today = LocalDate.now().toString();
                // Daily counter: the stored total carries over only when tokens_day equals today's
                // ISO date, and otherwise it restarts from 0. With a stored total of 120 for today
                // and an input of 30 the new total is 150; on a new day it is 30.
                int i2 = (ObjectUtils.areEqual(sharedPreferences.getString("tokens_day", ""), today)
                        ? sharedPreferences.getInt("tokens_used", 0) : 0) + (intValue >= 0 ? intValue : 0);
                sharedPreferences.edit()
                        .putString("tokens_day", today)
                        .putInt("tokens_used", i2).apply();
                // The state receives the new total, not the input.
                mutableState.setValue(Integer.valueOf(i2));
                return unit;
            case 4:
                int intValue2 = ((Integer) obj).intValue();
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("alisa_settings", 0);
                String today2 = LocalDate.now().toString();
                // Same daily scheme as case 3, kept under separate speech keys.
                int i3 = (ObjectUtils.areEqual(sharedPreferences2.getString("speech_day", ""), today2)
                        ? sharedPreferences2.getInt("speech_used", 0) : 0) + (intValue2 >= 0 ? intValue2 : 0);
                sharedPreferences2.edit()
                        .putString("speech_day", today2)
                        .putInt("speech_used", i3).apply();
                mutableState.setValue(Integer.valueOf(i3));
                return unit;
            case 5:
                Boolean bool2 = (Boolean) obj;
                boolean booleanValue2 = bool2.booleanValue();
                mutableState.setValue(bool2);
                List list = AppIconComponents.iconNames;
                CaseUtils.putBooleanPreference(context, "alisa_settings", 0, "avatar_3d", booleanValue2);
                return unit;
            case 6:
                Boolean bool3 = (Boolean) obj;
                boolean booleanValue3 = bool3.booleanValue();
                mutableState.setValue(bool3);
                List list2 = AppIconComponents.iconNames;
                CaseUtils.putBooleanPreference(context, "alisa_settings", 0, "rect_buttons", booleanValue3);
                return unit;
            case 7:
                Integer num = (Integer) obj;
                int intValue3 = num.intValue();
                mutableState.setValue(num);
                List list3 = AppIconComponents.iconNames;
                SharedPreferences.Editor edit =
                        context.getSharedPreferences("alisa_settings", 0).edit();
                // Only the stored value is clamped to 0 to 2, while the state keeps the raw input:
                // 5 shows as 5 but is saved as 2, and -1 is saved as 0.
                edit.putInt("button_size", RangesUtils.coerceIn(intValue3, 0, 2)).apply();
                return unit;
            case 8:
                Integer num2 = (Integer) obj;
                int intValue4 = num2.intValue();
                mutableState.setValue(num2);
                List list4 = AppIconComponents.iconNames;
                context.getSharedPreferences("alisa_settings", 0).edit()
                        .putInt("bg_room_choice", intValue4).apply();
                return unit;
            case 9:
                Boolean bool4 = (Boolean) obj;
                boolean booleanValue4 = bool4.booleanValue();
                mutableState.setValue(bool4);
                List list5 = PersonaSettings.greetingsFormal;
                CaseUtils.putBooleanPreference(context, "alisa_settings", 0, "owner_is_male", booleanValue4);
                return unit;
            case 10:
                String string = (String) obj;
                mutableState.setValue(string);
                List list6 = PersonaSettings.greetingsFormal;
                context.getSharedPreferences("alisa_settings", 0).edit()
                        .putString("owner_name", string).apply();
                return unit;
            default:
                String string2 = (String) obj;
                mutableState.setValue(string2);
                // Every kind outside 0 to 10 lands here and expects a String.
                StringPreferences.save(context, string2);
                return unit;
        }
    }
}
