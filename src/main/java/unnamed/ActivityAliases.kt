/*
 * Gives the Kotlin code two launcher aliases, a permission-request helper, one contract type whose
 * behaviour is picked by a kind number, and a back-press handler. AppResultContract forwards every
 * call to the androidx contract chosen when it is built, so a launcher registered with it behaves
 * exactly as that contract does.
 */
package unnamed

// androidx.activity names that the Kotlin files use, handed on to androidx.activity.result and
// androidx.activity.compose.

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

typealias RequestLauncher = ActivityResultLauncher<Any?>
typealias IntentLauncher = ActivityResultLauncher<Any?>

/** Launches a launcher registered with AppResultContract(0) for one permission. */
fun ActivityResultLauncher<Any?>.requestPermission(permission: String) = launch(permission)

/** Kind 0 is ActivityResultContracts.RequestPermission, any other kind StartActivityForResult. */
@Suppress("UNCHECKED_CAST")
class AppResultContract(kind: Int) : ActivityResultContract<Any?, Any?>() {
    // The unchecked cast lets both contracts share Any? types, so a kind 0 launcher must be
    // launched with a permission String and any other kind with an Intent.
    private val contract = (if (kind == 0) ActivityResultContracts.RequestPermission()
    else ActivityResultContracts.StartActivityForResult()) as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)
}

object BackHandling {
    @Composable
    fun Handler(enabled: Boolean, onBack: () -> Any?) = BackHandler(enabled) { onBack() }
}
