package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

// Hands on to androidx.compose.ui.BiasAlignment (horizontalBias, verticalBias).
class xg(horizontalBias: Float, verticalBias: Float) : Alignment by BiasAlignment(horizontalBias, verticalBias)
