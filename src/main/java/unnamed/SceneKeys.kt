package unnamed

// The 3D scene's remote-control keys (KeyEventHandler kind 1): Compose's DPAD keys and the rotation they move.

import androidx.compose.ui.input.key.Key

/** androidx.compose.ui.input.key.Key: the DPAD keys as their key codes, and Key equality. */
object KeyCodes {
    @JvmField val LEFT: Long = Key.DirectionLeft.keyCode
    @JvmField val RIGHT: Long = Key.DirectionRight.keyCode
    @JvmField val UP: Long = Key.DirectionUp.keyCode
    @JvmField val DOWN: Long = Key.DirectionDown.keyCode

    @JvmStatic fun matches(a: Long, b: Long): Boolean = Key(a) == Key(b)
}

/** The rotation KeyEventHandler's DPAD keys move (x 120..1800, y -260..950); the first commit reads it nowhere. */
object RotationState {
    @JvmField var x: Float = 0f
    @JvmField var y: Float = 0f
}
