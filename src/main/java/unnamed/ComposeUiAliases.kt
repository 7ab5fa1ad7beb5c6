package unnamed

// Renamed Compose UI types (androidx.compose.ui) as the Kotlin files name them.

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

typealias FocusHandle = FocusRequester
typealias BrushState = FocusRequester
typealias e21 = Modifier
typealias q90 = FocusRequester
