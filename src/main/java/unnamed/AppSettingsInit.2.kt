package unnamed

import android.content.Context
import android.util.Log

/**
 * Draws the home screen from its settings. Every parameter has a 3-bit slot in one of
 * dirty..dirty8, starting at bit 1. A slot is set to both bits (6 shifted into place) when the
 * parameter is defaulted. Otherwise it holds the true or false value of the composer.f, g, d, h or
 * c call. Example for editMode, at bits 4-6: 0x30 when defaulted, otherwise 32 or 16.
 */
fun AppSettingsInit(
    modifier: e21?,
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
    accentColor: xq?,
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
    // title and subtitle have no default bit. Their slot is filled here only when the caller left
    // bits 7-8 (or 10-11 for subtitle) of changed empty; otherwise the caller's bits, already in
    // dirty, are kept.
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.f(title)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.f(subtitle)) 2048 else 1024)
    // Unlike the other parameters, a defaulted wallpaperRes first gets 8192 here, and then its
    // whole slot (0xe000) is cleared at 311 or 317. With && short-circuiting, composer.d is not
    // called for it when the default bit is set.
    dirty = dirty or (if ((defaults and 0x10) == 0 && composer.d(wallpaperRes)) 16384 else 8192)
    dirty = dirty or (if ((defaults and 0x20) != 0) 0x30000 else if (composer.f(wallpaperUri)) 131072 else 65536)
    dirty = dirty or (if ((defaults and 0x40) != 0) 0x180000 else if (composer.f(null)) 1048576 else 524288)
    dirty = dirty or (if ((defaults and 0x80) != 0) 0xc00000 else if (composer.g(showWallpaper)) 8388608 else 4194304)
    dirty = dirty or (if ((defaults and 0x200) != 0) 0x30000000 else if (composer.f(wallpaperResOverride)) 536870912 else 268435456)

    // dirty1, dirty3 and dirty6 start from constants, not from a changed word. The changed words
    // are merged only into dirty, dirty2, dirty4, dirty5, dirty7 and dirty8.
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

    var dirty3 = if ((defaults and 0x40000000) != 0) 6 else if (composer.h(onSearchOpen)) 4 else 2
    dirty3 = dirty3 or (if ((defaults1 and 1) != 0) 0x30 else if (composer.h(onSearchClose)) 32 else 16)
    dirty3 = dirty3 or (if ((defaults1 and 2) != 0) 0x180 else if (composer.h(onSearchSubmit)) 256 else 128)
    dirty3 = dirty3 or (if ((defaults1 and 4) != 0) 0xc00 else if (composer.g(menuOpen)) 2048 else 1024)
    dirty3 = dirty3 or (if ((defaults1 and 8) != 0) 0x6000 else if (composer.h(onMenuToggle)) 16384 else 8192)
    dirty3 = dirty3 or (if ((defaults1 and 0x10) != 0) 0x30000 else if (composer.g(selectionMode)) 131072 else 65536)
    dirty3 = dirty3 or (if ((defaults1 and 0x20) != 0) 0x180000 else if (composer.h(onSelectionDone)) 1048576 else 524288)
    dirty3 = dirty3 or (if ((defaults1 and 0x80) != 0) 0x6000000 else if (composer.h(onDragEnd)) 67108864 else 33554432)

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

    // A defaulted onUnlock ORs 6 into changed3. Caller bits already in bits 1-2 are taken as they
    // are, without calling composer.h.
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

    // A defaulted onClose gives exactly 6 and drops the other bits of changed5. 6 and 3 = 2, so
    // this value always passes the dirty8 test at 298.
    val dirty8 = if ((defaults2 and 0x40000) != 0) {
        6
    } else if ((changed5 and 6) == 0) {
        changed5 or (if (composer.h(onClose)) 4 else 2)
    } else {
        changed5
    }

    // Kotlin parameters are read-only. These copies let the default branch overwrite them, and the
    // final values are what reach the children and the scope lambda at the end.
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
    // Records which branch ran: 0 for wallpaper, 1 for full screen, 2 for the plain layout and
    // also when the body is skipped.
    var scopeTag: Byte = 2

    // The condition is true unless every checked slot matches its pattern. Each mask picks bit 0,
    // which must be clear, and the low bit of every 3-bit slot filled above, which must be set.
    // Slots that no line above fills are left out of the masks so their zero bits cannot make the
    // condition true: bits 25-27 of dirty, bits 22-24 and 28-30 of dirty3, and bits 1-9 of dirty4.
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
        // When bit 0 of changed is set and composer.B() is false, none of the default assignments
        // run. The wallpaperRes slot is still cleared, so dirty has the same layout on both paths.
        if ((changed and 1) != 0 && !composer.B()) {
            composer.V()
            if ((defaults and 0x10) != 0) dirty = dirty and 0xe000.inv()
        } else {
            // Значения по умолчанию для невыданных параметров
            if ((defaults and 1) != 0) modifier = b21.a
            if ((defaults and 2) != 0) editMode = false
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
                wallpaperRes = 2131165337
            }
            if ((defaults and 0x20) != 0) wallpaperUri = null
            if ((defaults and 0x80) != 0) showWallpaper = false
            if ((defaults and 0x100) != 0) wallpaperLabel = null
            if ((defaults and 0x200) != 0) wallpaperResOverride = null
            if ((defaults and 0x400) != 0) showHeader = true
            if ((defaults and 0x800) != 0) showHint = false
            if ((defaults and 0x1000) != 0) {
                // Every defaulted callback follows this shape. A new object is built only when
                // composer.P() returns the `empty` marker (xt.a), and it is handed to composer.k0.
                // The cast assumes that whatever P returns here has that type; any other type
                // throws ClassCastException.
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

        val colors = composer.j(p72.z) as o72
        val context = composer.j(n5.b) as Context

        // Цвет текста под обои пересчитывается при смене обоев, режима или темы
        val inkInvalid = (((dirty6 and 0xe) == 4) or ((dirty and 0x70000) == 131072) or
            ((dirty and 0x70000000) == 536870912) or
            ((((dirty and 0xe000) xor 0x6000) > 16384 && composer.d(wallpaperRes)) || (dirty and 0x6000) == 16384) or
            ((dirty and 0x1c00000) == 8388608) or ((dirty6 and 0x70000) == 131072) or composer.f(colors))
        // Besides the existing note, the cached value is also rebuilt when nothing is stored yet
        // (the `empty` marker). Kotlin `or` on Boolean does not short-circuit, so
        // composer.f(colors) runs on every pass. The wallpaperRes term uses && and calls
        // composer.d only when the slot XOR 0x6000 exceeds 16384. A cleared slot gives 0x6000 =
        // 24576 and does call it; a slot of 8192 gives 16384 and does not.
        var inkValue = composer.P()
        if (inkInvalid || inkValue === empty) {
            if (!autoInk) {
                inkValue = null
            } else {
                // An empty uri counts as absent. The override is used only when there is no uri.
                // For example, with uri "" and a null override, res is wallpaperRes.
                val uri = if (wallpaperUri != null && wallpaperUri.length > 0) wallpaperUri else null
                val res: Int? = if (uri == null) (wallpaperResOverride ?: wallpaperRes) else null
                // Only a shown, non-live wallpaper with a uri or a resource is sampled. Every
                // other case, including fromWallpaper returning null, falls back to one luminance
                // sample taken from colors.a.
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
                val background = if (choice.lightBackground) "светлый" else "тёмный"
                val text = if (choice.lightBackground) "тёмный" else "светлый"
                // String.format without a Locale uses the default one, so 4.53 may log as "4.5" or
                // "4,5". This text is only logged.
                val contrast = String.format("%.1f", choice.worstContrast)
                val scrimNote = if (choice.needsScrim) " + подложка" else ""
                Log.i("AutoInk", "фон=$background → текст $text, худший контраст $contrast$scrimNote")
                inkValue = choice
            }
            // A null result is stored as well. Null is not the `empty` marker, so with autoInk off
            // the block runs again only when one of the inputs above flags a change.
            composer.k0(inkValue)
        }
        // ink is null whenever autoInk is off. Then autoColor is null, the content color falls
        // back to accentColor, and no scrim is requested.
        val ink = inkValue as InkChoice?
        val autoColor: xq? = if (ink != null) xq.a(ink.color) else null

        // Created once and shared by the three i9 actions below. It is read at 713 through
        // Number.toInt(), which truncates: 2.7 would become 2.
        var counterValue = composer.P()
        if (counterValue === empty) {
            counterValue = rq3.c(0)
            composer.k0(counterValue)
        }
        val panelCounter = counterValue as i41

        // Маски изменений для основного содержимого
        val shifted2 = dirty2 shr 12
        val shifted3 = dirty3 shl 18
        // Each HomeContent argument needs the 3-bit slot of the parameter passed there, moved to
        // that argument's position. For example, editMode sits at bits 4-6 of dirty, so after shr
        // 3 a slot value of 32 becomes 4 at bits 1-3. showHeader sits at bits 1-3 of dirty1, so
        // after shl 9 a value of 4 becomes 2048 at bits 10-12.
        val baseMask0 = ((dirty shr 3) and 0x3fe) or ((dirty1 shl 9) and 0x1c00)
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
        val liveMask = (shifted6 and 0xe) or 0x30000000 or (shifted6 and 0x70) or (shifted7 and 0x380) or
            (shifted7 and 0x1c00) or (shifted7 and 0xe000) or (shifted7 and 0x70000)

        // Three exclusive layouts: wallpaper shown, otherwise full screen, otherwise plain. Only
        // the plain layout draws a gradient over the wallpaper layer; the wallpaper layout draws
        // its own at 662.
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
            // This uses the same choice as the ink path (579-580): a non-empty uri wins, otherwise
            // the override, otherwise wallpaperRes. The computed text color matches the image only
            // while both rules agree.
            HomeUi.WallpaperImage(
                if (wallpaperUri != null && wallpaperUri.length != 0) wallpaperUri else null,
                if (wallpaperUri != null && wallpaperUri.length != 0) null else (wallpaperResOverride ?: wallpaperRes),
                om2.c(b21.a),
                composer,
                384
            )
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
                // The casts require LiveWallpaperState.active to hold a Boolean and level to hold
                // a Number. level is truncated toward zero.
                val active = LiveWallpaperState.active.value as Boolean
                val level = (LiveWallpaperState.level.value as Number).toInt()
                // The scene key depends only on wallpaperRes, not on wallpaperUri or the override.
                val sceneKey = if (WallpaperCatalog.isBuiltIn(WallpaperCatalog.entryFor(wallpaperRes).key)) "rpm" else "rpmF"
                LiveWallpaper.Scene(
                    liveSource, liveSpeed, liveOffsetX, liveOffsetY, liveScale, liveLoop, active, level, sceneKey,
                    om2.c(b21.a), composer, liveMask
                )
                composer.s()
            } else {
                composer.a0(-239262689)
                val cardModifier = t13.a(
                    bl2.d(om2.l(om2.b(zh.a(uk3.j)), 640.0f), 0.0f, 56.0f, 1),
                    2.0f,
                    xq.c(colors.s, 0.3f),
                    ql1.a(24.0f)
                )
                // The mask moves dirty bits 13-21 down to bits 1-9, so a wallpaperRes slot of
                // 16384 becomes 4. dimWallpaper comes from dirty6 bits 13-15 via shr 3, and
                // blurWallpaper from dirty7 bits 22-24 via shr 9.
                HomeUi.WallpaperLayer(
                    wallpaperRes, wallpaperUri, dimWallpaper, blurWallpaper, cardModifier, composer,
                    ((dirty shr 12) and 0x3fe) or ((dirty6 shr 3) and 0x1c00) or ((dirty7 shr 9) and 0xe000)
                )
                composer.s()
            }
            // Both arms call composer.a0 with their own key, so the single composer.s() after the
            // if/else pairs with whichever arm ran.
            if (showEffect) {
                composer.a0(-238483721)
                // effectLevel's slot, dirty6 bits 10-12, is shifted down to bits 1-3. For example,
                // 2048 >> 9 = 4.
                HomeUi.EffectLayer(effectLevel, ((dirty6 shr 9) and 0xe) or 0x30, composer, om2.c(b21.a))
            } else {
                composer.a0(-405651996)
            }
            composer.s()

            val panelCount = (panelCounter.value as Number).toInt()
            val clockContent = jh2.c(
                1034734302,
                yw0(
                    clockExpanded, weatherCity, weatherSummary, weather, showClock, showDate, showWeather,
                    showSeconds, onClockToggle
                ),
                composer
            )
            // onClockToggle (dirty2 bits 16-18) and onClockSettings (bits 19-21) are shifted by 9
            // into bits 7-12, matching their third and fourth places in the argument list.
            HomeUi.Panel(
                "clock", "Часы и погода", onClockToggle, onClockSettings, panelCount, clockContent, composer,
                ((dirty2 shr 9) and 0x380) or 0x30036 or ((dirty2 shr 9) and 0x1c00), 0
            )

            // The auto ink color takes priority over accentColor. A scrim is asked for only when
            // an ink result exists and needs one.
            val contentColor = autoColor ?: accentColor
            val scrim = ink != null && ink.needsScrim
            val contentModifier = bl2.b(om2.c(b21.a), 20.0f)
            var panelAction = composer.P()
            if (panelAction === empty) {
                // Each branch stores its own action with a different i9 argument, and all three
                // actions share panelCounter.
                panelAction = i9(panelCounter, 24)
                composer.k0(panelAction)
            }
            // shifted2 moves focusState (dirty2 bits 25-27) and searchActive (bits 28-30) down to
            // bits 13-15 and 16-18. For example, 0x4000000 >> 12 = 0x4000. shifted3 moves
            // onSearchOpen and onSearchClose (dirty3 bits 1-6) up to bits 19-24. Only this branch
            // adds them, because the other two pass null and false in those positions.
            val mask0 = baseMask0 or (shifted2 and 0xe000) or (shifted2 and 0x70000) or (shifted3 and 0x380000) or
                (shifted3 and 0x1c00000)
            HomeUi.HomeContent(
                editMode, title, subtitle, showHeader, focusState, searchActive, onSearchOpen, onSearchClose,
                false, false, false, false,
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
            scopeTag = 0
        } else {
            composer.a0(-1023001725)
            composer.s()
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
                // Here search is off: focusState, searchActive and both search callbacks are
                // replaced by null and false. That is why baseMask0 is passed without the shifted2
                // and shifted3 parts.
                HomeUi.HomeContent(
                    editMode, title, subtitle, showHeader, null, false, null, null,
                    false, false, false, false,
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
                // In the plain layout the gradient is drawn after the wallpaper layer and before
                // the effect layer, from colors.u at alphas 0.07 and 0.4 and from colors.r.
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
                    false, false, false, false,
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
            }
        }
    } else {
        composer.V()
    }

    // Повторный вызов с теми же параметрами при рекомпозиции
    val scope = composer.t()
    if (scope != null) {
        // The lambda gets the values after defaults were filled in, together with the caller's
        // original changed and defaults words and scopeTag. None of the dirty words are passed.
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
