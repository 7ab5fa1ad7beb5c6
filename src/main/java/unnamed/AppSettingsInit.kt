/*
 * Builds the assistant app's Compose screens and the helpers they call.
 * AppSettingsInit.AppSettingsContent loads stored settings into remembered state, builds the chat
 * client for the chosen provider, registers result launchers and hands everything to
 * SettingsScreenContent under a theme local. RenderAppScreen reads a long list of state holders,
 * keeps one remembered action object per callback, and renders MainScreen followed by a fixed
 * sequence of optional dialogs and sheets, each in its own replace group. MainScreen folds its
 * arguments into change words and lays out wallpaper, effects and home content. The remaining
 * functions handle chapter reading and generation, persona voices, video search, speech
 * recognition, media players and chat error text, and they mostly report results by writing into
 * shared MutableState objects.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Build
import android.speech.SpeechRecognizer
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import java.io.File
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.security.MessageDigest
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CommonUtils.readInt
import unnamed.CommonUtils.readIntAlt
// MainScreen's R8 callback types dd0 and fd0 are the callbacks RenderAppScreen hands it.
import unnamed.r8.dd0
import unnamed.r8.fd0

/**
 * Returns the state's current value and does nothing else. RenderAppScreen reads showIntro through
 * it to decide whether the intro dialog group is emitted. Reading value during composition
 * subscribes that composition to later writes of the state.
 */
fun isOverlayVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Another plain read, despite the name. RenderAppScreen uses it for introChecked, and the result
 * becomes IntroDialog's last argument.
 */
