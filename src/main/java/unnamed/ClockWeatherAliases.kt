package unnamed

// The clock and weather panel's names that stand for an app class already in the repo.

// PreferenceWriter: (key, on) puts the switch into the settings map and saves it to prefs; type 0
// for the toolbar buttons ("media_btn_" + key), any other type for the clock options (the key itself).
typealias MapToggleAction = PreferenceWriter
