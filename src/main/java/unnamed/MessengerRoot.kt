@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.tv.messenger.ui.MessengerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The messenger's root content: the saved session is restored first, then the login screen, the
 * room list, an open chat, the new-chat or the profile screen. compact is the phone layout.
 */
@Composable
fun MessengerRoot(activity: MessengerActivity, compact: Boolean) {
    val repo = activity.repo ?: return
    // The saved session (session_v1) is restored, and checked, in the repository's scope.
    LaunchedEffect(repo) { repo.scope.launch(block = MessengerTask(repo, null, 12.toByte()) as suspend CoroutineScope.() -> Unit) }
    // The autotest extras from MainActivity: prefill, and sign in at once when auto is set.
    val extras = remember {
        activity.intent?.let { ProfileData(it.getStringExtra("user"), it.getStringExtra("pass"), it.getStringExtra("token"), it.getBooleanExtra("auto", false)) }
    }
    val content: @Composable () -> Unit = { MessengerScreens(repo, compact, extras) }
    ThemeKt.AppTheme(isSystemInDarkTheme(), rememberComposableLambda(-1512907741, true, content) as ComposableLambdaImpl, currentComposer, 0)
}

@Composable
private fun MessengerScreens(repo: MessengerRepository, compact: Boolean, extras: ProfileData?) {
    val state by repo.stateFlow.collectAsState()
    var newChat by remember { mutableStateOf(false) }
    var profile by remember { mutableStateOf(false) }
    var selected by remember { mutableStateOf(0) }
    val current = state
    when {
        current.stage == LoadState.LOADING -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Загрузка…")
        }
        current.stage == LoadState.LOGIN -> LoginScreenKt.LoginScreen(compact, current,
            { user: Any?, password: Any? -> repo.login(user as String, password as String) },
            TripleFunction { user, password, token -> repo.register(user as String, password as String, token as String) },
            extras, currentComposer, 0)
        profile -> {
            BackHandler { profile = false }
            AccountScreens.ProfileScreen(current, { profile = false }, { profile = false; repo.logout() }, compact, currentComposer, 0)
        }
        newChat -> {
            BackHandler { newChat = false }
            AccountScreens.NewChatScreen(current, { newChat = false },
                { userId: Any? -> newChat = false; repo.createChat(userId as String) }, compact, currentComposer, 0)
        }
        current.openRoomId != null -> {
            val roomId: String = current.openRoomId
            BackHandler { repo.closeRoom() }
            ChatScreens.chatMessageList(current, { repo.closeRoom() }, { text: Any? -> repo.send(roomId, text as String) },
                compact, currentComposer, 0)
        }
        else -> ChatUi.drawChatScreen(current, selected,
            // Focus on a room selects it (the TV layout shows its messages beside the list).
            object : fd0 {
                override fun i(value: Any?): Any? {
                    if (value is Int) selected = value
                    return Unit
                }
            },
            // OK or a click on a room opens it: its index in the list, or its id.
            object : fd0 {
                override fun i(value: Any?): Any? {
                    if (value is Int) {
                        selected = value
                        current.rooms.getOrNull(value)?.let { repo.openRoom(it.roomId) }
                    } else if (value is String) {
                        repo.openRoom(value)
                    }
                    return Unit
                }
            },
            object : dd0 {
                override fun a(): Any? {
                    newChat = true
                    return Unit
                }
            },
            object : dd0 {
                override fun a(): Any? {
                    profile = true
                    return Unit
                }
            },
            compact, le0.of(currentComposer), 0)
    }
}
