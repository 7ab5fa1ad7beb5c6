package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

// Hands on to androidx.compose.ui.BiasAlignment.Vertical (bias -1 top, 0 center, 1 bottom).
class wg(bias: Float) : Alignment.Vertical by BiasAlignment.Vertical(bias)
