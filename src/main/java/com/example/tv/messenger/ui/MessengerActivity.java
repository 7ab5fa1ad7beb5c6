/*
 * Sets up a messenger screen. onCreate builds a MessengerRepository tied to the activity's scope
 * and reads the "room", "send" and "offline" intent extras. It starts a RoomLoader coroutine when
 * a room is given, then installs Compose content built from MessageBubbleLambda. onResume sets the
 * repository's syncing flag and onPause clears it, so the flag follows whether the activity is in
 * the foreground.
 */
package com.example.tv.messenger.ui;

import kotlin.jvm.functions.Function2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import java.util.Objects;

import androidx.activity.ComponentActivity;
import unnamed.ContentHost;
import unnamed.Coroutines;
import unnamed.MessageBubbleLambda;
import unnamed.MessengerRepository;
import unnamed.ActivityScopes;
import unnamed.ObjectUtils;
import unnamed.RoomLoader;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import unnamed.WindowUtils;

public final class MessengerActivity extends ComponentActivity {

    public MessengerRepository repo;
    public String roomId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowUtils.configure(window, false);
        repo = new MessengerRepository(Objects.requireNonNull(getApplicationContext()), ActivityScopes.of(this));
        Intent intentRoom = getIntent();
        roomId = intentRoom != null ? intentRoom.getStringExtra("room") : null;
        Intent intentSend = getIntent();
        String sendBody = intentSend != null ? intentSend.getStringExtra("send") : null;
        String room = roomId;
        if (room != null) {
            // The loader gets the activity, the room id and the optional "send" body, which may be
            // null; without a "room" extra nothing is launched.
            Coroutines.launch(ActivityScopes.of(this), null, new RoomLoader(this, room, sendBody, null), 3);
        }
        MessengerRepository messengerRepository = repo;
        if (messengerRepository != null) {
            Intent intentOffline = getIntent();
            // Offline is false when there is no intent or no "offline" extra.
            messengerRepository.offline = intentOffline != null && intentOffline.getBooleanExtra("offline", false);
            // isPhone is true for every UI mode type except television, for example a normal
            // handset or a car or desk type.
            boolean isPhone = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) != Configuration.UI_MODE_TYPE_TELEVISION;
            MessageBubbleLambda content = new MessageBubbleLambda(this, isPhone);
            ContentHost.setContent(this, (Function2) new ComposableLambdaImpl(-1865723114, true, content));
        } else {
            ObjectUtils.fail("repo");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MessengerRepository messengerRepository = repo;
        if (messengerRepository != null) messengerRepository.syncing = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MessengerRepository messengerRepository = repo;
        if (messengerRepository != null) messengerRepository.syncing = true;
    }
}
