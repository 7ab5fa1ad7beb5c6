package unnamed

/** A text chip's click (AppSettingsScreen kind 3, the video source): hands its value on. */
class SelectStringAction(private val onChange: fd0, private val value: String, @Suppress("unused") private val kind: Byte) : dd0 {
    override fun a(): Any? = onChange.i(value)
}
