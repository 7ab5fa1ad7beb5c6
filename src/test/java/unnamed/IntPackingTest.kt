package unnamed

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key
import org.junit.Assert.assertEquals
import org.junit.Test

class IntPackingTest {
    // MediaKeyHandler packs the Android key code and compares it with Compose's key values.
    @Test
    fun packedKeyCodesAreComposeKeys() {
        assertEquals(Key.DirectionUp.keyCode, IntPacking.pack(KeyEvent.KEYCODE_DPAD_UP))
        assertEquals(Key.DirectionCenter.keyCode, IntPacking.pack(KeyEvent.KEYCODE_DPAD_CENTER))
    }
}
