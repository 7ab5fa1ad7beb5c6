package unnamed

// Запускает действие при нажатии, ждёт отпускания и запускает второе с его результатом.
internal suspend fun startDelayedFlow(
    awaiter: ReleaseAwaiter,
    syncScope: CoroutineScope2,
    room: PressState,
    seconds: Long,
    ) {
    Launcher.launch(syncScope, null, PressStartAction(room, seconds, null), 3)
    val released = awaiter.awaitRelease()
    // Runs only after release and receives the awaited result.
    Launcher.launch(syncScope, null, PressEndAction(null, room, released), 3)
}
