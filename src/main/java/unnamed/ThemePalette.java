/*
 * Holds the app's color constants and a few settings readers. The static block builds two-color
 * gradient lists of boxed colors, most of them paired with a content color. It also builds three
 * ColorPalette themes and option lists whose keys overlap the strings that colorByName and
 * themeByName accept. The helper methods read the alisa_settings shared preferences, look up
 * colors or themes by name, and derive muted variants of a gradient with dimColors.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

public abstract class ThemePalette {
    /**
     * Reused as the fifteenth argument of both defaultTheme and lightTheme, while testTheme passes
     * its own color in that slot.
     */
    public static final long transparentColor = ColorUtils.fromArgbInt(0);
    public static final long translucentAccentColor;
    public static final long accentColor;
    public static final long errorColor;
    public static final long warningColor;
    /**
     * Each gradient list holds exactly two boxed colors built in the static block. A content color
     * with the same name, where present, goes with it. gradientGreen and gradientSky have no such
     * field.
     */
    public static final List gradientGreen;
    public static final List gradientMint;
    public static final long mintContentColor;
    public static final List gradientBlue;
    public static final long blueContentColor;
    public static final List gradientPink;
    public static final long pinkContentColor;
    public static final List gradientRed;
    public static final long redContentColor;
    public static final List gradientYellow;
    public static final long yellowContentColor;
    public static final List gradientPurple;
    public static final long purpleContentColor;
    public static final List gradientAzure;
    public static final long azureContentColor;
    public static final List gradientSilver;
    public static final long silverContentColor;
    /**
     * These three palettes are the ones themeByName chooses from, and themeNames lists their names
     * in the order dark, light, test.
     */
    public static final ColorPalette defaultTheme;
    public static final ColorPalette lightTheme;
    public static final ColorPalette testTheme;
    public static final List themeNames;
    /**
     * Both option lists hold pairs of a stored key and a Russian label. The uiTextColorOptions
     * keys white through cyan are the names colorByName resolves, while auto and theme resolve to
     * null there.
     */
    public static final List uiTextColorOptions;
    /**
     * Each mediaSourceOptions key, appended to media_btn_, forms the preference key that
     * isMediaButtonEnabled reads.
     */
    public static final List mediaSourceOptions;
    public static final List gradientSky;
    public static final List gradientViolet;
    public static final long violetContentColor;
    public static final List gradientOrange;
    public static final long orangeContentColor;
    public static final List gradientLavender;
    public static final long lavenderContentColor;

    static {
        ColorUtils.fromArgbInt(0);
        // Every value passed to fromArgbInt in this block is below 2^31 and fits an int. Every
        // value passed to fromArgbLong is above that range and needs a long.
        translucentAccentColor = ColorUtils.fromArgbInt(1720697855);
        accentColor = ColorUtils.fromArgbLong(4287611903L);
        errorColor = ColorUtils.fromArgbLong(4294916912L);
        warningColor = ColorUtils.fromArgbLong(4294952253L);
        ColorUtils.fromArgbLong(4294913325L);
        // listOf receives an Object array of boxed colors, so callers get each entry back through
        // ColorValue.unbox, as dimColors does.
        gradientGreen = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4288539558L)),
                ColorValue.box(ColorUtils.fromArgbLong(4282370442L))});
        ColorUtils.fromArgbLong(4278922772L);
        gradientMint = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4286441638L)),
                ColorValue.box(ColorUtils.fromArgbLong(4281245283L))});
        mintContentColor = ColorUtils.fromArgbLong(4278657818L);
        gradientBlue = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4286558975L)),
                ColorValue.box(ColorUtils.fromArgbLong(4282347460L))});
        // Blue, pink, red, violet, orange and lavender all use this same content color value.
        blueContentColor = ColorUtils.fromArgbLong(4294967295L);
        gradientPink = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4294942404L)),
                ColorValue.box(ColorUtils.fromArgbLong(4293419930L))});
        pinkContentColor = ColorUtils.fromArgbLong(4294967295L);
        gradientRed = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4294071371L)),
                ColorValue.box(ColorUtils.fromArgbLong(4291176488L))});
        redContentColor = ColorUtils.fromArgbLong(4294967295L);
        gradientYellow = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4294959206L)),
                ColorValue.box(ColorUtils.fromArgbLong(4294947584L))});
        yellowContentColor = ColorUtils.fromArgbLong(4282067456L);
        gradientPurple = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4289956095L)),
                ColorValue.box(ColorUtils.fromArgbLong(4286336511L))});
        purpleContentColor = ColorUtils.fromArgbLong(4279500846L);
        gradientAzure = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4284131839L)),
                ColorValue.box(ColorUtils.fromArgbLong(4280176600L))});
        azureContentColor = ColorUtils.fromArgbLong(4294113279L);
        gradientSilver = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4294244090L)),
                ColorValue.box(ColorUtils.fromArgbLong(4291022044L))});
        silverContentColor = ColorUtils.fromArgbLong(4279638045L);
        ColorUtils.fromArgbLong(4294959234L);
        ColorUtils.fromArgbLong(4279900698L);

        // dark theme, also the fallback of themeByName
        defaultTheme = new ColorPalette(ColorUtils.fromArgbLong(4279505948L), ColorUtils.fromArgbLong(4281216568L),
                ColorUtils.fromArgbLong(4294111989L), ColorUtils.fromArgbLong(4280163880L), ColorUtils.fromArgbLong(4282006085L),
                ColorUtils.fromArgbLong(4281019189L), ColorUtils.fromArgbLong(4282927188L), ColorValue.UNSPECIFIED,
                ColorUtils.fromArgbLong(4290361798L), ColorUtils.fromArgbLong(4280690224L),
                ColorUtils.fromArgbLong(4281611327L), ColorUtils.fromArgbLong(4281223738L), ColorUtils.fromArgbLong(4288539558L),
                ColorUtils.fromArgbInt(865059839), transparentColor, ColorUtils.fromArgbLong(4292667903L),
                ColorUtils.fromArgbLong(4279896850L), 0L, ColorUtils.fromArgbLong(4287611903L),
                ColorUtils.fromArgbLong(4281293975L), 0L, 66191360);

        // Uses the same slot order as defaultTheme. Where defaultTheme passes
        // ColorValue.UNSPECIFIED and 0L, this palette passes real colors, and its last argument
        // differs too.
        lightTheme = new ColorPalette(ColorUtils.fromArgbLong(4294112504L), ColorUtils.fromArgbLong(4293191921L),
                ColorUtils.fromArgbLong(4279900706L), ColorUtils.fromArgbLong(4294967295L), ColorUtils.fromArgbLong(4291415769L),
                ColorUtils.fromArgbLong(4293520626L), ColorUtils.fromArgbLong(4290758356L), ColorUtils.fromArgbLong(4279900706L),
                ColorUtils.fromArgbLong(4284114040L), ColorUtils.fromArgbLong(4293191921L),
                ColorUtils.fromArgbLong(4292271336L), ColorUtils.fromArgbLong(4291685337L), ColorUtils.fromArgbLong(4280253005L),
                ColorUtils.fromArgbInt(865059839), transparentColor, ColorUtils.fromArgbLong(4279522208L),
                ColorUtils.fromArgbLong(4294441212L), ColorUtils.fromArgbLong(4293324023L), ColorUtils.fromArgbLong(4279522208L),
                ColorUtils.fromArgbLong(4278923100L), ColorUtils.fromArgbInt(774508580),
                58720256);
        // Shares lightTheme's last two arguments. Its fourteenth and fifteenth slots use their own
        // colors instead of the int-built color and transparentColor that the other two palettes
        // share.
        testTheme = new ColorPalette(ColorUtils.fromArgbLong(4294440187L), ColorUtils.fromArgbLong(4293912823L),
                ColorUtils.fromArgbLong(4279898914L), ColorUtils.fromArgbLong(4294834943L), ColorUtils.fromArgbLong(4292463592L),
                ColorUtils.fromArgbLong(4293978871L), ColorUtils.fromArgbLong(4291673821L), ColorUtils.fromArgbLong(4279898914L),
                ColorUtils.fromArgbLong(4284437616L), ColorUtils.fromArgbLong(4293978615L),
                ColorUtils.fromArgbLong(4293121778L), ColorUtils.fromArgbLong(4294697968L), ColorUtils.fromArgbLong(4287501920L),
                ColorUtils.fromArgbInt(872366240), ColorUtils.fromArgbLong(4294918304L),
                ColorUtils.fromArgbLong(4287501920L), ColorUtils.fromArgbLong(4294834687L), ColorUtils.fromArgbLong(4293385715L),
                ColorUtils.fromArgbLong(4294918304L), ColorUtils.fromArgbLong(4287501920L),
                ColorUtils.fromArgbInt(774508580), 58720256);

        // The order matches the palettes above. themeByName only checks for light and test, so
        // dark, like any other string, yields defaultTheme.
        themeNames = ListUtils.listOf(new String[]{"dark", "light", "test"});

        uiTextColorOptions = ListUtils.listOf(new Pair[]{new Pair("auto", "Авто по фону"), new Pair("theme", "По теме"), new Pair("white", "Белый"), new Pair("black", "Чёрный"), new Pair("yellow", "Жёлтый"), new Pair("green", "Зелёный"), new Pair("cyan", "Голубой")});
        mediaSourceOptions = ListUtils.listOf(new Pair[]{new Pair("radio", "Радио"), new Pair("song", "Случайная песня"), new Pair("video", "Случайное видео"), new Pair("tv", "ТВ"), new Pair("wiki", "WiKi"), new Pair("telegram", "Телеграм"), new Pair("teletype", "Видеосвязь")});

        // These later gradients have the same two-color shape, and gradientSky has no paired
        // content color.
        gradientSky = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4280986606L)),
                ColorValue.box(ColorUtils.fromArgbLong(4280458969L))});
        gradientViolet = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4286344150L)),
                ColorValue.box(ColorUtils.fromArgbLong(4283383720L))});
        violetContentColor = ColorUtils.fromArgbLong(4294967295L);
        gradientOrange = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4294201630L)),
                ColorValue.box(ColorUtils.fromArgbLong(4292363029L))});
        orangeContentColor = ColorUtils.fromArgbLong(4294967295L);
        gradientLavender = ListUtils.listOf(new Object[]{
                ColorValue.box(ColorUtils.fromArgbLong(4288441343L)),
                ColorValue.box(ColorUtils.fromArgbLong(4285152744L))});
        lavenderContentColor = ColorUtils.fromArgbLong(4294967295L);
    }

    /**
     * Resolves only the five fixed color names, and every other string, including the auto and
     * theme option keys, returns null. A null argument throws NullPointerException from getClass.
     */
    public static final Object colorByName(String str) {
        str.getClass();
        switch (str) {
            case "white":
                return ColorValue.box(ColorUtils.fromArgbLong(4294967295L));
            case "black":
                return ColorValue.box(ColorUtils.fromArgbLong(4279242772L));
            case "yellow":
                return ColorValue.box(ColorUtils.fromArgbLong(4294959206L));
            case "green":
                return ColorValue.box(ColorUtils.fromArgbLong(4286374795L));
            case "cyan":
                return ColorValue.box(ColorUtils.fromArgbLong(4287616767L));
            default:
                return null;
        }
    }

    /**
     * Returns a new list with one muted color per input, keeping each hue. Saturation becomes s
     * times 0.45 plus 0.2, capped at 0.5, and brightness is replaced by 0.9 for the first entry
     * and 0.8 for the rest. For example, s = 0.8 gives 0.56, which is capped to 0.5, while s = 0.4
     * gives 0.38. Alpha is not carried over, because HSVToColor builds the result.
     */
    public static final ArrayList dimColors(List list) {
        list.getClass();
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(ListUtils.collectionSize(iterable));
        int i = 0;
        for (Object obj : iterable) {
            int i2 = i + 1;
            // i only goes negative after int overflow on a longer list, and then
            // throwIndexOverflow is called and the loop never continues.
            if (i < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            int argbInt = ColorUtils.toArgbInt(ColorValue.unbox(obj));
            float[] hsv = new float[3];
            Color.colorToHSV(argbInt, hsv);
            // the first color stays a little brighter than the rest
            float f = i == 0 ? 0.9f : 0.8f;
            float saturation = hsv[1] * 0.45f + 0.2f;
            if (saturation > 0.5f) {
                saturation = 0.5f;
            }
            arrayList.add(ColorValue.box(ColorUtils.fromArgbInt(Color.HSVToColor(new float[]{hsv[0], saturation, f}))));
            i = i2;
        }
        return arrayList;
    }

    /**
     * Reads ui_text_color from alisa_settings in private mode and falls back to auto both when the
     * key is absent and when null comes back.
     */
    public static final String getUiTextColor(Context context) {
        context.getClass();
        String string = context.getSharedPreferences("alisa_settings", 0).getString("ui_text_color", "auto");
        return string == null ? "auto" : string;
    }

    /**
     * Reads a media_btn_ key with a fixed suffix through CaseUtils and passes false as the last
     * argument, whereas isMediaButtonEnabled falls back to true.
     */
    public static final boolean isAnydeskButtonEnabled(Context context) {
        return CaseUtils.getSharedBoolean(context, "alisa_settings", 0, "media_btn_anydesk", false);
    }

    /**
     * Builds the key by appending str to media_btn_, so a source key such as radio reads
     * media_btn_radio, and a key that was never set counts as enabled.
     */
    public static final boolean isMediaButtonEnabled(Context context, String str) {
        context.getClass();
        str.getClass();
        return context.getSharedPreferences("alisa_settings", 0).getBoolean("media_btn_".concat(str), true);
    }

    /**
     * The match is exact and case-sensitive, so Light with a capital letter falls through to
     * defaultTheme.
     */
    public static final ColorPalette themeByName(String str) {
        str.getClass();
        return str.equals("light") ? lightTheme : str.equals("test") ? testTheme : defaultTheme;
    }

    // The toolbar buttons' gradients and icon tints (ToolbarIconContent): TV, radio and wiki.
    public static final List TV_BASE = gradientRed, RADIO_BASE = gradientPurple, WIKI_BASE = gradientSilver;
    /**
     * Static initializers run in textual order, so these aliases and the list aliases above them
     * must stay after the static block. Placed before it, they would read null and 0.
     */
    public static final long TV_ACCENT = redContentColor, RADIO_ACCENT = purpleContentColor, WIKI_ACCENT = silverContentColor;
}
