package unnamed

// The main screen's 3D scene (AvatarSceneKt.avatarScene) and the state it is shown with.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

/** Shared scene state: active marks the figure's outfit as pressed, level is the figure pack version. */
object LiveWallpaperState {
    @JvmField val active: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val level: MutableState<Int> = mutableStateOf(0)
}

object LiveWallpaper {
    /**
     * The 3D avatar scene: background picture (path, "" for the built-in room), room index, yaw,
     * camera offsets, whether it moves, outfit pressed, pack version and pack, drawn in modifier.
     */
    @JvmStatic
    fun Scene(
        background: String?, room: Int, yaw: Float, offsetX: Float, offsetY: Float, enabled: Boolean,
        pressed: Boolean, packVersion: Int, pack: String, modifier: Modifier, composer: Composer, changed: Int,
    ) = AvatarSceneKt.avatarScene(
        background ?: "", room, yaw, offsetX, offsetY, enabled, pressed, packVersion, pack, modifier, composer, changed,
    )
}
