package unnamed

// R8 names MainScreen (AppSettingsInit.kt) uses: its colour and theme holders, its remembered
// default callbacks, the clock panel's content lambda and its own restart lambda.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/** The slot marker type (Composer.Empty is a plain Any). */
typealias xs3 = Any

/** The app's palette as MainScreen reads it (a background, r, s accent, u). */
typealias o72 = ColorPalette

/** The local holding the app's palette (ThemeSettings.LocalAppTheme). */
object p72 {
    @JvmField val z: ProvidableCompositionLocal<ColorPalette> = ThemeSettings.LocalAppTheme
}

/** The do-nothing value callback MainScreen remembers for onItemAction left at its default. */
class a7(@JvmField val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}

/**
 * The main screen's panel refresh: counts one up in the counter that the clock panel is keyed
 * on, so the panel is built anew. id tells the three layouts apart.
 */
class i9(private val counter: MutableState<Any?>, @JvmField val id: Int) : () -> Unit {
    override fun invoke() {
        counter.value = (counter.value as Number).toInt() + 1
    }
}

/** The clock panel's content: clock, date and weather as the clock options ask. */
class yw0(
    private val expanded: Boolean, private val city: String?, private val summary: String?,
    private val weather: Any?, private val showClock: Boolean, private val showDate: Boolean,
    private val showWeather: Boolean, private val showSeconds: Boolean, private val onToggle: Callback?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = HomeUi.ClockWeather(
        expanded, city, summary, weather, showClock, showDate, showWeather, showSeconds, onToggle, composer, changed,
    )
}

/**
 * MainScreen's restart lambda: calls it again with the values it was given (after defaults), its
 * changed words with bit 0 set so it runs, and its default words. The last value is scopeTag.
 */
@Suppress("UNCHECKED_CAST")
class fx0(private vararg val p: Any?) : (Composer, Int) -> Unit {
    private fun <T> at(i: Int): T = p[i] as T

    override fun invoke(composer: Composer, changed: Int) = MainScreen(
        at(0), at(1), at(2), at(3), at(4), at(5), at(6), at(7), at(8), at(9), at(10), at(11), at(12), at(13),
        at(14), at(15), at(16), at(17), at(18), at(19), at(20), at(21), at(22), at(23), at(24), at(25), at(26),
        at(27), at(28), at(29), at(30), at(31), at(32), at(33), at(34), at(35), at(36), at(37), at(38), at(39),
        at(40), at(41), at(42), at(43), at(44), at(45), at(46), at(47), at(48), at(49), at(50), at(51), at(52),
        at(53), at(54), at(55), at(56), at(57), at(58), at(59), at(60), at(61), at(62), at(63), at(64), at(65),
        at(66), at(67), at(68), at(69), at(70), at(71), at(72), at(73), at(74), at(75), at(76), at(77), at(78),
        at(79), composer, at<Int>(80) or 1, at(81), at(82), at(83), at(84), at(85), at(86), at(87), at(88),
    )
}
