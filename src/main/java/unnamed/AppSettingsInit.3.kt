package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * Stateless holder for the entry composable; all state lives in the composition's remember slots,
 * so it resets when the content leaves composition.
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
        // Used as a remember key below; if the provided context changes, the handlers keyed on it
        // are rebuilt.
        val appContext = LocalContext.current

        val inputText = remember { mutableStateOf("") }
        val isSending = remember { mutableStateOf(false) }
        val pendingReply = remember { mutableStateOf<Any?>(null) }
        val isGenerating = remember { mutableStateOf(false) }
        val personaIndex = remember { mutableStateOf(PersonaStore.currentSelection(appContext).personaIndex) }
        // These per-persona maps hold only the three ids listed. Lookups for any other id return
        // null.
        val personaNames = remember {
            mutableStateMapOf(
                "yulka" to PersonaStore.customName(appContext, "yulka"),
                "zhorka" to PersonaStore.customName(appContext, "zhorka"),
                "koresha" to PersonaStore.customName(appContext, "koresha"),
            )
        }
        val selectedPersonaId = remember { mutableStateOf("yulka") }
        val personaPrompts = remember {
            mutableStateMapOf(
                "yulka" to PersonaStore.customPrompt(appContext, "yulka"),
                "zhorka" to PersonaStore.customPrompt(appContext, "zhorka"),
                "koresha" to PersonaStore.customPrompt(appContext, "koresha"),
            )
        }
        // Recomputed on every recomposition. Reading personaIndex.value here makes this composable
        // recompose when the selection changes.
        val persona = PersonaStore.personaAt(personaIndex.value)
        // Falls back to an empty name when the persona id has no entry in personaNames.
        val personaName = personaNames[persona.id] ?: ""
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
        val personaMemories = remember {
            // Runs inside this remember block, so the migration happens once and before the
            // memory, greeting and history reads below it. The maps read above it in composition
            // order see the data as it was before migration.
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
        val splashSound = remember {
            // Mode 0 is Context.MODE_PRIVATE. Sound defaults to on when the flag was never stored.
            mutableStateOf(appContext.getSharedPreferences("alisa_settings", 0).getBoolean("splash_sound", true))
        }
        val wallpaperDim = remember { mutableStateOf(WallpaperPrefs.readDim(appContext)) }
        val showWallpaperPicker = remember { mutableStateOf(false) }
        val speechRate = remember { mutableStateOf(SpeechPrefs.readRate(appContext)) }
        val speechPitch = remember { mutableStateOf(SpeechPrefs.readPitch(appContext)) }
        val savedChats = remember {
            // Preparation must come before the load in the same block. Otherwise the first load
            // sees the data before preparation.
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
        val bubbleColorIndex = remember {
            // A negative stored value means nothing was chosen yet
            val stored = ChatPrefs.readBubbleColor(appContext)
            // Zero is kept as a valid choice; only values below zero fall back. For example,
            // stored -1 uses defaultBubbleColor, and stored 0 stays 0.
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
        val themeColors = remember {
            // One entry per slot in ThemeSettings.colorSlots, keyed by the first element of each
            // slot pair.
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
        val featureSwitches = remember {
            mutableStateMapOf<String, Boolean>().apply {
                for (switch in ModelPrefs.switches) {
                    val key = switch.first
                    val defaultValue = switch.third
                    // Each switch is read from the shared "alisa_settings" file. Its stored value
                    // wins, and the triple's third element is used only when the key is absent.
                    put(key, appContext.getSharedPreferences("alisa_settings", 0).getBoolean(key, defaultValue))
                }
            }
        }
        val showFeatureInfo = remember { mutableStateOf(false) }
        val isSyncing = remember { mutableStateOf(false) }

        val modelIdEffect = remember(appContext) { ModelIdEffect(appContext, localModelId, null, 0) }
        // Keyed on Unit, so this starts once on first composition and is cancelled only when the
        // content leaves composition.
        LaunchedEffect(Unit, block = modelIdEffect)
        val modelEnabledKey = readBooleanFlag(localModelEnabled)
        val prepareEffect = remember(appContext) {
            ModelPrepareEffect(appContext, localModelEnabled, modelStatus, modelError, null)
        }
        // Relaunched whenever the key derived from localModelEnabled changes. The previous run is
        // cancelled first.
        LaunchedEffect(modelEnabledKey, block = prepareEffect)
        val modelSelectKey = readBooleanFlag(localModelEnabled)
        // Reading the model id during composition subscribes to it, so picking another model
        // restarts selectEffect below.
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
        val selectedTab = remember { mutableStateOf(0) }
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
            // 160 is only the value used when nothing has been stored yet.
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
        val importSideEffect = remember { ImportSideEffect(isImporting) }
        // SideEffect runs after every successful recomposition, not just the first.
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
        // Not remembered; recomputed from themeKey on each recomposition.
        val theme = ThemeSettings.themeFor(themeKey)
        val attachments = remember { mutableStateListOf<Any?>() }
        val isReady = remember { mutableStateOf(false) }
        val callbacksEffect = remember(callbacks) { CallbacksEffect(callbacks, isReady, null) }
        // Started once on first composition. A later change to callbacks rebuilds callbacksEffect
        // but does not relaunch it.
        LaunchedEffect(Unit, block = callbacksEffect)
        val scope = rememberCoroutineScope()
        val yandexApiKey = remember { mutableStateOf(AssistantPrefs.readYandexApiKey(appContext)) }
        val yandexFolderId = remember { mutableStateOf(AssistantPrefs.readYandexFolderId(appContext)) }
        // These three remember calls are used only to run each prepare step once per composition
        // lifetime. The preference reads above them have already run by then.
        remember { AssistantPrefs.prepare(appContext) }
        remember { ChatPrefs.prepareLayout(appContext) }
        remember { ChatPrefs.prepareBubbles(appContext) }
        val aiProvider = remember {
            // Both a missing key and a blank stored value end up as "yandex". For example, a
            // stored "  " gives "yandex".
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
            if (aiProvider.value == "yandex") {
                val folderValue = yandexFolderId.value
                // A blank stored folder id is replaced by a fixed literal, so YandexConfig never
                // gets an empty folder.
                val folderId = if (folderValue.isBlank()) "YOUR_YANDEX_FOLDER_ID" else folderValue
                val keyValue = yandexApiKey.value
                // A blank stored key falls back to BundledKeys.yandexKey().
                val apiKey = if (keyValue.isBlank()) BundledKeys.yandexKey() else keyValue
                YandexClient(YandexConfig(folderId, apiKey))
            } else if (aiProvider.value == "free") {
                // This provider takes no credentials, so changes to the key, folder or client
                // fields still rebuild the client but do not affect it.
                FreeClient()
            } else {
                val idValue = clientId.value
                val id = if (idValue.isBlank()) "YOUR_CLIENT_ID" else idValue
                val secretValue = clientSecret.value
                val secret = if (secretValue.isBlank()) "YOUR_CLIENT_SECRET" else secretValue
                // Unlike the id and secret, the scope is passed on as stored, even when blank.
                CredentialClient(ClientCredentials(id, secret, clientScope.value))
            }
        }
        // Runs on every recomposition. The handler is remembered, so a rebuilt client gets the
        // same instance.
        client.setListener(remember(appContext) { ContextStateHandler(appContext, speechRate, 3) })
        // These callback fields are reassigned on each recomposition. The handlers are remembered,
        // so the assigned instances stay the same between recompositions.
        callbacks.onContextAction = remember(appContext) { ContextAction(appContext, 4) }
        // Reading speechEngine.value here re-applies the engine choice whenever the setting
        // changes.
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

        val callbacksDisposable = remember(callbacks) {
            CallbacksDisposable(activeRequest, callbacks, speakingMessage, playingAudio)
        }
        // Keyed on Unit, so its dispose step runs only when this content leaves composition.
        DisposableEffect(Unit, effect = callbacksDisposable)

        val personaSync = remember(appContext, client, persona, callbacks, scope) {
            PersonaSyncEffect(
                personaMaxTokens, appContext, personaTemperatures, personaTopP, client, persona, callbacks, scope,
                personaVoices, personaMemories, sharedInstructions, userBio, userName, pendingReply, isListening,
                inputFocus, isSyncing, null,
            )
        }
        // Launched once. A rebuilt personaSync, for example after a persona or client change, is
        // not started again.
        LaunchedEffect(Unit, block = personaSync)

        val closeOverlays = remember {
            CloseOverlaysAction(
                selectedWikiTopic, editingMessage, selectedNews, selectedChat, showWallpaperPicker, showSettings,
                showChatList, showSearch, showWikiPanel, showNewsPanel, showWeatherPanel, showMemoryPanel,
                showAiSettings, isImporting, showVoiceSettings, showDebug, showThemeEditor, showImageViewer,
            )
        }
        BackHandling.Handler(false, closeOverlays)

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
        // Android 13 (API 33) replaced READ_EXTERNAL_STORAGE with READ_MEDIA_IMAGES for image
        // access, so the permission requested depends on the running SDK.
        val imagePermission = if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES"
        else "android.permission.READ_EXTERNAL_STORAGE"
        val imageResultHandler = remember(scope, appContext) {
            ImageResultHandler(appContext, scope, pickedImages, imagePermissionDenied)
        }
        val imagePermissionLauncher = rememberLauncherForActivityResult(AppResultContract(0), imageResultHandler)
        val wallpaperResultHandler = remember(scope, appContext) {
            ImageResultHandler(scope, appContext, wallpaperUri, showWallpaperPicker)
        }
        val wallpaperLauncher = rememberLauncherForActivityResult(AppResultContract(1), wallpaperResultHandler)

        // A question handed over in the launching activity's intent
        val demoQuestion = remember {
            // LocalContext can be a ContextWrapper around the Activity, so this unwraps it. The
            // loop stops at the first Activity, because an Activity is itself a ContextWrapper.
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
        // demoQuestion never changes after first composition, so this runs once, including when
        // the question is null.
        LaunchedEffect(demoQuestion, block = demoAskEffect)

        // rememberLauncherForActivityResult always delivers results to the latest handler.
        // Rebuilding the handler on a persona or client change therefore takes effect without
        // registering again.
        val chatResultHandler = remember(scope, callbacks, appContext, client, persona) {
            ChatResultHandler(
                persona, callbacks, isSending, scope, appContext, inputText, messages, isListening, summaryEnabled,
                activeRequest, isSummarizing, summaryText, memoryEnabled, streamingText, contextLimit, memoryText,
                client, isRecalling, pendingReply, isGenerating, personaStyles, personaGreetings, personaHistories,
                personaPrompts, attachments, personaIndex, userBio, userName, personaMemories, aiProvider,
            )
        }
        // The launcher itself is not kept, but the registration is still needed for
        // chatResultHandler to receive results.
        rememberLauncherForActivityResult(AppResultContract(1), chatResultHandler)

        val syncResultHandler = remember(appContext) { ContextStateHandler(appContext, isSyncing, 2) }
        val syncLauncher = rememberLauncherForActivityResult(AppResultContract(0), syncResultHandler)
        val lastError = remember { mutableStateOf<Any?>(null) }
        val requestStartedAt = remember { mutableStateOf(0L) }
        val isRetrying = remember { mutableStateOf(false) }
        val retryText = remember { mutableStateOf("") }
        // Reading isSyncing.value during composition makes chatStartEffect restart, cancelling the
        // prior run, each time syncing flips.
        val syncing = isSyncing.value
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
        val resetEffect = remember { ResetEffect(isSending, isRetrying, lastError, retryText, null, 4) }
        // Relaunched on every change of isSending, in both directions.
        LaunchedEffect(sending, block = resetEffect)

        // Every screen below reads LocalAppTheme from here. The value follows themeKey on each
        // recomposition.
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
}
