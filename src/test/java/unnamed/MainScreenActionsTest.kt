/*
 * Exercises three action objects directly, without drawing any UI: CloseOverlaysAction over four
 * nullable states and fourteen flags, StoreValueAction writing owner settings, and
 * ContextStateHandler adding up token counts.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenActionsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun backClosesOneLayerPerPressThenOpensTheMenu() {
        val editor = mutableStateOf<Any?>(null)
        val item = mutableStateOf<Any?>(null)
        val prompt = mutableStateOf<Any?>(null)
        val note = mutableStateOf<Any?>(null)
        // These are fourteen separate flags, passed in order after the four nullable states, so
        // each index maps to one constructor slot.
        val flags = List(14) { mutableStateOf(false) }
        val back = CloseOverlaysAction(
            editor, item, prompt, note, flags[0], flags[1], flags[2], flags[3], flags[4], flags[5], flags[6],
            flags[7], flags[8], flags[9], flags[10], flags[11], flags[12], flags[13],
        )
        val persona = PersonaSettings.personas.first() as Persona
        editor.value = persona
        flags[5].value = true
        // Each press closes only the innermost open layer: here the editor is cleared first while
        // flag 5 stays set.
        back.invoke()
        assertNull(editor.value)
        assertTrue(flags[5].value)
        back.invoke()
        assertFalse(flags[5].value)
        // With nothing open, a press sets flag 13 instead of clearing anything, and the next press
        // clears it again.
        back.invoke()
        assertTrue(flags[13].value)
        back.invoke()
        assertFalse(flags[13].value)
    }

    @Test
    fun ownerNameAndGenderAreSavedWhereThePromptReadsThem() {
        val name = mutableStateOf("")
        val male = mutableStateOf(false)
        // Kinds 10 and 9 pick which setting is stored; the state is updated and PersonaSettings
        // reads the same value back.
        StoreValueAction(context, name, 10).invoke("Пётр")
        StoreValueAction(context, male, 9).invoke(true)
        assertEquals("Пётр", name.value)
        assertEquals("Пётр", PersonaSettings.getOwnerName(context))
        assertTrue(PersonaSettings.isOwnerMale(context))
    }

    @Test
    fun usedTokensAddUpForTheDay() {
        @Suppress("UNCHECKED_CAST")
        val tokens = mutableStateOf<Any?>(0) as MutableState<Any?>
        val counter = ContextStateHandler(context, tokens, 3)
        counter.invoke(120)
        counter.invoke(30)
        // A negative count is ignored rather than subtracted: 120 + 30 gives 150, not 145.
        counter.invoke(-5)
        assertEquals(150, tokens.value)
        assertEquals(150, DeviceMemory.getDailyTokensUsed(context))
    }
}
