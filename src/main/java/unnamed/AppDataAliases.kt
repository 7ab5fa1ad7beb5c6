package unnamed

// Kotlin typealiases for the app's shared data names that are Kotlin stdlib classes under R8 names.

// kotlin.Pair (R8 merged every Pair use under this name: setting options, endpoints, coordinates)
typealias ApiEndpoint = kotlin.Pair<Any?, Any?>

// androidx.compose.runtime.snapshots.SnapshotStateMap (the settings maps made by mutableStateMapOf)
typealias PreferenceMap = androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>
