/*
 * Builds MainActivity's Compose tree. On first composition it copies each of the activity's flows
 * into remembered states: the event cache, first launch, loading, network, app update state, and
 * the message bus events and handled flags. Those states feed ScreenContent and the message
 * banner. A change of update state restarts UpdateStateCoroutine with the download flags. A
 * notification kept in loginState opens a full-screen message dialog on top until it is closed.
 */
package app.ui2

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.content.cache.EventCache
import app.contentunavailable.DefaultContentUnavailableSpec
import app.contentunavailable.LocalContentSpec
import app.main.UpdateStateCoroutine
import app.navigation2.MessageView
import app.screens2.ScreenContent
import app.state.BoxWithConstraintsContent
import app.state.Event
import app.ui.ComposeBridge
import app.messages.MessageDialogs
import app.update.Idle
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.nortavan.core.notification.FANotification
import com.nortavan.idt.membership.core.serializables.Message
import java.util.Date
import app.update.UpdateState
import com.nortavan.app.activities.MainActivity
import com.nortavan.core.content.objects.FAEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * MainActivity's content. ScreenContent kind 1 picks the screen from the states kept here: the
 * stored event (EventCache), whether the welcome was passed (AppFirstLaunch), the startup gate,
 * the content refresh's loading flag, the progress overlay (networkState) and the failed-update
 * dialog (MainActivity.updateFailed). Messages posted on the message center show as a banner over
 * the screen; the in-app update's state is handled by UpdateStateCoroutine.
 */
class MainScreenContent(
    val networkState: MutableStateFlow<Boolean>,
    val activity: MainActivity,
    val launcher: ActivityResultLauncher<IntentSenderRequest>,
    val cache: EventCache,
    val variant: Int,
) : (Composer, Int) -> Unit {

    /**
     * Called as a compiled-form (Composer, Int) function. ComposeBridge runs Content with that
     * composer, so the state remembered below lives in the caller's composition.
     */
    override fun invoke(composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) { Content() }

    @Composable
    private fun Content() {
        // The event and overlay start from their flows' current values, so the first frame does
        // not wait for the collectors below; the other states start from fixed defaults.
        val currentEvent = remember { mutableStateOf<FAEvent?>(cache.eventFlow.value) }
        val showEvent = remember { mutableStateOf(false) }
        val startup = remember { mutableStateOf(true) }
        val loading = remember { mutableStateOf(false) }
        val overlay = remember { mutableStateOf(networkState.value) }
        val updateState = remember { mutableStateOf<UpdateState>(Idle) }
        val isDownloading = remember { mutableStateOf(false) }
        val isDownloaded = remember { mutableStateOf(false) }
        val messageCenter = activity.viewModel.eventBus
        val message = remember { mutableStateOf<Event?>(null) }
        val messageVisible = remember { mutableStateOf(false) }
        // Keyed on Unit, so the collectors start once and stop only when Content leaves the
        // composition. collect suspends until its flow ends, so each collector gets its own launch
        // so that all seven run at once.
        LaunchedEffect(Unit) {
            launch { cache.eventFlow.collect { currentEvent.value = it } }
            launch { activity.viewModel.firstLaunchFlow.collect { showEvent.value = it } }
            launch { activity.updater.loading.collect { loading.value = it } }
            launch { networkState.collect { overlay.value = it } }
            launch { activity.appUpdater.state.collect { updateState.value = it } }
            launch { messageCenter.events.collect { message.value = it } }
            launch { messageCenter.handled.collect { messageVisible.value = it } }
        }
        // Keyed on the update state's value: each new state cancels the running coroutine and
        // starts one for the new state.
        LaunchedEffect(updateState.value) {
            UpdateStateCoroutine(activity, launcher, messageCenter, activity, updateState, isDownloading, isDownloaded).invoke(this)
        }
        // The theme the settings pick (PreferencesViewModel.darkMode), or the system's.
        val dark = activity.viewModel.darkMode.value ?: isSystemInDarkTheme()
        // Material's built-in light or dark scheme, with no app colours of its own.
        MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
            // The theme spec that rows and screens draw with (LocalContentSpec), once for the app.
            CompositionLocalProvider(LocalContentSpec provides DefaultContentUnavailableSpec) {
            Surface(Modifier.fillMaxSize()) {
                BoxWithConstraints(Modifier.fillMaxSize()) {
                    // Wraps the screen with the message banner, which the bus and the two message
                    // states collected above control. The returned function is run in this
                    // BoxWithConstraints scope.
                    BoxWithConstraintsContent(
                        topContent = {
                            Box(Modifier.fillMaxSize()) {
                                // Kind 1 is passed. The Box scope and the current composer go to
                                // invoke, because ScreenContent is in compiled form.
                                ScreenContent(activity, activity.updateFailed, currentEvent, showEvent, startup, loading, overlay, 1)
                                    .invoke(this, currentComposer, 0)
                            }
                        },
                        visible = messageVisible,
                        sizeConstraints = 3000L,
                        bus = messageCenter,
                        transitionState = message,
                        content = { MessageView(it) },
                    )(this)
                }
                // A tapped notification's message (MainActivity.handleIntent keeps it) until it is
                // closed, which clears it.
                val notification = activity.viewModel.loginState.collectAsState().value as? FANotification.Content
                // A null loginState, or any value that is not a Content notification, shows no
                // dialog.
                if (notification != null) {
                    val close = { activity.viewModel.loginState.value = null }
                    // usePlatformDefaultWidth false lets the Surface fill the screen rather than
                    // the platform's dialog width.
                    Dialog(close, DialogProperties(usePlatformDefaultWidth = false)) {
                        Surface(Modifier.fillMaxSize()) {
                            // The notification is turned into a Message so MessageDialogs can show
                            // it; createdAt is taken whenever this block composes.
                            val message = Message(notification.title, "", notification.subtitle, body = notification.body, createdAt = Date())
                            MessageDialogs.MessageDialog(message, close, false)
                        }
                    }
                }
            }
            }
        }
    }
}
