/*
 * Gathers many small callbacks behind one class: many interface methods do nothing or return a
 * fixed or freshly made object, while a few build real results. The repository getters create
 * process-wide singletons on first use, get() assembles a scheduler setup with one config per
 * priority, selectModule compares local and remote versions, and parseSettings returns the
 * one-hour config from createConfig. The companion holds static helpers for protocol-name
 * encoding, storage paths, a shared float table and a VM check. The kind value changes only what
 * toString prints.
 */
package app.factory

import dao.AreaDao
import dao.ArtistDao
import dao.FavoriteDao
import dao.DayDao
import dao.PerformanceDao
import dao.ScheduledDao as ScheduleDao
import dao.StaticDao
import android.content.Context
import android.net.Uri
import backup.TextValues
import clocks.TimeSource
import com.google.firebase.components.ComponentRegistrar
import components.ComponentSpec
import datasource.SourceInputStream
import elements.ElementBlock
import extract.DiscardingTrack
import extract.ExtractorSink
import extract.SeekIndex
import extract.TrackSink
import factories.WrappedFactory
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit.DAYS
import layout.Direction
import layout.PixelDensity
import loading.LoadableParser
import menus.MenuCallback
import menus.MenuModel
import org.json.JSONObject
import outline.OutlineShape
import outline.RectOutline
import outline.ShapeOutline
import paths.PathCodec
import platform.ModulePolicy
import platform.ModuleVersions
import platform.RectMath
import playlist.MediaPlaylist
import playlist.MultivariantPlaylist
import playlist.PlaylistParser
import playlist.PlaylistParserFactory
import priorities.SchedulePriority
import protocols.ContentSerializers
import data.repository.ScheduleRepository
import data.repository.StaticRepository
import scheduling.PriorityConfig
import scheduling.ScheduleFlag
import scheduling.SchedulerSetup
import app.scoping.ProviderSource
import selection.ModuleSelection
import sessions.SessionEvent
import storage.SegmentBuffer
import storage.StoragePath
import ui.subtitle.ComposeBuilder
import sync.SyncEntry
import sync.SyncRunnable
import tables.LookupTables

