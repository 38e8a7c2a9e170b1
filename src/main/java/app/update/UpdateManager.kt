/*
 * Tracks in-app update status from the Play update flow and exposes it as a read-only state flow.
 * On construction it launches a collector that maps each AppUpdateResult to an UpdateState and
 * publishes it through updateFlow. checkForUpdate reads that same flow and completes the install
 * only when the current state is Ready.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import com.nortavan.app.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.CoroutineContext

class UpdateManager(
    private val activity: MainActivity
) : CoroutineScope {
    /**
     * Starts as Idle until the first result arrives; only this class writes it, and readers get
     * the read-only view through state.
     */
    private val updateFlow = MutableStateFlow<UpdateState>(Idle)
    /**
     * Created on first use, which is the collector launched in init.
     */
    val uiState by lazy {
        AppUpdateManagerFactory.create(activity)
    }

    val state: StateFlow<UpdateState>
        get() = updateFlow

    // The activity's scope on the IO dispatcher, so the update collector ends when the activity is
    // destroyed.
    override val coroutineContext: CoroutineContext = activity.lifecycleScope.coroutineContext + Dispatchers.IO

    init {
        launch {
            // Conflated buffering keeps only the newest result while one is being handled, and
            // collectLatest cancels handling of an older one; a thrown error publishes CheckFailed
            // and ends collection.
            uiState.requestUpdateFlow().buffer(Channel.CONFLATED).catch {
                updateFlow.emit(CheckFailed(it))
            }.collectLatest {
                when (it) {
                    is AppUpdateResult.Downloaded -> updateFlow.emit(Ready(result = it))
                    is AppUpdateResult.Available -> updateFlow.emit(Update(it.updateInfo.availableVersionCode(), it))
                    is AppUpdateResult.InProgress -> {
                        // Fraction from 0 to 1, e.g. 2,500,000 of 10,000,000 bytes gives 0.25; an
                        // unknown or zero total yields 0 rather than dividing by zero.
                        val progress = if (it.installState.totalBytesToDownload() > 0) {
                            it.installState.bytesDownloaded().toFloat() / it.installState.totalBytesToDownload()
                        } else 0f
                        updateFlow.emit(DownloadProgress(progress))
                    }
                    AppUpdateResult.NotAvailable -> {
                        updateFlow.emit(Idle)
                    }
                }
            }
        }
    }

    suspend fun checkForUpdate() {
        // Returns at once unless the current state is Ready, so calls before a download finishes
        // do nothing.
        val ready = updateFlow.value as? Ready ?: return
        val result = ready.result ?: return
        try {
            result.completeUpdate()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed install is published as UpdateFailed instead of being rethrown to the
            // caller.
            updateFlow.value = UpdateFailed(e)
        }
    }
}
