package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

// Arrangement.spacedBy(space); the alignment argument (SpacingAlign) is kept but not used, as in SpacedArrangement.
class SpacingArrangement(space: Float, val alignment: Any?) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)
