package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

// Hands on to androidx.compose.ui.BiasAlignment.Horizontal (bias -1 start, 0 center, 1 end).
class vg(bias: Float) : Alignment.Horizontal by BiasAlignment.Horizontal(bias)
