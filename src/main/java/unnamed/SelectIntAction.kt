package unnamed

/** A number chip's click (AppSettingsScreen kinds 5 duration, 6 avatar set, 7 Wikipedia text size): hands its value on. */
class SelectIntAction(private val onChange: fd0, private val value: Int, @Suppress("unused") private val kind: Byte) : dd0 {
    override fun a(): Any? = onChange.i(value)
}