class ServiceFactory(val kind: Int) : SettingsParser, SyncRunnable,
    ProviderSource, OutlineShape, LoadableParser,
    PlaylistParserFactory, MenuCallback, ModulePolicy, ExtractorSink {

        /**
         * kind becomes 8 here, which toString does not special-case; the Context is only read for
         * its applicationContext.
         */
        constructor(context: Context) : this(8) {
            context.applicationContext
        }

        /**
         * Double-checked creation: the unsynchronized read serves the usual case, and the re-check
         * inside the lock stops two racing threads from both constructing a repository. Once an
         * instance exists, all the DAO arguments are ignored.
         */
        fun scheduleRepository(
            dayDao: DayDao,
            areaDao: AreaDao,
            artistDao: ArtistDao,
            performanceDao: PerformanceDao,
            favoriteDao: FavoriteDao,
            scheduleDao: ScheduleDao
        ): ScheduleRepository = ScheduleRepository.instance ?: synchronized(ScheduleRepository.lock) {
            ScheduleRepository.instance ?: ScheduleRepository(
                dayDao, areaDao, artistDao, performanceDao, favoriteDao, scheduleDao
            ).also { ScheduleRepository.instance = it }
        }
        override fun onEntry(entry: SyncEntry) {}

        /**
         * Same pattern as scheduleRepository: staticDao is used only by the first call that finds
         * no instance.
         */
        fun staticRepository(staticDao: StaticDao): StaticRepository = StaticRepository.instance ?: synchronized(StaticRepository.lock) {
            StaticRepository.instance ?: StaticRepository(staticDao).also { StaticRepository.instance = it }
        }

        override fun onFinished() {}

        override fun setSeekMap(seekIndex: SeekIndex) {}

        @Throws(IOException::class)
        override fun parse(uri: Uri, input: SourceInputStream): Any {
            // Only the first line of the stream is read; for an empty stream readLine returns
            // null, and that null is handed to parseLine as is.
            val line = BufferedReader(InputStreamReader(input)).readLine()
            return TextValues.parseLine(line)
        }

        override fun selectModule(
            context: Context,
            moduleId: String,
            versions: ModuleVersions
        ): ModuleSelection = ModuleSelection().apply {
                // With a ResourceDelegate(8, 0) as versions, local is 8 and remote 0, so selection
                // is -1. The remote lookup is always asked with force set to true.
                localVersion = versions.getLocalVersion(context, moduleId)
                remoteVersion = versions.getRemoteVersion(context, moduleId, true)
                // 0 when neither version exists, -1 for the local one when it is at least as new, else 1
                selection = when {
                    localVersion == 0 && remoteVersion == 0 -> 0
                    localVersion >= remoteVersion -> -1
                    else -> 1
                }
            }

        override fun onOpenSubMenu(menu: MenuModel): Boolean = false

        override fun onSessionEvent(event: SessionEvent) {}

        /**
         * Without arguments the parser starts from the empty multivariant playlist and no previous
         * media playlist.
         */
        override fun createParser(): LoadableParser = PlaylistParser(MultivariantPlaylist.EMPTY, null)

        override fun onBlock(block: ElementBlock) {}

        override fun createParser(
            multivariantPlaylist: MultivariantPlaylist,
            previousPlaylist: MediaPlaylist
        ): LoadableParser = PlaylistParser(multivariantPlaylist, previousPlaylist)

        /**
         * Components without a name are returned as they are; each named one is rebuilt with the
         * same fields except the factory, which becomes a WrappedFactory around the original
         * component. List order and length are kept.
         */
        fun processRegistrar(registrar: ComponentRegistrar): List<ComponentSpec<*>> = registrar.components.map { c ->
            val name = c.name
            if (name == null) c else {
                val factory = WrappedFactory(name, 28, c)
                ComponentSpec(
                    name, c.interfaces, c.dependencies, c.instantiation,
                    c.type, factory, c.eventTypes
                )
            }
        }

        /**
         * Every call builds a fresh setup on a TimeSource(0) clock. DEFAULT gets 30000 ms and
         * HIGHEST 1000 ms as first value, VERY_LOW one day plus the DEVICE_IDLE flag; all three
         * use one day (86,400,000 ms) as second value.
         */
        override fun get(): Any {
            val clock = TimeSource(0)
            val configs = HashMap<SchedulePriority, PriorityConfig>().apply {
                put(SchedulePriority.DEFAULT, PriorityConfig(30000L, DAYS.toMillis(1L), emptySet())); put(
                    SchedulePriority.HIGHEST, PriorityConfig(1000L, DAYS.toMillis(1L), emptySet()))
                put(SchedulePriority.VERY_LOW, PriorityConfig(DAYS.toMillis(1L), DAYS.toMillis(1L), setOf(ScheduleFlag.DEVICE_IDLE)))
                // The map has three keys, so if SchedulePriority gains a constant without a
                // matching put above, every call throws IllegalStateException.
                if (keys.size < SchedulePriority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
            }
            return SchedulerSetup(clock, configs)
        }

        /**
         * The JSON object is not read; the result depends only on createConfig.
         */
        override fun parseSettings(timeProvider: ComposeBuilder, `object`: JSONObject): SettingsData = createConfig(timeProvider)

        override fun track(id: Int, type: Int): TrackSink = DiscardingTrack()

        override fun endTracks() {}

        /**
         * Direction and density are unused; the outline is always the rectangle from
         * RectMath.rectOf(0L, size).
         */
        override fun createOutline(size: Long, direction: Direction, density: PixelDensity): ShapeOutline =
            RectOutline(RectMath.rectOf(0L, size))

        override fun toString(): String = when (kind) {
            7 -> "RectangleShape"
            else -> super.toString()
        }

        override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {}

        companion object {
            /**
             * Creates a zero-filled 91-entry array in LookupTables.cache on the first call; later
             * calls return that same array, so writes by one caller are seen by all.
             */
            fun lookupTable(): FloatArray {
                var table = LookupTables.cache
                if (table == null) {
                    table = FloatArray(91)
                    LookupTables.cache = table
                }
                return table
            }

            /**
             * The suffix test ignores case, so both Foo.class and Foo.CLASS count as class files.
             */
            fun isNotClassFile(path: StoragePath): Boolean =
                !path.fileName().endsWith(".class", ignoreCase = true)

            fun protocolNames(protocols: List<ContentSerializers>): List<String> =
                protocols.filterNot { it === ContentSerializers.HTTP_1_0 }.map(ContentSerializers::protocol)

            /**
             * Each name is written as one length byte followed by its UTF-8 text, e.g. h2 becomes
             * 2, 'h', '2'. The length is the String length, which equals the byte count for ASCII
             * names; readByteArray(size) then drains the whole buffer.
             */
            fun encodeProtocols(protocols: List<ContentSerializers>): ByteArray = SegmentBuffer().run {
                for (protocol in protocolNames(protocols)) {
                    writeByte(protocol.length)
                    writeUtf8(protocol)
                }
                readByteArray(size)
            }

            fun createConfig(timeProvider: ComposeBuilder): SettingsData {
                // timeProvider is not used. The session data reports 8 as its local version, and
                // expiresAt lies 3,600,000 ms, that is one hour, ahead of the current time.
                val sessionData = ResourceDelegate(8, 0)
                val featureFlags = FeatureFlags(true, false, false)
                val expiresAt = System.currentTimeMillis() + 3600000
                return SettingsData(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
            }

            fun toPath(value: String, normalize: Boolean): StoragePath {
                // The string is copied into a fresh buffer so PathCodec can decode it; normalize
                // is passed through unchanged.
                val buffer = SegmentBuffer()
                buffer.writeUtf8(value)
                return PathCodec.decodePath(buffer, normalize)
            }

            /**
             * Uses the file's toString form without normalization.
             */
            fun fromFile(file: File): StoragePath = toPath(file.toString(), false)

            /**
             * The literal is on the left, so a missing java.vm.name property gives false rather
             * than throwing.
             */
            fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")
        }
    }