fun isOverlayAnimated(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Returns the held Persona or null. RenderAppScreen reads editedPersona through it, and a null
 * result leaves the persona editor group empty.
 */
fun getFocusedItem(state: MutableState<Persona?>): Persona? {
    return state.value
}

/**
 * Plain read used for promptPersona. A non-null value is what makes RenderAppScreen build the
 * prompt dialog and look up that persona's stored text.
 */
fun getPinnedItem(state: MutableState<Persona?>): Persona? {
    return state.value
}

/**
 * Plain read used for voicePersona. A non-null value opens the voice tuning sheet for that
 * persona's id.
 */
fun getHoveredItem(state: MutableState<Persona?>): Persona? {
    return state.value
}

/**
 * Plain read used for notePersona. A null result emits only the empty note group.
 */
fun getSelectedPreset(state: MutableState<Persona?>): Persona? {
    return state.value
}

/**
 * Only reads a Boolean state, whatever the name says. RenderAppScreen passes showSettings to it to
 * decide whether the settings dialog is built.
 */
fun isMenuOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writes the value straight into the state. startVoiceListening uses it to set or clear the
 * listening flag on each of its exit paths.
 */
fun writeBooleanValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Plain Boolean read. RenderAppScreen gates the model dialog on showModelDialog through it.
 */
fun isWeatherVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Plain Boolean read. RenderAppScreen applies it to compactLayout and passes the result on to
 * MainScreen.
 */
fun isVolumeMuted(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Plain String read. RenderAppScreen reads statusText with it for the main screen.
 */
fun getTitleText(state: MutableState<String>): String {
    return state.value
}

fun updateBooleanValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns the Int as stored, with no clamping to a 0 to 100 range. RenderAppScreen reads
 * readerPosition with it for the reader dialog.
 */
fun getProgressPercent(state: MutableState<Int>): Int {
    return state.value
}

/**
 * Plain Boolean read. It is used for readerPlaying both in the main screen values and in the
 * reader dialog.
 */
fun isTimeVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Plain String read. RenderAppScreen reads inputText with it.
 */
fun getDateText(state: MutableState<String>): String {
    return state.value
}

/**
 * Returns the list held by the state. The list dialog shows whatever listItems holds at that pass.
 */
fun getItemList(state: MutableState<List<*>>): List<*> {
    return state.value
}

/**
 * Plain Boolean read that gates the list dialog on showListDialog.
 */
fun isListVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Plain Boolean read. RenderAppScreen reads sessionOpen with it three times: for MainScreen, for
 * the menu and for the auto dialog.
 */
fun isCompactMode(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Plain String read used for wakeWord in the settings dialog.
 */
fun getSubtitle(state: MutableState<String>): String {
    return state.value
}

/**
 * Plain Boolean read shared by several callers: wakeEnabled in the settings dialog,
 * voiceOverridden in applyPersona2, and assistantActive in handleRecognizedText and
 * toggleAssistant.
 */
fun booleanValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Composes the main screen and every optional overlay from the states it is handed. When
 * composer.shouldExecute allows work, it reads current values, builds or reuses one remembered
 * action object per callback and calls MainScreen. It then visits the optional blocks in a fixed
 * order: intro, menu, auto, display, reader, keys, counter, chat, prompt, persona editor, note,
 * settings, list, voice tune, color, info, voice, about, permission, picker, item sheet, clock,
 * model, message sheet and selection sheet. When shouldExecute denies work, it calls
 * skipToGroupEnd instead.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun RenderAppScreen(
    editor: Modifier,
    persona: Persona,
    prefs: PreferenceMap,
    key: String,
    tags: PreferenceMap,
    label: String,
    resId: Int?,
    context: Context,
    chat: ChatCallbacks,
    client: CoroutineScope,
    settings: ActionDispatcher,
    scope: FocusHandle,
    permissions: CoroutineScope,
    mainLauncher: RequestLauncher,
    settingsLauncher: RequestLauncher,
    importTarget: String,
    importLauncher: RequestLauncher,
    listLauncher: RequestLauncher,
    infoText: String,
    onInfoResult: ValueCallback,
    personaLauncher: RequestLauncher,
    personaTexts: PreferenceMap,
    active: MutableState<Boolean>,
    statusText: MutableState<String>,
    inputText: MutableState<String>,
    avatarMode: MutableState<Int>,
    optionEnabled: MutableState<Boolean>,
    headerText: MutableState<String>,
    footerText: MutableState<String>,
    displayStyle: MutableState<DisplayStyle>,
    personaId: MutableState<Int>,
    primaryOption: MutableState<Boolean>,
    secondaryOption: MutableState<Boolean>,
    chatActive: MutableState<Boolean>,
    readerEnabled: MutableState<Boolean>,
    readerText: MutableState<String>,
    readerPlaying: MutableState<Boolean>,
    readerTitle: MutableState<String>,
    screenOption: MutableState<Boolean>,
    sessionOpen: MutableState<Boolean>,
    voiceActive: MutableState<Boolean>,
    autoListen: MutableState<Boolean>,
    activeItem: MutableState<ItemPair?>,
    itemPlaying: MutableState<Boolean>,
    themeName: MutableState<String>,
    modelOption: MutableState<Boolean>,
    selectedIndex: MutableState<Int>,
    indicatorVisible: MutableState<Boolean>,
    mediaEnabled: MutableState<Boolean>,
    autoMode: MutableState<Boolean>,
    autoDelay: MutableState<Int>,
    soundEnabled: MutableState<Boolean>,
    historyEnabled: MutableState<Boolean>,
    timerEnabled: MutableState<Boolean>,
    timerValue: MutableState<Int>,
    timerLabel: MutableState<String>,
    textSize: MutableState<Int>,
    tintFirst: MutableState<Float>,
    tintSecond: MutableState<Float>,
    tintThird: MutableState<Float>,
    compactLayout: MutableState<Boolean>,
    recording: MutableState<Any?>,
    modelName: MutableState<String>,
    listening: MutableState<Any?>,
    processing: MutableState<Any?>,
    speaking: MutableState<Any?>,
    readerSession: MutableState<Any?>,
    readerPosition: MutableState<Int>,
    readerProgress: MutableState<Int>,
    readerSpeaking: MutableState<Any?>,
    readerQueue: MutableState<Any?>,
    showClockDialog: MutableState<Boolean>,
    personaEnabled: PreferenceMap,
    personaVoices: PreferenceMap,
    personaNotes: PreferenceMap,
    repository: PersonaRepository,
    voiceName: MutableState<String>,
    voiceEnabled: MutableState<Boolean>,
    personaFlags: PreferenceMap,
    userName: MutableState<String>,
    pendingStart: MutableState<Any?>,
    startQueue: MutableState<Any?>,
    startCount: MutableState<Any?>,
    dialogJob: MutableState<Any?>,
    timeVisible: MutableState<Boolean>,
    dateVisible: MutableState<Boolean>,
    fontName: MutableState<String>,
    backgroundName: MutableState<String>,
    layoutSize: MutableState<Int>,
    showSeconds: MutableState<Boolean>,
    showBattery: MutableState<Boolean>,
    pendingMessage: MutableState<String?>,
    showPersonaPicker: MutableState<Boolean>,
    modelUrl: MutableState<String>,
    items: MutableState<List<ItemPair>>,
    showColorDialog: MutableState<Boolean>,
    switchPending: MutableState<Any?>,
    showMenu: MutableState<Boolean>,
    showIntro: MutableState<Boolean>,
    introChecked: MutableState<Boolean>,
    showDisplayDialog: MutableState<Boolean>,
    showModelDialog: MutableState<Boolean>,
    showAutoDialog: MutableState<Boolean>,
    showInfoDialog: MutableState<Boolean>,
    showReaderDialog: MutableState<Boolean>,
    showVoiceDialog: MutableState<Boolean>,
    showSettings: MutableState<Boolean>,
    showKeysDialog: MutableState<Boolean>,
    showCounterDialog: MutableState<Boolean>,
    showAboutDialog: MutableState<Boolean>,
    displayMode: MutableState<Int>,
    mirrorDisplay: MutableState<Boolean>,
    serverUrl: MutableState<String>,
    serverToken: MutableState<String>,
    apiKey: MutableState<String>,
    searchKey: MutableState<String>,
    weatherKey: MutableState<String>,
    mapsKey: MutableState<String>,
    counterValue: MutableState<Int>,
    counterLimit: MutableState<Int>,
    showChatDialog: MutableState<Boolean>,
    promptPersona: MutableState<Persona?>,
    editedPersona: MutableState<Persona?>,
    personaSounds: PreferenceMap,
    personaVoiceNames: PreferenceMap,
    personaSpeeds: PreferenceMap,
    personaImages: PreferenceMap,
    personaPitches: PreferenceMap,
    personaSaving: MutableState<Any?>,
    personaPending: MutableState<Any?>,
    voicePersona: MutableState<Persona?>,
    notePersona: MutableState<Persona?>,
    wakeWord: MutableState<String>,
    wakeEnabled: MutableState<Boolean>,
    wakeSensitive: MutableState<Boolean>,
    locationName: MutableState<String>,
    listItems: MutableState<List<*>>,
    showListDialog: MutableState<Boolean>,
    showPermissionDialog: MutableState<Boolean>,
    sheetController: SheetController,
    downloading: MutableState<Any?>,
    downloadProgress: MutableState<Any?>,
    listScope: FocusHandle,
    listLoading: MutableState<Any?>,
    detailScope: FocusHandle,
    detailLoading: MutableState<Any?>,
    detailText: MutableState<Any?>,
    composer: Composer,
    changed: Int
) {
    // avatarRes and personaKey are read once from the persona argument. personaKey is compared
    // against the two fixed ids in two places, here for the main avatar and again in the picker
    // block, so both comparisons must change together.
    val avatarRes = persona.avatarRes
    val personaKey = persona.id
    // Initial value for the two Int states remembered inside the item sheet group. Each newly
    // created sheet therefore starts both progress counters at 0.
    val initialCount = 0
    // The first argument to shouldExecute is true unless the low two bits of changed equal 2; the
    // second is the lowest bit of changed. When it answers false, nothing below runs and the
    // function ends in skipToGroupEnd, so the previous output stays in place.
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        // rememberedValue returns Composer.Empty for a slot that was never written. Each
        // rememberedValue call reads the next slot of the current group, so inserting, removing or
        // reordering any remember step below shifts every later slot and hands stored objects to
        // the wrong variables on the next pass.
        val empty = Composer.Empty
        var properties = composer.rememberedValue()
        if (properties === empty) {
            // Stored on the first pass with no change check. A later change of
            // RendererProperties.screen therefore does not reach a screen that is already
            // composed. The stored value is cast to ValueCallback for withProperties.
            properties = RendererProperties.screen
            composer.updateRememberedValue(properties)
        }
        val screenEditor = withProperties(editor, properties as ValueCallback)
        val isActive = active.value
        val status = getTitleText(statusText)
        val input = getDateText(inputText)
        val mode = avatarMode.value
        val avatars = PersonaSettings.avatars
        // Starts as the same resource that avatar mode 1 uses for any id other than the two listed
        // ones. Only the picker block reassigns it.
        var pickerAvatar = 2131165328
        // Avatar mode 1 uses a persona specific image for the two built-in personas
        val avatar = if (mode == 1) {
            // Worked cases: mode 1 with personaKey "zhorka" gives 2131165330; mode 1 with an id
            // outside the two listed gives 2131165328; any mode other than 1 gives
            // persona.avatarRes unchanged.
            if (personaKey == "yulka") {
                2131165329
            } else if (personaKey == "zhorka") {
                2131165330
            } else {
                2131165328
            }
        } else {
            avatarRes
        }
        val optionOn = readBooleanFlag(optionEnabled)
        val header = readPartialText(headerText)
        val footer = readTranscript(footerText)
        val style = readSessionState(displayStyle)
        // Each clock flag falls back to a default when its key is missing: time, date and weather
        // shown, big clock off. The as Boolean? cast accepts only a Boolean or null, so a stored
        // value of any other type throws here.
        val showClock = prefs.get("clock_show_time") as Boolean? ?: true
        val showDate = prefs.get("clock_show_date") as Boolean? ?: true
        val showWeather = prefs.get("clock_show_weather") as Boolean? ?: true
        val clockBig = prefs.get("clock_big") as Boolean? ?: false
        if (key.length == 0) {
            // The matching persona is looked up but not used
            val iterator = PersonaSettings.personas.iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as Persona).avatarRes == personaId.value) {
                    break
                }
            }
        }
        val primary = primaryOption.value
        val secondary = secondaryOption.value
        val conversation = chatActive.value
        // The reader counts as available only when it is enabled and holds at least one character.
        // An enabled reader with empty text reports false.
        val hasReader = readerEnabled.value && readerText.value.length > 0
        val readerOn = isTimeVisible(readerPlaying)
        val readerName = readerTitle.value
        val screenOn = screenOption.value
        val sessionOn = isCompactMode(sessionOpen)
        // voiceOn and voiceOnAgain both read voiceActive. They fill two separate MainScreen
        // argument positions with the same value.
        val voiceOn = readBooleanActive(voiceActive)
        val voiceOnAgain = readBooleanActive(voiceActive)
        val listen = autoListen.value
        // A missing tag entry defaults to true, so a feature shows as enabled until the tags map
        // stores false for it. The same rule covers the telegram and teletype entries below.
        val songEnabled = tags.get("song") as Boolean? ?: true
        val videoEnabled = tags.get("video") as Boolean? ?: true
        val tvEnabled = tags.get("tv") as Boolean? ?: true
        val wikiEnabled = tags.get("wiki") as Boolean? ?: true
        val item = activeItem.value
        val hasItem = item != null
        val playing = itemPlaying.value
        // autoTheme is true only for the exact string "auto". Any other value, including a
        // differently cased one, is interpreted by parseThemeMode alone.
        val theme = parseThemeMode(themeName.value)
        val autoTheme = themeName.value == "auto"
        val modelOn = modelOption.value
        val index = readIntValue(selectedIndex)
        // A negative selectedIndex means nothing is selected. The selection sheet at the end also
        // requires the index to be below items.size before it reads an element.
        val hasSelection = index >= 0
        val indicator = readBooleanCurrent(indicatorVisible)
        val telegramEnabled = tags.get("telegram") as Boolean? ?: true
        val teletypeEnabled = tags.get("teletype") as Boolean? ?: true
        val media = mediaEnabled.value
        // Automatic mode needs both the autoMode setting and an active chat or voice session. With
        // autoMode true, chatActive false and voiceActive true the result is true; with autoMode
        // false it is false whatever the sessions are.
        val autoAvailable = autoMode.value && (chatActive.value || readBooleanActive(voiceActive))
        val delay = autoDelay.value
        val sound = soundEnabled.value
        val history = readBooleanState(historyEnabled)
        val timerOn = timerEnabled.value
        val timer = timerValue.value
        val timerName = timerLabel.value
        val size = textSize.value
        val first = tintFirst.value
        val second = tintSecond.value
        val third = tintThird.value
        // busy applies the same chat-or-voice test without the autoMode condition, so a running
        // session is busy even when automatic mode is off.
        val busy = chatActive.value || readBooleanActive(voiceActive)
        val compact = isVolumeMuted(compactLayout)
        // Reads historyEnabled a second time for another MainScreen argument. Both values are
        // identical within one pass.
        val historyAgain = readBooleanState(historyEnabled)

        // Rule for the actions below: the non-state values they capture (context, chat, client,
        // settings, permissions, launchers, strings) are checked with changedInstance or changed,
        // and a true result rebuilds the action. MutableState arguments are never compared. A
        // different state object passed on a later call therefore reaches an already remembered
        // action only when one of its checked inputs also changes.
        val startChanged = composer.changedInstance(context)
        var onStart = composer.rememberedValue()
        if (startChanged || onStart === empty) {
            // SessionAction is built here with the recording, model and session states. The same
            // class name is built below with two other argument lists, for the conversation stop
            // and the reader stop.
            onStart = SessionAction(chatActive, recording, context, modelName, voiceActive, listening, processing,
                speaking, activeItem)
            composer.updateRememberedValue(onStart)
        }
        // The change flags are joined with a non-short-circuit or so that every changedInstance
        // call runs and records its input in the composer. With || a true first result would skip
        // the later calls, leaving their stored inputs stale and the slot count different from
        // pass to pass.
        val readerStartChanged = composer.changedInstance(chat) or composer.changedInstance(client) or
            composer.changedInstance(context) or composer.changedInstance(settings)
        var onReaderStart = composer.rememberedValue()
        if (readerStartChanged || onReaderStart === empty) {
            // The main screen's reader action uses code 0. The reader dialog builds a separate
            // ReaderAction over the same states with code 1.
            onReaderStart = ReaderAction(readerPlaying, readerSession, chat, readerText, readerPosition, readerTitle,
                readerProgress, client, context, settings, readerSpeaking, readerQueue, inputText, 0)
            composer.updateRememberedValue(onReaderStart)
        }
        var onClockOpen = composer.rememberedValue()
        if (onClockOpen === empty) {
            // Actions that capture only states have no change check. They are built on the first
            // pass and reused for as long as the composition keeps this slot.
            onClockOpen = FlagAction(showClockDialog, 15)
            composer.updateRememberedValue(onClockOpen)
        }
        val restartChanged = composer.changedInstance(client) or composer.changedInstance(chat) or
            composer.changedInstance(context) or composer.changedInstance(settings)
        var onRestart = composer.rememberedValue()
        if (restartChanged || onRestart === empty) {
            // RestartAction captures the repository and every persona map but is keyed only on
            // client, chat, context and settings. A new repository or map instance passed in later
            // does not rebuild it.
            onRestart = RestartAction(autoListen, client, context, chat, statusText, historyEnabled, readerEnabled,
                readerSession, readerPlaying, readerText, readerPosition, readerTitle, readerProgress, readerSpeaking,
                settings, readerQueue, inputText, sessionOpen, personaEnabled, personaVoices, personaNotes,
                personaTexts, repository, personaId, voiceName, voiceEnabled, personaFlags, userName)
            composer.updateRememberedValue(onRestart)
        }
        val stopChanged = composer.changedInstance(client) or composer.changedInstance(chat) or
            composer.changedInstance(context) or composer.changedInstance(settings)
        var onStop = composer.rememberedValue()
        if (stopChanged || onStop === empty) {
            // StopAction carries the start queue and counter along with the full reader and
            // persona state. Its four checked inputs match RestartAction's, so both are rebuilt on
            // the same passes.
            onStop = StopAction(pendingStart, active, startQueue, startCount, client, context, chat, statusText,
                historyEnabled, autoListen, readerEnabled, readerSession, readerPlaying, readerText, readerPosition,
                readerTitle, readerProgress, readerSpeaking, settings, readerQueue, inputText, sessionOpen,
                personaEnabled, personaVoices, personaNotes, personaTexts, repository, personaId, voiceName,
                voiceEnabled, personaFlags, userName)
            composer.updateRememberedValue(onStop)
        }
        val chatStopChanged = composer.changedInstance(chat)
        var onChatStop = composer.rememberedValue()
        if (chatStopChanged || onChatStop === empty) {
            // ChatStopAction is rebuilt only when chat changes, even though it also wraps the
            // start, listening, input and session states.
            onChatStop = ChatStopAction(chat, pendingStart, active, startQueue, startCount, autoListen, inputText,
                sessionOpen)
            composer.updateRememberedValue(onChatStop)
        }
        val inputChanged = composer.changedInstance(context)
        var onInput = composer.rememberedValue()
        if (inputChanged || onInput === empty) {
            // ContextStatesAction is built three times in this function with different state
            // lists: here with the screen, input and status states (code 0), and in the settings
            // and color dialogs with the three tint states (codes 1 and 2).
            onInput = ContextStatesAction(context, screenOption, inputText, statusText, 0)
            composer.updateRememberedValue(onInput)
        }
        val sessionChanged = composer.changedInstance(chat)
        var onSession = composer.rememberedValue()
        if (sessionChanged || onSession === empty) {
            // ChatSessionAction appears in three slots, with code 2 here, 0 in the menu and 1 in
            // the auto dialog. Each is a separate object over the same states and each is rebuilt
            // only when chat changes.
            onSession = ChatSessionAction(chat, sessionOpen, recording, chatActive, listening, processing, speaking,
                voiceActive, inputText, 2)
            composer.updateRememberedValue(onSession)
        }
        val conversationChanged = composer.changedInstance(permissions) or composer.changedInstance(context)
        var onConversation = composer.rememberedValue()
        if (conversationChanged || onConversation === empty) {
            // ConversationAction and the stop action after it are keyed on permissions and
            // context. The timeVisible and dateVisible they capture are the same states the
            // display dialog edits.
            onConversation = ConversationAction(voiceActive, dialogJob, listening, processing, speaking, recording,
                chatActive, activeItem, permissions, context, timeVisible, dateVisible)
            composer.updateRememberedValue(onConversation)
        }
        val conversationStopChanged = composer.changedInstance(permissions) or composer.changedInstance(context)
        var onConversationStop = composer.rememberedValue()
        if (conversationStopChanged || onConversationStop === empty) {
            onConversationStop = SessionAction(permissions, speaking, context, listening, timeVisible, dateVisible,
                voiceActive, dialogJob, processing)
            composer.updateRememberedValue(onConversationStop)
        }
        val actionSixChanged = composer.changedInstance(context)
        var onContextActionSix = composer.rememberedValue()
        if (actionSixChanged || onContextActionSix === empty) {
            // This function keeps seven ContextAction objects, with codes 6, 0, 1, 2, 3, 5 and 7.
            // Each sits in its own slot and each is rebuilt only on a new context.
            onContextActionSix = ContextAction(context, 6)
            composer.updateRememberedValue(onContextActionSix)
        }
        val playChanged = composer.changedInstance(permissions) or composer.changedInstance(context)
        var onPlay = composer.rememberedValue()
        if (playChanged || onPlay === empty) {
            // Besides the item and session flags, PlaybackAction captures the font, background,
            // layout, seconds, battery and pendingMessage states. It is rebuilt only on a new
            // permissions scope or context.
            onPlay = PlaybackAction(permissions, activeItem, itemPlaying, recording, chatActive, voiceActive,
                listening, processing, speaking, context, fontName, backgroundName, layoutSize, showSeconds,
                showBattery, pendingMessage)
            composer.updateRememberedValue(onPlay)
        }
        var onPickerOpen = composer.rememberedValue()
        if (onPickerOpen === empty) {
            onPickerOpen = ToggleAction(showPersonaPicker, 8)
            composer.updateRememberedValue(onPickerOpen)
        }
        var onSelect = composer.rememberedValue()
        if (onSelect === empty) {
            // SelectionAction is remembered without a change check, so it keeps the state objects
            // it was first given, including modelUrl and items.
            onSelect = SelectionAction(selectedIndex, recording, chatActive, voiceActive, listening, processing,
                speaking, activeItem, modelUrl, items)
            composer.updateRememberedValue(onSelect)
        }
        val actionZeroChanged = composer.changedInstance(context)
        var onContextActionZero = composer.rememberedValue()
        if (actionZeroChanged || onContextActionZero === empty) {
            onContextActionZero = ContextAction(context, 0)
            composer.updateRememberedValue(onContextActionZero)
        }
        val actionOneChanged = composer.changedInstance(context)
        var onContextActionOne = composer.rememberedValue()
        if (actionOneChanged || onContextActionOne === empty) {
            onContextActionOne = ContextAction(context, 1)
            composer.updateRememberedValue(onContextActionOne)
        }
        val actionTwoChanged = composer.changedInstance(context)
        var onContextActionTwo = composer.rememberedValue()
        if (actionTwoChanged || onContextActionTwo === empty) {
            onContextActionTwo = ContextAction(context, 2)
            composer.updateRememberedValue(onContextActionTwo)
        }
        val actionThreeChanged = composer.changedInstance(context)
        var onContextActionThree = composer.rememberedValue()
        if (actionThreeChanged || onContextActionThree === empty) {
            onContextActionThree = ContextAction(context, 3)
            composer.updateRememberedValue(onContextActionThree)
        }
        var onColorOpen = composer.rememberedValue()
        if (onColorOpen === empty) {
            onColorOpen = FlagAction(showColorDialog, 13)
            composer.updateRememberedValue(onColorOpen)
        }
        val tagsChanged = composer.changedInstance(context)
        var onTagsChange = composer.rememberedValue()
        if (tagsChanged || onTagsChange === empty) {
            // The tags map is captured but not compared, so only a new context rebuilds this
            // action. PrefsAction is also built with the prompt texts (code 8) and with
            // onInfoResult (code 10) further down.
            onTagsChange = PrefsAction(context, tags, mediaEnabled, 7)
            composer.updateRememberedValue(onTagsChange)
        }
        val switchChanged = composer.changedInstance(context) or composer.changedInstance(mainLauncher) or
            composer.changedInstance(client) or composer.changedInstance(chat) or composer.changedInstance(settings)
        var onPersonaSwitch = composer.rememberedValue()
        if (switchChanged || onPersonaSwitch === empty) {
            // The widest action in this function. It captures the main launcher, the start and
            // reader states, the voice settings, switchPending, the repository and every persona
            // map, and it is rebuilt when any of context, mainLauncher, client, chat or settings
            // changes.
            onPersonaSwitch = PersonaSwitchAction(settings, chat, client, mainLauncher, active, pendingStart,
                startQueue, startCount, statusText, historyEnabled, autoListen, readerEnabled, readerSession,
                readerPlaying, readerText, readerPosition, readerTitle, readerProgress, readerSpeaking, readerQueue,
                inputText, sessionOpen, personaId, voiceName, voiceEnabled, userName, switchPending, repository,
                personaEnabled, personaVoices, personaNotes, personaTexts, personaFlags, context)
            composer.updateRememberedValue(onPersonaSwitch)
        }
        val resetChanged = composer.changedInstance(chat)
        var onChatReset = composer.rememberedValue()
        if (resetChanged || onChatReset === empty) {
            // ChatResetAction wraps the reader session, start queue and every session flag but is
            // rebuilt only when chat changes.
            onChatReset = ChatResetAction(chat, readerSession, startQueue, active, recording, chatActive, listening,
                processing, speaking, voiceActive, activeItem, readerPlaying, autoListen, inputText, statusText)
            composer.updateRememberedValue(onChatReset)
        }
        var onMenuOpen = composer.rememberedValue()
        if (onMenuOpen === empty) {
            onMenuOpen = FlagAction(showMenu, 14)
            composer.updateRememberedValue(onMenuOpen)
        }
        // Each remembered action is cast to Callback or ValueCallback here, so a slot that returns
        // an object of another type, as a shifted slot order would, throws. The nine trailing
        // integers become changed through changed5, then defaults, defaults1 and defaults2. With
        // all three defaults words 0, none of MainScreen's default branches fires for this call.
        // The nonzero changed words fill exactly the fields MainScreen checks before comparing
        // onClockToggle, focusState, compactGrid, onUnlock, onPickerToggle, onOpenSettings and
        // onClose, so those comparisons do not run.
        MainScreen(screenEditor, isActive, status, input, avatar, key, primary, label, resId, secondary, conversation,
            onStart as Callback, hasReader, readerOn, readerName, onReaderStart as Callback, optionOn, header, footer,
            style, showClock, showDate, showWeather, clockBig, onClockOpen as Callback, onRestart as Callback,
            screenOn, scope, listen, onStop as Callback, onChatStop as Callback, onInput as Callback, sessionOn,
            onSession as Callback, voiceOn, onConversation as Callback, voiceOnAgain,
            onConversationStop as Callback, songEnabled, videoEnabled, tvEnabled, wikiEnabled, telegramEnabled,
            teletypeEnabled, true, onContextActionSix as Callback, hasItem, playing, onPlay as Callback,
            onPickerOpen as Callback, hasSelection, onSelect as Callback, indicator, onContextActionZero as Callback,
            onContextActionOne as Callback, onContextActionTwo as Callback, media, onContextActionThree as Callback,
            theme, autoTheme, modelOn, autoAvailable, delay, sound, history, timerOn, timer, timerName, size, first,
            second, third, busy, historyAgain, onColorOpen as Callback, onTagsChange as ValueCallback, compact,
            onPersonaSwitch as Callback, onChatReset as Callback, onMenuOpen as Callback, composer, 0, 100859904,
            196608, 390, 196608, 6, 0, 0, 0)

        // Each optional block opens a replace group whose key depends on the branch taken, and one
        // endReplaceGroup after the if closes either one. When showIntro turns false, the empty
        // group keyed 918735803 replaces the dialog group, and the remembered onIntroClose is
        // dropped and rebuilt the next time the intro appears. Every block below that uses
        // 918735803 for its absent branch works the same way.
        if (isOverlayVisible(showIntro)) {
            composer.startReplaceGroup(1024677962)
            val checked = isOverlayAnimated(introChecked)
            var onIntroClose = composer.rememberedValue()
            if (onIntroClose === empty) {
                // StatePairAction ties two flags together, here showIntro and introChecked with
                // code 0. The menu, settings and color blocks use it with other flag pairs and
                // codes.
                onIntroClose = StatePairAction(showIntro, introChecked, 0)
                composer.updateRememberedValue(onIntroClose)
            }
            IntroDialog(6, onIntroClose as Callback, composer, checked)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        // The menu's actions exist only while showMenu is true. Its session, auto and delay
        // callbacks use codes 0, 2 and 3, and they are separate objects from the auto dialog's
        // (codes 1, 4 and 5) even though they wrap the same states.
        if (showMenu.value) {
            composer.startReplaceGroup(1024951847)
            val menuSessionOn = isCompactMode(sessionOpen)
            val menuSessionChanged = composer.changedInstance(chat)
            var onMenuSession = composer.rememberedValue()
            if (menuSessionChanged || onMenuSession === empty) {
                onMenuSession = ChatSessionAction(chat, sessionOpen, recording, chatActive, listening, processing,
                    speaking, voiceActive, inputText, 0)
                composer.updateRememberedValue(onMenuSession)
            }
            val auto = autoMode.value
            val autoDelayValue = autoDelay.value
            val autoChanged = composer.changedInstance(context)
            var onAutoChange = composer.rememberedValue()
            if (autoChanged || onAutoChange === empty) {
                onAutoChange = SaveStateAction(context, autoMode, 2)
                composer.updateRememberedValue(onAutoChange)
            }
            val delayChanged = composer.changedInstance(context)
            var onDelayChange = composer.rememberedValue()
            if (delayChanged || onDelayChange === empty) {
                onDelayChange = SaveStateAction(context, autoDelay, 3)
                composer.updateRememberedValue(onDelayChange)
            }
            var onOpenDisplay = composer.rememberedValue()
            // Each menu entry gets its own StatePairAction that pairs showMenu with one target
            // flag. The codes run from 1 to 11 in entry order, and none of these actions has a
            // change check because they capture only states.
            if (onOpenDisplay === empty) {
                onOpenDisplay = StatePairAction(showMenu, showDisplayDialog, 1)
                composer.updateRememberedValue(onOpenDisplay)
            }
            var onOpenModel = composer.rememberedValue()
            if (onOpenModel === empty) {
                onOpenModel = StatePairAction(showMenu, showModelDialog, 2)
                composer.updateRememberedValue(onOpenModel)
            }
            var onOpenAuto = composer.rememberedValue()
            if (onOpenAuto === empty) {
                onOpenAuto = StatePairAction(showMenu, showAutoDialog, 3)
                composer.updateRememberedValue(onOpenAuto)
            }
            var onOpenPicker = composer.rememberedValue()
            if (onOpenPicker === empty) {
                onOpenPicker = StatePairAction(showMenu, showPersonaPicker, 4)
                composer.updateRememberedValue(onOpenPicker)
            }
            var onOpenInfo = composer.rememberedValue()
            if (onOpenInfo === empty) {
                onOpenInfo = StatePairAction(showMenu, showInfoDialog, 5)
                composer.updateRememberedValue(onOpenInfo)
            }
            var onOpenReader = composer.rememberedValue()
            if (onOpenReader === empty) {
                onOpenReader = StatePairAction(showMenu, showReaderDialog, 6)
                composer.updateRememberedValue(onOpenReader)
            }
            var onOpenVoice = composer.rememberedValue()
            if (onOpenVoice === empty) {
                onOpenVoice = StatePairAction(showMenu, showVoiceDialog, 7)
                composer.updateRememberedValue(onOpenVoice)
            }
            // The voice name is read inside the menu group, so only the menu is subscribed to it
            // here; MenuDialog receives it as a plain string.
            val menuVoiceName = voiceName.value
            var onOpenSettings = composer.rememberedValue()
            if (onOpenSettings === empty) {
                onOpenSettings = StatePairAction(showMenu, showSettings, 8)
                composer.updateRememberedValue(onOpenSettings)
            }
            var onOpenKeys = composer.rememberedValue()
            if (onOpenKeys === empty) {
                onOpenKeys = StatePairAction(showMenu, showKeysDialog, 9)
                composer.updateRememberedValue(onOpenKeys)
            }
            var onOpenCounter = composer.rememberedValue()
            if (onOpenCounter === empty) {
                onOpenCounter = StatePairAction(showMenu, showCounterDialog, 10)
                composer.updateRememberedValue(onOpenCounter)
            }
            var onOpenAbout = composer.rememberedValue()
            if (onOpenAbout === empty) {
                onOpenAbout = StatePairAction(showMenu, showAboutDialog, 11)
                composer.updateRememberedValue(onOpenAbout)
            }
            var onMenuClose = composer.rememberedValue()
            if (onMenuClose === empty) {
                onMenuClose = FlagAction(showMenu, 16)
                // FlagAction codes in this function are distinct for each wrapped state: 15 clock
                // open, 13 color open, 14 menu open, 16 menu close, 17 auto, 18 display, 19
                // reader, 20 keys, 21 counter, 22 chat, 23 prompt, 25 edit, 26 note, 10 model, 11
                // message and 12 selection.
                composer.updateRememberedValue(onMenuClose)
            }
            MenuDialog(menuSessionOn, onMenuSession as Callback, auto, autoDelayValue, onAutoChange as ValueCallback,
                onDelayChange as ValueCallback, onOpenDisplay as Callback, onOpenModel as Callback,
                onOpenAuto as Callback, onOpenPicker as Callback, onOpenInfo as Callback, onOpenReader as Callback,
                onOpenVoice as Callback, menuVoiceName, onOpenSettings as Callback, onOpenKeys as Callback,
                onOpenCounter as Callback, onOpenAbout as Callback, onMenuClose as Callback, composer, 920125440)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        // The auto dialog builds its own session, mode and delay actions (codes 1, 4 and 5). It
        // cannot share the menu's objects, which live in the menu's group and exist only while
        // showMenu is true.
        if (showAutoDialog.value) {
            composer.startReplaceGroup(1027173524)
            val autoSessionOn = isCompactMode(sessionOpen)
            val auto = autoMode.value
            val autoDelayValue = autoDelay.value
            val autoSessionChanged = composer.changedInstance(chat)
            var onAutoSession = composer.rememberedValue()
            if (autoSessionChanged || onAutoSession === empty) {
                onAutoSession = ChatSessionAction(chat, sessionOpen, recording, chatActive, listening, processing,
                    speaking, voiceActive, inputText, 1)
                composer.updateRememberedValue(onAutoSession)
            }
            val autoChanged = composer.changedInstance(context)
            var onAutoChange = composer.rememberedValue()
            if (autoChanged || onAutoChange === empty) {
                onAutoChange = SaveStateAction(context, autoMode, 4)
                composer.updateRememberedValue(onAutoChange)
            }
            val delayChanged = composer.changedInstance(context)
            var onDelayChange = composer.rememberedValue()
            if (delayChanged || onDelayChange === empty) {
                onDelayChange = SaveStateAction(context, autoDelay, 5)
                composer.updateRememberedValue(onDelayChange)
            }
            var onAutoClose = composer.rememberedValue()
            if (onAutoClose === empty) {
                onAutoClose = FlagAction(showAutoDialog, 17)
                composer.updateRememberedValue(onAutoClose)
            }
            AutoDialog(autoSessionOn, auto, autoDelayValue, onAutoSession as Callback, onAutoChange as ValueCallback,
                onDelayChange as ValueCallback, onAutoClose as Callback, composer, 1572864)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        // The display dialog reads eleven values and builds one SaveStateAction per editable
        // setting, codes 6 to 16. Each is rebuilt only when context changes, and all of them are
        // dropped when the dialog closes.
        if (showDisplayDialog.value) {
            composer.startReplaceGroup(1027872202)
            val timeOn = timeVisible.value
            val dateOn = dateVisible.value
            val secondsOn = showSeconds.value
            val batteryOn = showBattery.value
            val layout = layoutSize.value
            val displayModeValue = readIntCurrent(displayMode)
            val mirrored = readBooleanOther(mirrorDisplay)
            val avatarModeValue = avatarMode.value
            val mediaOn = mediaEnabled.value
            val font = readReplyText(fontName)
            val background = readPendingText(backgroundName)
            val fontChanged = composer.changedInstance(context)
            var onFontChange = composer.rememberedValue()
            if (fontChanged || onFontChange === empty) {
                onFontChange = SaveStateAction(context, fontName, 6)
                composer.updateRememberedValue(onFontChange)
            }
            val backgroundChanged = composer.changedInstance(context)
            var onBackgroundChange = composer.rememberedValue()
            if (backgroundChanged || onBackgroundChange === empty) {
                onBackgroundChange = SaveStateAction(context, backgroundName, 7)
                composer.updateRememberedValue(onBackgroundChange)
            }
            val timeChanged = composer.changedInstance(context)
            var onTimeChange = composer.rememberedValue()
            if (timeChanged || onTimeChange === empty) {
                onTimeChange = SaveStateAction(context, timeVisible, 8)
                composer.updateRememberedValue(onTimeChange)
            }
            val dateChanged = composer.changedInstance(context)
            var onDateChange = composer.rememberedValue()
            if (dateChanged || onDateChange === empty) {
                onDateChange = SaveStateAction(context, dateVisible, 9)
                composer.updateRememberedValue(onDateChange)
            }
            val secondsChanged = composer.changedInstance(context)
            var onSecondsChange = composer.rememberedValue()
            if (secondsChanged || onSecondsChange === empty) {
                onSecondsChange = SaveStateAction(context, showSeconds, 10)
                composer.updateRememberedValue(onSecondsChange)
            }
            val batteryChanged = composer.changedInstance(context)
            var onBatteryChange = composer.rememberedValue()
            if (batteryChanged || onBatteryChange === empty) {
                onBatteryChange = SaveStateAction(context, showBattery, 11)
                composer.updateRememberedValue(onBatteryChange)
            }
            val layoutChanged = composer.changedInstance(context)
            var onLayoutChange = composer.rememberedValue()
            if (layoutChanged || onLayoutChange === empty) {
                onLayoutChange = SaveStateAction(context, layoutSize, 12)
                composer.updateRememberedValue(onLayoutChange)
            }
            val avatarModeChanged = composer.changedInstance(context)
            var onAvatarModeChange = composer.rememberedValue()
            if (avatarModeChanged || onAvatarModeChange === empty) {
                onAvatarModeChange = SaveStateAction(context, avatarMode, 13)
                composer.updateRememberedValue(onAvatarModeChange)
            }
            val mediaChanged = composer.changedInstance(context)
            var onMediaChange = composer.rememberedValue()
            if (mediaChanged || onMediaChange === empty) {
                onMediaChange = SaveStateAction(context, mediaEnabled, 14)
                composer.updateRememberedValue(onMediaChange)
            }
            val displayModeChanged = composer.changedInstance(context)
            var onDisplayModeChange = composer.rememberedValue()
            if (displayModeChanged || onDisplayModeChange === empty) {
                onDisplayModeChange = SaveStateAction(context, displayMode, 15)
                composer.updateRememberedValue(onDisplayModeChange)
            }
            val mirrorChanged = composer.changedInstance(context)
            var onMirrorChange = composer.rememberedValue()
            if (mirrorChanged || onMirrorChange === empty) {
                onMirrorChange = SaveStateAction(context, mirrorDisplay, 16)
                composer.updateRememberedValue(onMirrorChange)
            }
            var onDisplayClose = composer.rememberedValue()
            if (onDisplayClose === empty) {
                onDisplayClose = FlagAction(showDisplayDialog, 18)
                composer.updateRememberedValue(onDisplayClose)
            }
            DisplayDialog(timeOn, dateOn, secondsOn, batteryOn, layout, font, background,
                onFontChange as ValueCallback, onBackgroundChange as ValueCallback, displayModeValue, mirrored,
                onTimeChange as ValueCallback, onDateChange as ValueCallback, onSecondsChange as ValueCallback,
                onBatteryChange as ValueCallback, onLayoutChange as ValueCallback, avatarModeValue,
                onAvatarModeChange as ValueCallback, mediaOn, onMediaChange as ValueCallback,
                onDisplayModeChange as ValueCallback, onMirrorChange as ValueCallback, onDisplayClose as Callback,
                composer, 0)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (showReaderDialog.value) {
            composer.startReplaceGroup(1030247422)
            val readerOnDialog = readerEnabled.value
            val readerTitleValue = readerTitle.value
            val position = getProgressPercent(readerPosition)
            val hasText = readerText.value.length > 0
            val readerPlayingValue = isTimeVisible(readerPlaying)
            // An empty text gives 0, which also avoids dividing by zero. Otherwise the value is
            // integer division, which truncates: readerProgress 250 with 1000 characters gives 25,
            // and 999 of 1000 gives 99. readerProgress times 100 overflows Int once readerProgress
            // passes 21,474,836.
            val percent = if (readerText.value.length == 0) {
                0
            } else {
                readerProgress.value * 100 / readerText.value.length
            }
            // The toggle action is keyed on context and chat, the play action on chat, client,
            // context and settings, and the stop action on chat and context, matching the
            // non-state values each one captures.
            val toggleChanged = composer.changedInstance(context) or composer.changedInstance(chat)
            var onReaderToggle = composer.rememberedValue()
            if (toggleChanged || onReaderToggle === empty) {
                onReaderToggle = ReaderToggleAction(context, readerEnabled, readerSession, chat, readerPlaying,
                    readerText, readerPosition, readerTitle)
                composer.updateRememberedValue(onReaderToggle)
            }
            val playChangedDialog = composer.changedInstance(chat) or composer.changedInstance(client) or
                composer.changedInstance(context) or composer.changedInstance(settings)
            var onReaderPlay = composer.rememberedValue()
            if (playChangedDialog || onReaderPlay === empty) {
                onReaderPlay = ReaderAction(readerPlaying, readerSession, chat, readerText, readerPosition,
                    readerTitle, readerProgress, client, context, settings, readerSpeaking, readerQueue, inputText, 1)
                composer.updateRememberedValue(onReaderPlay)
            }
            val stopChangedDialog = composer.changedInstance(chat) or composer.changedInstance(context)
            var onReaderStop = composer.rememberedValue()
            if (stopChangedDialog || onReaderStop === empty) {
                // This SessionAction captures the reader session and every reader state together
                // with chat and context, a different argument list from the two SessionAction
                // objects built earlier.
                onReaderStop = SessionAction(readerSession, chat, readerPlaying, readerText, readerPosition,
                    readerTitle, readerProgress, readerSpeaking, context)
                composer.updateRememberedValue(onReaderStop)
            }
            var onReaderClose = composer.rememberedValue()
            if (onReaderClose === empty) {
                onReaderClose = FlagAction(showReaderDialog, 19)
                composer.updateRememberedValue(onReaderClose)
            }
            ReaderDialog(readerOnDialog, readerTitleValue, position, hasText, readerPlayingValue, percent,
                onReaderToggle as ValueCallback, onReaderPlay as Callback, onReaderStop as Callback,
                onReaderClose as Callback, composer, 805306368)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (showKeysDialog.value) {
            composer.startReplaceGroup(1031028746)
            // The seven key and server values are copied into locals at this pass. Each field's
            // edit callback is a SaveStateAction (codes 17 to 23) rebuilt only on a new context,
            // and the close action has no change check.
            val serverUrlValue = serverUrl.value
            val serverTokenValue = serverToken.value
            val userNameValue = userName.value
            val apiKeyValue = apiKey.value
            val searchKeyValue = searchKey.value
            val weatherKeyValue = weatherKey.value
            val mapsKeyValue = mapsKey.value
            var onKeysClose = composer.rememberedValue()
            if (onKeysClose === empty) {
                onKeysClose = FlagAction(showKeysDialog, 20)
                composer.updateRememberedValue(onKeysClose)
            }
            val serverUrlChanged = composer.changedInstance(context)
            var onServerUrlChange = composer.rememberedValue()
            if (serverUrlChanged || onServerUrlChange === empty) {
                onServerUrlChange = SaveStateAction(context, serverUrl, 17)
                composer.updateRememberedValue(onServerUrlChange)
            }
            val serverTokenChanged = composer.changedInstance(context)
            var onServerTokenChange = composer.rememberedValue()
            if (serverTokenChanged || onServerTokenChange === empty) {
                onServerTokenChange = SaveStateAction(context, serverToken, 18)
                composer.updateRememberedValue(onServerTokenChange)
            }
            val userNameChanged = composer.changedInstance(context)
            var onUserNameChange = composer.rememberedValue()
            if (userNameChanged || onUserNameChange === empty) {
                onUserNameChange = SaveStateAction(context, userName, 19)
                composer.updateRememberedValue(onUserNameChange)
            }
            val searchKeyChanged = composer.changedInstance(context)
            var onSearchKeyChange = composer.rememberedValue()
            if (searchKeyChanged || onSearchKeyChange === empty) {
                onSearchKeyChange = SaveStateAction(context, searchKey, 20)
                composer.updateRememberedValue(onSearchKeyChange)
            }
            val weatherKeyChanged = composer.changedInstance(context)
            var onWeatherKeyChange = composer.rememberedValue()
            if (weatherKeyChanged || onWeatherKeyChange === empty) {
                onWeatherKeyChange = SaveStateAction(context, weatherKey, 21)
                composer.updateRememberedValue(onWeatherKeyChange)
            }
            val mapsKeyChanged = composer.changedInstance(context)
            var onMapsKeyChange = composer.rememberedValue()
            if (mapsKeyChanged || onMapsKeyChange === empty) {
                onMapsKeyChange = SaveStateAction(context, mapsKey, 22)
                composer.updateRememberedValue(onMapsKeyChange)
            }
            val apiKeyChanged = composer.changedInstance(context)
            var onApiKeyChange = composer.rememberedValue()
            if (apiKeyChanged || onApiKeyChange === empty) {
                onApiKeyChange = SaveStateAction(context, apiKey, 23)
                composer.updateRememberedValue(onApiKeyChange)
            }
            KeysDialog(onKeysClose as Callback, serverUrlValue, onServerUrlChange as ValueCallback, serverTokenValue,
                onServerTokenChange as ValueCallback, userNameValue, onUserNameChange as ValueCallback,
                searchKeyValue, onSearchKeyChange as ValueCallback, weatherKeyValue,
                onWeatherKeyChange as ValueCallback, mapsKeyValue, onMapsKeyChange as ValueCallback, apiKeyValue,
                onApiKeyChange as ValueCallback, composer, 6)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (showCounterDialog.value) {
            composer.startReplaceGroup(1032499014)
            // readInt and readIntAlt come from CommonUtils through the imports at the top; the
            // count and limit they return are passed straight to CounterDialog.
            val count = readInt(counterValue)
            val limit = readIntAlt(counterLimit)
            var onCounterClose = composer.rememberedValue()
            if (onCounterClose === empty) {
                onCounterClose = FlagAction(showCounterDialog, 21)
                composer.updateRememberedValue(onCounterClose)
            }
            CounterDialog(count, limit, onCounterClose as Callback, composer, 27696)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (showChatDialog.value) {
            composer.startReplaceGroup(1032870022)
            var onChatClose = composer.rememberedValue()
            if (onChatClose === empty) {
                onChatClose = FlagAction(showChatDialog, 22)
                composer.updateRememberedValue(onChatClose)
            }
            // The chat dialog shows SplashScreen with chat, false and a close action that clears
            // showChatDialog through FlagAction code 22.
            SplashScreen(chat, false, onChatClose as Callback, composer, 432)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        // Unlike most blocks, both branches here close their own group, so no endReplaceGroup
        // follows the if. The empty branch uses its own key rather than 918735803.
        val promptTarget = getPinnedItem(promptPersona)
        if (promptTarget == null) {
            composer.startReplaceGroup(1033275067)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1033275068)
            // A persona with no stored text gets the empty string. A stored value of a type other
            // than String throws on the cast.
            val promptText = personaTexts.get(promptTarget.id) as String? ?: ""
            // composer.changed compares by equality, so the prompt action is rebuilt when the
            // targeted persona differs by equals or the context instance changes.
            val promptChanged = composer.changed(promptTarget) or composer.changedInstance(context)
            var onPromptChange = composer.rememberedValue()
            if (promptChanged || onPromptChange === empty) {
                onPromptChange = PrefsAction(personaTexts, promptTarget, context, 8)
                composer.updateRememberedValue(onPromptChange)
            }
            var onPromptClose = composer.rememberedValue()
            if (onPromptClose === empty) {
                // FlagAction wraps Persona, String and Int states as well as Boolean flags:
                // promptPersona here, editedPersona, notePersona, pendingMessage and selectedIndex
                // below. Clearing that state is what closes the matching view.
                onPromptClose = FlagAction(promptPersona, 23)
                composer.updateRememberedValue(onPromptClose)
            }
            PromptDialog(promptTarget, promptText, onPromptChange as ValueCallback, onPromptClose as Callback,
                composer, 3072)
            composer.endReplaceGroup()
        }

        val editTarget = getFocusedItem(editedPersona)
        if (editTarget == null) {
            composer.startReplaceGroup(1033817288)
            composer.endReplaceGroup()
        } else {
            val targetId = editTarget.id
            composer.startReplaceGroup(1033817289)
            // isCurrent tells whether the edited persona is the one on screen. It is part of the
            // keys of the flag, voice, speed and pitch actions, so those four are rebuilt when it
            // flips.
            val isCurrent = personaKey == targetId
            // Per-persona defaults when nothing is stored: enabled true, sound true, image empty,
            // voiceConfig a new VoiceConfig. Note may stay null, since it has no fallback.
            val enabled = personaEnabled.get(targetId) as Boolean? ?: true
            val flagged = getBooleanOrDefault(personaFlags, targetId)
            val text = personaTexts.get(targetId) as String? ?: ""
            val soundOn = personaSounds.get(targetId) as Boolean? ?: true
            // Voice and speed defaults depend on the persona's flag through getBooleanOrDefault,
            // which is called once for each default instead of reusing flagged.
            val voice = personaVoiceNames.get(targetId) as String?
                ?: PersonaSettings.defaultVoiceName(getBooleanOrDefault(personaFlags, targetId))
            val speed = personaSpeeds.get(targetId) as Float?
                ?: PersonaSettings.defaultSpeed(getBooleanOrDefault(personaFlags, targetId))
            val image = personaImages.get(targetId) as String? ?: ""
            // Pitch defaults to 0.95 when the flag is set and 1.0 otherwise. For example, a
            // flagged persona with no stored pitch gets 0.95f.
            val pitch = personaPitches.get(targetId) as Float?
                ?: if (getBooleanOrDefault(personaFlags, targetId)) 0.95f else 1.0f
            val voiceConfig = personaVoices.get(targetId) as VoiceConfig? ?: VoiceConfig()
            val note = personaNotes.get(targetId) as String?
            val promptOpenChanged = composer.changed(editTarget)
            var onPromptOpen = composer.rememberedValue()
            if (promptOpenChanged || onPromptOpen === empty) {
                // PersonaStateAction takes the edited persona and a target state. Codes 0, 1 and 2
                // pair it with promptPersona, voicePersona and notePersona, and each is rebuilt
                // when the edited persona changes by equality.
                onPromptOpen = PersonaStateAction(editTarget, promptPersona, 0)
                composer.updateRememberedValue(onPromptOpen)
            }
            val textResetChanged = composer.changed(targetId) or composer.changedInstance(context)
            var onTextReset = composer.rememberedValue()
            if (textResetChanged || onTextReset === empty) {
                onTextReset = PersonaMapAction(personaTexts, targetId, context, 0)
                composer.updateRememberedValue(onTextReset)
            }
            val enabledChanged = composer.changed(targetId) or composer.changedInstance(context)
            var onEnabledChange = composer.rememberedValue()
            if (enabledChanged || onEnabledChange === empty) {
                onEnabledChange = PersonaValueAction(personaEnabled, targetId, context, 0)
                composer.updateRememberedValue(onEnabledChange)
            }
            // The flag action also captures personaVoiceNames, speeds, pitches and sessionOpen.
            // Its keys add isCurrent and chat to the persona id and context.
            val flagChanged = composer.changed(targetId) or composer.changedInstance(context) or
                composer.changed(isCurrent) or composer.changedInstance(chat)
            var onFlagChange = composer.rememberedValue()
            if (flagChanged || onFlagChange === empty) {
                onFlagChange = PersonaVoiceAction(personaFlags, targetId, context, personaVoiceNames, isCurrent, chat,
                    personaSpeeds, personaPitches, sessionOpen)
                composer.updateRememberedValue(onFlagChange)
            }
            val soundChanged = composer.changed(targetId) or composer.changedInstance(context)
            var onSoundChange = composer.rememberedValue()
            if (soundChanged || onSoundChange === empty) {
                onSoundChange = PersonaValueAction(personaSounds, targetId, context, 1)
                composer.updateRememberedValue(onSoundChange)
            }
            val voiceChanged = composer.changed(targetId) or composer.changedInstance(context) or
                composer.changed(isCurrent) or composer.changedInstance(chat)
            var onVoiceChange = composer.rememberedValue()
            if (voiceChanged || onVoiceChange === empty) {
                onVoiceChange = PersonaOptionAction(personaVoiceNames, targetId, context, isCurrent, chat,
                    personaSpeeds, sessionOpen, personaFlags, 0)
                composer.updateRememberedValue(onVoiceChange)
            }
            val speedChanged = composer.changed(targetId) or composer.changedInstance(context) or
                composer.changed(isCurrent) or composer.changedInstance(chat)
            var onSpeedChange = composer.rememberedValue()
            if (speedChanged || onSpeedChange === empty) {
                onSpeedChange = PersonaOptionAction(personaSpeeds, targetId, context, isCurrent, chat,
                    personaVoiceNames, sessionOpen, personaFlags, 1)
                composer.updateRememberedValue(onSpeedChange)
            }
            val pitchChanged = composer.changed(targetId) or composer.changedInstance(context) or
                composer.changed(isCurrent) or composer.changedInstance(chat)
            var onPitchChange = composer.rememberedValue()
            if (pitchChanged || onPitchChange === empty) {
                onPitchChange = PersonaOptionAction(personaPitches, targetId, context, isCurrent, chat,
                    personaVoiceNames, sessionOpen, personaFlags, 2)
                composer.updateRememberedValue(onPitchChange)
            }
            // The apply action is rebuilt when context, chat, the edited persona, its id or the
            // persona launcher changes. It captures personaSaving, personaPending, apiKey and the
            // voice settings as well as the persona maps.
            val applyChanged = composer.changedInstance(context) or composer.changedInstance(chat) or
                composer.changed(editTarget) or composer.changed(targetId) or composer.changedInstance(personaLauncher)
            var onApply = composer.rememberedValue()
            if (applyChanged || onApply === empty) {
                onApply = PersonaApplyAction(editTarget, targetId, context, personaVoiceNames, chat, personaSpeeds,
                    personaPitches, personaId, personaFlags, personaSaving, apiKey, sessionOpen, voiceName,
                    voiceEnabled, inputText, personaPending, personaLauncher)
                composer.updateRememberedValue(onApply)
            }
            val imageChanged = composer.changedInstance(context) or composer.changed(targetId)
            var onImageReset = composer.rememberedValue()
            if (imageChanged || onImageReset === empty) {
                // PersonaMapAction appears with codes 0 (texts), 1 (images), 2 (notes) and 3
                // (voices), and the argument order differs between the uses: the map comes first
                // for codes 0 and 3 and last for codes 1 and 2.
                onImageReset = PersonaMapAction(context, targetId, personaImages, 1)
                composer.updateRememberedValue(onImageReset)
            }
            val voiceOpenChanged = composer.changed(editTarget)
            var onVoiceOpen = composer.rememberedValue()
            if (voiceOpenChanged || onVoiceOpen === empty) {
                onVoiceOpen = PersonaStateAction(editTarget, voicePersona, 1)
                composer.updateRememberedValue(onVoiceOpen)
            }
            val noteOpenChanged = composer.changed(editTarget)
            var onNoteOpen = composer.rememberedValue()
            if (noteOpenChanged || onNoteOpen === empty) {
                onNoteOpen = PersonaStateAction(editTarget, notePersona, 2)
                composer.updateRememberedValue(onNoteOpen)
            }
            var onEditClose = composer.rememberedValue()
            if (onEditClose === empty) {
                onEditClose = FlagAction(editedPersona, 25)
                composer.updateRememberedValue(onEditClose)
            }
            PersonaDialog(editTarget, enabled, flagged, voice, speed, pitch, image, voiceConfig, note, text,
                onPromptOpen as Callback, onTextReset as Callback, onEnabledChange as ValueCallback,
                onFlagChange as ValueCallback, soundOn, onSoundChange as ValueCallback, onVoiceChange as ValueCallback,
                onSpeedChange as ValueCallback, onPitchChange as ValueCallback, onApply as Callback,
                onImageReset as Callback, onVoiceOpen as Callback, onNoteOpen as Callback, onEditClose as Callback,
                composer, 0)
            composer.endReplaceGroup()
        }

        // The null branch opens a group keyed 1038429685 without content, the non-null branch a
        // group keyed 1038429686. The single endReplaceGroup after the if closes whichever one was
        // opened.
        val noteTarget = getSelectedPreset(notePersona)
        if (noteTarget == null) {
            composer.startReplaceGroup(1038429685)
        } else {
            composer.startReplaceGroup(1038429686)
            val targetId = noteTarget.id
            // The display name comes from the persona's nameRes through resolveName, while the
            // note is looked up by id and may be null.
            val name = resolveName(noteTarget.nameRes)
            val note = personaNotes.get(targetId) as String?
            val noteChanged = composer.changed(targetId) or composer.changedInstance(context)
            var onNoteChange = composer.rememberedValue()
            if (noteChanged || onNoteChange === empty) {
                onNoteChange = PersonaValueAction(personaNotes, targetId, context, 2)
                composer.updateRememberedValue(onNoteChange)
            }
            val noteResetChanged = composer.changedInstance(context) or composer.changed(targetId)
            var onNoteReset = composer.rememberedValue()
            if (noteResetChanged || onNoteReset === empty) {
                onNoteReset = PersonaMapAction(context, targetId, personaNotes, 2)
                composer.updateRememberedValue(onNoteReset)
            }
            var onNoteClose = composer.rememberedValue()
            if (onNoteClose === empty) {
                onNoteClose = FlagAction(notePersona, 26)
                composer.updateRememberedValue(onNoteClose)
            }
            NoteDialog(noteTarget, name, note, onNoteChange as ValueCallback, onNoteReset as Callback,
                onNoteClose as Callback, composer, 196608)
        }
        composer.endReplaceGroup()

        if (isMenuOpen(showSettings)) {
            composer.startReplaceGroup(1039220992)
            // The settings dialog reads eighteen values into locals. Each edit callback is rebuilt
            // only on a new context, except the locate, launch and import actions, which also
            // check client, the settings launcher or importTarget and importLauncher.
            val primaryOn = primaryOption.value
            val wake = getSubtitle(wakeWord)
            val wakeOn = booleanValue(wakeEnabled)
            val sensitive = readBooleanSetting(wakeSensitive)
            val secondaryOn = secondaryOption.value
            val soundOn = soundEnabled.value
            val themeValue = themeName.value
            val optionValue = readBooleanFlag(optionEnabled)
            val location = locationName.value
            val screenValue = screenOption.value
            val historyValue = readBooleanState(historyEnabled)
            val timerOnValue = timerEnabled.value
            val timerValueNow = timerValue.value
            val timerLabelValue = timerLabel.value
            val textSizeValue = textSize.value
            val firstValue = tintFirst.value
            val secondValue = tintSecond.value
            val thirdValue = tintThird.value
            val secondaryChanged = composer.changedInstance(context)
            var onSecondaryChange = composer.rememberedValue()
            if (secondaryChanged || onSecondaryChange === empty) {
                // SettingToggleAction also captures recording and chatActive, so the secondary
                // option's toggle can see the session flags.
                onSecondaryChange = SettingToggleAction(context, secondaryOption, recording, chatActive)
                composer.updateRememberedValue(onSecondaryChange)
            }
            val soundChanged = composer.changedInstance(context)
            var onSoundChange = composer.rememberedValue()
            if (soundChanged || onSoundChange === empty) {
                onSoundChange = SaveStateAction(context, soundEnabled, 24)
                composer.updateRememberedValue(onSoundChange)
            }
            val primaryChanged = composer.changedInstance(context)
            var onPrimaryChange = composer.rememberedValue()
            if (primaryChanged || onPrimaryChange === empty) {
                onPrimaryChange = SaveStateAction(context, primaryOption, 25)
                composer.updateRememberedValue(onPrimaryChange)
            }
            val themeChanged = composer.changedInstance(context)
            var onThemeChange = composer.rememberedValue()
            if (themeChanged || onThemeChange === empty) {
                onThemeChange = SaveStateAction(context, themeName, 26)
                composer.updateRememberedValue(onThemeChange)
            }
            val optionChanged = composer.changedInstance(context)
            var onOptionChange = composer.rememberedValue()
            if (optionChanged || onOptionChange === empty) {
                onOptionChange = SaveStateAction(context, optionEnabled, 27)
                composer.updateRememberedValue(onOptionChange)
            }
            val locationChanged = composer.changedInstance(context)
            var onLocationChange = composer.rememberedValue()
            if (locationChanged || onLocationChange === empty) {
                onLocationChange = SaveStateAction(context, locationName, 28)
                composer.updateRememberedValue(onLocationChange)
            }
            val tagToggleChanged = composer.changedInstance(context)
            var onTagToggle = composer.rememberedValue()
            if (tagToggleChanged || onTagToggle === empty) {
                // MapToggleAction is passed to SettingsDialog as a PairCallback. The clock dialog
                // builds its own instance over prefs with code 1.
                onTagToggle = MapToggleAction(tags, context, 0)
                composer.updateRememberedValue(onTagToggle)
            }
            val locateChanged = composer.changedInstance(client) or composer.changedInstance(context)
            var onLocate = composer.rememberedValue()
            if (locateChanged || onLocate === empty) {
                // ClientAction over locationName with code 0; the clock dialog uses code 1. Both
                // are rebuilt when client or context changes.
                onLocate = ClientAction(client, context, locationName, 0)
                composer.updateRememberedValue(onLocate)
            }
            val launchChanged = composer.changedInstance(settingsLauncher) or composer.changedInstance(context)
            var onLaunch = composer.rememberedValue()
            if (launchChanged || onLaunch === empty) {
                // LauncherAction wraps the settings launcher with code 11 and is rebuilt when the
                // launcher or context instance changes.
                onLaunch = LauncherAction(settingsLauncher, context, 11)
                composer.updateRememberedValue(onLaunch)
            }
            val wakeResetChanged = composer.changedInstance(context)
            var onWakeReset = composer.rememberedValue()
            if (wakeResetChanged || onWakeReset === empty) {
                // ResetValueAction is built for wakeWord with code 1 and for timerLabel with code
                // 2.
                onWakeReset = ResetValueAction(context, wakeWord, 1)
                composer.updateRememberedValue(onWakeReset)
            }
            val wakeChanged = composer.changedInstance(context)
            var onWakeChange = composer.rememberedValue()
            if (wakeChanged || onWakeChange === empty) {
                onWakeChange = SaveStateAction(context, wakeEnabled, 29)
                composer.updateRememberedValue(onWakeChange)
            }
            val sensitiveChanged = composer.changedInstance(context)
            var onSensitiveChange = composer.rememberedValue()
            if (sensitiveChanged || onSensitiveChange === empty) {
                // StoreValueAction codes used here are 0, 1, 5, 6, 7 and 8; the voice dialog uses
                // 9 and 10, and the clock dialog 11.
                onSensitiveChange = StoreValueAction(context, wakeSensitive, 0)
                composer.updateRememberedValue(onSensitiveChange)
            }
            val screenChanged = composer.changedInstance(context)
            var onScreenChange = composer.rememberedValue()
            if (screenChanged || onScreenChange === empty) {
                onScreenChange = StoreValueAction(context, screenOption, 1)
                composer.updateRememberedValue(onScreenChange)
            }
            val historyChanged = composer.changedInstance(context)
            var onHistoryChange = composer.rememberedValue()
            if (historyChanged || onHistoryChange === empty) {
                onHistoryChange = StoreValueAction(context, historyEnabled, 5)
                composer.updateRememberedValue(onHistoryChange)
            }
            val timerOnChanged = composer.changedInstance(context)
            var onTimerEnabledChange = composer.rememberedValue()
            if (timerOnChanged || onTimerEnabledChange === empty) {
                onTimerEnabledChange = StoreValueAction(context, timerEnabled, 6)
                composer.updateRememberedValue(onTimerEnabledChange)
            }
            val timerChanged = composer.changedInstance(context)
            var onTimerChange = composer.rememberedValue()
            if (timerChanged || onTimerChange === empty) {
                onTimerChange = StoreValueAction(context, timerValue, 7)
                composer.updateRememberedValue(onTimerChange)
            }
            val importChanged = composer.changedInstance(context) or composer.changed(importTarget) or
                composer.changedInstance(client) or composer.changedInstance(importLauncher)
            var onImport = composer.rememberedValue()
            if (importChanged || onImport === empty) {
                // FetchAction here captures importTarget, importLauncher, client, listItems and
                // showListDialog. It is rebuilt when importTarget changes by equality or when
                // context, client or importLauncher changes. The model dialog builds FetchAction
                // with a different argument list.
                onImport = FetchAction(context, importTarget, importLauncher, client, listItems, showListDialog)
                composer.updateRememberedValue(onImport)
            }
            val labelResetChanged = composer.changedInstance(context)
            var onTimerLabelReset = composer.rememberedValue()
            if (labelResetChanged || onTimerLabelReset === empty) {
                onTimerLabelReset = ResetValueAction(context, timerLabel, 2)
                composer.updateRememberedValue(onTimerLabelReset)
            }
            val textSizeChanged = composer.changedInstance(context)
            var onTextSizeChange = composer.rememberedValue()
            if (textSizeChanged || onTextSizeChange === empty) {
                onTextSizeChange = StoreValueAction(context, textSize, 8)
                composer.updateRememberedValue(onTextSizeChange)
            }
            val tintChanged = composer.changedInstance(context)
            var onTintChange = composer.rememberedValue()
            if (tintChanged || onTintChange === empty) {
                // TintChangeAction code 0 serves the settings dialog and code 1 the color dialog.
                // Both are passed on as TripleCallback over the same three tint states.
                onTintChange = TintChangeAction(context, tintFirst, tintSecond, tintThird, 0)
                composer.updateRememberedValue(onTintChange)
            }
            val tintResetChanged = composer.changedInstance(context)
            var onTintReset = composer.rememberedValue()
            if (tintResetChanged || onTintReset === empty) {
                onTintReset = ContextStatesAction(context, tintFirst, tintSecond, tintThird, 1)
                composer.updateRememberedValue(onTintReset)
            }
            var onOpenColor = composer.rememberedValue()
            if (onOpenColor === empty) {
                // Settings opens the color dialog through StatePairAction(showSettings,
                // showColorDialog, 13), and the color dialog closes through
                // StatePairAction(showColorDialog, showSettings, 15), with the same two flags in
                // opposite order.
                onOpenColor = StatePairAction(showSettings, showColorDialog, 13)
                composer.updateRememberedValue(onOpenColor)
            }
            val actionFiveChanged = composer.changedInstance(context)
            var onContextActionFive = composer.rememberedValue()
            if (actionFiveChanged || onContextActionFive === empty) {
                onContextActionFive = ContextAction(context, 5)
                composer.updateRememberedValue(onContextActionFive)
            }
            var onOpenChat = composer.rememberedValue()
            if (onOpenChat === empty) {
                onOpenChat = StatePairAction(showSettings, showChatDialog, 14)
                composer.updateRememberedValue(onOpenChat)
            }
            var onSettingsClose = composer.rememberedValue()
            if (onSettingsClose === empty) {
                // ToggleAction codes in this function: 1 settings, 2 list, 3 voice tune, 4 info, 5
                // voice, 6 about, 7 permission, 8 picker open, 9 picker close, 10 item sheet, 11
                // clock. Like FlagAction, it wraps non-Boolean states too, such as voicePersona
                // and activeItem.
                onSettingsClose = ToggleAction(showSettings, 1)
                composer.updateRememberedValue(onSettingsClose)
            }
            SettingsDialog(primaryOn, wake, wakeOn, secondaryOn, onSecondaryChange as ValueCallback, soundOn,
                onSoundChange as ValueCallback, onPrimaryChange as ValueCallback, themeValue,
                onThemeChange as ValueCallback, optionValue, location, onOptionChange as ValueCallback,
                onLocationChange as ValueCallback, tags, onTagToggle as PairCallback, onLocate as Callback,
                onLaunch as Callback, onWakeReset as Callback, onWakeChange as ValueCallback, sensitive,
                onSensitiveChange as ValueCallback, screenValue, onScreenChange as ValueCallback, historyValue,
                onHistoryChange as ValueCallback, timerOnValue, onTimerEnabledChange as ValueCallback, timerValueNow,
                onTimerChange as ValueCallback, timerLabelValue, onImport as Callback, onTimerLabelReset as Callback,
                textSizeValue, onTextSizeChange as ValueCallback, firstValue, secondValue, thirdValue,
                onTintChange as TripleCallback, onTintReset as Callback, onOpenColor as Callback,
                onContextActionFive as Callback, onOpenChat as Callback, onSettingsClose as Callback, composer, 0)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (isListVisible(showListDialog)) {
            composer.startReplaceGroup(1044563284)
            val list = getItemList(listItems)
            val selectChanged = composer.changedInstance(client) or composer.changedInstance(context)
            var onListSelect = composer.rememberedValue()
            if (selectChanged || onListSelect === empty) {
                // ListSelectAction captures client, showListDialog, context and timerLabel and is
                // rebuilt when client or context changes.
                onListSelect = ListSelectAction(client, showListDialog, context, timerLabel)
                composer.updateRememberedValue(onListSelect)
            }
            val listLaunchChanged = composer.changedInstance(listLauncher) or composer.changedInstance(context)
            var onListLaunch = composer.rememberedValue()
            if (listLaunchChanged || onListLaunch === empty) {
                // ListLaunchAction code 7 wraps the list launcher and showListDialog and is
                // rebuilt when the launcher or context instance changes.
                onListLaunch = ListLaunchAction(showListDialog, listLauncher, context, 7)
                composer.updateRememberedValue(onListLaunch)
            }
            var onListClose = composer.rememberedValue()
            if (onListClose === empty) {
                onListClose = ToggleAction(showListDialog, 2)
                composer.updateRememberedValue(onListClose)
            }
            ListDialog(list, onListSelect as ValueCallback, onListLaunch as Callback, onListClose as Callback,
                composer, 3072)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        val voiceTarget = getHoveredItem(voicePersona)
        if (voiceTarget == null) {
            composer.startReplaceGroup(1045505342)
        } else {
            composer.startReplaceGroup(1045505343)
            val targetId = voiceTarget.id
            // A persona without a stored voice config gets a fresh VoiceConfig on each pass. The
            // reset and change actions both work on personaVoices under code 3, of two different
            // classes.
            var voiceConfig = personaVoices.get(targetId) as VoiceConfig?
            if (voiceConfig == null) {
                voiceConfig = VoiceConfig()
            }
            val voiceResetChanged = composer.changed(targetId) or composer.changedInstance(context)
            var onVoiceReset = composer.rememberedValue()
            if (voiceResetChanged || onVoiceReset === empty) {
                onVoiceReset = PersonaMapAction(personaVoices, targetId, context, 3)
                composer.updateRememberedValue(onVoiceReset)
            }
            var onVoiceClose = composer.rememberedValue()
            if (onVoiceClose === empty) {
                onVoiceClose = ToggleAction(voicePersona, 3)
                composer.updateRememberedValue(onVoiceClose)
            }
            val voiceChanged = composer.changed(targetId) or composer.changedInstance(context)
            var onVoiceChange = composer.rememberedValue()
            if (voiceChanged || onVoiceChange === empty) {
                onVoiceChange = PersonaValueAction(personaVoices, targetId, context, 3)
                composer.updateRememberedValue(onVoiceChange)
            }
            VoiceTuneDialog(voiceTarget, voiceConfig, onVoiceReset as Callback, onVoiceClose as Callback,
                onVoiceChange as ValueCallback, composer, 3072)
        }
        composer.endReplaceGroup()

        if (showColorDialog.value) {
            composer.startReplaceGroup(1046137619)
            val firstValue = tintFirst.value
            val secondValue = tintSecond.value
            val thirdValue = tintThird.value
            val tintChanged = composer.changedInstance(context)
            var onTintChange = composer.rememberedValue()
            if (tintChanged || onTintChange === empty) {
                onTintChange = TintChangeAction(context, tintFirst, tintSecond, tintThird, 1)
                composer.updateRememberedValue(onTintChange)
            }
            val tintResetChanged = composer.changedInstance(context)
            var onTintReset = composer.rememberedValue()
            if (tintResetChanged || onTintReset === empty) {
                onTintReset = ContextStatesAction(context, tintFirst, tintSecond, tintThird, 2)
                composer.updateRememberedValue(onTintReset)
            }
            var onColorClose = composer.rememberedValue()
            if (onColorClose === empty) {
                // Closing the color dialog goes through the same flag pair the settings dialog
                // used to open it.
                onColorClose = StatePairAction(showColorDialog, showSettings, 15)
                composer.updateRememberedValue(onColorClose)
            }
            ColorDialog(firstValue, secondValue, thirdValue, onTintChange as TripleCallback, onTintReset as Callback,
                onColorClose as Callback, composer, 196608)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (showInfoDialog.value) {
            composer.startReplaceGroup(1046806909)
            val infoChanged = composer.changed(onInfoResult) or composer.changedInstance(context)
            var onInfoChange = composer.rememberedValue()
            if (infoChanged || onInfoChange === empty) {
                // The info action is keyed on onInfoResult by equality and on context, and it also
                // captures showInfoDialog.
                onInfoChange = PrefsAction(onInfoResult, context, showInfoDialog, 10)
                composer.updateRememberedValue(onInfoChange)
            }
            var onIntroOpen = composer.rememberedValue()
            if (onIntroOpen === empty) {
                // IntroAction takes showInfoDialog, showIntro and introChecked, linking the info
                // dialog to the intro block at the top.
                onIntroOpen = IntroAction(showInfoDialog, showIntro, introChecked, 1)
                composer.updateRememberedValue(onIntroOpen)
            }
            var onInfoClose = composer.rememberedValue()
            if (onInfoClose === empty) {
                onInfoClose = ToggleAction(showInfoDialog, 4)
                composer.updateRememberedValue(onInfoClose)
            }
            InfoDialog(infoText, onInfoChange as ValueCallback, onIntroOpen as Callback, onInfoClose as Callback,
                composer, 3456)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (showVoiceDialog.value) {
            composer.startReplaceGroup(1047342186)
            val voice = voiceName.value
            val voiceOnValue = voiceEnabled.value
            val voiceEnabledChanged = composer.changedInstance(context)
            var onVoiceEnabledChange = composer.rememberedValue()
            if (voiceEnabledChanged || onVoiceEnabledChange === empty) {
                // The voice dialog's two StoreValueAction objects (codes 9 and 10) write
                // voiceEnabled and voiceName. They are separate from the StoreValueAction objects
                // in the settings dialog.
                onVoiceEnabledChange = StoreValueAction(context, voiceEnabled, 9)
                composer.updateRememberedValue(onVoiceEnabledChange)
            }
            val voiceNameChanged = composer.changedInstance(context)
            var onVoiceNameChange = composer.rememberedValue()
            if (voiceNameChanged || onVoiceNameChange === empty) {
                onVoiceNameChange = StoreValueAction(context, voiceName, 10)
                composer.updateRememberedValue(onVoiceNameChange)
            }
            var onVoiceClose = composer.rememberedValue()
            if (onVoiceClose === empty) {
                onVoiceClose = ToggleAction(showVoiceDialog, 5)
                composer.updateRememberedValue(onVoiceClose)
            }
            VoiceDialog(voice, voiceOnValue, onVoiceEnabledChange as ValueCallback,
                onVoiceNameChange as ValueCallback, onVoiceClose as Callback, composer, 24576)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (showAboutDialog.value) {
            composer.startReplaceGroup(1047822159)
            var onAboutClose = composer.rememberedValue()
            if (onAboutClose === empty) {
                onAboutClose = ToggleAction(showAboutDialog, 6)
                composer.updateRememberedValue(onAboutClose)
            }
            AboutDialog(onAboutClose as Callback, composer, 6)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (showPermissionDialog.value) {
            composer.startReplaceGroup(1047930256)
            val actionSevenChanged = composer.changedInstance(context)
            var onContextActionSeven = composer.rememberedValue()
            if (actionSevenChanged || onContextActionSeven === empty) {
                // The permission dialog's confirm action is the seventh ContextAction (code 7).
                // Its close action is ToggleAction code 7 over showPermissionDialog.
                onContextActionSeven = ContextAction(context, 7)
                composer.updateRememberedValue(onContextActionSeven)
            }
            var onPermissionClose = composer.rememberedValue()
            if (onPermissionClose === empty) {
                onPermissionClose = ToggleAction(showPermissionDialog, 7)
                composer.updateRememberedValue(onPermissionClose)
            }
            PermissionDialog(onContextActionSeven as Callback, onPermissionClose as Callback, composer, 48)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (showPersonaPicker.value) {
            composer.startReplaceGroup(1048174071)
            // Repeats the main avatar rule on pickerAvatar. In mode 1 with an id outside the two
            // listed, no branch assigns, so pickerAvatar keeps its start value 2131165328, which
            // matches the main avatar's result for that case.
            if (avatarMode.value == 1) {
                if (personaKey == "yulka") {
                    pickerAvatar = 2131165329
                } else if (personaKey == "zhorka") {
                    pickerAvatar = 2131165330
                }
            } else {
                pickerAvatar = avatarRes
            }
            val pickerMode = avatarMode.value
            // hasKey is true for any non-empty key, and the key itself is also passed to the
            // picker.
            val hasKey = key.length > 0
            val pickChanged = composer.changedInstance(context) or composer.changedInstance(chat)
            var onPick = composer.rememberedValue()
            if (pickChanged || onPick === empty) {
                onPick = PersonaPickAction(context, personaImages, personaVoiceNames, chat, personaSpeeds,
                    personaPitches, personaId, personaFlags, personaSaving, apiKey, sessionOpen, voiceName,
                    voiceEnabled, inputText, showPersonaPicker)
                composer.updateRememberedValue(onPick)
            }
            // The launch action is keyed on the persona by equality, the persona launcher and
            // context, and it captures personaPending.
            val personaLaunchChanged = composer.changed(persona) or composer.changedInstance(personaLauncher) or
                composer.changedInstance(context)
            var onPersonaLaunch = composer.rememberedValue()
            if (personaLaunchChanged || onPersonaLaunch === empty) {
                onPersonaLaunch = PersonaLaunchAction(persona, personaPending, personaLauncher, context, 2)
                composer.updateRememberedValue(onPersonaLaunch)
            }
            var onPickerClose = composer.rememberedValue()
            if (onPickerClose === empty) {
                onPickerClose = ToggleAction(showPersonaPicker, 9)
                composer.updateRememberedValue(onPickerClose)
            }
            val editChanged = composer.changedInstance(context) or composer.changedInstance(chat)
            var onPickEdit = composer.rememberedValue()
            if (editChanged || onPickEdit === empty) {
                // The second PersonaPickAction omits personaImages and adds editedPersona, and is
                // passed to the picker in the edit slot. Both pick actions are rebuilt when
                // context or chat changes.
                onPickEdit = PersonaPickAction(context, personaVoiceNames, chat, personaSpeeds, personaPitches,
                    personaId, personaFlags, personaSaving, apiKey, sessionOpen, voiceName, voiceEnabled, inputText,
                    editedPersona, showPersonaPicker)
                composer.updateRememberedValue(onPickEdit)
            }
            PersonaPickerDialog(pickerAvatar, hasKey, key, onPick as ValueCallback, onPersonaLaunch as Callback,
                onPickerClose as Callback, onPickEdit as ValueCallback, personaTexts, pickerMode, composer, 12779520)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        val current = activeItem.value
        if (current == null) {
            composer.startReplaceGroup(1050033233)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1050033234)
            // The active item's pair is read as title and text. Either element being anything
            // other than a String throws on these casts.
            val itemTitle = current.first as String
            val itemText = current.second as String
            // The sheet's private states (progress target, value and total, a flag, a result and a
            // busy flag) live in this replace group. They start fresh each time activeItem goes
            // from null to non-null and are dropped when it returns to null.
            var progressTarget = composer.rememberedValue()
            if (progressTarget === empty) {
                progressTarget = mutableStateOf<Any?>(null)
                composer.updateRememberedValue(progressTarget)
            }
            val progressTargetState = progressTarget as MutableState<*>
            var progressValue = composer.rememberedValue()
            if (progressValue === empty) {
                progressValue = mutableStateOf(initialCount)
                composer.updateRememberedValue(progressValue)
            }
            val progressValueState = progressValue as MutableState<*>
            var progressTotal = composer.rememberedValue()
            if (progressTotal === empty) {
                progressTotal = mutableStateOf(initialCount)
                composer.updateRememberedValue(progressTotal)
            }
            val progressTotalState = progressTotal as MutableState<*>
            var itemFlag = composer.rememberedValue()
            if (itemFlag === empty) {
                itemFlag = mutableStateOf(false)
                composer.updateRememberedValue(itemFlag)
            }
            val itemFlagState = itemFlag as MutableState<*>
            // Each sheet keeps its own remembered FocusRequester instances (the overlay's root and
            // its «next» button). They stay the same across recompositions while the sheet is
            // open.
            var sheetScope = composer.rememberedValue()
            if (sheetScope === empty) {
                sheetScope = FocusRequester()
                composer.updateRememberedValue(sheetScope)
            }
            val sheetScopeValue = sheetScope as FocusRequester
            var contentScope = composer.rememberedValue()
            if (contentScope === empty) {
                contentScope = FocusRequester()
                composer.updateRememberedValue(contentScope)
            }
            val contentScopeValue = contentScope as FocusRequester
            var itemResult = composer.rememberedValue()
            if (itemResult === empty) {
                itemResult = mutableStateOf<Any?>(null)
                composer.updateRememberedValue(itemResult)
            }
            val itemResultState = itemResult as MutableState<*>
            var itemBusy = composer.rememberedValue()
            if (itemBusy === empty) {
                itemBusy = mutableStateOf(false)
                composer.updateRememberedValue(itemBusy)
            }
            val itemBusyState = itemBusy as MutableState<*>
            var progressEffect = composer.rememberedValue()
            if (progressEffect === empty) {
                // ProgressEffect is built once per sheet with the progress target, total and value
                // states, null and 7, and launchEffect receives it with EffectKeys.initial.
                progressEffect = ProgressEffect(progressTargetState, progressTotalState, progressValueState, null, 7)
                composer.updateRememberedValue(progressEffect)
            }
            launchEffect(progressEffect as PairCallback, composer, EffectKeys.initial)
            var onItemClose = composer.rememberedValue()
            if (onItemClose === empty) {
                onItemClose = ToggleAction(activeItem, 10)
                composer.updateRememberedValue(onItemClose)
            }
            // rememberContent stores the sheet body under key 1425107321. ItemSheetContent
            // captures the sheet's private states and FocusRequesters along with the shared
            // session, font and layout states, and closing the sheet clears activeItem through
            // ToggleAction code 10.
            ShowSheet(onItemClose as Callback, SheetProperties(3),
                rememberContent(1425107321,
                    ItemSheetContent(sheetController, sheetScopeValue, itemText, progressTargetState, itemResultState,
                        activeItem, itemBusyState, progressValueState, progressTotalState, itemFlagState, itemTitle,
                        contentScopeValue, permissions, context, itemPlaying, recording, chatActive, voiceActive,
                        listening, processing, speaking, fontName, backgroundName, layoutSize, showSeconds,
                        showBattery, pendingMessage), composer), composer, 438, 0)
            composer.endReplaceGroup()
        }

        if (readBooleanValue(showClockDialog)) {
            composer.startReplaceGroup(1060800433)
            val location = locationName.value
            val clockToggleChanged = composer.changedInstance(context)
            var onClockToggle = composer.rememberedValue()
            if (clockToggleChanged || onClockToggle === empty) {
                // The clock dialog toggles entries of prefs, the same map read at the top for the
                // clock flags. Its location callback is StoreValueAction code 11, while the
                // settings dialog writes locationName through SaveStateAction code 28.
                onClockToggle = MapToggleAction(prefs, context, 1)
                composer.updateRememberedValue(onClockToggle)
            }
            val locationChanged = composer.changedInstance(context)
            var onLocationChange = composer.rememberedValue()
            if (locationChanged || onLocationChange === empty) {
                onLocationChange = StoreValueAction(context, locationName, 11)
                composer.updateRememberedValue(onLocationChange)
            }
            val locateChanged = composer.changedInstance(client) or composer.changedInstance(context)
            var onLocate = composer.rememberedValue()
            if (locateChanged || onLocate === empty) {
                onLocate = ClientAction(client, context, locationName, 1)
                composer.updateRememberedValue(onLocate)
            }
            var onClockClose = composer.rememberedValue()
            if (onClockClose === empty) {
                onClockClose = ToggleAction(showClockDialog, 11)
                composer.updateRememberedValue(onClockClose)
            }
            ClockDialog(prefs, location, onClockToggle as PairCallback, onLocationChange as ValueCallback,
                onLocate as Callback, onClockClose as Callback, composer, 196614)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        if (isWeatherVisible(showModelDialog)) {
            composer.startReplaceGroup(1061685359)
            // The model dialog reads the model URL and name through readCurrentText and
            // readTextState, and the model option directly.
            val url = readCurrentText(modelUrl)
            val model = readTextState(modelName)
            val modelOnValue = modelOption.value
            val urlChanged = composer.changedInstance(context)
            var onUrlChange = composer.rememberedValue()
            if (urlChanged || onUrlChange === empty) {
                // SettingsWriter writes modelUrl with code 0 and modelOption with code 1. Both are
                // rebuilt on a new context.
                onUrlChange = SettingsWriter(context, modelUrl, 0)
                composer.updateRememberedValue(onUrlChange)
            }
            val modelChanged = composer.changedInstance(context)
            var onModelSelect = composer.rememberedValue()
            if (modelChanged || onModelSelect === empty) {
                onModelSelect = ModelSelectAction(context, modelName, chatActive, recording, voiceActive, listening,
                    processing, speaking, activeItem, 0)
                composer.updateRememberedValue(onModelSelect)
            }
            val modelOptionChanged = composer.changedInstance(context)
            var onModelOptionChange = composer.rememberedValue()
            if (modelOptionChanged || onModelOptionChange === empty) {
                onModelOptionChange = SettingsWriter(context, modelOption, 1)
                composer.updateRememberedValue(onModelOptionChange)
            }
            var onFetch = composer.rememberedValue()
            if (onFetch === empty) {
                // FetchAction built here captures only states (showModelDialog, modelUrl, items,
                // selectedIndex and the download states), so it has no change check.
                onFetch = FetchAction(showModelDialog, modelUrl, items, selectedIndex, downloading, downloadProgress)
                composer.updateRememberedValue(onFetch)
            }
            val urlResetChanged = composer.changedInstance(context)
            var onUrlReset = composer.rememberedValue()
            if (urlResetChanged || onUrlReset === empty) {
                // SplashSettingsAction resets modelUrl with code 0 and is rebuilt on a new
                // context.
                onUrlReset = SplashSettingsAction(context, modelUrl, 0)
                composer.updateRememberedValue(onUrlReset)
            }
            var onModelClose = composer.rememberedValue()
            if (onModelClose === empty) {
                onModelClose = FlagAction(showModelDialog, 10)
                composer.updateRememberedValue(onModelClose)
            }
            ModelDialog(url, model, modelOnValue, onUrlChange as ValueCallback, onModelSelect as ValueCallback,
                onModelOptionChange as ValueCallback, onFetch as Callback, onUrlReset as Callback,
                onModelClose as Callback, composer, 102236160)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        val message = readContentText(pendingMessage)
        if (message == null) {
            composer.startReplaceGroup(1063192330)
        } else {
            composer.startReplaceGroup(1063192331)
            var onMessageClose = composer.rememberedValue()
            if (onMessageClose === empty) {
                // A null message leaves only the empty group. A non-null one shows a sheet whose
                // close action clears pendingMessage.
                onMessageClose = FlagAction(pendingMessage, 11)
                composer.updateRememberedValue(onMessageClose)
            }
            ShowSheet(onMessageClose as Callback, SheetProperties(3),
                rememberContent(-73217983,
                    MessageSheetContent(sheetController, message, permissions, context, pendingMessage, activeItem,
                        itemPlaying, recording, chatActive, voiceActive, listening, processing, speaking, fontName,
                        backgroundName, layoutSize, showSeconds, showBattery), composer), composer, 438, 0)
        }
        composer.endReplaceGroup()

        // Both bounds are checked before the element is read. With three items, index 3 fails the
        // upper bound and -1 the lower one, and either falls through to the empty group below.
        // readIntValue is called three times, so all three reads see the same state at this pass.
        if (readIntValue(selectedIndex) >= 0 && readIntValue(selectedIndex) < items.value.size) {
            composer.startReplaceGroup(1065823053)
            val selected = items.value[readIntValue(selectedIndex)]
            val selectedTitle = selected.first as String
            val selectedText = selected.second as String
            var onSelectionClose = composer.rememberedValue()
            if (onSelectionClose === empty) {
                onSelectionClose = FlagAction(selectedIndex, 12)
                composer.updateRememberedValue(onSelectionClose)
            }
            ShowSheet(onSelectionClose as Callback, SheetProperties(3),
                rememberContent(-1771330314,
                    ListSheetContent(sheetController, listScope, listLoading, detailScope, detailLoading,
                        selectedIndex, items, downloading, selectedTitle, selectedText, context, downloadProgress,
                        detailText), composer), composer, 438, 0)
            composer.endReplaceGroup()
            // Both the sheet branch and the empty branch return right after closing their group,
            // so nothing follows the last block.
            return
        }
        composer.startReplaceGroup(918735803)
        composer.endReplaceGroup()
        return
    }
    // Reached only when shouldExecute returned false.
    composer.skipToGroupEnd()
}

/**
 * Lays out the home screen in one of three forms, chosen by showWallpaper and fullScreen. It first
 * folds the caller's changed words, the three defaults words and its own comparison calls into
 * nine change words with one 3-bit field per compared parameter. When composer.S, given those
 * words, returns true, it fills every defaulted parameter, works out the automatic ink colour and
 * emits the chosen layout. On every path the final parameter values, the raw words and scopeTag
 * are handed at the end to the object composer.t() returns, when there is one.
 */
fun MainScreen(
    modifier: e21,
    editMode: Boolean,
    title: String?,
    subtitle: String?,
    wallpaperRes: Int,
    wallpaperUri: String?,
    showWallpaper: Boolean,
    wallpaperLabel: String?,
    wallpaperResOverride: Int?,
    showHeader: Boolean,
    showHint: Boolean,
    onHintDismiss: dd0?,
    showBanner: Boolean,
    bannerBusy: Boolean,
    bannerText: String?,
    onBannerClick: dd0?,
    clockExpanded: Boolean,
    weatherCity: String?,
    weatherSummary: String?,
    weather: WeatherInfo?,
    showClock: Boolean,
    showDate: Boolean,
    showWeather: Boolean,
    showSeconds: Boolean,
    onClockToggle: dd0?,
    onClockSettings: dd0?,
    fullScreen: Boolean,
    focusState: q90?,
    searchActive: Boolean,
    onSearchOpen: dd0?,
    onSearchClose: dd0?,
    onSearchSubmit: dd0?,
    menuOpen: Boolean,
    onMenuToggle: dd0?,
    selectionMode: Boolean,
    onSelectionDone: dd0?,
    dragging: Boolean,
    onDragEnd: dd0?,
    showLabels: Boolean,
    showIcons: Boolean,
    showDock: Boolean,
    showStatus: Boolean,
    showSearch: Boolean,
    showApps: Boolean,
    compactGrid: Boolean,
    onGridChange: dd0?,
    locked: Boolean,
    lockPending: Boolean,
    onLockToggle: dd0?,
    onUnlock: dd0?,
    pickerOpen: Boolean,
    onPickerToggle: dd0?,
    editorOpen: Boolean,
    onEditorOpen: dd0?,
    onEditorClose: dd0?,
    onEditorSave: dd0?,
    animationsEnabled: Boolean,
    onAnimationsToggle: dd0?,
    accentColor: Color?,
    autoInk: Boolean,
    showNotifications: Boolean,
    showEffect: Boolean,
    effectLevel: Int,
    dimWallpaper: Boolean,
    liveWallpaper: Boolean,
    hapticsEnabled: Boolean,
    badgeCount: Int,
    liveSource: String?,
    liveSpeed: Int,
    liveOffsetX: Float,
    liveOffsetY: Float,
    liveScale: Float,
    liveLoop: Boolean,
    reducedMotion: Boolean,
    onOpenSettings: dd0?,
    onItemAction: fd0?,
    blurWallpaper: Boolean,
    onRefresh: dd0?,
    onShare: dd0?,
    onClose: dd0?,
    composer: le,
    changed: Int,
    changed1: Int,
    changed2: Int,
    changed3: Int,
    changed4: Int,
    changed5: Int,
    defaults: Int,
    defaults1: Int,
    defaults2: Int
) {
    composer.c0(521433695)

    // Маски изменений: по ним решается, можно ли пропустить рекомпозицию
    var dirty = if ((defaults and 1) != 0) changed or 6 else changed or (if (composer.f(modifier)) 4 else 2)
    dirty = dirty or (if ((defaults and 2) != 0) 0x30 else if (composer.g(editMode)) 32 else 16)
    // title and subtitle are compared only when changed leaves their fields empty. RenderAppScreen
    // passes changed as 0, so both comparisons run for its call.
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.f(title)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.f(subtitle)) 2048 else 1024)
    // wallpaperRes differs from its neighbours: a defaulted call gets 8192 instead of the full
    // pattern, and both the default path and the keep path below clear its whole 0xe000 field.
    dirty = dirty or (if ((defaults and 0x10) == 0 && composer.d(wallpaperRes)) 16384 else 8192)
    dirty = dirty or (if ((defaults and 0x20) != 0) 0x30000 else if (composer.f(wallpaperUri)) 131072 else 65536)
    dirty = dirty or (if ((defaults and 0x40) != 0) 0x180000 else if (composer.f(null)) 1048576 else 524288)
    dirty = dirty or (if ((defaults and 0x80) != 0) 0xc00000 else if (composer.g(showWallpaper)) 8388608 else 4194304)
    dirty = dirty or (if ((defaults and 0x200) != 0) 0x30000000 else if (composer.f(wallpaperResOverride)) 536870912 else 268435456)

    // dirty1 starts from comparison results alone. The same holds for dirty3 and dirty6, while
    // dirty, dirty2, dirty4, dirty5, dirty7 and dirty8 include a caller's changed word.
    var dirty1 = if ((defaults and 0x400) != 0) 6 else if (composer.g(showHeader)) 4 else 2
    dirty1 = dirty1 or (if ((defaults and 0x800) != 0) 0x30 else if (composer.g(showHint)) 32 else 16)
    dirty1 = dirty1 or (if ((defaults and 0x1000) != 0) 0x180 else if (composer.h(onHintDismiss)) 256 else 128)
    dirty1 = dirty1 or (if ((defaults and 0x2000) != 0) 0xc00 else if (composer.g(showBanner)) 2048 else 1024)
    dirty1 = dirty1 or (if ((defaults and 0x4000) != 0) 0x6000 else if (composer.g(bannerBusy)) 16384 else 8192)
    dirty1 = dirty1 or (if ((defaults and 0x8000) != 0) 0x30000 else if (composer.f(bannerText)) 131072 else 65536)
    dirty1 = dirty1 or (if ((defaults and 0x10000) != 0) 0x180000 else if (composer.h(onBannerClick)) 1048576 else 524288)
    dirty1 = dirty1 or (if ((defaults and 0x20000) != 0) 0xc00000 else if (composer.g(clockExpanded)) 8388608 else 4194304)
    dirty1 = dirty1 or (if ((defaults and 0x40000) != 0) 0x6000000 else if (composer.f(weatherCity)) 67108864 else 33554432)
    dirty1 = dirty1 or (if ((defaults and 0x80000) != 0) 0x30000000 else if (composer.f(weatherSummary)) 536870912 else 268435456)

    var dirty2 = if ((defaults and 0x100000) != 0) changed1 or 6 else changed1 or (if (composer.f(weather)) 4 else 2)
    dirty2 = dirty2 or (if ((defaults and 0x200000) != 0) 0x30 else if (composer.g(showClock)) 32 else 16)
    dirty2 = dirty2 or (if ((defaults and 0x400000) != 0) 0x180 else if (composer.g(showDate)) 256 else 128)
    dirty2 = dirty2 or (if ((defaults and 0x800000) != 0) 0xc00 else if (composer.g(showWeather)) 2048 else 1024)
    dirty2 = dirty2 or (if ((defaults and 0x1000000) != 0) 0x6000 else if (composer.g(showSeconds)) 16384 else 8192)
    // When the caller has already set onClockToggle's field in changed1, the comparison is skipped
    // and the caller's bits stand. focusState, compactGrid, onUnlock, onPickerToggle,
    // onOpenSettings and onClose follow the same rule.
    if ((defaults and 0x2000000) != 0) {
        dirty2 = dirty2 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty2 = dirty2 or (if (composer.h(onClockToggle)) 131072 else 65536)
    }
    dirty2 = dirty2 or (if ((defaults and 0x4000000) != 0) 0x180000 else if (composer.h(onClockSettings)) 1048576 else 524288)
    dirty2 = dirty2 or (if ((defaults and 0x8000000) != 0) 0xc00000 else if (composer.g(fullScreen)) 8388608 else 4194304)
    if ((defaults and 0x10000000) != 0) {
        dirty2 = dirty2 or 0x6000000
    } else if ((changed1 and 0x6000000) == 0) {
        dirty2 = dirty2 or (if (composer.f(focusState)) 67108864 else 33554432)
    }
    dirty2 = dirty2 or (if ((defaults and 0x20000000) != 0) 0x30000000 else if (composer.g(searchActive)) 536870912 else 268435456)

    // dirty3 leaves the 0xc00000 field empty and goes from onSelectionDone straight to onDragEnd,
    // so dragging is never compared.
    var dirty3 = if ((defaults and 0x40000000) != 0) 6 else if (composer.h(onSearchOpen)) 4 else 2
    dirty3 = dirty3 or (if ((defaults1 and 1) != 0) 0x30 else if (composer.h(onSearchClose)) 32 else 16)
    dirty3 = dirty3 or (if ((defaults1 and 2) != 0) 0x180 else if (composer.h(onSearchSubmit)) 256 else 128)
    dirty3 = dirty3 or (if ((defaults1 and 4) != 0) 0xc00 else if (composer.g(menuOpen)) 2048 else 1024)
    dirty3 = dirty3 or (if ((defaults1 and 8) != 0) 0x6000 else if (composer.h(onMenuToggle)) 16384 else 8192)
    dirty3 = dirty3 or (if ((defaults1 and 0x10) != 0) 0x30000 else if (composer.g(selectionMode)) 131072 else 65536)
    dirty3 = dirty3 or (if ((defaults1 and 0x20) != 0) 0x180000 else if (composer.h(onSelectionDone)) 1048576 else 524288)
    dirty3 = dirty3 or (if ((defaults1 and 0x80) != 0) 0x6000000 else if (composer.h(onDragEnd)) 67108864 else 33554432)

    // dirty4 starts with showSearch in the 0xc00 field. showLabels, showIcons, showDock and
    // showStatus are not compared, but their defaults are still applied below.
    var dirty4 = changed2 or (if ((defaults1 and 0x1000) != 0) 0xc00 else if (composer.g(showSearch)) 2048 else 1024)
    dirty4 = dirty4 or (if ((defaults1 and 0x2000) != 0) 0x6000 else if (composer.g(showApps)) 16384 else 8192)
    if ((defaults1 and 0x4000) != 0) {
        dirty4 = dirty4 or 0x30000
    } else if ((changed2 and 0x30000) == 0) {
        dirty4 = dirty4 or (if (composer.g(compactGrid)) 131072 else 65536)
    }
    dirty4 = dirty4 or (if ((defaults1 and 0x8000) != 0) 0x180000 else if (composer.h(onGridChange)) 1048576 else 524288)
    dirty4 = dirty4 or (if ((defaults1 and 0x10000) != 0) 0xc00000 else if (composer.g(locked)) 8388608 else 4194304)
    dirty4 = dirty4 or (if ((defaults1 and 0x20000) != 0) 0x6000000 else if (composer.g(lockPending)) 67108864 else 33554432)
    dirty4 = dirty4 or (if ((defaults1 and 0x40000) != 0) 0x30000000 else if (composer.h(onLockToggle)) 536870912 else 268435456)

    var dirty5 = if ((defaults1 and 0x80000) != 0) {
        changed3 or 6
    } else if ((changed3 and 6) == 0) {
        changed3 or (if (composer.h(onUnlock)) 4 else 2)
    } else {
        changed3
    }
    dirty5 = dirty5 or (if ((defaults1 and 0x100000) != 0) 0x30 else if (composer.g(pickerOpen)) 32 else 16)
    if ((defaults1 and 0x200000) != 0) {
        dirty5 = dirty5 or 0x180
    } else if ((changed3 and 0x180) == 0) {
        dirty5 = dirty5 or (if (composer.h(onPickerToggle)) 256 else 128)
    }
    dirty5 = dirty5 or (if ((defaults1 and 0x400000) != 0) 0xc00 else if (composer.g(editorOpen)) 2048 else 1024)
    dirty5 = dirty5 or (if ((defaults1 and 0x800000) != 0) 0x6000 else if (composer.h(onEditorOpen)) 16384 else 8192)
    dirty5 = dirty5 or (if ((defaults1 and 0x1000000) != 0) 0x30000 else if (composer.h(onEditorClose)) 131072 else 65536)
    dirty5 = dirty5 or (if ((defaults1 and 0x2000000) != 0) 0x180000 else if (composer.h(onEditorSave)) 1048576 else 524288)
    dirty5 = dirty5 or (if ((defaults1 and 0x4000000) != 0) 0xc00000 else if (composer.g(animationsEnabled)) 8388608 else 4194304)
    dirty5 = dirty5 or (if ((defaults1 and 0x8000000) != 0) 0x6000000 else if (composer.h(onAnimationsToggle)) 67108864 else 33554432)
    dirty5 = dirty5 or (if ((defaults1 and 0x10000000) != 0) 0x30000000 else if (composer.f(accentColor)) 536870912 else 268435456)

    var dirty6 = if ((defaults1 and 0x20000000) != 0) 6 else if (composer.g(autoInk)) 4 else 2
    dirty6 = dirty6 or (if ((defaults1 and 0x40000000) != 0) 0x30 else if (composer.g(showNotifications)) 32 else 16)
    dirty6 = dirty6 or (if ((defaults2 and 1) != 0) 0x180 else if (composer.g(showEffect)) 256 else 128)
    dirty6 = dirty6 or (if ((defaults2 and 2) != 0) 0xc00 else if (composer.d(effectLevel)) 2048 else 1024)
    dirty6 = dirty6 or (if ((defaults2 and 4) != 0) 0x6000 else if (composer.g(dimWallpaper)) 16384 else 8192)
    dirty6 = dirty6 or (if ((defaults2 and 8) != 0) 0x30000 else if (composer.g(liveWallpaper)) 131072 else 65536)
    dirty6 = dirty6 or (if ((defaults2 and 0x10) != 0) 0x180000 else if (composer.g(hapticsEnabled)) 1048576 else 524288)
    dirty6 = dirty6 or (if ((defaults2 and 0x20) != 0) 0xc00000 else if (composer.d(badgeCount)) 8388608 else 4194304)
    dirty6 = dirty6 or (if ((defaults2 and 0x40) != 0) 0x6000000 else if (composer.f(liveSource)) 67108864 else 33554432)
    dirty6 = dirty6 or (if ((defaults2 and 0x80) != 0) 0x30000000 else if (composer.d(liveSpeed)) 536870912 else 268435456)

    // The two live offsets and the scale are the only arguments compared through composer.c;
    // booleans go through g, ints through d, objects through f, and callbacks through h.
    var dirty7 = if ((defaults2 and 0x100) != 0) changed4 or 6 else changed4 or (if (composer.c(liveOffsetX)) 4 else 2)
    dirty7 = dirty7 or (if ((defaults2 and 0x200) != 0) 0x30 else if (composer.c(liveOffsetY)) 32 else 16)
    dirty7 = dirty7 or (if ((defaults2 and 0x400) != 0) 0x180 else if (composer.c(liveScale)) 256 else 128)
    dirty7 = dirty7 or (if ((defaults2 and 0x800) != 0) 0xc00 else if (composer.g(liveLoop)) 2048 else 1024)
    dirty7 = dirty7 or (if ((defaults2 and 0x1000) != 0) 0x6000 else if (composer.g(reducedMotion)) 16384 else 8192)
    if ((defaults2 and 0x2000) != 0) {
        dirty7 = dirty7 or 0x30000
    } else if ((changed4 and 0x30000) == 0) {
        dirty7 = dirty7 or (if (composer.h(onOpenSettings)) 131072 else 65536)
    }
    dirty7 = dirty7 or (if ((defaults2 and 0x4000) != 0) 0x180000 else if (composer.h(onItemAction)) 1048576 else 524288)
    dirty7 = dirty7 or (if ((defaults2 and 0x8000) != 0) 0xc00000 else if (composer.g(blurWallpaper)) 8388608 else 4194304)
    dirty7 = dirty7 or (if ((defaults2 and 0x10000) != 0) 0x6000000 else if (composer.h(onRefresh)) 67108864 else 33554432)
    dirty7 = dirty7 or (if ((defaults2 and 0x20000) != 0) 0x30000000 else if (composer.h(onShare)) 536870912 else 268435456)

    // dirty8 holds only onClose. RenderAppScreen passes changed5 as 6, so the caller's field is
    // taken as is.
    val dirty8 = if ((defaults2 and 0x40000) != 0) {
        6
    } else if ((changed5 and 6) == 0) {
        changed5 or (if (composer.h(onClose)) 4 else 2)
    } else {
        changed5
    }

    // Parameters are copied into locals so the default branch can replace them. The final fx0 call
    // receives these locals, so a defaulted argument is passed on in its filled-in form.
    var modifier = modifier
    var editMode = editMode
    var wallpaperRes = wallpaperRes
    var wallpaperUri = wallpaperUri
    var showWallpaper = showWallpaper
    var wallpaperLabel = wallpaperLabel
    var wallpaperResOverride = wallpaperResOverride
    var showHeader = showHeader
    var showHint = showHint
    var onHintDismiss = onHintDismiss
    var showBanner = showBanner
    var bannerBusy = bannerBusy
    var bannerText = bannerText
    var onBannerClick = onBannerClick
    var clockExpanded = clockExpanded
    var weatherCity = weatherCity
    var weatherSummary = weatherSummary
    var weather = weather
    var showClock = showClock
    var showDate = showDate
    var showWeather = showWeather
    var showSeconds = showSeconds
    var onClockToggle = onClockToggle
    var onClockSettings = onClockSettings
    var fullScreen = fullScreen
    var focusState = focusState
    var searchActive = searchActive
    var onSearchOpen = onSearchOpen
    var onSearchClose = onSearchClose
    var onSearchSubmit = onSearchSubmit
    var menuOpen = menuOpen
    var onMenuToggle = onMenuToggle
    var selectionMode = selectionMode
    var onSelectionDone = onSelectionDone
    var dragging = dragging
    var onDragEnd = onDragEnd
    var showLabels = showLabels
    var showIcons = showIcons
    var showDock = showDock
    var showStatus = showStatus
    var showSearch = showSearch
    var showApps = showApps
    var compactGrid = compactGrid
    var onGridChange = onGridChange
    var locked = locked
    var lockPending = lockPending
    var onLockToggle = onLockToggle
    var onUnlock = onUnlock
    var pickerOpen = pickerOpen
    var onPickerToggle = onPickerToggle
    var editorOpen = editorOpen
    var onEditorOpen = onEditorOpen
    var onEditorClose = onEditorClose
    var onEditorSave = onEditorSave
    var animationsEnabled = animationsEnabled
    var onAnimationsToggle = onAnimationsToggle
    var accentColor = accentColor
    var autoInk = autoInk
    var showNotifications = showNotifications
    var showEffect = showEffect
    var effectLevel = effectLevel
    var dimWallpaper = dimWallpaper
    var liveWallpaper = liveWallpaper
    var hapticsEnabled = hapticsEnabled
    var badgeCount = badgeCount
    var liveSource = liveSource
    var liveSpeed = liveSpeed
    var liveOffsetX = liveOffsetX
    var liveOffsetY = liveOffsetY
    var liveScale = liveScale
    var liveLoop = liveLoop
    var reducedMotion = reducedMotion
    var onOpenSettings = onOpenSettings
    var onItemAction = onItemAction
    var blurWallpaper = blurWallpaper
    var onRefresh = onRefresh
    var onShare = onShare
    var onClose = onClose
    // scopeTag records which branch ran: 0 for the wallpaper layout and 1 for the full-screen
    // layout. It stays 2 for the plain layout and when composer.S returns false.
    var scopeTag: Byte = 2

    // composer.S receives the lowest bit of dirty and a flag that is true as soon as any change
    // word, masked with its constant, differs from the paired value. dirty3 and dirty4 use
    // narrower masks than the other words, and dirty8 is tested only in its low two bits.
    if (composer.S(
            dirty and 1,
            (dirty and 0x10492493) != 273228946 || (dirty1 and 0x12492493) != 306783378 ||
                (dirty2 and 0x12492493) != 306783378 || (dirty3 and 0x2092493) != 34153618 ||
                (dirty4 and 0x12492401) != 306783232 || (dirty5 and 0x12492493) != 306783378 ||
                (dirty6 and 0x12492493) != 306783378 || (dirty7 and 0x12492493) != 306783378 ||
                (dirty8 and 3) != 2
        )
    ) {
        composer.X()
        val empty: xs3 = xt.a
        // The passed values are kept when the lowest bit of changed is set and composer.B()
        // returns false; on that path only wallpaperRes's field is cleared. In every other case
        // the default branch runs.
        if ((changed and 1) != 0 && !composer.B()) {
            composer.V()
            if ((defaults and 0x10) != 0) dirty = dirty and 0xe000.inv()
        } else {
            // Значения по умолчанию для невыданных параметров
            if ((defaults and 1) != 0) modifier = b21.a
            if ((defaults and 2) != 0) editMode = false
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
                // Default wallpaper resource when none is supplied. The live scene key, the
                // wallpaper image and the wallpaper layer then all read it through wallpaperRes.
                wallpaperRes = 2131165337
            }
            if ((defaults and 0x20) != 0) wallpaperUri = null
            if ((defaults and 0x80) != 0) showWallpaper = false
            if ((defaults and 0x100) != 0) wallpaperLabel = null
            if ((defaults and 0x200) != 0) wallpaperResOverride = null
            if ((defaults and 0x400) != 0) showHeader = true
            if ((defaults and 0x800) != 0) showHint = false
            if ((defaults and 0x1000) != 0) {
                // Each defaulted callback is created the first time its slot comes back as the
                // empty value and reused afterwards, so a defaulted lambda keeps the same instance
                // from pass to pass.
                var value = composer.P()
                if (value === empty) {
                    value = pu0(12)
                    composer.k0(value)
                }
                onHintDismiss = value as dd0
            }
            if ((defaults and 0x2000) != 0) showBanner = false
            if ((defaults and 0x4000) != 0) bannerBusy = false
            if ((defaults and 0x8000) != 0) bannerText = ""
            if ((defaults and 0x10000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(8)
                    composer.k0(value)
                }
                onBannerClick = value as dd0
            }
            if ((defaults and 0x20000) != 0) clockExpanded = false
            if ((defaults and 0x40000) != 0) weatherCity = ""
            if ((defaults and 0x80000) != 0) weatherSummary = ""
            if ((defaults and 0x100000) != 0) weather = null
            if ((defaults and 0x200000) != 0) showClock = true
            if ((defaults and 0x400000) != 0) showDate = true
            if ((defaults and 0x800000) != 0) showWeather = true
            if ((defaults and 0x1000000) != 0) showSeconds = false
            if ((defaults and 0x2000000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(13)
                    composer.k0(value)
                }
                onClockToggle = value as dd0
            }
            if ((defaults and 0x4000000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(14)
                    composer.k0(value)
                }
                onClockSettings = value as dd0
            }
            if ((defaults and 0x8000000) != 0) fullScreen = false
            if ((defaults and 0x10000000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    // The default focusState is a q90 instance, stored and reused the same way as
                    // the defaulted callbacks.
                    value = q90()
                    composer.k0(value)
                }
                focusState = value as q90
            }
            if ((defaults and 0x20000000) != 0) searchActive = false
            if ((defaults and 0x40000000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(15)
                    composer.k0(value)
                }
                onSearchOpen = value as dd0
            }
            if ((defaults1 and 1) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(16)
                    composer.k0(value)
                }
                onSearchClose = value as dd0
            }
            if ((defaults1 and 2) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(17)
                    composer.k0(value)
                }
                onSearchSubmit = value as dd0
            }
            if ((defaults1 and 4) != 0) menuOpen = false
            if ((defaults1 and 8) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(18)
                    composer.k0(value)
                }
                onMenuToggle = value as dd0
            }
            if ((defaults1 and 0x10) != 0) selectionMode = false
            if ((defaults1 and 0x20) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(19)
                    composer.k0(value)
                }
                onSelectionDone = value as dd0
            }
            if ((defaults1 and 0x40) != 0) dragging = false
            if ((defaults1 and 0x80) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(21)
                    composer.k0(value)
                }
                onDragEnd = value as dd0
            }
            if ((defaults1 and 0x100) != 0) showLabels = true
            if ((defaults1 and 0x200) != 0) showIcons = true
            if ((defaults1 and 0x400) != 0) showDock = true
            if ((defaults1 and 0x1000) != 0) showSearch = true
            if ((defaults1 and 0x2000) != 0) showApps = true
            if ((defaults1 and 0x4000) != 0) compactGrid = false
            if ((defaults1 and 0x800) != 0) showStatus = true
            if ((defaults1 and 0x8000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(20)
                    composer.k0(value)
                }
                onGridChange = value as dd0
            }
            if ((defaults1 and 0x10000) != 0) locked = false
            if ((defaults1 and 0x20000) != 0) lockPending = false
            if ((defaults1 and 0x40000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(22)
                    composer.k0(value)
                }
                onLockToggle = value as dd0
            }
            if ((defaults1 and 0x80000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(24)
                    composer.k0(value)
                }
                onUnlock = value as dd0
            }
            if ((defaults1 and 0x100000) != 0) pickerOpen = false
            if ((defaults1 and 0x200000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(25)
                    composer.k0(value)
                }
                onPickerToggle = value as dd0
            }
            if ((defaults1 and 0x400000) != 0) editorOpen = false
            if ((defaults1 and 0x800000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(26)
                    composer.k0(value)
                }
                onEditorOpen = value as dd0
            }
            if ((defaults1 and 0x1000000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(27)
                    composer.k0(value)
                }
                onEditorClose = value as dd0
            }
            if ((defaults1 and 0x2000000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(28)
                    composer.k0(value)
                }
                onEditorSave = value as dd0
            }
            if ((defaults1 and 0x4000000) != 0) animationsEnabled = true
            if ((defaults1 and 0x8000000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(29)
                    composer.k0(value)
                }
                onAnimationsToggle = value as dd0
            }
            if ((defaults1 and 0x10000000) != 0) accentColor = null
            if ((defaults1 and 0x20000000) != 0) autoInk = false
            if ((defaults1 and 0x40000000) != 0) showNotifications = true
            if ((defaults2 and 1) != 0) showEffect = false
            // Defaults for the effect and the live scene: level 5, dimmed wallpaper, no live
            // wallpaper, no haptics, badge 0, empty source, speed 0, offsets and scale 0.0, no
            // looping, no reduced motion.
            if ((defaults2 and 2) != 0) effectLevel = 5
            if ((defaults2 and 4) != 0) dimWallpaper = true
            if ((defaults2 and 8) != 0) liveWallpaper = false
            if ((defaults2 and 0x10) != 0) hapticsEnabled = false
            if ((defaults2 and 0x20) != 0) badgeCount = 0
            if ((defaults2 and 0x40) != 0) liveSource = ""
            if ((defaults2 and 0x80) != 0) liveSpeed = 0
            if ((defaults2 and 0x100) != 0) liveOffsetX = 0.0f
            if ((defaults2 and 0x200) != 0) liveOffsetY = 0.0f
            if ((defaults2 and 0x400) != 0) liveScale = 0.0f
            if ((defaults2 and 0x800) != 0) liveLoop = false
            if ((defaults2 and 0x1000) != 0) reducedMotion = false
            if ((defaults2 and 0x2000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(7)
                    composer.k0(value)
                }
                onOpenSettings = value as dd0
            }
            if ((defaults2 and 0x4000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    // onItemAction is the only callback whose default comes from a7(26) and is
                    // cast to fd0. Every other defaulted callback uses pu0 with its own code and
                    // is cast to dd0.
                    value = a7(26)
                    composer.k0(value)
                }
                onItemAction = value as fd0
            }
            if ((defaults2 and 0x8000) != 0) blurWallpaper = false
            if ((defaults2 and 0x10000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(9)
                    composer.k0(value)
                }
                onRefresh = value as dd0
            }
            if ((defaults2 and 0x20000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(10)
                    composer.k0(value)
                }
                onShare = value as dd0
            }
            if ((defaults2 and 0x40000) != 0) {
                var value = composer.P()
                if (value === empty) {
                    value = pu0(11)
                    composer.k0(value)
                }
                onClose = value as dd0
            }
        }
        composer.q()

        // colors and context are read through composer.j with two keys on every executed pass. The
        // Context cast throws if the second result is not a Context.
        val colors = composer.j(p72.z) as o72
        val context = composer.j(n5.b) as Context

        // Цвет текста под обои пересчитывается при смене обоев, режима или темы
        val inkInvalid = (((dirty6 and 0xe) == 4) or ((dirty and 0x70000) == 131072) or
            ((dirty and 0x70000000) == 536870912) or
            ((((dirty and 0xe000) xor 0x6000) > 16384 && composer.d(wallpaperRes)) || (dirty and 0x6000) == 16384) or
            ((dirty and 0x1c00000) == 8388608) or ((dirty6 and 0x70000) == 131072) or composer.f(colors))
        var inkValue = composer.P()
        if (inkInvalid || inkValue === empty) {
            // With autoInk off the stored value is null and nothing is logged. The null is still
            // written back, so later passes skip this block until one of the inputs above changes.
            if (!autoInk) {
                inkValue = null
            } else {
                // A null or empty wallpaperUri counts as absent. A resource is used only when
                // there is no uri: wallpaperResOverride first, wallpaperRes otherwise.
                val uri = if (wallpaperUri != null && wallpaperUri.length > 0) wallpaperUri else null
                val res: Int? = if (uri == null) (wallpaperResOverride ?: wallpaperRes) else null
                // Order of choice: with the wallpaper hidden, the luminance of colors.a; with a
                // live wallpaper, a fixed InkChoice built from AutoInk.defaultColor without
                // looking at any image; otherwise AutoInk.fromWallpaper on the uri or resource,
                // falling back to the colors.a luminance when it returns null.
                val choice: InkChoice = if (showWallpaper) {
                    if (liveWallpaper) {
                        InkChoice(AutoInk.defaultColor, false, 0.0f, true)
                    } else if (uri != null || res != null) {
                        AutoInk.fromWallpaper(context, uri, res)
                            ?: AutoInk.forLuminances(floatArrayOf(AutoInk.luminance(n73.e(colors.a) and 0xffffff)), 1)
                    } else {
                        AutoInk.forLuminances(floatArrayOf(AutoInk.luminance(n73.e(colors.a) and 0xffffff)), 1)
                    }
                } else {
                    AutoInk.forLuminances(floatArrayOf(AutoInk.luminance(n73.e(colors.a) and 0xffffff)), 1)
                }
                // The log line states whether the background is light, the text tone that follows,
                // the worst contrast and, when choice.needsScrim is set, a scrim suffix. Only the
                // autoInk path writes it.
                val background = if (choice.lightBackground) "светлый" else "тёмный"
                val text = if (choice.lightBackground) "тёмный" else "светлый"
                // String.format uses the default locale, so a worst contrast of 4.56 logs as 4.6,
                // or 4,6 in a locale with a decimal comma.
                val contrast = String.format("%.1f", choice.worstContrast)
                val scrimNote = if (choice.needsScrim) " + подложка" else ""
                Log.i("AutoInk", "фон=$background → текст $text, худший контраст $contrast$scrimNote")
                inkValue = choice
            }
            composer.k0(inkValue)
        }
        // A null ink means autoInk is off. autoColor is then null, and the content falls back to
        // accentColor.
        val ink = inkValue as InkChoice?
        val autoColor: Color? = if (ink != null) xq.a(ink.color) else null

        // panelCounter is created once from rq3.c(0) and cast to i41. The clock panel reads its
        // value as a Number, and the remembered i9 action in each layout captures it.
        var counterValue = composer.P()
        if (counterValue === empty) {
            counterValue = rq3.c(0)
            composer.k0(counterValue)
        }
        val panelCounter = counterValue as i41

        // Маски изменений для основного содержимого
        val shifted2 = dirty2 shr 12
        val shifted3 = dirty3 shl 18
        // Worked mapping: dirty shifted right by 3 moves editMode's field from bits 4 to 6 down to
        // bits 1 to 3, title's to 4 to 6 and subtitle's to 7 to 9, and dirty1 shifted left by 9
        // moves showHeader from bits 1 to 3 up to 10 to 12. That matches HomeContent's first four
        // arguments.
        val baseMask0 = ((dirty shr 3) and 0x3fe) or ((dirty1 shl 9) and 0x1c00)
        // mask1 covers HomeContent's eleventh to twentieth arguments: showSearch to onGridChange
        // come from dirty4 moved down one field, hapticsEnabled and badgeCount keep their dirty6
        // positions, animationsEnabled moves up one field from dirty5, and showHint goes from
        // dirty1's second field to the tenth. showDock and showStatus get empty fields.
        val mask1 = ((dirty4 shr 3) and 0x7ff80) or (dirty6 and 0x380000) or (dirty6 and 0x1c00000) or
            ((dirty5 shl 3) and 0xe000000) or ((dirty1 shl 24) and 0x70000000)
        val left3 = dirty3 shl 12
        val mask2 = ((dirty1 shr 6) and 0xfffe) or ((dirty2 shr 6) and 0x70000) or (left3 and 0x380000) or
            (left3 and 0x1c00000) or (left3 and 0xe000000) or (left3 and 0x70000000)
        val right3 = dirty3 shr 18
        val right4 = dirty4 shr 12
        val mask3 = (right3 and 0xe) or ((dirty3 shr 12) and 0x70) or (right3 and 0x380) or (right4 and 0x1c00) or
            (right4 and 0xe000) or (right4 and 0x70000) or ((dirty5 shl 18) and 0x380000) or
            ((dirty6 shl 24) and 0x70000000)
        val right7 = dirty7 shr 3
        val mask4 = ((dirty5 shr 3) and 0x7fffe) or ((dirty5 shr 6) and 0x380000) or (right7 and 0x1c00000) or
            (right7 and 0xe000000) or ((dirty7 shl 15) and 0x70000000)
        val far7 = dirty7 shr 15
        val mask5 = (far7 and 0xe) or 0x6180 or (far7 and 0x70) or ((dirty8 shl 9) and 0x1c00)
        val shifted6 = dirty6 shr 24
        val shifted7 = dirty7 shl 6
        // liveMask follows Scene's argument order. dirty6 shifted right by 24 brings liveSource to
        // bits 1 to 3 and liveSpeed to 4 to 6, and dirty7 shifted left by 6 puts the two offsets,
        // the scale and the loop flag in the next four fields. 0x30000000 fills the tenth field,
        // the modifier's.
        val liveMask = (shifted6 and 0xe) or 0x30000000 or (shifted6 and 0x70) or (shifted7 and 0x380) or
            (shifted7 and 0x1c00) or (shifted7 and 0xe000) or (shifted7 and 0x70000)

        // Wallpaper layout: the wallpaper image, a three-stop overlay, the live scene or a framed
        // wallpaper card, the optional effect, the clock panel, then the home content with focus
        // and search support. It alone passes focusState and the search callbacks through.
        if (showWallpaper) {
            composer.a0(-858431095)
            val boxModifier = og2.c(colors.a, om2.c(modifier))
            val measurePolicy = vh.c(uk3.f, false)
            val keyHash = n83.a(composer).hashCode()
            val localMap = composer.z()
            val materialized = z83.c(composer, boxModifier)
            val nodeFactory = tt.b
            composer.e0()
            if (composer.D()) {
                composer.k(nodeFactory)
            } else {
                composer.n0()
            }
            bt3.c(tt.e, composer, measurePolicy)
            bt3.c(tt.d, composer, localMap)
            bt3.a(composer, keyHash, tt.f)
            bt3.b(composer, tt.g)
            bt3.c(tt.c, composer, materialized)
            // The image gets the uri when it is non-empty and otherwise the override or base
            // resource, the same choice the ink uses.
            HomeUi.WallpaperImage(
                if (wallpaperUri != null && wallpaperUri.length != 0) wallpaperUri else null,
                if (wallpaperUri != null && wallpaperUri.length != 0) null else (wallpaperResOverride ?: wallpaperRes),
                om2.c(b21.a),
                composer,
                384
            )
            // The overlay tints colors.u with the factors 0.2, 0.13 and 0.4. The plain layout
            // builds a similar overlay from 0.07, 0.4 and colors.r.
            vh.a(
                og2.a(
                    om2.c(b21.a),
                    ut0(
                        rq.h(
                            xq.a(xq.c(colors.u, 0.2f)),
                            xq.a(xq.c(colors.u, 0.13f)),
                            xq.a(xq.c(colors.u, 0.4f))
                        ),
                        0L,
                        9187343239835811840L
                    ),
                    null,
                    6
                ),
                composer,
                0
            )
            // Живые обои или карточка с обоями
            if (liveWallpaper) {
                composer.a0(-239983563)
                val active = LiveWallpaperState.active.value as Boolean
                val level = (LiveWallpaperState.level.value as Number).toInt()
                // The scene key depends on whether the catalog entry for wallpaperRes is built in,
                // and it is looked up from wallpaperRes even when a uri is set.
                val sceneKey = if (WallpaperCatalog.isBuiltIn(WallpaperCatalog.entryFor(wallpaperRes).key)) "rpm" else "rpmF"
                LiveWallpaper.Scene(
                    liveSource, liveSpeed, liveOffsetX, liveOffsetY, liveScale, liveLoop, active, level, sceneKey,
                    om2.c(b21.a), composer, liveMask
                )
                composer.s()
            } else {
                composer.a0(-239262689)
                // The card modifier combines 640.0f, a 56.0f offset argument, a 2.0f border with
                // colors.s at 0.3, and a 24.0f corner value. The other two layouts give the
                // wallpaper layer a plain om2.c(b21.a) modifier.
                val cardModifier = t13.a(
                    bl2.d(om2.l(om2.b(zh.a(uk3.j)), 640.0f), 0.0f, 56.0f, 1),
                    2.0f,
                    xq.c(colors.s, 0.3f),
                    ql1.a(24.0f)
                )
                HomeUi.WallpaperLayer(
                    wallpaperRes, wallpaperUri, dimWallpaper, blurWallpaper, cardModifier, composer,
                    ((dirty shr 12) and 0x3fe) or ((dirty6 shr 3) and 0x1c00) or ((dirty7 shr 9) and 0xe000)
                )
                composer.s()
            }
            // When showEffect is false, an empty group with a different key opens instead, so the
            // s() below closes whichever group was opened.
            if (showEffect) {
                composer.a0(-238483721)
                HomeUi.EffectLayer(effectLevel, ((dirty6 shr 9) and 0xe) or 0x30, composer, om2.c(b21.a))
            } else {
                composer.a0(-405651996)
            }
            composer.s()

            val panelCount = (panelCounter.value as Number).toInt()
            // The clock content captures the expansion flag, weather strings, show flags and
            // onClockToggle, and is stored under a fixed key.
            val clockContent = jh2.c(
                1034734302,
                yw0(
                    clockExpanded, weatherCity, weatherSummary, weather, showClock, showDate, showWeather,
                    showSeconds, onClockToggle
                ),
                composer
            )
            // The panel is identified by the "clock" id and receives both clock callbacks and the
            // counter value. Its change word is taken from dirty2's clock-callback fields.
            HomeUi.Panel(
                "clock", "Часы и погода", onClockToggle, onClockSettings, panelCount, clockContent, composer,
                ((dirty2 shr 9) and 0x380) or 0x30036 or ((dirty2 shr 9) and 0x1c00), 0
            )

            // The automatic ink colour takes precedence over accentColor, and a scrim is requested
            // only when an ink exists and asks for one.
            val contentColor = autoColor ?: accentColor
            val scrim = ink != null && ink.needsScrim
            val contentModifier = bl2.b(om2.c(b21.a), 20.0f)
            var panelAction = composer.P()
            // Each layout remembers its own i9 action over panelCounter, with codes 24, 27 and 29,
            // in the layout's own group.
            if (panelAction === empty) {
                panelAction = i9(panelCounter, 24)
                composer.k0(panelAction)
            }
            // mask0 adds to baseMask0 the fields for focusState and searchActive from dirty2 and
            // for onSearchOpen and onSearchClose from dirty3, the four arguments only this layout
            // passes.
            val mask0 = baseMask0 or (shifted2 and 0xe000) or (shifted2 and 0x70000) or (shifted3 and 0x380000) or
                (shifted3 and 0x1c00000)
            HomeUi.HomeContent(
                editMode, title, subtitle, showHeader, focusState, searchActive, onSearchOpen, onSearchClose,
                showLabels, showIcons, showDock, showStatus,
                showSearch, showApps, compactGrid, onGridChange, hapticsEnabled, badgeCount, animationsEnabled,
                showHint, onHintDismiss, showBanner, bannerBusy, bannerText, onBannerClick, fullScreen,
                onSearchSubmit, menuOpen, onMenuToggle, selectionMode, onSelectionDone, selectionMode, onDragEnd,
                locked, lockPending, onLockToggle, onUnlock, contentColor, scrim, showNotifications,
                pickerOpen, onPickerToggle, editorOpen, onEditorOpen, onEditorClose, onEditorSave,
                onAnimationsToggle, onRefresh, onShare, reducedMotion, onOpenSettings, onItemAction,
                panelAction as dd0, onClose, contentModifier, composer,
                mask0, mask1, mask2, mask3, mask4, mask5, 3840
            )
            composer.r()
            composer.s()
            // Marks this branch as the wallpaper layout for the final fx0 call.
            scopeTag = 0
        } else {
            // Opens and closes an empty group before choosing between the full-screen and plain
            // layouts. The plain layout then opens a second empty group with the same key.
            composer.a0(-1023001725)
            composer.s()
            // Full-screen layout: no wallpaper image, overlay or clock panel. The live scene or
            // the wallpaper layer fills the box, followed by the optional effect and the home
            // content.
            if (fullScreen) {
                composer.a0(-852257166)
                val boxModifier = og2.c(colors.a, om2.c(modifier))
                val measurePolicy = vh.c(uk3.f, false)
                val keyHash = n83.a(composer).hashCode()
                val localMap = composer.z()
                val materialized = z83.c(composer, boxModifier)
                val nodeFactory = tt.b
                composer.e0()
                if (composer.D()) {
                    composer.k(nodeFactory)
                } else {
                    composer.n0()
                }
                bt3.c(tt.e, composer, measurePolicy)
                bt3.c(tt.d, composer, localMap)
                bt3.a(composer, keyHash, tt.f)
                bt3.b(composer, tt.g)
                bt3.c(tt.c, composer, materialized)
                if (liveWallpaper) {
                    composer.a0(1528509596)
                    val active = LiveWallpaperState.active.value as Boolean
                    val level = (LiveWallpaperState.level.value as Number).toInt()
                    val sceneKey = if (WallpaperCatalog.isBuiltIn(WallpaperCatalog.entryFor(wallpaperRes).key)) "rpm" else "rpmF"
                    LiveWallpaper.Scene(
                        liveSource, liveSpeed, liveOffsetX, liveOffsetY, liveScale, liveLoop, active, level, sceneKey,
                        om2.c(b21.a), composer, liveMask
                    )
                    composer.s()
                } else {
                    composer.a0(1529109694)
                    val layerShift = dirty shr 12
                    HomeUi.WallpaperLayer(
                        wallpaperRes, wallpaperUri, dimWallpaper, blurWallpaper, om2.c(b21.a), composer,
                        (layerShift and 0xe) or 0x30000 or (layerShift and 0x70) or (layerShift and 0x380) or
                            ((dirty6 shr 3) and 0x1c00) or ((dirty7 shr 9) and 0xe000)
                    )
                    composer.s()
                }
                if (showEffect) {
                    composer.a0(1529481198)
                    HomeUi.EffectLayer(effectLevel, ((dirty6 shr 9) and 0xe) or 0x30, composer, om2.c(b21.a))
                } else {
                    composer.a0(1357695163)
                }
                composer.s()

                val contentColor = autoColor ?: accentColor
                val scrim = ink != null && ink.needsScrim
                val contentModifier = bl2.b(om2.c(b21.a), 20.0f)
                var panelAction = composer.P()
                if (panelAction === empty) {
                    panelAction = i9(panelCounter, 27)
                    composer.k0(panelAction)
                }
                // The full-screen and plain layouts pass null, false, null, null where the
                // wallpaper layout passes focusState, searchActive, onSearchOpen and
                // onSearchClose, and they use baseMask0 without the fields for those four.
                HomeUi.HomeContent(
                    editMode, title, subtitle, showHeader, null, false, null, null,
                    showLabels, showIcons, showDock, showStatus,
                    showSearch, showApps, compactGrid, onGridChange, hapticsEnabled, badgeCount, animationsEnabled,
                    showHint, onHintDismiss, showBanner, bannerBusy, bannerText, onBannerClick, fullScreen,
                    onSearchSubmit, menuOpen, onMenuToggle, selectionMode, onSelectionDone, selectionMode, onDragEnd,
                    locked, lockPending, onLockToggle, onUnlock, contentColor, scrim, showNotifications,
                    pickerOpen, onPickerToggle, editorOpen, onEditorOpen, onEditorClose, onEditorSave,
                    onAnimationsToggle, onRefresh, onShare, reducedMotion, onOpenSettings, onItemAction,
                    panelAction as dd0, onClose, contentModifier, composer,
                    baseMask0, mask1, mask2, mask3, mask4, mask5, 4080
                )
                composer.r()
                composer.s()
                scopeTag = 1
            } else {
                // Plain layout: like the full-screen one, with an overlay added between the
                // wallpaper layer and the effect.
                composer.a0(-1023001725)
                composer.s()
                val boxModifier = og2.c(colors.a, om2.c(modifier))
                val measurePolicy = vh.c(uk3.f, false)
                val keyHash = n83.a(composer).hashCode()
                val localMap = composer.z()
                val materialized = z83.c(composer, boxModifier)
                val nodeFactory = tt.b
                composer.e0()
                if (composer.D()) {
                    composer.k(nodeFactory)
                } else {
                    composer.n0()
                }
                bt3.c(tt.e, composer, measurePolicy)
                bt3.c(tt.d, composer, localMap)
                bt3.a(composer, keyHash, tt.f)
                bt3.b(composer, tt.g)
                bt3.c(tt.c, composer, materialized)
                if (liveWallpaper) {
                    composer.a0(-753286813)
                    val active = LiveWallpaperState.active.value as Boolean
                    val level = (LiveWallpaperState.level.value as Number).toInt()
                    val sceneKey = if (WallpaperCatalog.isBuiltIn(WallpaperCatalog.entryFor(wallpaperRes).key)) "rpm" else "rpmF"
                    LiveWallpaper.Scene(
                        liveSource, liveSpeed, liveOffsetX, liveOffsetY, liveScale, liveLoop, active, level, sceneKey,
                        om2.c(b21.a), composer, liveMask
                    )
                    composer.s()
                } else {
                    composer.a0(-752742608)
                    val layerShift = dirty shr 12
                    HomeUi.WallpaperLayer(
                        wallpaperRes, wallpaperUri, dimWallpaper, blurWallpaper, om2.c(b21.a), composer,
                        (layerShift and 0xe) or 0x30000 or (layerShift and 0x70) or (layerShift and 0x380) or
                            ((dirty6 shr 3) and 0x1c00) or ((dirty7 shr 9) and 0xe000)
                    )
                    composer.s()
                }
                // This overlay uses colors.u at 0.07 and 0.4 and then colors.r, instead of the
                // three colors.u stops of the wallpaper layout.
                vh.a(
                    og2.a(
                        om2.c(b21.a),
                        ut0(
                            rq.h(
                                xq.a(xq.c(colors.u, 0.07f)),
                                xq.a(xq.c(colors.u, 0.4f)),
                                xq.a(colors.r)
                            ),
                            0L,
                            2139095040L
                        ),
                        null,
                        6
                    ),
                    composer,
                    0
                )
                if (showEffect) {
                    composer.a0(-751999228)
                    HomeUi.EffectLayer(effectLevel, ((dirty6 shr 9) and 0xe) or 0x30, composer, om2.c(b21.a))
                } else {
                    composer.a0(-927655799)
                }
                composer.s()

                val contentColor = autoColor ?: accentColor
                val scrim = ink != null && ink.needsScrim
                val contentModifier = bl2.b(om2.c(b21.a), 20.0f)
                var panelAction = composer.P()
                if (panelAction === empty) {
                    panelAction = i9(panelCounter, 29)
                    composer.k0(panelAction)
                }
                HomeUi.HomeContent(
                    editMode, title, subtitle, showHeader, null, false, null, null,
                    showLabels, showIcons, showDock, showStatus,
                    showSearch, showApps, compactGrid, onGridChange, hapticsEnabled, badgeCount, animationsEnabled,
                    showHint, onHintDismiss, showBanner, bannerBusy, bannerText, onBannerClick, fullScreen,
                    onSearchSubmit, menuOpen, onMenuToggle, selectionMode, onSelectionDone, selectionMode, onDragEnd,
                    locked, lockPending, onLockToggle, onUnlock, contentColor, scrim, showNotifications,
                    pickerOpen, onPickerToggle, editorOpen, onEditorOpen, onEditorClose, onEditorSave,
                    onAnimationsToggle, onRefresh, onShare, reducedMotion, onOpenSettings, onItemAction,
                    panelAction as dd0, onClose, contentModifier, composer,
                    baseMask0, mask1, mask2, mask3, mask4, mask5, 4080
                )
                // This layout opens no keyed group around its node, so its node is closed by r()
                // alone, while the other two layouts follow r() with s().
                composer.r()
            }
        }
    } else {
        // Taken when composer.S returns false, so none of the layouts is emitted on this pass.
        composer.V()
    }

    // Повторный вызов с теми же параметрами при рекомпозиции
    val scope = composer.t()
    if (scope != null) {
        scope.e(
            fx0(
                modifier, editMode, title, subtitle, wallpaperRes, wallpaperUri, showWallpaper, wallpaperLabel,
                wallpaperResOverride, showHeader, showHint, onHintDismiss, showBanner, bannerBusy, bannerText,
                onBannerClick, clockExpanded, weatherCity, weatherSummary, weather, showClock, showDate, showWeather,
                showSeconds, onClockToggle, onClockSettings, fullScreen, focusState, searchActive, onSearchOpen,
                onSearchClose, onSearchSubmit, menuOpen, onMenuToggle, selectionMode, onSelectionDone, dragging,
                onDragEnd, showLabels, showIcons, showDock, showStatus, showSearch, showApps, compactGrid,
                onGridChange, locked, lockPending, onLockToggle, onUnlock, pickerOpen, onPickerToggle, editorOpen,
                onEditorOpen, onEditorClose, onEditorSave, animationsEnabled, onAnimationsToggle, accentColor,
                autoInk, showNotifications, showEffect, effectLevel, dimWallpaper, liveWallpaper, hapticsEnabled,
                badgeCount, liveSource, liveSpeed, liveOffsetX, liveOffsetY, liveScale, liveLoop, reducedMotion,
                onOpenSettings, onItemAction, blurWallpaper, onRefresh, onShare, onClose,
                changed, changed1, changed2, changed3, changed4, changed5, defaults, defaults1, defaults2, scopeTag
            )
        )
    }
}

/**
 * Holds the top-level content composable plus the reading, persona voice, chapter and video
 * helpers. It has no fields, so every member works only on the states and objects passed to it.
 */
object AppSettingsInit {

    /**
     * Builds the app's main content: restores all stored settings into state, wires the AI client
     * and the chat callbacks, registers the activity result launchers and shows the screen inside
     * the selected theme.
     */
    @Composable
    fun AppSettingsContent(
        callbacks: ChatCallbacks,
        modifier: Modifier,
        themeKey: String,
        onAction: (String) -> Unit,
    ) {
        // LocalContext.current is read on every pass. The plain remember blocks read storage
        // through the first context they see, while handlers and effects keyed on appContext are
        // rebuilt when it changes.
        val appContext = LocalContext.current

        val inputText = remember { mutableStateOf("") }
        val isSending = remember { mutableStateOf(false) }
        val pendingReply = remember { mutableStateOf("") }
        val isGenerating = remember { mutableStateOf(false) }
        // The stored persona index is read on the first pass only; after that, personaIndex itself
        // is the source.
        val personaIndex = remember { mutableStateOf(PersonaStore.currentSelection(appContext).personaIndex) }
        // Every per-persona map in this function is seeded with the same three ids. Any other id
        // has no entry, so personaNames yields null for it and personaName falls back to the empty
        // string.
        val personaNames = remember {
            mutableStateMapOf(
                "yulka" to PersonaStore.customName(appContext, "yulka"),
                "zhorka" to PersonaStore.customName(appContext, "zhorka"),
                "koresha" to PersonaStore.customName(appContext, "koresha"),
            )
        }
        // selectedPersonaId starts at "yulka" in each new composition and is not read from
        // storage, unlike personaIndex.
        val selectedPersonaId = remember { mutableStateOf("yulka") }
        val personaPrompts = remember {
            mutableStateMapOf(
                "yulka" to PersonaStore.customPrompt(appContext, "yulka"),
                "zhorka" to PersonaStore.customPrompt(appContext, "zhorka"),
                "koresha" to PersonaStore.customPrompt(appContext, "koresha"),
            )
        }
        // persona is looked up from personaIndex on every pass, so it follows selection changes.
        // personaSync and chatResultHandler use it as a key and are rebuilt when it changes.
        val persona = PersonaStore.personaAt(personaIndex.value)
        val personaName = personaNames[persona.id] ?: ""
        // titleFor returns a pair whose first element is the title text and whose second is the
        // icon. Both are passed on separately.
        val title = ChatPrefs.titleFor(persona.id, personaName)
        val titleText = title.first
        val titleIcon = title.second
        val sharedInstructions = remember { mutableStateOf(PersonaStore.readSharedInstructions(appContext)) }
        val personaVoices = remember {
            mutableStateMapOf(
                "yulka" to PersonaStore.voice(appContext, "yulka"),
                "zhorka" to PersonaStore.voice(appContext, "zhorka"),
                "koresha" to PersonaStore.voice(appContext, "koresha"),
            )
        }
        val isListening = remember { mutableStateOf(false) }
        val personaStyles = remember {
            mutableStateMapOf(
                "yulka" to PersonaStore.style(appContext, "yulka"),
                "zhorka" to PersonaStore.style(appContext, "zhorka"),
                "koresha" to PersonaStore.style(appContext, "koresha"),
            )
        }
        val personaMaxTokens = remember {
            mutableStateMapOf(
                "yulka" to PersonaStore.maxTokens(appContext, "yulka"),
                "zhorka" to PersonaStore.maxTokens(appContext, "zhorka"),
                "koresha" to PersonaStore.maxTokens(appContext, "koresha"),
            )
        }
        val personaTemperatures = remember {
            mutableStateMapOf(
                "yulka" to PersonaStore.temperature(appContext, "yulka"),
                "zhorka" to PersonaStore.temperature(appContext, "zhorka"),
                "koresha" to PersonaStore.temperature(appContext, "koresha"),
            )
        }
        val personaTopP = remember {
            mutableStateMapOf(
                "yulka" to PersonaStore.topP(appContext, "yulka"),
                "zhorka" to PersonaStore.topP(appContext, "zhorka"),
                "koresha" to PersonaStore.topP(appContext, "koresha"),
            )
        }
        // PersonaStore.migrate runs once, before the three memories are read, so they come from
        // the migrated store.
        val personaMemories = remember {
            PersonaStore.migrate(appContext)
            mutableStateMapOf(
                "yulka" to PersonaStore.memory(appContext, "yulka"),
                "zhorka" to PersonaStore.memory(appContext, "zhorka"),
                "koresha" to PersonaStore.memory(appContext, "koresha"),
            )
        }
        val personaGreetings = remember {
            mutableStateMapOf(
                "yulka" to PersonaStore.greeting(appContext, "yulka"),
                "zhorka" to PersonaStore.greeting(appContext, "zhorka"),
                "koresha" to PersonaStore.greeting(appContext, "koresha"),
            )
        }
        // Each persona's history is loaded once. Later changes live only in this state map until
        // something writes them back.
        val personaHistories = remember {
            mutableStateMapOf(
                "yulka" to PersonaHistory.load(appContext, "yulka"),
                "zhorka" to PersonaHistory.load(appContext, "zhorka"),
                "koresha" to PersonaHistory.load(appContext, "koresha"),
            )
        }
        val chatFontSize = remember { mutableStateOf(ChatPrefs.readFontSize(appContext)) }
        val userName = remember { mutableStateOf(PersonaStore.readUserName(appContext)) }
        val userBio = remember { mutableStateOf(PersonaStore.readUserBio(appContext)) }
        val wallpaperUri = remember { mutableStateOf(WallpaperPrefs.readUri(appContext)) }
        // splashSound is read straight from the "alisa_settings" preferences, opened with mode 0
        // (private), with a default of true.
        val splashSound = remember {
            mutableStateOf(appContext.getSharedPreferences("alisa_settings", 0).getBoolean("splash_sound", true))
        }
        val wallpaperDim = remember { mutableStateOf(WallpaperPrefs.readDim(appContext)) }
        val showWallpaperPicker = remember { mutableStateOf(false) }
        val speechRate = remember { mutableStateOf(SpeechPrefs.readRate(appContext)) }
        val speechPitch = remember { mutableStateOf(SpeechPrefs.readPitch(appContext)) }
        // prepareChats runs before loadChats and prepareMessages before loadMessages, both on the
        // first pass only.
        val savedChats = remember {
            ChatPrefs.prepareChats(appContext)
            mutableStateOf(ChatPrefs.loadChats(appContext))
        }
        val messages = remember {
            ChatPrefs.prepareMessages(appContext)
            mutableStateOf(ChatPrefs.loadMessages(appContext))
        }
        val sendOnEnter = remember { mutableStateOf(ChatPrefs.readSendOnEnter(appContext)) }
        val showAvatars = remember { mutableStateOf(ChatPrefs.readShowAvatars(appContext)) }
        val chatArchive = remember { mutableStateOf(ChatPrefs.loadArchive(appContext)) }
        // Worked values: a stored -1 gives ChatPrefs.defaultBubbleColor, a stored 0 or 3 is kept
        // as is.
        val bubbleColorIndex = remember {
            // A negative stored value means nothing was chosen yet
            val stored = ChatPrefs.readBubbleColor(appContext)
            mutableStateOf(stored.takeIf { it >= 0 } ?: ChatPrefs.defaultBubbleColor(appContext))
        }
        val bubbleCorner = remember { mutableStateOf(ChatPrefs.readBubbleCorner(appContext)) }
        val bubblePadding = remember { mutableStateOf(ChatPrefs.readBubblePadding(appContext)) }
        val bubbleShadow = remember { mutableStateOf(ChatPrefs.readBubbleShadow(appContext)) }
        val showSettings = remember { mutableStateOf(false) }
        val autoSpeak = remember { mutableStateOf(AssistantPrefs.readAutoSpeak(appContext)) }
        val showVoicePicker = remember { mutableStateOf(false) }
        val speakingMessage = remember { mutableStateOf<Any?>(null) }
        val chatLayout = remember { mutableStateOf(ChatPrefs.readLayout(appContext)) }
        val showTimestamps = remember { mutableStateOf(ChatPrefs.readShowTimestamps(appContext)) }
        val timestampFormat = remember { mutableStateOf(ChatPrefs.readTimestampFormat(appContext)) }
        val wikiEnabled = remember { mutableStateOf(AssistantPrefs.readWikiEnabled(appContext)) }
        val wikiLanguage = remember { mutableStateOf(AssistantPrefs.readWikiLanguage(appContext)) }
        val searchEnabled = remember { mutableStateOf(AssistantPrefs.readSearchEnabled(appContext)) }
        val weatherEnabled = remember { mutableStateOf(AssistantPrefs.readWeatherEnabled(appContext)) }
        val weatherCity = remember { mutableStateOf(AssistantPrefs.readWeatherCity(appContext)) }
        val newsEnabled = remember { mutableStateOf(AssistantPrefs.readNewsEnabled(appContext)) }
        val inputFocus = remember { FocusHandle() }
        val dynamicColors = remember { mutableStateOf(ThemeSettings.readDynamicColors(appContext)) }
        // themeColors gets one entry per colour slot, keyed by the slot pair's first element.
        // Because it is a state map, a later write to one slot recomposes the readers of that map.
        val themeColors = remember {
            mutableStateMapOf<String, Any?>().apply {
                for (slot in ThemeSettings.colorSlots) {
                    val slotId = slot.first
                    put(slotId, ThemeSettings.readColor(appContext, slotId))
                }
            }
        }
        val localModelEnabled = remember { mutableStateOf(ModelPrefs.readEnabled(appContext)) }
        val localModelId = remember { mutableStateOf(ModelPrefs.readModelId(appContext)) }
        val modelStatus = remember { mutableStateOf("") }
        val modelError = remember { mutableStateOf("") }
        val localEngine = remember { mutableStateOf<Any?>(null) }
        // Each switch's key is the pair's first element and its default the third. Values are read
        // directly from "alisa_settings", not through a helper.
        val featureSwitches = remember {
            mutableStateMapOf<String, Boolean>().apply {
                for (switch in ModelPrefs.switches) {
                    val key = switch.first
                    val defaultValue = switch.third
                    put(key, appContext.getSharedPreferences("alisa_settings", 0).getBoolean(key, defaultValue))
                }
            }
        }
        val showFeatureInfo = remember { mutableStateOf(false) }
        val isSyncing = remember { mutableStateOf(false) }

        // The effect object is keyed on appContext, but LaunchedEffect is keyed on Unit, so it
        // starts once when this content enters composition. An instance rebuilt after a context
        // change is not launched.
        val modelIdEffect = remember(appContext) { ModelIdEffect(appContext, localModelId, null, 0) }
        LaunchedEffect(Unit, block = modelIdEffect)
        // The prepare effect restarts each time localModelEnabled changes. The select effect below
        // restarts when either the enabled flag or the model id changes.
        val modelEnabledKey = readBooleanFlag(localModelEnabled)
        val prepareEffect = remember(appContext) {
            ModelPrepareEffect(appContext, localModelEnabled, modelStatus, modelError, null)
        }
        LaunchedEffect(modelEnabledKey, block = prepareEffect)
        val modelSelectKey = readBooleanFlag(localModelEnabled)
        val selectedModel = localModelId.value
        val selectEffect = remember { ModelSelectEffect(localModelEnabled, localEngine, localModelId, null) }
        LaunchedEffect(modelSelectKey, selectedModel, block = selectEffect)

        val chatBackground = remember { mutableStateOf(PersonaStore.readChatBackground(appContext)) }
        val autoListen = remember { mutableStateOf(AssistantPrefs.readAutoListen(appContext)) }
        val wakeWordEnabled = remember { mutableStateOf(AssistantPrefs.readWakeWordEnabled(appContext)) }
        val wakeWord = remember { mutableStateOf(AssistantPrefs.readWakeWord(appContext)) }
        val wikiArticle = remember { mutableStateOf<Any?>(null) }
        val showPersonaEditor = remember { mutableStateOf(false) }
        val showSpeakerMenu = remember { mutableStateOf(false) }
        val showAbout = remember { mutableStateOf(false) }
        val selectedTab = remember { mutableStateOf<Any?>(null) }
        val playingAudio = remember { mutableStateOf<Any?>(null) }
        val editingMessage = remember { mutableStateOf<Any?>(null) }
        val showDeleteConfirm = remember { mutableStateOf(false) }
        val highlightedIndex = remember { mutableStateOf(-1) }
        val wikiMode = remember { mutableStateOf(AssistantPrefs.defaultWikiMode) }
        val searchMode = remember { mutableStateOf(AssistantPrefs.readSearchMode(appContext)) }
        val shareTarget = remember { mutableStateOf<Any?>(null) }
        val showShareSheet = remember { mutableStateOf(false) }
        val showExportDialog = remember { mutableStateOf(false) }
        val exportResult = remember { mutableStateOf<Any?>(null) }
        val scrollFocus = remember { FocusHandle() }
        val searchFocus = remember { FocusHandle() }
        val isAtBottom = remember { mutableStateOf(true) }
        val showScrollButton = remember { mutableStateOf(false) }
        val wikiTextZoom = remember {
            mutableStateOf(appContext.getSharedPreferences("alisa_settings", 0).getInt("wiki_text_zoom", 160))
        }
        val wikiDarkMode = remember { mutableStateOf(AssistantPrefs.readWikiDarkMode(appContext)) }
        val showWikiSettings = remember { mutableStateOf(false) }
        val showWikiHistory = remember { mutableStateOf(false) }
        val wikiSelection = remember { mutableStateOf<Any?>(null) }
        val titleFocus = remember { FocusHandle() }
        val bioFocus = remember { FocusHandle() }
        val promptFocus = remember { FocusHandle() }
        val greetingFocus = remember { FocusHandle() }
        val uiScope = rememberCoroutineScope()
        val showImageViewer = remember { mutableStateOf(false) }
        val isImporting = remember { mutableStateOf(false) }
        // SideEffect runs the same remembered ImportSideEffect after every successful composition
        // of this content.
        val importSideEffect = remember { ImportSideEffect(isImporting) }
        SideEffect(importSideEffect)
        val showThemeEditor = remember { mutableStateOf(false) }
        val showFontSettings = remember { mutableStateOf(false) }
        val showBubbleSettings = remember { mutableStateOf(false) }
        val showVoiceSettings = remember { mutableStateOf(false) }
        val showAiSettings = remember { mutableStateOf(false) }
        val showWikiPanel = remember { mutableStateOf(false) }
        val showNewsPanel = remember { mutableStateOf(false) }
        val showWeatherPanel = remember { mutableStateOf(false) }
        val showMemoryPanel = remember { mutableStateOf(false) }
        val selectedChat = remember { mutableStateOf<Any?>(null) }
        val selectedNews = remember { mutableStateOf<Any?>(null) }
        val selectedWikiTopic = remember { mutableStateOf<Any?>(null) }
        val selectedWeatherDay = remember { mutableStateOf<Any?>(null) }
        val showChatList = remember { mutableStateOf(false) }
        val showSearch = remember { mutableStateOf(false) }
        val showHelp = remember { mutableStateOf(false) }
        val showDebug = remember { mutableStateOf(false) }
        val fontFamily = remember { mutableStateOf(ThemeSettings.readFontFamily(appContext)) }
        // The theme is looked up from themeKey on every pass and provided to the content at the
        // end.
        val theme = ThemeSettings.themeFor(themeKey)
        val attachments = remember { ChatHistory() }
        val isReady = remember { mutableStateOf(false) }
        // Like the model id effect, this one is rebuilt when callbacks changes but launched under
        // Unit, so only the first instance runs.
        val callbacksEffect = remember(callbacks) { CallbacksEffect(callbacks, isReady, null) }
        LaunchedEffect(Unit, block = callbacksEffect)
        val scope = rememberCoroutineScope()
        val yandexApiKey = remember { mutableStateOf(AssistantPrefs.readYandexApiKey(appContext)) }
        val yandexFolderId = remember { mutableStateOf(AssistantPrefs.readYandexFolderId(appContext)) }
        // These three remember calls exist for their side effect: each prepare call runs on the
        // first pass and its result is discarded.
        remember { AssistantPrefs.prepare(appContext) }
        remember { ChatPrefs.prepareLayout(appContext) }
        remember { ChatPrefs.prepareBubbles(appContext) }
        // A missing preference yields "yandex" by default; a null or blank stored value also
        // becomes "yandex".
        val aiProvider = remember {
            val stored = appContext.getSharedPreferences("alisa_settings", 0).getString("ai_provider", "yandex") ?: ""
            mutableStateOf(if (stored.isBlank()) "yandex" else stored)
        }
        val speechEngine = remember { mutableStateOf(AssistantPrefs.readSpeechEngine(appContext)) }
        val clientId = remember { mutableStateOf(AssistantPrefs.readClientId(appContext)) }
        val clientSecret = remember { mutableStateOf(AssistantPrefs.readClientSecret(appContext)) }
        val clientScope = remember { mutableStateOf(AssistantPrefs.readClientScope(appContext)) }

        // The client is rebuilt whenever the provider or one of its credentials changes
        val client: AiClient = remember(
            aiProvider.value,
            yandexApiKey.value,
            yandexFolderId.value,
            clientId.value,
            clientSecret.value,
            clientScope.value,
        ) {
            // Fallbacks: a blank folder id is replaced by a fixed literal and a blank key by
            // BundledKeys.yandexKey(). "free" needs no credentials. Any other provider value uses
            // CredentialClient, with blank id and secret replaced by fixed literals and
            // clientScope passed as stored, even when blank.
            if (aiProvider.value == "yandex") {
                val folderValue = yandexFolderId.value
                val folderId = if (folderValue.isBlank()) "YOUR_YANDEX_FOLDER_ID" else folderValue
                val keyValue = yandexApiKey.value
                val apiKey = if (keyValue.isBlank()) BundledKeys.yandexKey() else keyValue
                YandexClient(YandexConfig(folderId, apiKey))
            } else if (aiProvider.value == "free") {
                FreeClient()
            } else {
                val idValue = clientId.value
                val id = if (idValue.isBlank()) "YOUR_CLIENT_ID" else idValue
                val secretValue = clientSecret.value
                val secret = if (secretValue.isBlank()) "YOUR_CLIENT_SECRET" else secretValue
                CredentialClient(ClientCredentials(id, secret, clientScope.value))
            }
        }
        // setListener runs on every pass, on whichever client remember currently returns. A newly
        // built client therefore gets the same remembered listener on the pass that creates it.
        client.setListener(remember(appContext) { ContextStateHandler(appContext, speechRate, 3) })
        // The callbacks fields are reassigned on every pass, but with remembered objects, so their
        // identity stays the same until appContext changes; the history handlers are never
        // rebuilt.
        callbacks.onContextAction = remember(appContext) { ContextAction(appContext, 4) }
        // useBuiltinEngine is called on every pass and is true only when speechEngine is exactly
        // "builtin".
        callbacks.useBuiltinEngine(speechEngine.value == "builtin")
        callbacks.onStateUpdate = remember(appContext) { ContextStateHandler(appContext, speechPitch, 4) }
        callbacks.onHistoryAppend = remember { StateHandler(messages, 12) }
        callbacks.onHistoryReset = remember { StateAction(messages, 0) }
        val historyEffect = remember { StateEffectBlock(messages, 5) }
        callbacks.onHistoryRemove = remember { StateHandler(messages, 13) }

        val summaryEnabled = remember { mutableStateOf(AssistantPrefs.readSummaryEnabled(appContext)) }
        val summaryText = remember { mutableStateOf(AssistantPrefs.readSummaryText(appContext)) }
        val contextLimit = remember { mutableStateOf(AssistantPrefs.readContextLimit(appContext)) }
        val memoryEnabled = remember { mutableStateOf(AssistantPrefs.readMemoryEnabled(appContext)) }
        val memoryText = remember { mutableStateOf(AssistantPrefs.readMemoryText(appContext)) }
        val isSummarizing = remember { mutableStateOf(false) }
        val isRecalling = remember { mutableStateOf(false) }
        val streamingText = remember { mutableStateOf("") }
        val activeRequest = remember { mutableStateOf<Any?>(null) }

        // The disposable is rebuilt when callbacks changes but registered under Unit, so only the
        // first instance is set up and disposed.
        val callbacksDisposable = remember(callbacks) {
            CallbacksDisposable(activeRequest, callbacks, speakingMessage, playingAudio)
        }
        DisposableEffect(Unit, effect = callbacksDisposable)

        // personaSync is rebuilt when context, client, persona, callbacks or scope changes, yet it
        // is launched under Unit. Only the instance from the first pass runs while this content
        // stays composed.
        val personaSync = remember(appContext, client, persona, callbacks, scope) {
            PersonaSyncEffect(
                personaMaxTokens, appContext, personaTemperatures, personaTopP, client, persona, callbacks, scope,
                personaVoices, personaMemories, sharedInstructions, userBio, userName, pendingReply, isListening,
                inputFocus, isSyncing, null,
            )
        }
        LaunchedEffect(Unit, block = personaSync)

        // closeOverlays captures eighteen selection and visibility states. The back handler is
        // registered with enabled true, so it handles back on every pass.
        val closeOverlays = remember {
            CloseOverlaysAction(
                selectedWikiTopic, editingMessage, selectedNews, selectedChat, showWallpaperPicker, showSettings,
                showChatList, showSearch, showWikiPanel, showNewsPanel, showWeatherPanel, showMemoryPanel,
                showAiSettings, isImporting, showVoiceSettings, showDebug, showThemeEditor, showImageViewer,
            )
        }
        BackHandling.Handler(true, closeOverlays)

        // Persona import and chat import each have a handler keyed on scope and context and a
        // launcher built with AppResultContract(1).
        val personaImportHandler = remember(scope, appContext) {
            PersonaImportHandler(scope, appContext, personaNames, selectedPersonaId, isImporting, 4)
        }
        val personaImportLauncher = rememberLauncherForActivityResult(AppResultContract(1), personaImportHandler)
        val chatImportHandler = remember(scope, appContext) {
            ScopedImportHandler(scope, appContext, chatArchive, 9)
        }
        val chatImportLauncher = rememberLauncherForActivityResult(AppResultContract(1), chatImportHandler)
        val pickedImages = remember { mutableStateOf(PickedImages.empty) }
        val imagePermissionDenied = remember { mutableStateOf(false) }
        // From API 33 the read-images permission is requested; older versions request external
        // storage read. The image permission launcher uses AppResultContract(0).
        val imagePermission = if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES"
        else "android.permission.READ_EXTERNAL_STORAGE"
        val imageResultHandler = remember(scope, appContext) {
            ImageResultHandler(appContext, scope, pickedImages, imagePermissionDenied)
        }
        val imagePermissionLauncher = rememberLauncherForActivityResult(AppResultContract(0), imageResultHandler)
        // This ImageResultHandler takes scope first and writes wallpaperUri and
        // showWallpaperPicker. The one above takes appContext first and writes pickedImages and
        // imagePermissionDenied.
        val wallpaperResultHandler = remember(scope, appContext) {
            ImageResultHandler(scope, appContext, wallpaperUri, showWallpaperPicker)
        }
        val wallpaperLauncher = rememberLauncherForActivityResult(AppResultContract(1), wallpaperResultHandler)

        // A question handed over in the launching activity's intent
        val demoQuestion = remember {
            var base: Context = appContext
            while (base is ContextWrapper && base !is Activity) {
                base = base.baseContext
            }
            (base as? Activity)?.intent?.getStringExtra("demo_ask")
        }
        val demoAskEffect = remember(scope, callbacks, appContext, client) {
            DemoAskEffect(
                demoQuestion, scope, appContext, callbacks, inputText, messages, isListening, summaryEnabled,
                activeRequest, isSummarizing, summaryText, memoryEnabled, streamingText, contextLimit, memoryText,
                client, isRecalling, pendingReply, isGenerating, personaStyles, personaGreetings, personaHistories,
                personaPrompts, attachments, personaIndex, userBio, userName, personaMemories, aiProvider, null,
            )
        }
        // demoQuestion never changes after the first pass, so this effect starts once. A rebuilt
        // DemoAskEffect is not launched.
        LaunchedEffect(demoQuestion, block = demoAskEffect)

        val chatResultHandler = remember(scope, callbacks, appContext, client, persona) {
            ChatResultHandler(
                persona, callbacks, isSending, scope, appContext, inputText, messages, isListening, summaryEnabled,
                activeRequest, isSummarizing, summaryText, memoryEnabled, streamingText, contextLimit, memoryText,
                client, isRecalling, pendingReply, isGenerating, personaStyles, personaGreetings, personaHistories,
                personaPrompts, attachments, personaIndex, userBio, userName, personaMemories, aiProvider,
            )
        }
        // The chat result launcher is registered but not kept in a variable. Its handler is
        // rebuilt when scope, callbacks, context, client or persona changes.
        rememberLauncherForActivityResult(AppResultContract(1), chatResultHandler)

        val syncResultHandler = remember(appContext) { ContextStateHandler(appContext, isSyncing, 2) }
        // The sync launcher uses AppResultContract(0), and its handler writes isSyncing through
        // ContextStateHandler code 2.
        val syncLauncher = rememberLauncherForActivityResult(AppResultContract(0), syncResultHandler)
        val lastError = remember { mutableStateOf<Any?>(null) }
        val requestStartedAt = remember { mutableStateOf(0L) }
        val isRetrying = remember { mutableStateOf(false) }
        val retryText = remember { mutableStateOf("") }
        val syncing = isSyncing.value
        // chatStartEffect restarts whenever isSyncing flips. It captures the sync launcher, the
        // retry and error states and the full chat pipeline state.
        val chatStartEffect = remember(appContext, syncLauncher, scope, callbacks, client) {
            ChatStartEffect(
                isSyncing, appContext, syncLauncher, lastError, isSending, inputText, retryText, isRetrying, scope,
                callbacks, messages, isListening, summaryEnabled, activeRequest, isSummarizing, summaryText,
                memoryEnabled, streamingText, contextLimit, memoryText, client, isRecalling, pendingReply,
                isGenerating, personaStyles, personaGreetings, personaHistories, personaPrompts, attachments,
                personaIndex, userBio, userName, personaMemories, aiProvider, requestStartedAt, null,
            )
        }
        LaunchedEffect(syncing, block = chatStartEffect)
        val sending = isSending.value
        // resetEffect restarts whenever isSending flips, with the retry flag, last error and retry
        // text it captures.
        val resetEffect = remember { ResetEffect(isSending, isRetrying, lastError, retryText, null, 4) }
        LaunchedEffect(sending, block = resetEffect)

        // LocalAppTheme carries the theme to everything inside SettingsScreenContent, which
        // receives every state and handler built above.
        CompositionLocalProvider(
            ThemeSettings.LocalAppTheme provides theme,
            content = SettingsScreenContent(
                Modifier, persona, featureSwitches, personaName, themeColors, titleText, titleIcon, appContext,
                callbacks, scope, client, inputFocus, uiScope, syncLauncher, wallpaperLauncher, imagePermission,
                imagePermissionLauncher, chatImportLauncher, themeKey, onAction, personaImportLauncher,
                personaPrompts, isSending, inputText, pendingReply, chatBackground, localModelEnabled, modelStatus,
                modelError, localEngine, personaIndex, chatFontSize, autoSpeak, showVoicePicker, summaryEnabled,
                summaryText, isSummarizing, streamingText, savedChats, isGenerating, showPersonaEditor, isListening,
                editingMessage, showDeleteConfirm, fontFamily, autoListen, highlightedIndex, showScrollButton,
                dynamicColors, showTimestamps, timestampFormat, chatLayout, messages, sendOnEnter, showAvatars,
                chatArchive, bubbleColorIndex, bubbleCorner, bubblePadding, bubbleShadow, isReady, speakingMessage,
                wikiEnabled, playingAudio, showSpeakerMenu, showAbout, activeRequest, memoryEnabled, contextLimit,
                memoryText, isRecalling, showFeatureInfo, personaStyles, personaGreetings, personaHistories,
                attachments, userBio, userName, personaMemories, aiProvider, isRetrying, lastError, retryText,
                selectedTab, wikiLanguage, searchEnabled, wakeWordEnabled, wakeWord, newsEnabled, weatherEnabled,
                weatherCity, wikiArticle, isImporting, searchMode, wikiMode, showSettings, requestStartedAt,
                showThemeEditor, showFontSettings, showBubbleSettings, showSearch, showHelp, showWikiPanel,
                showVoiceSettings, showNewsPanel, showAiSettings, showChatList, showWeatherPanel, showMemoryPanel,
                showDebug, wikiTextZoom, wikiDarkMode, yandexApiKey, yandexFolderId, speechEngine, clientId,
                clientSecret, clientScope, speechRate, speechPitch, showWallpaperPicker, selectedNews, selectedChat,
                personaVoices, personaMaxTokens, personaTemperatures, personaNames, personaTopP, sharedInstructions,
                selectedPersonaId, selectedWikiTopic, selectedWeatherDay, wallpaperUri, splashSound, wallpaperDim,
                localModelId, pickedImages, imagePermissionDenied, showImageViewer, theme, showShareSheet,
                exportResult, scrollFocus, isAtBottom, searchFocus, shareTarget, showExportDialog,
            ),
        )
    }

// This file holds part of the AppSettingsInit object: the chapter reader start,
// the next-chapter generator, the persona voice setup and the video search.
// Members used here but declared in other parts of the object:
//   fun getProgressPercent(progress: MutableState<Int>): Int
//   fun isVoiceOverridden(state: MutableState<Boolean>): Boolean
//   fun getBooleanOrDefault(cache: AvatarCache<String, Boolean>, key: String): Boolean
//   fun saveBookProgress(context: Context, text: MutableState<String>, position: MutableState<Int>, progress: MutableState<Int>, topic: MutableState<String>)

    fun startReading(
        readingJob: MutableState<Job?>,
        tts: TextToSpeechManager,
        scope: CoroutineScope,
        isReading: MutableState<Boolean>,
        chapterReader: MutableState<Int>,
        statusText: MutableState<String>,
        context: Context,
        progressPercent: MutableState<Int>,
        chatClient: ChatClient,
        overlaySecondsLeft: MutableState<Int>,
        speed: MutableState<Float>,
        floatIndex: MutableState<Int>,
        floatVisible: MutableState<Boolean>,
        from: Int
    ) {
        // Starts reading a chapter and replaces any reading in progress. The previous job is
        // cancelled and speech stopped first, so two readers never run at once. The status text
        // names the chapter from chapterReader, and the new job is stored in readingJob so the
        // next call can cancel it.
        readingJob.value?.cancel()
        tts.stop()
        // isReading is set before the coroutine starts, so observers see reading as active even
        // before chapterReader2 begins.
        isReading.value = true
        statusText.value = "Читаю главу ${getProgressPercent(chapterReader)}"
        readingJob.value = scope.launch {
            chapterReader2(from, tts, context, progressPercent, isReading, chatClient, statusText, chapterReader, overlaySecondsLeft, speed, floatIndex, floatVisible)
        }
    }

    /**
     * Applies a persona's portrait, gender flag and voice settings and can greet with the new
     * voice. It stores the persona id, portrait and male_voice flag in "alisa_settings", validates
     * the cached voice against the gender's voice list, then sets voice, rate and pitch on the
     * speech manager. A null persona leaves everything unchanged.
     */
    fun applyPersona2(
        context: Context,
        voiceCache2: AvatarCache<String, String>,
        tts: TextToSpeechManager,
        voiceSpeedCache: AvatarCache<String, Float>,
        voicePitchCache: AvatarCache<String, Float>,
        selectedPortraitRes: MutableState<Int>,
        maleVoiceCache: AvatarCache<String, Boolean>,
        maleVoice: MutableState<Boolean>,
        voiceEngine: MutableState<String>,
        voiceOverridden: MutableState<Boolean>,
        personaName: MutableState<String>,
        isBuddy: MutableState<Boolean>,
        greeting: MutableState<String>,
        persona: Persona2?,
        greet: Boolean
    ) {
        if (persona == null) return
        selectedPortraitRes.value = persona.portraitRes
        // Both keys go through one editor and one apply. The male_voice flag is written through a
        // second editor just below.
        val greetings = context.getSharedPreferences("alisa_settings", 0).edit().putString("selected_persona_id", persona.id).putInt("selected_portrait_res", persona.portraitRes)
        greetings.apply()
        val isMale = getBooleanOrDefault(maleVoiceCache, persona.id)
        maleVoice.value = isMale
        context.getSharedPreferences("alisa_settings", 0).edit().putBoolean("male_voice", isMale).apply()
        val voices = if (isMale) PersonaSettings.maleNames else PersonaSettings.femaleNames
        // The cached voice is kept only if its name appears as the first element of a pair in the
        // gender's list; otherwise the gender's default voice is used. For example, a voice cached
        // from the female list becomes the male default once the persona is flagged male. A list
        // element that is not a Pair throws on the cast.
        val voiceName = voiceCache2.get(persona.id)?.takeIf { v -> v in voices.map { voice -> (voice as kotlin.Pair<*, *>).first } } ?: PersonaSettings.defaultVoice(isMale)
        // The chosen name is written back to the cache, so a replaced voice stays replaced on the
        // next call.
        voiceCache2.put(persona.id, voiceName)
        PersonaSettings.setTtsVoice(context, persona.id, voiceName)
        tts.setVoice(voiceName)
        // The log names the persona id, gender flag and voice, plus a mode label depending on
        // whether voiceEngine is "builtin".
        Log.i("PersonaVoice", "характер=${persona.id} муж=$isMale голос=$voiceName режим=${if (voiceEngine.value == "builtin") "встроенный" else "ИИ"}")
        // A missing speed falls back to the gender default and is widened to Double for
        // setSpeechRate.
        tts.setSpeechRate((voiceSpeedCache.get(persona.id) ?: PersonaSettings.defaultSpeed(isMale)).toDouble())
        // A missing pitch gives 0.95 for a male persona and 1.0 otherwise, the same rule
        // RenderAppScreen applies in the persona editor.
        tts.setPitch(voicePitchCache.get(persona.id) ?: if (isMale) 0.95f else 1.0f)
        // The greeting is built, stored and spoken only when greet is true and voiceOverridden is
        // false.
        if (greet && !booleanValue(voiceOverridden)) {
            val text = PersonaSettings.buildGreeting(personaName.value, isMale, isBuddy.value)
            greeting.value = text
            tts.speak(text)
        }
    }

    /**
     * Asks the chat model for the next chapter and appends it to the book. It returns false when
     * the daily limit is reached, the request fails or the reply is blank, leaving the chapter
     * count and text unchanged. On success it bumps the chapter number, appends the text after a
     * blank line, saves progress and stores a preview in coverLatestText.
     */
    suspend fun generateChapter(
        context: Context,
        chatClient: ChatClient,
        statusText: MutableState<String>,
        progressPercent: MutableState<Int>,
        bookText: MutableState<String>,
        topic: MutableState<String>,
        isGenerating: MutableState<Boolean>,
        currentPositionPercent: MutableState<Int>,
        coverLatestText: MutableState<String>
    ): Boolean {
        // The chapter path stops at 19,500 tokens used today, as counted by DeviceMemory; the
        // general reply path in handleRecognizedText uses its own limit.
        if (DeviceMemory.getDailyTokensUsed(context) >= 19500) {
            statusText.value = "Дневной лимит токенов закончился"
            return false
        }
        // For example, a chapter count of 2 gives chapter 3. The count is updated only after a
        // non-blank reply.
        val nextChapter = getProgressPercent(progressPercent) + 1
        // Only the last 900 characters are sent as context, so earlier plot points reach the model
        // only through what those characters contain.
        val recent = bookText.value.takeLast(900)
        // A blank book gets a first-chapter prompt built on the topic; otherwise the prompt quotes
        // the tail and asks for a continuation.
        val prompt = if (bookText.value.isBlank()) "Тема книги: ${topic.value}. Напиши первую главу." else "Так закончилась предыдущая глава:\n…$recent\n\nНапиши следующую главу, продолжая сюжет."
        // The system text asks for prose of 1200 to 1800 words, and the request below allows up to
        // 3000 tokens at temperature 0.85.
        val system = "Ты — рассказчик аудиокниги. Пиши увлекательную прозу на русском, от третьего лица,\n" + "крупными абзацами, без списков, заголовков, markdown и ремарок. Глава — 1200–1800 слов.\n" + "Держи единый сюжет и героев, заканчивай главу на интересном месте, чтобы хотелось слушать дальше."
        // Tokens from the streamed reply are appended to this builder as they arrive.
        val result = StringBuilder()
        isGenerating.value = true
        statusText.value = "Пишу главу $nextChapter…"
        // Any Exception ends generation with a status message and false. In coroutines
        // CancellationException is an Exception, so a cancelled job also lands here and returns
        // false instead of propagating the cancellation.
        try {
            chatClient.send(messages = listOf(ChatMessage2("user", prompt)), system = system, temperature = 0.85, maxTokens = 3000).collect { token -> result.append(token) }
        } catch (e: Exception) {
            isGenerating.value = false
            statusText.value = "Не удалось получить главу"
            return false
        }
        val finalText = result.toString().trim()
        isGenerating.value = false
        // A reply that is blank after trimming leaves the book and chapter count as they were.
        if (finalText.isBlank()) { statusText.value = "Модель вернула пустую главу"; return false }
        progressPercent.value = nextChapter
        // Subsequent chapters are separated by one blank line, the separator
        // handleRecognizedText's paragraph split also recognises.
        bookText.value = if (bookText.value.isBlank()) finalText else "${bookText.value}\n\n$finalText"
        saveBookProgress(context, bookText, currentPositionPercent, progressPercent, topic)
        // The preview holds the chapter number and the first 600 characters of the new chapter,
        // trimmed.
        coverLatestText.value = "Глава $nextChapter. ${finalText.take(600).trim()}…"
        return true
    }

    /**
     * Searches the selected video source up to attempts times and returns the first FoundResult.
     * Otherwise it returns the last attempt's result. With attempts 0 or less it makes no search
     * and returns the initial error result.
     */
    suspend fun findVideo(
        context: Context,
        videoSource: MutableState<String>,
        query: MutableState<String>,
        minDuration: MutableState<Int>,
        videoFilterRu: MutableState<Boolean>,
        preferPopular: MutableState<Boolean>,
        attempts: Int
    ): SearchResult2 {
        var result: SearchResult2 = ErrorState2("Не удалось найти видео")
        repeat(attempts) { attempt ->
            val attemptResult: SearchResult2 = when (videoSource.value) {
                "youtube" -> {
                    // The query and package name are read on the calling thread before the network
                    // call moves to the IO dispatcher.
                    val queryText = query.value
                    val packageName = context.packageName
                    // SHA-1 of the first signing certificate as lowercase hex, empty when unavailable
                    val fingerprint: String = runCatching {
                        val pm = context.getPackageManager()
                        val packageInfo = pm.getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES)
                        val signingInfo = packageInfo.signingInfo
                        val signatures = signingInfo?.apkContentsSigners
                        if (signatures == null) return@runCatching ""
                        val signature = if (signatures.isEmpty()) null else signatures[0]
                        if (signature == null) return@runCatching ""
                        val bytes = signature.toByteArray()
                        if (bytes == null) return@runCatching ""
                        val messageDigest = MessageDigest.getInstance("SHA-1")
                        val digest = messageDigest.digest(bytes)
                        // Each byte becomes two lowercase hex digits; a negative byte such as -1
                        // formats as ff. SHA-1 yields 20 bytes, so a successful fingerprint is 40
                        // characters long.
                        digest.joinToString("") { byte -> String.format("%02x", byte) }
                    }.getOrDefault("")
                    // The fingerprint is computed on the calling dispatcher; only backgroundTask
                    // runs on Dispatchers.IO.
                    withContext(Dispatchers.IO) {
                        backgroundTask(queryText, packageName, fingerprint)
                    }
                }
                "rutube" -> {
                    // The rutube branch passes only the minimum duration. The query, the language
                    // filter and the popularity preference are not used for it.
                    val duration = minDuration.value
                    withContext(Dispatchers.IO) {
                        rutubeSearch(duration)
                    }
                }
                else -> {
                    val filterRu = videoFilterRu.value
                    val popular = preferPopular.value
                    val duration = minDuration.value
                    // Any source value other than "youtube" or "rutube" goes to the archive
                    // finder, and a null result becomes the same error used as the initial value.
                    val archiveItem = withContext(Dispatchers.IO) {
                        archiveMovieFinder(
                            filterRu,
                            popular,
                            duration
                        )
                    }
                    if (archiveItem != null) FoundResult(archiveItem.first, archiveItem.second) else ErrorState2("Не удалось найти видео")
                }
            }
            // A FoundResult returns at once; any other result replaces the previous one.
            if (attemptResult is FoundResult) return attemptResult
            result = attemptResult
            // The 600 ms pause runs between attempts only. With 3 attempts and no success there
            // are two pauses, 1.2 s, plus the search time.
            if (attempt < attempts - 1) delay(600)
        }
        return result
    }

}

// Settings and assistant helpers: volume reset, book progress,
// speech recognition, playback control and chat error text.
// Members used here and declared elsewhere in the class:
// fun setDarkThemeEnabled(state: MutableState<Boolean>, enabled: Boolean)
// fun getProgressPercent(state: MutableState<Int>): Int
// fun isAssistantActive(state: MutableState<Boolean>): Boolean
// fun pausePlayback(playbackState: MutableState<Any?>, tts: TextToSpeechManager, mediaState: MutableState<Any?>, bookText: MutableState<String>, bookChapter: MutableState<Int>, audioState: MutableState<Any?>)

fun Context.resetVolumeLevels(
    musicVolume: MutableState<Float>,
    speechVolume: MutableState<Float>,
    effectVolume: MutableState<Float>
) {
    // Sets the three volume states to 0 and passes those zeros, the values rather than the states,
    // to resetVolumes.
    musicVolume.value = 0f
    speechVolume.value = 0f
    effectVolume.value = 0f
    resetVolumes(musicVolume.value, speechVolume.value, effectVolume.value)
}

/**
 * Saves the book text to book.txt in filesDir, then writes the position, chapter and topic to
 * "alisa_settings". A failed file write is swallowed by runCatching, and the preference writes
 * still run.
 */
fun Context.saveBookProgress(
    bookText: MutableState<String>,
    bookPosition: MutableState<Int>,
    bookChapter: MutableState<Int>,
    bookTopic: MutableState<String>
) {
    runCatching { File(filesDir, "book.txt").writeText(bookText.value) }
    // Each key uses its own editor and apply, so the three writes are queued separately rather
    // than committed as one batch.
    getSharedPreferences("alisa_settings", Context.MODE_PRIVATE).edit().putInt("book_pos", bookPosition.value).apply()
    getSharedPreferences("alisa_settings", Context.MODE_PRIVATE).edit().putInt("book_chapter", getProgressPercent(bookChapter)).apply()
    getSharedPreferences("alisa_settings", Context.MODE_PRIVATE).edit().putString("book_topic", bookTopic.value).apply()
}

/**
 * Routes one recognized phrase through a fixed order of checks. The text is stored first. A
 * greeting match only records a phrase and continues. A confirmation match launches the book or
 * pause handling and returns. A book request restarts the book and returns. Past the token limit
 * it reports the limit and returns. Anything else starts a normal assistant reply in scope.
 */
fun handleRecognizedText(
    scope: CoroutineScope,
    context: Context,
    tts: TextToSpeechManager,
    textState: MutableState<String>,
    greetingEnabled: MutableState<Boolean>,
    confirmEnabled: MutableState<Boolean>,
    bookEnabled: MutableState<Boolean>,
    playbackState: MutableState<Any?>,
    mediaState: MutableState<Any?>,
    bookText: MutableState<String>,
    bookChapter: MutableState<Int>,
    audioState: MutableState<Any?>,
    bookPosition: MutableState<Int>,
    bookTopic: MutableState<String>,
    chatApi: ChatClient,
    historyState: MutableState<Any?>,
    replyState: MutableState<String>,
    assistantActive: MutableState<Boolean>,
    enabledMap: MutableMap<Any, Any>,
    profileMap: MutableMap<Any, Any>,
    nameMap: MutableMap<Any, Any>,
    addressMap: MutableMap<Any, Any>,
    chatHistory: ChatHistory,
    voiceState: MutableState<Any?>,
    sessionState: MutableState<Any?>,
    contentState: MutableState<Any?>,
    settingsMap: MutableMap<Any, Any>,
    retryState: MutableState<Any?>,
    text: String
) {
    textState.value = text
    if (greetingEnabled.value) {
        // Greeting words standing as separate words
        val pattern = Pattern.compile("(^|[^\u0430-\u044f\u0451])(\u043f\u0440\u0438\u0432\u0435\u0442|\u043f\u0440\u0435\u0432\u0435\u0434|\u043f\u0440\u0438\u0432\u0435\u0442\u0441\u0442\u0432\u0443\u044e|\u0437\u0434\u0440\u0430\u0432\u0441\u0442\u0432\u0443\u0439|\u0437\u0434\u0440\u0430\u0432\u0441\u0442\u0432\u0443\u0439\u0442\u0435|\u0437\u0434\u043e\u0440\u043e\u0432\u043e|\u0445\u0430\u0439|\u0441\u0430\u043b\u044e\u0442|\u0434\u043e\u0431\u0440\u043e\u0435 \u0443\u0442\u0440\u043e|\u0434\u043e\u0431\u0440\u044b\u0439 \u0434\u0435\u043d\u044c|\u0434\u043e\u0431\u0440\u044b\u0439 \u0432\u0435\u0447\u0435\u0440|\u0434\u043e\u0431\u0440\u043e\u0433\u043e \u0434\u043d\u044f)(\$|[^\u0430-\u044f\u0451])")
        // The text is lowercased before matching, and the pattern requires a non-letter or the
        // string's edge on both sides, so a listed word inside a longer word does not match.
        if (pattern.matcher(text.lowercase()).find()) {
            // A greeting does not end handling: the same text still goes through the confirmation,
            // book, limit and reply steps below.
            addUserPhrase("S:1")
        }
    }
    if (confirmEnabled.value) {
        // Agreement words standing as separate words
        val pattern = Pattern.compile("(^|[^\u0430-\u044f\u0451])(\u0434\u0430|\u0434\u0430\u0432\u0430\u0439|\u0440\u0430\u0441\u0441\u043a\u0430\u0436\u0438|\u0440\u0430\u0441\u0441\u043a\u0430\u0437\u044b\u0432\u0430\u0439|\u043a\u043e\u043d\u0435\u0447\u043d\u043e|\u0430\u0433\u0430|\u0445\u043e\u0447\u0443|\u043d\u0443)(\$|[^\u0430-\u044f\u0451])")
        if (pattern.matcher(text.lowercase()).find()) {
            // The flag is cleared before the coroutine starts, so a second confirming phrase
            // arriving meanwhile takes the other paths instead.
            confirmEnabled.value = false
            scope.launch {
                // Inside the coroutine the checks run in order: speaking not allowed clears the
                // reply; broken keys set a message and speak it; playing audio is paused with a
                // spoken notice. Each of these ends the coroutine.
                if (!canAssistantSpeak(context)) {
                    replyState.value = ""
                    return@launch
                }
                if (isAiKeysBroken(context, chatApi.provider)) {
                    replyState.value = AppCoreDataP.confirmCallsModel
                    tts.speak(AppCoreDataP.confirmCallsModelVoice)
                    return@launch
                }
                if (isAudioPlaying(mediaState)) {
                    tts.speak(AppCoreDataP10.confirmBookPause)
                    pausePlayback(playbackState, tts, mediaState, bookText, bookChapter, audioState)
                    return@launch
                }
                // An empty book gets a randomly chosen spoken line, and processing continues with
                // the empty snapshot.
                if (bookText.value.isBlank()) {
                    tts.speak(AppCoreDataD10.confirmBookWriting.random())
                }
                val snapshot = bookText.value
                val next = AppCoreDataC10.menuConfirm.toMutableMap()
                // Paragraphs are split on a blank line, which may contain only whitespace. For
                // example, the text A, blank line, B, whitespace line, C gives three paragraphs
                // stored under indexes 0, 1 and 2 in a copy of menuConfirm.
                snapshot.split(Regex("\\n\\s*\\n")).filter { it.isNotBlank() }.forEachIndexed { index, item ->
                    next[index] = item
                }
                // The chapter value becomes the size of the merged map: the copied menuConfirm
                // entries plus any paragraph index that was not already one of its keys.
                bookChapter.value = next.size
                audioState.value = null
            }
            return
        }
    }
    if (bookEnabled.value) {
        val lower = text.lowercase()
        val bookTriggers = listOf(
            "\u043a\u043d\u0438\u0433",
            "\u0438\u0441\u0442\u043e\u0440\u0438",
            "\u0441\u043a\u0430\u0437\u043a",
            "\u043f\u043e\u0447\u0438\u0442\u0430\u0439",
            "\u0440\u043e\u043c\u0430\u043d",
            "\u043f\u043e\u0432\u0435\u0441\u0442\u044c"
        )
        // The triggers are tested with contains on the lowercased text, so they match inside
        // longer words as well.
        if (bookTriggers.any { lower.contains(it) }) {
            pausePlayback(playbackState, tts, mediaState, bookText, bookChapter, audioState)
            bookText.value = ""
            bookPosition.value = 0
            bookChapter.value = 0
            bookTopic.value = text
            // The book is cleared and saved before the request, so a failed request leaves an
            // empty book with the new topic stored.
            context.saveBookProgress(bookText, bookPosition, bookChapter, bookTopic)
            scope.launch {
                runCatching {
                    // The cache is bypassed for book requests, and the topic is the whole
                    // recognized phrase.
                    val reply = chatApi.fetchAnswerWithCache(
                        question = bookTopic.value,
                        sessionId = AppCoreName.assistantSession,
                        instruction = AppCoreName.assistantInstruction,
                        historyKey = AppCoreName.mainCacheKey,
                        userProfile = "",
                        useCache = false
                    )
                    // On success the answer replaces the book text, is saved, and is spoken in
                    // full; a failure shows describeChatError's text for the client's provider.
                    bookText.value = reply.answer
                    context.saveBookProgress(bookText, bookPosition, bookChapter, bookTopic)
                    replyState.value = ""
                    tts.speak(reply.answer)
                }.onFailure { error ->
                    replyState.value = describeChatError(if (error is Exception) error else Exception(error), chatApi.provider)
                }
            }
            return
        }
    }
    // Past 20,000 tokens today, the limit message is shown, and it is also spoken only while
    // assistantActive is false.
    if (context.usedTokens() >= 20000) {
        replyState.value = "\u041b\u0438\u043c\u0438\u0442 \u043d\u0430 \u0441\u0435\u0433\u043e\u0434\u043d\u044f \u2014 20 000 \u0442\u043e\u043a\u0435\u043d\u043e\u0432 \u2014 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f. \u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u043c \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u043b\u0443\u043d\u043e\u0447\u0438."
        if (!booleanValue(assistantActive)) {
            tts.speak("\u041b\u0438\u043c\u0438\u0442 \u043d\u0430 \u0441\u0435\u0433\u043e\u0434\u043d\u044f \u2014 20 000 \u0442\u043e\u043a\u0435\u043d\u043e\u0432 \u2014 \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f. \u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u043c \u043f\u043e\u0441\u043b\u0435 \u043f\u043e\u043b\u0443\u043d\u043e\u0447\u0438.")
        }
        return
    }
    // The reply state is set to a fixed status string before the coroutine starts, so the screen
    // shows it right away.
    replyState.value = "\u0414\u0443\u043c\u0430\u044e\u2026"
    scope.launch {
        if (!canAssistantSpeak(context)) {
            replyState.value = ""
            return@launch
        }
        if (isAiKeysBroken(context, chatApi.provider)) {
            replyState.value = AppCoreDataP.confirmCallsModel
            // The broken-key message is spoken only when assistantActive is false, unlike in the
            // confirmation path, where it is spoken whenever that branch is reached.
            if (!booleanValue(assistantActive)) {
                tts.speak(AppCoreDataP.confirmCallsModelVoice)
            }
            return@launch
        }
        runCatching {
            // The reply with the persona's prompt, the owner's name and gender and the chat so far;
            // its tokens reach today's count through the client's listener.
            assistantReply(
                voiceState.st(), enabledMap.st(), profileMap.st(), nameMap.st(), addressMap.st(), context, chatHistory,
                text, chatApi as ChatApi, tts, sessionState.st(), contentState.st(), settingsMap.st(), replyState,
                assistantActive, retryState.st(),
            )
        }.onFailure { error ->
            if (error is AppKeysBrokenException) {
                // A broken application key goes to handleBrokenAppKey with the original text for a
                // retry; any other failure becomes readable text through describeChatError, and a
                // Throwable that is not an Exception is wrapped first.
                handleBrokenAppKey(context, replyState, tts, retryState, text, assistantActive)
            } else {
                replyState.value = describeChatError(if (error is Exception) error else Exception(error), chatApi.provider)
            }
        }
    }
}

fun buildRecognizerIntent(): Intent {
    // These are the platform's recognizer intent action and extras: a free-form language model,
    // Russian language tag, partial results on and at most one result.
    val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
    intent.putExtra("android.speech.extra.LANGUAGE", "ru-RU")
    intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true)
    intent.putExtra("android.speech.extra.MAX_RESULTS", 1)
    return intent
}

// Waits up to 4 seconds for speech to start, then until it ends or the timeout passes.
suspend fun awaitSpeechPause(tts: TextToSpeechManager, timeoutMs: Long) {
    val start = System.currentTimeMillis()
    while (tts.pendingCount <= 0 && System.currentTimeMillis() - start < 4_000L) delay(50)
    // Both loops measure from the same start. With a 3000 ms timeout and speech starting after 1
    // s, the second loop ends at about 3 s even if speech is still pending. If speech never
    // starts, the call returns after about 4 s.
    while (tts.pendingCount > 0 && System.currentTimeMillis() - start < timeoutMs) delay(80)
}

/**
 * Starts speech recognition after checking permission and availability. Without RECORD_AUDIO it
 * clears the listening flag and asks intentLauncher for the permission. Without a recognition
 * service it shows a toast. Otherwise it reuses or creates the SpeechRecognizer, resets the
 * pending and recognized states, stamps the start time and starts listening with
 * buildRecognizerIntent.
 */
fun startVoiceListening(
    chatApi: ChatClient,
    tts: TextToSpeechManager,
    scope: CoroutineScope,
    intentLauncher: IntentLauncher,
    recognizerState: MutableState<SpeechRecognizer?>,
    listeningState: MutableState<Boolean>,
    partialText: MutableState<String>,
    recognizedState: MutableState<String>,
    isPending: MutableState<Boolean>,
    startedState: MutableState<Any?>,
    sessionState: MutableState<Any?>,
    timeoutState: MutableState<Any?>,
    restartState: MutableState<Any?>,
    silenceState: MutableState<Any?>,
    levelState: MutableState<Any?>,
    volumeState: MutableState<Any?>,
    queueState: MutableState<Any?>,
    busyState: MutableState<Any?>,
    doneState: MutableState<Any?>,
    activeState: MutableState<Any?>,
    pauseState: MutableState<Any?>,
    waitState: MutableState<Any?>,
    deviceState: MutableState<Any?>,
    modeState: MutableState<Any?>,
    phaseState: MutableState<Any?>,
    cacheState: MutableState<Any?>,
    lastStartMillis: MutableState<Long>,
    chatHistory: ChatHistory,
    enabledMap: MutableMap<Any, Any>,
    profileMap: MutableMap<Any, Any>,
    nameMap: MutableMap<Any, Any>,
    addressMap: MutableMap<Any, Any>,
    settingsMap: MutableMap<Any, Any>,
    context: Context
) {
    if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        writeBooleanValue(listeningState, false)
        intentLauncher.requestPermission(Manifest.permission.RECORD_AUDIO)
        return
    }
    if (!SpeechRecognizer.isRecognitionAvailable(context)) {
        writeBooleanValue(listeningState, false)
        Toast.makeText(
            context,
            "\u0420\u0430\u0441\u043f\u043e\u0437\u043d\u0430\u0432\u0430\u043d\u0438\u0435 \u0440\u0435\u0447\u0438 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e",
            Toast.LENGTH_SHORT
        ).show()
        return
    }
    // A recognizer is created only once and stored in recognizerState. Its listener captures every
    // state passed here, so later calls reuse that listener with the state objects of the first
    // call.
    val recognizer = recognizerState.value ?: SpeechRecognizer.createSpeechRecognizer(context).also { instance ->
        instance.setRecognitionListener(SpeechResultListener(listeningState, partialText, recognizedState, isPending, scope, context, tts, startedState, sessionState, timeoutState, restartState, silenceState, levelState, volumeState, queueState, busyState, doneState, chatApi, activeState, pauseState, waitState, enabledMap, profileMap, nameMap, addressMap, chatHistory, deviceState, modeState, phaseState, settingsMap, cacheState, lastStartMillis, recognizerState))
        recognizerState.value = instance
    }
    // The pending flag and the recognized text are reset before listening starts, so results from
    // a previous session do not carry over.
    isPending.value = false
    recognizedState.value = ""
    // The start time is recorded before startListening is called.
    lastStartMillis.value = System.currentTimeMillis()
    runCatching { recognizer.startListening(buildRecognizerIntent()) }.onFailure {
        writeBooleanValue(listeningState, false)
    }
    writeBooleanValue(listeningState, true)
    Log.d("DrugGPT6", "autolisten: \u0441\u043b\u0443\u0448\u0430\u044e \u0447\u0435\u0440\u0435\u0437 SpeechRecognizer")
}

/**
 * stop and release run in separate runCatching blocks, so a stop that throws, for example on a
 * player that was never started, does not prevent the release. The state is then cleared and the
 * playing flag set false.
 */
fun stopAndReleasePlayer(player: MutableState<MediaPlayer?>, playing: MutableState<Boolean>) {
    runCatching { player.value?.stop() }
    runCatching { player.value?.release() }
    player.value = null
    playing.value = false
}

/**
 * Same stop-and-release sequence as stopAndReleasePlayer, and it also clears the started flag.
 */
fun stopPlayerAndReset(player: MutableState<MediaPlayer?>, playing: MutableState<Boolean>, started: MutableState<Boolean>) {
    runCatching { player.value?.stop() }
    runCatching { player.value?.release() }
    player.value = null
    playing.value = false
    started.value = false
}

fun stopRecognition(
    stopRequested: MutableState<Boolean>,
    listening: MutableState<Boolean>,
    recognizerState: MutableState<SpeechRecognizer?>,
    partialText: MutableState<String>,
    cancel: Boolean
) {
    // stopRequested is set before the recognizer is touched, so the listener can tell a requested
    // stop from an end of speech.
    stopRequested.value = true
    listening.value = false
    runCatching { recognizerState.value?.stopListening() }
    // With cancel set, the recognizer is also cancelled and the partial text cleared. Without it,
    // partial text stays and pending results can still arrive after stopListening.
    if (cancel) {
        runCatching { recognizerState.value?.cancel() }
        partialText.value = ""
    }
}

fun toggleAssistant(
    tts: TextToSpeechManager,
    assistantActive: MutableState<Boolean>,
    mediaPlayer: MutableState<MediaPlayer?>,
    mediaPlaying: MutableState<Boolean>,
    voicePlayer: MutableState<MediaPlayer?>,
    voicePlaying: MutableState<Boolean>,
    voiceStarted: MutableState<Boolean>,
    speakingState: MutableState<Boolean>,
    greetingText: MutableState<String?>
) {
    // The flag is flipped first, and the branch then follows the new value.
    assistantActive.value = !booleanValue(assistantActive)
    if (assistantActive.value) {
        // Turning the assistant on stops speech, clears stored user phrases, stops and releases
        // both players, and clears the speaking flag.
        tts.stop()
        clearUserPhrases()
        stopAndReleasePlayer(mediaPlayer, mediaPlaying)
        stopPlayerAndReset(voicePlayer, voicePlaying, voiceStarted)
        clearFlag(speakingState)
    } else {
        // Turning it off speaks greetingText, or a fixed fallback line when that is null.
        tts.speak((greetingText.value ?: "\u041f\u0440\u0438\u0432\u0435\u0442! \u041a\u0430\u043a \u0434\u0435\u043b\u0430?"))
    }
}

fun togglePlayback(
    scope: CoroutineScope,
    endpointState: MutableState<ApiEndpoint?>,
    runningState: MutableState<Boolean>,
    mediaPlayer: MutableState<MediaPlayer?>,
    mediaPlaying: MutableState<Boolean>,
    speakingState: MutableState<Boolean>,
    voicePlayer: MutableState<MediaPlayer?>,
    voicePlaying: MutableState<Boolean>,
    voiceStarted: MutableState<Boolean>,
    context: Context,
    platform: MutableState<Any?>,
    target: MutableState<Any?>,
    loadingState: MutableState<Any?>,
    busyState: MutableState<Any?>,
    countState: MutableState<Any?>,
    songState: MutableState<Any?>
) {
    // A present endpoint is cleared and nothing else happens, so a call while a video is shown
    // closes it.
    if (endpointState.value != null) {
        endpointState.value = null
        return
    }
    // A search already running ignores the new call.
    if (runningState.value) return
    stopAndReleasePlayer(mediaPlayer, mediaPlaying)
    clearFlag(speakingState)
    stopPlayerAndReset(voicePlayer, voicePlaying, voiceStarted)
    // The running flag is set before the launch, so a second call that arrives before the
    // coroutine starts is already ignored.
    runningState.value = true
    scope.launch {
        try {
            endpointState.value = findVideoEndpoint(context, platform.value, target.value, loadingState, busyState, countState, songState)
        } finally {
            runningState.value = false
        }
    }
}

// Builds a user-facing message for a failed chat request.
fun describeChatError(error: Exception, provider: String): String {
    // "gigachat" and "free" get their own names; every other provider value, including an empty
    // one, is reported under the YandexGPT name.
    val serviceName = when (provider) {
        "gigachat" -> "GigaChat"
        "free" -> "\u0410\u0441\u0441\u0438\u0441\u0442\u0435\u043d\u0442 \u0422\u0412"
        else -> "YandexGPT"
    }
    // The lowercased message is used only for the timeout test; the detail text below uses the
    // original message.
    val message = error.message?.lowercase() ?: ""
    // Only ChatHttpException and ChatServiceException carry a status code. Any other error counts
    // as code 0 and is classified as a timeout or a connection problem.
    val statusCode = when (error) {
        is ChatHttpException -> error.statusCode
        is ChatServiceException -> error.statusCode
        else -> 0
    }
    // 401 and 403 skip this block and produce the rejected-key message at the end, which includes
    // the code.
    if (statusCode != 401 && statusCode != 403) {
        if (statusCode == 429) {
            return serviceName + " \u0437\u0430\u043d\u044f\u0442 (\u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u0437\u0430\u043f\u0440\u043e\u0441\u043e\u0432). \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0447\u0443\u0442\u044c \u043f\u043e\u0437\u0436\u0435."
        }
        // Any other positive code, such as 500 or 400, gets a message with the code and a
        // suggestion to shorten the request and then ask to continue.
        if (statusCode > 0) {
            return serviceName + " \u043e\u0442\u0432\u0435\u0442\u0438\u043b \u043e\u0448\u0438\u0431\u043a\u043e\u0439 " + statusCode +
                ". \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0437\u0430\u043f\u0440\u043e\u0441 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0434\u043b\u0438\u043d\u043d\u044b\u0439 \u2014 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043f\u0440\u043e\u0441\u0438\u0442\u044c \u043f\u043e\u043a\u043e\u0440\u043e\u0447\u0435, \u0430 \u043f\u043e\u0442\u043e\u043c \u0441\u043a\u0430\u0437\u0430\u0442\u044c \u00ab\u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0430\u0439\u00bb."
        }
        // SocketTimeoutException is a subclass of InterruptedIOException, so the second test
        // already covers it. For example, a SocketTimeoutException with no message gives the
        // timeout text, and an IOException with the message "Unable to resolve host" gives the
        // no-connection text with that message.
        if (error !is SocketTimeoutException && error !is InterruptedIOException && !message.contains("timeout")) {
            // When the message is null, the class's simple name is used as the detail, for example
            // IOException.
            val detail = error.message ?: error.javaClass.simpleName
            return "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438 \u0441 " + serviceName + ": " + detail +
                ". \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437."
        }
        return serviceName + " \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0434\u043e\u043b\u0433\u043e \u0434\u0443\u043c\u0430\u043b \u0438 \u043e\u0431\u043e\u0440\u0432\u0430\u043b \u0441\u0432\u044f\u0437\u044c. \u0421\u043a\u0430\u0436\u0438\u0442\u0435 \u00ab\u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0430\u0439\u00bb, \u0438 \u0441\u043e\u0431\u0435\u0441\u0435\u0434\u043d\u0438\u043a \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u0442 \u043e\u0442\u0432\u0435\u0442."
    }
    return serviceName + " \u043e\u0442\u043a\u043b\u043e\u043d\u0438\u043b \u043a\u043b\u044e\u0447 \u0434\u043e\u0441\u0442\u0443\u043f\u0430 (\u043e\u0448\u0438\u0431\u043a\u0430 " + statusCode +
        "). \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043a\u043b\u044e\u0447\u0438 \u043c\u043e\u0434\u0435\u043b\u0438 \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445."
}

fun clearFlag(state: MutableState<Boolean>) {
    state.value = false
}

// Formats milliseconds as minutes:seconds.
fun formatPlaybackTime(positionMs: Int): String {
    // Integer division drops the milliseconds: 125,999 ms counts as 125 s. Negative input is
    // clamped to 0.
    var seconds = positionMs / 1000
    if (seconds < 0) {
        seconds = 0
    }
    // Minutes are not wrapped into hours: 125,000 ms gives 2:05 and 3,725,000 ms gives 62:05.
    return String.format("%d:%02d", seconds / 60, seconds % 60)
}
