/*
 * Builds a composable lambda that calls RenderAppScreen with the 147 entries of values, indices 0
 * through 146, each passed to the parameter in the same position. The current composer and a
 * changed mask of 0 follow them, so RenderAppScreen gets no hint about which arguments are
 * unchanged and checks them itself. The vararg must hold at least 147 entries in exactly the order
 * RenderAppScreen declares its parameters. Building the lambda checks neither count nor types. A
 * short array throws ArrayIndexOutOfBoundsException, and a misplaced value only fails once the
 * lambda is composed, not when SettingsScreenContent returns it.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The root's content: it holds the values AppSettingsInit.AppSettingsContent passes, in the order
 * passed, and hands them on in that order to RenderAppScreen, which draws the main screen and its
 * dialogs.
 */
fun SettingsScreenContent(vararg values: Any?): @Composable () -> Unit = {
    RenderAppScreen(
        values[0].cast(), values[1].cast(), values[2].cast(), values[3].cast(), values[4].cast(), values[5].cast(),
        values[6].cast(), values[7].cast(), values[8].cast(), values[9].cast(), values[10].cast(), values[11].cast(),
        values[12].cast(), values[13].cast(), values[14].cast(), values[15].cast(), values[16].cast(), values[17].cast(),
        values[18].cast(), values[19].cast(), values[20].cast(), values[21].cast(), values[22].cast(), values[23].cast(),
        values[24].cast(), values[25].cast(), values[26].cast(), values[27].cast(), values[28].cast(), values[29].cast(),
        values[30].cast(), values[31].cast(), values[32].cast(), values[33].cast(), values[34].cast(), values[35].cast(),
        values[36].cast(), values[37].cast(), values[38].cast(), values[39].cast(), values[40].cast(), values[41].cast(),
        values[42].cast(), values[43].cast(), values[44].cast(), values[45].cast(), values[46].cast(), values[47].cast(),
        values[48].cast(), values[49].cast(), values[50].cast(), values[51].cast(), values[52].cast(), values[53].cast(),
        values[54].cast(), values[55].cast(), values[56].cast(), values[57].cast(), values[58].cast(), values[59].cast(),
        values[60].cast(), values[61].cast(), values[62].cast(), values[63].cast(), values[64].cast(), values[65].cast(),
        values[66].cast(), values[67].cast(), values[68].cast(), values[69].cast(), values[70].cast(), values[71].cast(),
        values[72].cast(), values[73].cast(), values[74].cast(), values[75].cast(), values[76].cast(), values[77].cast(),
        values[78].cast(), values[79].cast(), values[80].cast(), values[81].cast(), values[82].cast(), values[83].cast(),
        values[84].cast(), values[85].cast(), values[86].cast(), values[87].cast(), values[88].cast(), values[89].cast(),
        values[90].cast(), values[91].cast(), values[92].cast(), values[93].cast(), values[94].cast(), values[95].cast(),
        values[96].cast(), values[97].cast(), values[98].cast(), values[99].cast(), values[100].cast(), values[101].cast(),
        values[102].cast(), values[103].cast(), values[104].cast(), values[105].cast(), values[106].cast(), values[107].cast(),
        values[108].cast(), values[109].cast(), values[110].cast(), values[111].cast(), values[112].cast(), values[113].cast(),
        values[114].cast(), values[115].cast(), values[116].cast(), values[117].cast(), values[118].cast(), values[119].cast(),
        values[120].cast(), values[121].cast(), values[122].cast(), values[123].cast(), values[124].cast(), values[125].cast(),
        values[126].cast(), values[127].cast(), values[128].cast(), values[129].cast(), values[130].cast(), values[131].cast(),
        values[132].cast(), values[133].cast(), values[134].cast(), values[135].cast(), values[136].cast(), values[137].cast(),
        values[138].cast(), values[139].cast(), values[140].cast(), values[141].cast(), values[142].cast(), values[143].cast(),
        values[144].cast(), values[145].cast(), values[146].cast(),
        currentComposer, 0,
    )
}

/**
 * T is inferred at each call from the RenderAppScreen parameter in that position. The cast inside
 * is unchecked, so a wrong type is not caught here but only where the value is used as that
 * parameter's type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T
