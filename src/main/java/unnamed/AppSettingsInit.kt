package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Reading value during composition subscribes the caller, so a later write to this state
 * recomposes it. This holds for every getter below.
 */
fun isOverlayVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun isOverlayAnimated(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun getFocusedItem(state: MutableState<Persona?>): Persona? {
    return state.value
}

fun getPinnedItem(state: MutableState<Persona?>): Persona? {
    return state.value
}

fun getHoveredItem(state: MutableState<Persona?>): Persona? {
    return state.value
}

fun getSelectedPreset(state: MutableState<Persona?>): Persona? {
    return state.value
}

fun isMenuOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing value schedules recomposition of everything that read this state. updateBooleanValue
 * does the same thing.
 */
fun writeBooleanValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun isWeatherVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun isVolumeMuted(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun getTitleText(state: MutableState<String>): String {
    return state.value
}

fun updateBooleanValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun getProgressPercent(state: MutableState<Int>): Int {
    return state.value
}

fun isTimeVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun getDateText(state: MutableState<String>): String {
    return state.value
}

/**
 * The star projection means callers get elements as Any?, and each caller has to cast them.
 */
fun getItemList(state: MutableState<List<*>>): List<*> {
    return state.value
}

fun isListVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun isCompactMode(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun getSubtitle(state: MutableState<String>): String {
    return state.value
}

fun booleanValue(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * The main screen composable. It draws MainScreen, then each dialog or sheet whose state is set,
 * in a fixed order. Later entries are composed after earlier ones. Callbacks are remembered per
 * slot and rebuilt only when the objects they depend on change.
 */
fun RenderAppScreen(
    editor: ContentRenderer,
    persona: Persona,
    prefs: PreferenceMap,
    key: String,
    tags: PreferenceMap,
    label: String,
    resId: Int?,
    context: Context,
    chat: ChatCallbacks,
    client: ChatApi,
    settings: ActionDispatcher,
    scope: FocusHandle,
    permissions: ChatApi,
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
    listScope: CoroutineScope2,
    listLoading: MutableState<Any?>,
    detailScope: CoroutineScope2,
    detailLoading: MutableState<Any?>,
    detailText: MutableState<Any?>,
    composer: Composer,
    changed: Int
) {
    // Read once before the group so that both the main avatar and the picker avatar use the same
    // persona values.
    val avatarRes = persona.avatarRes
    val personaKey = persona.id
    // Starting value for the progress value and total states in the item sheet.
    val initialCount = 0
    // Runs the body unless Compose reports all inputs unchanged and skipping is allowed. When the
    // low two bits of changed equal 2 nothing relevant changed, and the composer may reuse the
    // previous output. The second argument, changed and 1, lets the composer force execution
    // anyway. When the body is skipped, control falls through to skipToGroupEnd at the end.
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        val empty = Composer.Empty
        // Every rememberedValue call reads the next slot in call order. Adding, removing or
        // reordering any remember block below moves later blocks onto the wrong slots, and the
        // casts to Callback or ValueCallback would then fail at run time. Any new block must go in
        // the same position on every pass through its group.
        var properties = composer.rememberedValue()
        // Composer.Empty means this slot has never been written, which only happens on first
        // composition of this group. The screen properties are stored once and reused after that.
        if (properties === empty) {
            properties = RendererProperties.screen
            composer.updateRememberedValue(properties)
        }
        // The remembered properties are cast to ValueCallback. The slot must hold the same kind of
        // object on every pass.
        val screenEditor = withProperties(editor, properties as ValueCallback)
        val isActive = active.value
        val status = getTitleText(statusText)
        val input = getDateText(inputText)
        val mode = avatarMode.value
        val avatars = PersonaSettings.avatars
        // Default image used when avatar mode is 1 and the persona is neither built-in. The picker
        // branch only overwrites this value for the two named personas or when mode is not 1.
        var pickerAvatar = 2131165328
        // Avatar mode 1 uses a persona specific image for the two built-in personas
        val avatar = if (mode == 1) {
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
        // Clock options that are missing from prefs default to shown, except clock_big which
        // defaults to false. A stored value that is not a Boolean makes the cast throw.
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
        // The reader counts as available only when it is enabled and has non-empty text. Enabled
        // with an empty text gives false.
        val hasReader = readerEnabled.value && readerText.value.length > 0
        val readerOn = isTimeVisible(readerPlaying)
        val readerName = readerTitle.value
        val screenOn = screenOption.value
        val sessionOn = isCompactMode(sessionOpen)
        val voiceOn = readBooleanActive(voiceActive)
        // Reads the same state as voiceOn. Within one pass both hold the same value, and
        // MainScreen receives them at two separate positions.
        val voiceOnAgain = readBooleanActive(voiceActive)
        val listen = autoListen.value
        // Every content tag defaults to enabled when absent from tags. Only an explicit false
        // turns one off.
        val songEnabled = tags.get("song") as Boolean? ?: true
        val videoEnabled = tags.get("video") as Boolean? ?: true
        val tvEnabled = tags.get("tv") as Boolean? ?: true
        val wikiEnabled = tags.get("wiki") as Boolean? ?: true
        val item = activeItem.value
        val hasItem = item != null
        val playing = itemPlaying.value
        // parseThemeMode gets the raw name. autoTheme separately marks the literal "auto" setting.
        val theme = parseThemeMode(themeName.value)
        val autoTheme = themeName.value == "auto"
        val modelOn = modelOption.value
        val index = readIntValue(selectedIndex)
        // A negative selectedIndex means no selection. Any value from 0 upward counts as selected
        // here, even one past the end of items.
        val hasSelection = index >= 0
        val indicator = readBooleanCurrent(indicatorVisible)
        val telegramEnabled = tags.get("telegram") as Boolean? ?: true
        val teletypeEnabled = tags.get("teletype") as Boolean? ?: true
        val media = mediaEnabled.value
        // Auto mode is offered only while a chat or voice session is active. With autoMode on and
        // neither active this is false.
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
        // Same condition as the second half of autoAvailable, without the autoMode requirement.
        val busy = chatActive.value || readBooleanActive(voiceActive)
        val compact = isVolumeMuted(compactLayout)
        // Same state and same value as history, passed to MainScreen a second time.
        val historyAgain = readBooleanState(historyEnabled)

        // Rebuilt only when a different Context instance arrives, so the stored action never keeps
        // using an old context. The state objects it captures are assumed to stay the same objects
        // for the life of the composition.
        val startChanged = composer.changedInstance(context)
        var onStart = composer.rememberedValue()
        if (startChanged || onStart === empty) {
            onStart = SessionAction(chatActive, recording, context, modelName, voiceActive, listening, processing,
                speaking, activeItem)
            composer.updateRememberedValue(onStart)
        }
        // Uses the non-short-circuit or so that all four changedInstance calls run on every pass.
        // Each call reads and updates its own slot in the composer. With || a true first operand
        // would skip the later slots and shift every slot read after it.
        val readerStartChanged = composer.changedInstance(chat) or composer.changedInstance(client) or
            composer.changedInstance(context) or composer.changedInstance(settings)
        var onReaderStart = composer.rememberedValue()
        if (readerStartChanged || onReaderStart === empty) {
            onReaderStart = ReaderAction(readerPlaying, readerSession, chat, readerText, readerPosition, readerTitle,
                readerProgress, client, context, settings, readerSpeaking, readerQueue, inputText, 0)
            composer.updateRememberedValue(onReaderStart)
        }
        // Has no changed check. The callback is created once and kept, which relies on
        // showClockDialog being the same state object on every pass.
        var onClockOpen = composer.rememberedValue()
        if (onClockOpen === empty) {
            onClockOpen = FlagAction(showClockDialog, 15)
            composer.updateRememberedValue(onClockOpen)
        }
        val restartChanged = composer.changedInstance(client) or composer.changedInstance(chat) or
            composer.changedInstance(context) or composer.changedInstance(settings)
        var onRestart = composer.rememberedValue()
        if (restartChanged || onRestart === empty) {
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
            onStop = StopAction(pendingStart, active, startQueue, startCount, client, context, chat, statusText,
                historyEnabled, autoListen, readerEnabled, readerSession, readerPlaying, readerText, readerPosition,
                readerTitle, readerProgress, readerSpeaking, settings, readerQueue, inputText, sessionOpen,
                personaEnabled, personaVoices, personaNotes, personaTexts, repository, personaId, voiceName,
                voiceEnabled, personaFlags, userName)
            composer.updateRememberedValue(onStop)
        }
        // Depends only on chat for rebuilding. The other captured arguments are state holders that
        // are expected to keep their identity.
        val chatStopChanged = composer.changedInstance(chat)
        var onChatStop = composer.rememberedValue()
        if (chatStopChanged || onChatStop === empty) {
            onChatStop = ChatStopAction(chat, pendingStart, active, startQueue, startCount, autoListen, inputText,
                sessionOpen)
            composer.updateRememberedValue(onChatStop)
        }
        val inputChanged = composer.changedInstance(context)
        var onInput = composer.rememberedValue()
        if (inputChanged || onInput === empty) {
            onInput = ContextStatesAction(context, screenOption, inputText, statusText, 0)
            composer.updateRememberedValue(onInput)
        }
        val sessionChanged = composer.changedInstance(chat)
        var onSession = composer.rememberedValue()
        if (sessionChanged || onSession === empty) {
            onSession = ChatSessionAction(chat, sessionOpen, recording, chatActive, listening, processing, speaking,
                voiceActive, inputText, 2)
            composer.updateRememberedValue(onSession)
        }
        // Rebuilt when either the permissions API or the context instance changes.
        val conversationChanged = composer.changedInstance(permissions) or composer.changedInstance(context)
        var onConversation = composer.rememberedValue()
        if (conversationChanged || onConversation === empty) {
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
            onContextActionSix = ContextAction(context, 6)
            composer.updateRememberedValue(onContextActionSix)
        }
        val playChanged = composer.changedInstance(permissions) or composer.changedInstance(context)
        var onPlay = composer.rememberedValue()
        if (playChanged || onPlay === empty) {
            onPlay = PlaybackAction(permissions, activeItem, itemPlaying, recording, chatActive, voiceActive,
                listening, processing, speaking, context, fontName, backgroundName, layoutSize, showSeconds,
                showBattery, pendingMessage)
            composer.updateRememberedValue(onPlay)
        }
        // Created once. The picker toggle only captures a state holder.
        var onPickerOpen = composer.rememberedValue()
        if (onPickerOpen === empty) {
            onPickerOpen = ToggleAction(showPersonaPicker, 8)
            composer.updateRememberedValue(onPickerOpen)
        }
        var onSelect = composer.rememberedValue()
        if (onSelect === empty) {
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
            onTagsChange = PrefsAction(context, tags, mediaEnabled, 7)
            composer.updateRememberedValue(onTagsChange)
        }
        // Switching persona captures the launcher, client, chat, settings and context. A change in
        // any of these rebuilds it, so a switch never runs against an outdated instance.
        val switchChanged = composer.changedInstance(context) or composer.changedInstance(mainLauncher) or
            composer.changedInstance(client) or composer.changedInstance(chat) or composer.changedInstance(settings)
        var onPersonaSwitch = composer.rememberedValue()
        if (switchChanged || onPersonaSwitch === empty) {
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
            onChatReset = ChatResetAction(chat, readerSession, startQueue, active, recording, chatActive, listening,
                processing, speaking, voiceActive, activeItem, readerPlaying, autoListen, inputText, statusText)
            composer.updateRememberedValue(onChatReset)
        }
        var onMenuOpen = composer.rememberedValue()
        if (onMenuOpen === empty) {
            onMenuOpen = FlagAction(showMenu, 14)
            composer.updateRememberedValue(onMenuOpen)
        }
        // Passes the values read above rather than the state objects, so MainScreen recomposes
        // from these snapshots. Callbacks are cast to the types MainScreen expects, and a
        // mismatched remembered slot would fail here.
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

        // Each optional dialog opens a replace group in both branches and closes it after the
        // if/else. This position in the slot table therefore always holds exactly one group
        // whether or not the dialog shows. The shown branch has its own key, so closing the dialog
        // discards the callbacks remembered inside it.
        if (isOverlayVisible(showIntro)) {
            composer.startReplaceGroup(1024677962)
            val checked = isOverlayAnimated(introChecked)
            var onIntroClose = composer.rememberedValue()
            if (onIntroClose === empty) {
                onIntroClose = StatePairAction(showIntro, introChecked, 0)
                composer.updateRememberedValue(onIntroClose)
            }
            IntroDialog(6, onIntroClose as Callback, composer, checked)
        } else {
            // The empty branch still opens a group so that start and end stay balanced. Dropping
            // it would make endReplaceGroup close an outer group.
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        // The menu's remembered callbacks live in this group. They are created when the menu opens
        // and discarded when it closes.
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
            // Values are read again here instead of reusing the top-level ones, so the menu stays
            // consistent with its own group.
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
            // The menu's open actions share one state, showMenu, with a different target dialog
            // state each. They hold only state objects, so they are created once per menu opening.
            var onOpenDisplay = composer.rememberedValue()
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

        // The auto dialog keeps its own remembered callbacks, separate from the menu's, even
        // though both save autoMode and autoDelay.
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

        // Every display setting callback captures only context and one state. Each is rebuilt only
        // when the context instance changes.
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
            // Playback controls get hasText separately from readerOnDialog, so an enabled reader
            // with empty text can be told apart.
            val hasText = readerText.value.length > 0
            val readerPlayingValue = isTimeVisible(readerPlaying)
            // An empty text gives 0 instead of dividing by zero. Otherwise progress is a whole
            // percentage of the text length, rounded down by integer division. For example,
            // progress 250 of 1000 characters gives 25, and 1 of 3 gives 33.
            val percent = if (readerText.value.length == 0) {
                0
            } else {
                readerProgress.value * 100 / readerText.value.length
            }
            // Toggling the reader depends on both context and chat. A new instance of either
            // rebuilds the toggle.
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

        // Key and server fields are read once per pass and sent to the dialog as plain values.
        // Edits reach the states only through the save callbacks.
        if (showKeysDialog.value) {
            composer.startReplaceGroup(1031028746)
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

        // The counter dialog only shows the two values and has no change callbacks.
        if (showCounterDialog.value) {
            composer.startReplaceGroup(1032499014)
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
            // The chat splash is shown with false as its second argument and closes through
            // showChatDialog.
            SplashScreen(chat, false, onChatClose as Callback, composer, 432)
        } else {
            composer.startReplaceGroup(918735803)
        }
        composer.endReplaceGroup()

        val promptTarget = getPinnedItem(promptPersona)
        // The prompt editor is open exactly when promptPersona is non-null. Each branch opens and
        // closes its own group, under keys that differ only in the last digit. When the persona
        // changes from null to non-null the group is replaced, and callbacks remembered while it
        // was open are dropped.
        if (promptTarget == null) {
            composer.startReplaceGroup(1033275067)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1033275068)
            // A persona with no stored prompt text starts from an empty string. A stored value
            // that is not a String would make the cast throw.
            val promptText = personaTexts.get(promptTarget.id) as String? ?: ""
            // changed compares the persona by equality, not identity. The prompt callback is
            // rebuilt when a different persona is edited, so it never writes text under the
            // previous persona's id.
            val promptChanged = composer.changed(promptTarget) or composer.changedInstance(context)
            var onPromptChange = composer.rememberedValue()
            if (promptChanged || onPromptChange === empty) {
                onPromptChange = PrefsAction(personaTexts, promptTarget, context, 8)
                composer.updateRememberedValue(onPromptChange)
            }
            var onPromptClose = composer.rememberedValue()
            if (onPromptClose === empty) {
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
            // targetId keys every per-persona map lookup below. The callbacks check
            // changed(targetId) so that a callback built for one persona is never reused for
            // another.
            val targetId = editTarget.id
            composer.startReplaceGroup(1033817289)
            // True when the persona being edited is the active one. The flag, voice, speed and
            // pitch callbacks take this value, so they are rebuilt when it flips.
            val isCurrent = personaKey == targetId
            // A persona with no stored entry counts as enabled.
            val enabled = personaEnabled.get(targetId) as Boolean? ?: true
            val flagged = getBooleanOrDefault(personaFlags, targetId)
            val text = personaTexts.get(targetId) as String? ?: ""
            val soundOn = personaSounds.get(targetId) as Boolean? ?: true
            // With no stored voice name, the default depends on the persona's flag, so changing
            // the flag changes the voice shown until one is saved.
            val voice = personaVoiceNames.get(targetId) as String?
                ?: PersonaSettings.defaultVoiceName(getBooleanOrDefault(personaFlags, targetId))
            // Speed follows the same rule as the voice: a stored value wins, otherwise the flag
            // picks the default.
            val speed = personaSpeeds.get(targetId) as Float?
                ?: PersonaSettings.defaultSpeed(getBooleanOrDefault(personaFlags, targetId))
            val image = personaImages.get(targetId) as String? ?: ""
            // Unstored pitch defaults to 0.95 for flagged personas and 1.0 otherwise. For example,
            // an unflagged persona with no saved pitch shows 1.0.
            val pitch = personaPitches.get(targetId) as Float?
                ?: if (getBooleanOrDefault(personaFlags, targetId)) 0.95f else 1.0f
            // A missing voice config is replaced by a fresh default instance on each pass. Nothing
            // is written back here.
            val voiceConfig = personaVoices.get(targetId) as VoiceConfig? ?: VoiceConfig()
            val note = personaNotes.get(targetId) as String?
            val promptOpenChanged = composer.changed(editTarget)
            var onPromptOpen = composer.rememberedValue()
            if (promptOpenChanged || onPromptOpen === empty) {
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
            // All four checks use or, never ||, so each changed call consumes its slot on every
            // pass.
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
            // Apply depends on both the persona object and its id, as well as the launcher. The
            // callback is rebuilt if any of them changes while the dialog stays open.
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

        // Unlike the prompt and edit sections, this section closes its group after the if/else.
        // Both layouts balance start and end, and either branch must keep exactly one start call.
        val noteTarget = getSelectedPreset(notePersona)
        if (noteTarget == null) {
            composer.startReplaceGroup(1038429685)
        } else {
            composer.startReplaceGroup(1038429686)
            val targetId = noteTarget.id
            // The dialog title comes from the persona's name resource, not from its id.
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

        // All settings values are read inside this group so they are only read while the settings
        // dialog is open.
        if (isMenuOpen(showSettings)) {
            composer.startReplaceGroup(1039220992)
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
            // The secondary option callback also receives the recording and chat states, unlike
            // the plain save callbacks around it.
            val secondaryChanged = composer.changedInstance(context)
            var onSecondaryChange = composer.rememberedValue()
            if (secondaryChanged || onSecondaryChange === empty) {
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
                onTagToggle = MapToggleAction(tags, context, 0)
                composer.updateRememberedValue(onTagToggle)
            }
            val locateChanged = composer.changedInstance(client) or composer.changedInstance(context)
            var onLocate = composer.rememberedValue()
            if (locateChanged || onLocate === empty) {
                onLocate = ClientAction(client, context, locationName, 0)
                composer.updateRememberedValue(onLocate)
            }
            val launchChanged = composer.changedInstance(settingsLauncher) or composer.changedInstance(context)
            var onLaunch = composer.rememberedValue()
            if (launchChanged || onLaunch === empty) {
                onLaunch = LauncherAction(settingsLauncher, context, 11)
                composer.updateRememberedValue(onLaunch)
            }
            val wakeResetChanged = composer.changedInstance(context)
            var onWakeReset = composer.rememberedValue()
            if (wakeResetChanged || onWakeReset === empty) {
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
            // importTarget is compared by equality, so the import callback is rebuilt whenever a
            // different target string is passed.
            val importChanged = composer.changedInstance(context) or composer.changed(importTarget) or
                composer.changedInstance(client) or composer.changedInstance(importLauncher)
            var onImport = composer.rememberedValue()
            if (importChanged || onImport === empty) {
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
            // The tint callback takes all three tint states together, so one change call can
            // update them all.
            val tintChanged = composer.changedInstance(context)
            var onTintChange = composer.rememberedValue()
            if (tintChanged || onTintChange === empty) {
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

        // The list dialog shows whatever listItems holds at this point. Selecting an item goes
        // through client, context and timerLabel.
        if (isListVisible(showListDialog)) {
            composer.startReplaceGroup(1044563284)
            val list = getItemList(listItems)
            val selectChanged = composer.changedInstance(client) or composer.changedInstance(context)
            var onListSelect = composer.rememberedValue()
            if (selectChanged || onListSelect === empty) {
                onListSelect = ListSelectAction(client, showListDialog, context, timerLabel)
                composer.updateRememberedValue(onListSelect)
            }
            val listLaunchChanged = composer.changedInstance(listLauncher) or composer.changedInstance(context)
            var onListLaunch = composer.rememberedValue()
            if (listLaunchChanged || onListLaunch === empty) {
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
        // Opens when voicePersona is set and closes again by clearing it through onVoiceClose. The
        // shown branch's key differs from the empty one, so remembered callbacks do not survive a
        // close.
        if (voiceTarget == null) {
            composer.startReplaceGroup(1045505342)
        } else {
            composer.startReplaceGroup(1045505343)
            val targetId = voiceTarget.id
            // Falls back to default tuning when nothing is stored for this persona. The default is
            // not saved until the dialog's change callback runs.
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

        // The color dialog reads the tint values again in its own group. It uses separate
        // remembered change and reset callbacks from the settings dialog.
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
            // onInfoResult is compared by equality. A result callback that compares unequal to the
            // last one rebuilds onInfoChange.
            val infoChanged = composer.changed(onInfoResult) or composer.changedInstance(context)
            var onInfoChange = composer.rememberedValue()
            if (infoChanged || onInfoChange === empty) {
                onInfoChange = PrefsAction(onInfoResult, context, showInfoDialog, 10)
                composer.updateRememberedValue(onInfoChange)
            }
            var onIntroOpen = composer.rememberedValue()
            if (onIntroOpen === empty) {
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

        // The permission dialog confirms through a context action and closes through its own state
        // toggle.
        if (showPermissionDialog.value) {
            composer.startReplaceGroup(1047930256)
            val actionSevenChanged = composer.changedInstance(context)
            var onContextActionSeven = composer.rememberedValue()
            if (actionSevenChanged || onContextActionSeven === empty) {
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
            // Recomputes the picker image with the same rules as avatar above. With mode 1 and
            // another persona, it keeps the default set where pickerAvatar is declared. The two
            // code paths must agree or the picker and main screen show different images.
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
            // An empty key is passed to the picker as false together with the key itself.
            val hasKey = key.length > 0
            val pickChanged = composer.changedInstance(context) or composer.changedInstance(chat)
            var onPick = composer.rememberedValue()
            if (pickChanged || onPick === empty) {
                onPick = PersonaPickAction(context, personaImages, personaVoiceNames, chat, personaSpeeds,
                    personaPitches, personaId, personaFlags, personaSaving, apiKey, sessionOpen, voiceName,
                    voiceEnabled, inputText, showPersonaPicker)
                composer.updateRememberedValue(onPick)
            }
            // Rebuilt when the current persona changes by equality, or when the launcher or
            // context instance changes.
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
            // This second pick callback differs from onPick in taking editedPersona and no image
            // map. It is rebuilt on the same context and chat changes.
            val editChanged = composer.changedInstance(context) or composer.changedInstance(chat)
            var onPickEdit = composer.rememberedValue()
            if (editChanged || onPickEdit === empty) {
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

        // The item sheet is shown whenever activeItem holds a pair. Its remembered states and
        // scopes live inside this group, so they are discarded when activeItem becomes null. The
        // next item then starts again from initialCount.
        val current = activeItem.value
        if (current == null) {
            composer.startReplaceGroup(1050033233)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1050033234)
            // Both halves of the pair are cast to String. Any other content throws here rather
            // than inside the sheet.
            val itemTitle = current.first as String
            val itemText = current.second as String
            // The states below are remembered in a fixed order. ProgressEffect and
            // ItemSheetContent receive the same instances, so both sides see one shared progress
            // value.
            var progressTarget = composer.rememberedValue()
            if (progressTarget === empty) {
                progressTarget = mutableStateOf<Any?>(null)
                composer.updateRememberedValue(progressTarget)
            }
            val progressTargetState = progressTarget as MutableState<*>
            var progressValue = composer.rememberedValue()
            if (progressValue === empty) {
                // initialCount is 0, so the progress value and total both start at zero for a new
                // item.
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
            // Each sheet keeps its own remembered CoroutineScope2 instances, separate from the
            // scope passed in by the caller. They stay the same across recompositions while the
            // sheet is open.
            var sheetScope = composer.rememberedValue()
            if (sheetScope === empty) {
                sheetScope = CoroutineScope2()
                composer.updateRememberedValue(sheetScope)
            }
            val sheetScopeValue = sheetScope as CoroutineScope2
            var contentScope = composer.rememberedValue()
            if (contentScope === empty) {
                contentScope = CoroutineScope2()
                composer.updateRememberedValue(contentScope)
            }
            val contentScopeValue = contentScope as CoroutineScope2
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
            // Created once per sheet opening with the three progress states. Later passes reuse
            // the same effect object.
            if (progressEffect === empty) {
                progressEffect = ProgressEffect(progressTargetState, progressTotalState, progressValueState, null, 7)
                composer.updateRememberedValue(progressEffect)
            }
            launchEffect(progressEffect as PairCallback, composer, EffectKeys.initial)
            var onItemClose = composer.rememberedValue()
            if (onItemClose === empty) {
                onItemClose = ToggleAction(activeItem, 10)
                composer.updateRememberedValue(onItemClose)
            }
            // rememberContent is given a fixed key, so the content lambda keeps its slot across
            // recompositions. The three sheets in this function use different keys.
            ShowSheet(onItemClose as Callback, SheetProperties(3),
                rememberContent(1425107321,
                    ItemSheetContent(sheetController, sheetScopeValue, itemText, progressTargetState, itemResultState,
                        activeItem, itemBusyState, progressValueState, progressTotalState, itemFlagState, itemTitle,
                        contentScopeValue, permissions, context, itemPlaying, recording, chatActive, voiceActive,
                        listening, processing, speaking, fontName, backgroundName, layoutSize, showSeconds,
                        showBattery, pendingMessage), composer), composer, 438, 0)
            composer.endReplaceGroup()
        }

        // The clock dialog receives prefs itself, not copies of its values, together with a toggle
        // that writes back through prefs and context.
        if (readBooleanValue(showClockDialog)) {
            composer.startReplaceGroup(1060800433)
            val location = locationName.value
            val clockToggleChanged = composer.changedInstance(context)
            var onClockToggle = composer.rememberedValue()
            if (clockToggleChanged || onClockToggle === empty) {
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

        // The model dialog is controlled by showModelDialog even though the helper that reads it
        // is named for weather.
        if (isWeatherVisible(showModelDialog)) {
            composer.startReplaceGroup(1061685359)
            val url = readCurrentText(modelUrl)
            val model = readTextState(modelName)
            val modelOnValue = modelOption.value
            val urlChanged = composer.changedInstance(context)
            var onUrlChange = composer.rememberedValue()
            if (urlChanged || onUrlChange === empty) {
                onUrlChange = SaveStateAction(context, modelUrl, 0)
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
                onModelOptionChange = SaveStateAction(context, modelOption, 1)
                composer.updateRememberedValue(onModelOptionChange)
            }
            // Created once. It captures only state holders, including items and selectedIndex,
            // which decide whether the list sheet at the end is shown.
            var onFetch = composer.rememberedValue()
            if (onFetch === empty) {
                // Takes the same downloading and progress states that ListSheetContent receives,
                // so both share one download status.
                onFetch = FetchAction(showModelDialog, modelUrl, items, selectedIndex, downloading, downloadProgress)
                composer.updateRememberedValue(onFetch)
            }
            val urlResetChanged = composer.changedInstance(context)
            var onUrlReset = composer.rememberedValue()
            if (urlResetChanged || onUrlReset === empty) {
                onUrlReset = ResetValueAction(context, modelUrl, 0)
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

        // A null pending message means no sheet. A non-null message opens the sheet, and
        // onMessageClose clears it again.
        val message = readContentText(pendingMessage)
        if (message == null) {
            composer.startReplaceGroup(1063192330)
        } else {
            composer.startReplaceGroup(1063192331)
            var onMessageClose = composer.rememberedValue()
            if (onMessageClose === empty) {
                onMessageClose = FlagAction(pendingMessage, 11)
                composer.updateRememberedValue(onMessageClose)
            }
            // The message sheet gets the same display states as the item sheet, so both render
            // with the current font, background and layout settings.
            ShowSheet(onMessageClose as Callback, SheetProperties(3),
                rememberContent(-73217983,
                    MessageSheetContent(sheetController, message, permissions, context, pendingMessage, activeItem,
                        itemPlaying, recording, chatActive, voiceActive, listening, processing, speaking, fontName,
                        backgroundName, layoutSize, showSeconds, showBattery), composer), composer, 438, 0)
        }
        composer.endReplaceGroup()

        // Shows the sheet only for an in-range index, so a stale index left over after items
        // shrinks shows nothing instead of throwing. A negative index means no selection. For
        // example, with 3 items index 2 shows the third item and index 3 shows nothing. All three
        // readIntValue calls read the same state in one pass, so they agree.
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
            // The group is closed before returning so the composer stays balanced. The early
            // return keeps the trailing empty group below from also running.
            return
        }
        // Reached when selectedIndex is negative or past the end of items. An empty group keeps
        // this position in the slot table filled either way.
        composer.startReplaceGroup(918735803)
        composer.endReplaceGroup()
        return
    }
    // Reached only when shouldExecute returned false. It tells the composer to keep everything
    // this call emitted last time instead of running the body.
    composer.skipToGroupEnd()
}
