package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The save, reset and list actions of the settings dialogs (RenderAppScreen). Each sets its state
// and keeps the value in "alisa_settings", so it survives a restart.

/** Writes a Boolean, Float or String under key; null removes the key. */
internal fun savePref(context: Context, key: String, value: Any?) {
    val editor = context.getSharedPreferences("alisa_settings", 0).edit()
    when (value) {
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
        null -> editor.remove(key)
        else -> editor.putString(key, value.toString())
    }
    editor.apply()
}

// The settings dialogs' value and reset actions are the first commit's own classes.
typealias SaveStateAction = SettingsWriter
typealias StoreValueAction = SettingsUpdater
typealias ResetValueAction = SplashSettingsAction

/**
 * (x, y, z): the 3D camera calibration as a Kotlin three-argument function; the first commit's
 * ClampedTransformFunction keeps the offsets in range, sets the states and saves avatar_offset_x/y/z.
 */
class TintChangeAction(context: Context, x: MutableState<Float>, y: MutableState<Float>, z: MutableState<Float>, kind: Int) :
    (Any?, Any?, Any?) -> Unit {
    private val transform = ClampedTransformFunction(context, x, y, z, kind.toByte())

    override fun invoke(a: Any?, b: Any?, c: Any?) {
        transform.apply(a, b, c)
    }
}

/**
 * Kinds 1 and 2 put the camera offsets back to 0 (the first commit's Context.resetVolumeLevels); kind 0
 * (screenOption, inputText, statusText) clears what was heard and the status line.
 */
class ContextStatesAction(
    private val context: Context,
    private val a: MutableState<*>,
    private val b: MutableState<*>,
    private val c: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 0) {
            (b as MutableState<String>).value = ""
            (c as MutableState<String>).value = ""
            return
        }
        context.resetVolumeLevels(a as MutableState<Float>, b as MutableState<Float>, c as MutableState<Float>)
    }
}

/** The custom splash's «Выбрать файл» (settingsLauncher): CommonUtils.launchFilePicker, image, then video, then any file. */
class LauncherAction(
    private val launcher: RequestLauncher,
    private val context: Context,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() = CommonUtils.launchFilePicker(launcher, context)
}

/** The second switch: saves it, and switching it off ends recording and the conversation. */
class SettingToggleAction(
    private val context: Context,
    private val option: MutableState<Boolean>,
    private val recording: MutableState<Any?>,
    private val chatActive: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val on = value as Boolean
        option.value = on
        savePref(context, "secondary_option", on)
        if (!on) {
            recording.value = false
            chatActive.value = false
        }
    }
}

/** Closes the info dialog and opens the welcome card, unticked. */
class IntroAction(
    private val from: MutableState<Boolean>,
    private val intro: MutableState<Boolean>,
    private val checked: MutableState<Boolean>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        from.value = false
        checked.value = false
        intro.value = true
    }
}

/**
 * The scene's own background (context, importTarget, launcher, client, listItems, showList): asks
 * for the image permission importTarget; its answer (ImageResultHandler) lists the recent pictures.
 * The «TV и радио» shape (showModel, modelUrl, items, selectedIndex, downloading, progress), «Проверить канал», closes
 * that panel and opens the live TV player on the chosen channel (modelUrl), the others after it.
 */
class FetchAction private constructor(private val args: Array<Any?>, private val forModel: Boolean) : () -> Unit {
    constructor(
        context: Context, importTarget: String, launcher: RequestLauncher, client: Any?,
        listItems: MutableState<List<*>>, showList: MutableState<Boolean>,
    ) : this(arrayOf(context, importTarget, launcher, client, listItems, showList), false)

    constructor(
        showModel: MutableState<Boolean>, modelUrl: MutableState<String>, items: MutableState<List<ItemPair>>,
        selectedIndex: MutableState<Int>, downloading: MutableState<Any?>, progress: MutableState<Any?>,
    ) : this(arrayOf(showModel, modelUrl, items, selectedIndex, downloading, progress), true)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (forModel) {
            (args[2] as MutableState<List<*>>).value = AlisaSettings.filterTvChannels((args[1] as MutableState<String>).value)
            (args[0] as MutableState<Boolean>).value = false
            (args[3] as MutableState<Int>).value = 0
            return
        }
        (args[2] as RequestLauncher).launch(args[1])
    }
}

/** A picture picked in the list (name to Uri, MediaStoreLoader kind 0): closes the list and uses it as the background. */
class ListSelectAction(
    private val client: Any?,
    private val showList: MutableState<Boolean>,
    private val context: Context,
    private val label: MutableState<String>,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        showList.value = false
        val uri = (item as? kotlin.Pair<*, *>)?.second as? Uri ?: return
        useAsBackground(client as? CoroutineScope ?: MainScope(), context, uri, label)
    }
}

/**
 * Copies the picture at uri to the scene's background file (AvatarSceneKt.cacheBackgroundFromUri)
 * and puts its path in path, which the main screen's scene draws; a picture that can't be read
 * changes nothing.
 */
internal fun useAsBackground(scope: CoroutineScope, context: Context, uri: Uri, path: MutableState<String>) {
    scope.launch {
        val saved = withContext(Dispatchers.IO) { AvatarSceneKt.cacheBackgroundFromUri(context, uri) } ?: return@launch
        saveCustomPath(context, saved)
        path.value = saved
    }
}

/**
 * Runs the import body of SettingsImporter (kind 1), which never suspends, off the main thread
 * and returns its summary line; a refused archive throws. The body gets the application context,
 * and the activity that context is or wraps (a dialog's context wraps it) is recreated here on the
 * caller's (main) thread, so the screen reads the imported settings.
 */
internal suspend fun importSettings(context: Context, item: NamedItem): String {
    val line = withContext(Dispatchers.IO) {
        SettingsImporter(context.applicationContext, item, null, 1.toByte()).invokeSuspend(Unit) as String
    }
    ContextChecks.activityOf(context)?.recreate()
    return line
}

/** «Выбрать файл…» in the list dialog: closes it and opens the file picker for a picture. */
class ListLaunchAction(
    private val showList: MutableState<Boolean>,
    private val launcher: RequestLauncher,
    private val context: Context,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        showList.value = false
        try {
            launcher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"))
        } catch (e: RuntimeException) {
            Toast.makeText(context, "Не удалось открыть", Toast.LENGTH_SHORT).show()
        }
    }
}
