package app.content.cache

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.settings.JsonSerializers
import com.nortavan.core.content.objects.FAEvent
import androidx.activity.ComponentActivity
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Holds the current event in a StateFlow and mirrors it to Event.fa in the files directory.
 */
class EventCache(context: ComponentActivity) : CoroutineScope, DefaultLifecycleObserver {
    val baseName = "Event"

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    val eventFlow = MutableStateFlow<FAEvent?>(null)
    private val cacheDir: File = context.filesDir
    var latestEvent: FAEvent?
    private val collectJob: Job

    /**
     * Reads the cache synchronously during construction. A missing file gives a null event, and a
     * file that fails to decode is deleted and gives a null event.
     */
    init {
        val cacheFile = File(getCachePath(), "${baseName}.fa")
        val event: FAEvent? = if (!cacheFile.exists()) {
            null
        } else {
            val stream = FileInputStream(cacheFile)
            val bytes = stream.readBytes()
            stream.close()
            val content = String(bytes)
            // cachePath is always reset to this cache's directory, whatever the file stored.
            try {
                JsonSerializers.decode(FAEvent.serializer(), content).also { tmpEventCache ->
                    tmpEventCache.cachePath = getCachePath().path
                }
            } catch (e: Exception) {
                cacheFile.delete()
                null
            }
        }

        eventFlow.value = event
        latestEvent = event
        collectJob = launch {
            // Persist every emitted event whose update time differs from the one loaded at startup
            eventFlow.asStateFlow().collectLatest {
                // The initial null from a missing file is never written.
                if(it == null)
                    return@collectLatest

                // latestEvent is the last event loaded or saved, so an event is written only once.
                if (it.lastUpdate != latestEvent?.lastUpdate) {
                    saveEvent(it)
                }
            }
        }
    }

    fun getCachePath(): File {
        return cacheDir
    }

    /**
     * Writes the event to disk and publishes it to eventFlow.
     */
    fun saveEvent(event: FAEvent) {
        if (event.cachePath != getCachePath().path) {
            event.cachePath = getCachePath().path
        }
        latestEvent = event
        val content = JsonSerializers.encode(FAEvent.serializer(), event)
        val cacheFile = File(getCachePath(), "${baseName}.fa")
        cacheFile.outputStream().apply {
            content.toByteArray().let {
                write(it)
            }
            close()
        }
        eventFlow.value = event
    }

    /**
     * Writes to disk before emitting, so a collector never sees an unsaved event.
     */
    suspend fun publish(event: FAEvent) {
        if (event.cachePath != getCachePath().path) {
            event.cachePath = getCachePath().path
        }

        saveEvent(event)
        eventFlow.emit(event)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        collectJob.cancel()
    }
}
