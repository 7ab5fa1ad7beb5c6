/*
 * Gives Composer and ScopeUpdateScope members short extension names so other files can call them.
 * Each extension passes its arguments straight to the member. The opt-in allows calls to composer
 * API that the library marks internal.
 */
@file:OptIn(InternalComposeApi::class)

package unnamed

// R8 member names of androidx.compose.runtime.Composer (and ScopeUpdateScope) as the Kotlin files call them.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

fun Composer.c0(key: Int): Composer = startRestartGroup(key)
/**
 * Returns null when nothing read in the group can trigger a recompose; otherwise the caller
 * registers its restart block through e.
 */
fun Composer.t(): ScopeUpdateScope? = endRestartGroup()
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.c(value: Float): Boolean = changed(value)
/**
 * changedInstance compares by identity, not equals.
 */
fun Composer.h(value: Any?): Boolean = changedInstance(value)
/**
 * Gives Composer.Empty while the slot holds nothing; the caller then builds the value and stores
 * it with k0.
 */
fun Composer.P(): Any? = rememberedValue()
fun Composer.k0(value: Any?) = updateRememberedValue(value)
fun Composer.a0(key: Int) = startReplaceGroup(key)
fun Composer.s() = endReplaceGroup()
fun Composer.z(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.e0() = startNode()
fun Composer.D(): Boolean = inserting
/**
 * Call this after e0 only when D reports inserting; otherwise n0 reuses the existing node.
 */
fun <T> Composer.k(factory: () -> T) = createNode(factory)
fun Composer.n0() = useNode()
fun Composer.r() = endNode()
fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)
fun Composer.X() = startDefaults()
/**
 * True when the defaults must be computed again; when false the caller may skip them.
 */
fun Composer.B(): Boolean = defaultsInvalid
fun Composer.q() = endDefaults()
fun Composer.V() = skipToGroupEnd()
/**
 * The order is swapped: flags come first here, while the Composer takes parametersChanged first.
 */
fun Composer.S(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/**
 * The block runs again, with the composer and flags, when the scope needs recomposing.
 */
fun ScopeUpdateScope.e(block: (Composer, Int) -> Unit) = updateScope(block)
