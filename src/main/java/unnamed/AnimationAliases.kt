package unnamed

// compose-animation names that the Kotlin files use, handed on to androidx.compose.animation.core.

typealias FloatAnimatable = androidx.compose.animation.core.AnimationState<Float, androidx.compose.animation.core.AnimationVector1D>
