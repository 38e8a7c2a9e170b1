package app.db

import android.content.ClipData
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.location.Location
import android.os.Build
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.e_2
import androidx.recyclerview.widget.g_2
import androidx.room.t_2

import animation.ItemPosition

import callbacks.AvailabilityListener

import camera.ErrorListener
import camera.Quirks
import camera.SessionConfig
import camera.SurfaceClosedException

import camera2.CameraImpl
import camera2.SessionHandle
import camera2.SessionOpener
import camera2.StateTable

import characteristics.CharacteristicsWrapper

import app.net.util.ContentUtils

import client.BaseClient

import collection.LongMap

import com.google.android.gms.internal.measurement.F_2
import com.google.android.gms.location.LocationAvailability
import com.google.crypto.tink.shaded.protobuf.B_2

import content.ContentCompat

import coroutines.ResumableImpl

import dynamicrange.DynamicRanges
import dynamicrange.ProfilesWrapper

import errors.StateError

import executors.CameraExecutors

import futures.ResultCallback

import handles.KeysetWrapper

import helpers.CursorUtil

import inject.LazyProvider

import input.PointerNode

import keys.InternalKeyManager

import layout.Coordinates

import listeners.FailureListener
import listeners.ListenerNotifier

import location.LocationClient
import location.LocationServiceProxy
import location.MockLocationCallback
import location.ParcelWriter

import app.compose.SharedUtils

import metadata.MetadataVersion

import names.ClassIdentifier

import proto.KeyData
import proto.KeyTemplate
import proto.Keyset
import proto.KeysetBuilder
import proto.KeysetKey
import proto.OutputPrefixType

import quirks.CaptureQuirk
import quirks.DeviceQuirks
import quirks.QuirkEntry
import quirks.SessionQuirk

import recycler.BoundsCallback
import recycler.ItemChangeAnimator
import recycler.ItemLayoutParams

import reflect.DatabaseHolder

import registry.KeyRegistry

import app.render.lambda.TextLayoutState

import results.TaggedValue

import runtime.TransportFactoryImpl

import scheduling.ScheduleCallback

import schema.ColumnInfo
import schema.ForeignKeyInfo
import schema.IndexInfo
import schema.TableInfo

import sessions.SessionEvent

import sqlite.SupportDatabase

import app.input.StringBuilderAppender

import tasks.RemoteCall
import tasks.TaskResultSink

import text.Strings

import transform.Transformer

import transport.EventEncoding
import transport.EventPriority
import transport.TransportEvent
import transport.TransportFactory

import vector.NodeVector

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException

/**
 * A type tag paired with an untyped value. Each method casts value to the one type it expects, so
 * calling a method that does not match how the holder was built throws ClassCastException.
 * Constructors show these pairings: 9 ContentInfo, 10 CopyOnWriteArrayList, 14 InternalKeyManager,
 * 20 a QuirkEntry value, 21 and 22 device quirks, 25 null, and any other tag a NodeVector. onError
 * and onSuccess expect a CameraImpl for tag 11 and a SessionHandle otherwise.
 */
open class TypedHolder(@JvmField val type: Int, @JvmField var value: Any?) :
    RemoteCall, BoundsCallback, ContentCompat, ResultCallback, FailureListener, ListenerNotifier {

    constructor(keyManager: InternalKeyManager, primitiveClass: Class<*>) : this(
        14,
        keyManager
    ) {
        // A primitive class is accepted only if it is a key of primitiveFactories, or if it is
        // Void, which always passes. Because the check runs after delegation to the primary
        // constructor, the exception is thrown from a constructor that has already set type 14 and
        // the manager.
        if (!(keyManager.primitiveFactories as Map<*, *>).keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException(
                "Given internalKeyMananger " + keyManager.toString() + " does not support primitive class " + primitiveClass.name
            )
        }
    }

    /**
     * The value is null when the container holds no QuirkEntry; the holder is still created with
     * tag 20.
     */
    constructor(container: Quirks) : this(
        20,
        (container.get(
            QuirkEntry::class.java
        ) as QuirkEntry?)?.value
    )

    constructor(info: ContentInfo) : this(9, info)

    /**
     * The tag also chooses the initial value. Any tag not listed, including DEFAULT_TYPE 0, gets a
     * NodeVector, so tags 11, 14 or 19 passed here do not get a camera, a key manager or profiles.
     */
    constructor(type: Int) : this(
        type,
        when (type) {
            10 -> {
                CopyOnWriteArrayList<Any?>()
            }
            21 -> {
                // The nullable cast means the holder keeps null when DeviceQuirks has no
                // CaptureQuirk entry.
                DeviceQuirks.quirks.get(CaptureQuirk::class.java) as CaptureQuirk?
            }
            22 -> {
                // As above, the value is null when no SessionQuirk is registered.
                DeviceQuirks.quirks.get(SessionQuirk::class.java) as SessionQuirk?
            }
            25 -> {
                null
            }
            else -> {
                // The vector starts with 16 empty slots; its logical size, not the array length,
                // bounds every loop over it.
                NodeVector(arrayOfNulls<PointerNode>(16))
            }
        }
    )

    /**
     * Chooses between two remote calls. The callback path is taken only when features contains an
     * entry whose a equals "set_mock_location_with_callback" and whose b() is at least 1.
     * Otherwise, including when features is null, the plain call at the end runs.
     */
    override fun setMockLocation(client: Any?, result: Any?) {
        val resultSink = result as TaskResultSink
        val baseClient: BaseClient = client as LocationClient
        val features = baseClient.getAvailableFeatures()
        // The location is written as is, so a null value reaches the parcel unchanged.
        val location = value as Location?
        if (features != null) {
            var i = 0
            var feature: com.google.android.gms.common.d_2? = null
            while (true) {
                if (i >= features.size) {
                    // Reset so that finishing the scan without a match leaves feature null rather
                    // than holding the last candidate.
                    feature = null
                    break
                }
                val candidate = features[i]
                feature = candidate
                if ("set_mock_location_with_callback" == candidate.a) {
                    break
                }
                i++
            }
            if (feature != null && feature.b() >= 1L) {
                val service: F_2 = baseClient.getService() as LocationServiceProxy
                // On this path resultSink goes to the callback and is not completed here.
                val callback = MockLocationCallback(null, resultSink)
                val parcel = service.g()
                ParcelWriter.writeParcelable(parcel, location)
                parcel.writeStrongBinder(callback)
                service.N(parcel, 85)
                // Returning here keeps the plain call below from also being sent.
                return
            }
        }
        val service: F_2 = baseClient.getService() as LocationServiceProxy
        val parcel = service.g()
        ParcelWriter.writeParcelable(parcel, location)
        service.N(parcel, 13)
        // On the plain path the sink is completed with null right after the call is issued,
        // without waiting for any reply.
        resultSink.setResult(null)
    }

    /**
     * value must be a ResumableImpl, which is completed with the failure.
     */
    override fun onFailure(exception: Exception) {
        (value as ResumableImpl).completeExceptionally(exception)
    }

    override fun getClipData(): ClipData {
        val clip = (value as ContentInfo).clip
        return clip
    }

    /**
     * The start edge includes the left margin. Example: a value of 100 from e_2.A with a margin of
     * 8 gives 92.
     */
    override fun getViewStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return e_2.A(view) - layoutParams.leftMargin
    }

    fun runAll(
        longMap: LongMap,
        state: Coordinates,
        layoutState: TextLayoutState,
        force: Boolean
    ): Boolean {
        val nodes = value as NodeVector
        val count = nodes.size
        var animationRunning = false
        // The do-while reads slot 0 before testing the bound, so an empty vector has to be
        // excluded first. Only the first size slots are read; later slots of content may be null.
        if (count > 0) {
            val animations = nodes.content
            var i = 0
            do {
                // Every node is updated; the result is true if any of them reports a change.
                val running = (animations[i] as PointerNode).update(longMap, state, layoutState, force)
                animationRunning = running || animationRunning
                i++
            } while (i < count)
        }
        return animationRunning
    }

    override fun notifyLocationAvailability(listener: Any?) {
        (listener as AvailabilityListener).onLocationAvailability(value as LocationAvailability)
    }

    override fun getChildCount(): Int {
        return (this.value as e_2).I()
    }

    override fun getRemainingSpace(): Int {
        val manager = this.value as e_2
        return manager.n - manager.J()
    }

    override fun getFlags(): Int {
        val flags = (this.value as ContentInfo).flags
        return flags
    }

    override fun getContentInfo(): ContentInfo {
        return this.value as ContentInfo
    }

    override fun getSource(): Int {
        val source = (this.value as ContentInfo).source
        return source
    }

    override fun getChildAt(i: Int): View? {
        return (this.value as e_2).u(i)
    }

    /**
     * Drops nodes with no pointer ids left; the rest keep their order.
     */
    fun removeFinishedAnimations(state: TextLayoutState) {
        val list = value as NodeVector
        // The walk runs back to front so removeAt only shifts entries that have already been
        // checked. A forward walk would skip the node that follows each removed one.
        for (i in (list.size - 1) downTo 0) {
            if ((list.content[i] as PointerNode).pointerIds.size == 0) {
                list.removeAt(i)
            }
        }
    }

    /**
     * The end edge includes the right margin. Example: a value of 300 from e_2.D with a margin of
     * 8 gives 308.
     */
    override fun getViewEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return e_2.D(view) + layoutParams.rightMargin
    }

    /**
     * Tag 11 handles camera configuration errors, and every other tag handles capture-session open
     * failures. Both paths only log, change state or notify; nothing is rethrown.
     */
    override fun onError(error: Throwable) {
        when (type) {
            11 -> {
                val camera = value as CameraImpl
                // A closed surface is reported to the first active session config that contains
                // it. The return below skips the state handling, so the camera state never changes
                // for this error.
                if (error is SurfaceClosedException) {
                    val surface = error.surface
                    var targetSessionConfig: SessionConfig? = null
                    for (sessionConfig in camera.attachState.getActiveConfigs() as Collection<SessionConfig>) {
                        if (sessionConfig.getSurfaces().contains(surface)) {
                            targetSessionConfig = sessionConfig
                            break
                        }
                    }
                    if (targetSessionConfig != null) {
                        val executor = CameraExecutors.mainThreadExecutor()
                        val errorListeners = targetSessionConfig.errorListeners
                        // Only the first error listener of that config is notified, and the
                        // notification is posted to the main-thread executor rather than run on
                        // the current thread. With no matching config or no listeners, nothing
                        // happens.
                        if (!errorListeners.isEmpty()) {
                            val errorListener = errorListeners[0] as ErrorListener
                            camera.debugLog("Posting surface closed", Throwable())
                            executor.execute(com.mapbox.maps.plugin.scalebar.a_2(errorListener, targetSessionConfig))
                            return
                        }
                    }
                    return
                }
                // Cancellation is only logged and never changes the camera state.
                if (error is CancellationException) {
                    camera.debugLog("Unable to configure camera cancelled", null)
                } else {
                    // The state changes, with a StateError carrying the cause, only when the
                    // camera is in state 4. Errors other than CameraAccessException and
                    // TimeoutException are not logged at all.
                    if (camera.state == 4) {
                        camera.setStateWithError(4, StateError(4, error), true)
                    }
                    if (error is CameraAccessException) {
                        camera.debugLog("Unable to configure camera due to " + error.message, null)
                    } else if (error is TimeoutException) {
                        SharedUtils.logError(
                            "Camera2CameraImpl",
                            "Unable to configure camera " + camera.cameraInfo.cameraId + ", timeout!"
                        )
                    }
                }
                return
            }
            else -> {
                val session = value as SessionHandle
                // The opener is stopped under the session lock for every error, including
                // cancellation.
                synchronized(session.lock) {
                    (session.openerHolder.opener as SessionOpener).stop()
                    val state = StateTable.ordinalOf(session.state)
                    // The session is closed only when its state ordinal is 3, 5 or 6 and the error
                    // is not a cancellation. Any other failure leaves it open after the opener
                    // stops.
                    if ((state == 3 || state == 5 || state == 6) && error !is CancellationException) {
                        SharedUtils.logWarning(
                            "CaptureSession",
                            "Opening session with fail " + StateTable.nameOf(session.state),
                            error
                        )
                        session.finishClose()
                    }
                }
                return
            }
        }
    }

    /**
     * Builds the binary class name, where nested classes are separated by '$'. Example: package
     * a.b with relative name Outer.Inner gives "a.b.Outer$Inner". A root package gives just
     * "Outer$Inner", with no leading dot. The result is null when the class does not load or
     * CursorUtil yields nothing for it.
     */
    fun findClassData(classId: ClassIdentifier, metadataVersion: MetadataVersion): TaggedValue? {
        val relativeName = Strings.replace(classId.relativeName.asString(), '.', '$')
        val packageName = classId.packageName
        val className = if (!packageName.isRoot()) packageName.toString() + "." + relativeName else relativeName
        // value is the ClassLoader and is passed even when null.
        val loadClass = DatabaseHolder.tryLoadClass(value as ClassLoader?, className)
        if (loadClass != null) {
            val source = CursorUtil.fromClass(loadClass)
            if (source != null) {
                return TaggedValue(12, source)
            }
        }
        return null
    }

    /**
     * For tag 11 the camera moves from state 4 to 5 only when the session mode is 2. All other
     * tags ignore success.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            11 -> {
                val camera = value as CameraImpl
                if (camera.session.mode == 2 && camera.state == 4) {
                    camera.updateState(5)
                }
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Never returns a handle for an empty keyset; that case throws GeneralSecurityException
     * instead.
     */
    @Synchronized
    fun getKeysetHandle(): KeysetWrapper {
        val keyset = (value as KeysetBuilder).a() as Keyset
        if (keyset.getKeyCount() <= 0) {
            throw GeneralSecurityException("empty keyset")
        }
        return KeysetWrapper(1, keyset)
    }

    /**
     * A linear scan over the key list. An empty keyset returns false, and duplicate ids stop at
     * the first match.
     */
    fun containsKeyId(keyId: Int): Boolean {
        synchronized(this) {
            val iterator = Collections.unmodifiableList(((value as KeysetBuilder).b as Keyset).getKeyList()).iterator()
            do {
                if (!iterator.hasNext()) {
                    return false
                }
            } while ((iterator.next() as KeysetKey).getKeyId() != keyId)
        }
        return true
    }

    /**
     * The factory is fetched from the provider on every call. Events are encoded as JSON and sent
     * at default priority.
     */
    fun logSessionEvent(event: SessionEvent) {
        val factory = (value as LazyProvider).get() as TransportFactory
        val encoding = EventEncoding("json")
        val transformer = Transformer(17, this)
        (factory as TransportFactoryImpl).getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            encoding,
            transformer
        ).schedule(TransportEvent(event, EventPriority.DEFAULT, null), ScheduleCallback(11))
    }

    /**
     * Builds a new enabled key from the template with a fresh random id. It only returns the key;
     * nothing in this method adds it to the keyset.
     */
    @Throws(GeneralSecurityException::class)
    fun generateKey(template: KeyTemplate): KeysetKey {
        synchronized(this) {
            val keyData = KeyRegistry.newKeyData(template)
            var nextKeyId: Int
            // This takes the same monitor that the enclosing block already holds. JVM monitors are
            // reentrant, so this does not block, and neither does the synchronized(this) inside
            // containsKeyId.
            synchronized(this) {
                nextKeyId = nextNonZeroRandom()
                // The draw repeats until the id matches no key already in the keyset.
                // nextNonZeroRandom never returns 0, so 0 is never used as a key id. Uniqueness is
                // checked only against keys present in the keyset at this moment.
                while (containsKeyId(nextKeyId)) {
                    nextKeyId = nextNonZeroRandom()
                }
            }
            val prefixType = template.getOutputPrefixType()
            // A template whose prefix type is UNKNOWN_PREFIX produces a key with TINK instead.
            // Every other prefix type is kept as given.
            val outputPrefixType = if (prefixType == OutputPrefixType.UNKNOWN_PREFIX) {
                OutputPrefixType.TINK
            } else {
                prefixType
            }
            val builder = KeysetKey.newBuilder()
            builder.c()
            KeysetKey.setKeyData(builder.b as KeysetKey, keyData)
            builder.c()
            KeysetKey.setKeyId(builder.b as KeysetKey, nextKeyId)
            builder.c()
            KeysetKey.enable(builder.b as KeysetKey)
            builder.c()
            KeysetKey.setOutputPrefixType(builder.b as KeysetKey, outputPrefixType)
            val generatedKey = builder.a() as KeysetKey
            return generatedKey
        }
    }

    /**
     * Only tag 9 gets a custom form, which wraps the ContentInfo text; other tags use the default
     * Object string.
     */
    override fun toString(): String {
        return when (type) {
            9 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * The key format is parsed and validated before any key is created, so an invalid format fails
     * before the type URL or value is set.
     */
    @Throws(GeneralSecurityException::class)
    fun serializeKey(key: com.google.crypto.tink.shaded.protobuf.h_2): KeyData {
        val keyManager = value as InternalKeyManager
        try {
            val keyFactory = keyManager.keyFactory()
            val keyFormat = keyFactory.parseKeyFormat(key)
            keyFactory.validateKeyFormat(keyFormat)
            val newKey = keyFactory.createKey(keyFormat) as com.google.crypto.tink.shaded.protobuf.a_2
            val builder = KeyData.newBuilder()
            val typeUrl = keyManager.getKeyType()
            builder.c()
            KeyData.setTypeUrl(builder.b as KeyData, typeUrl)
            val serialized: com.google.crypto.tink.shaded.protobuf.g_2
            try {
                val size = newKey.a()
                // The array is sized once from newKey.a(). The check after the write rejects a
                // result that does not exactly fill it.
                val bytes = ByteArray(size)
                val output = com.google.crypto.tink.shaded.protobuf.i_2(size, bytes)
                newKey.d(output)
                if (output.c - output.d != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                serialized = com.google.crypto.tink.shaded.protobuf.g_2(bytes)
            } catch (e: IOException) {
                // A write failure comes out as an unchecked RuntimeException, not as
                // GeneralSecurityException. Only B_2 is turned into "Unexpected proto".
                throw RuntimeException(newKey.b("ByteString"), e)
            }
            builder.c()
            KeyData.setValue(builder.b as KeyData, serialized)
            val keyMaterialType = keyManager.keyMaterialType()
            builder.c()
            KeyData.setKeyMaterialType(builder.b as KeyData, keyMaterialType)
            return builder.a() as KeyData
        } catch (e: B_2) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    /**
     * A holder with preInfo at a different position is animated as a move. Anything else is reset,
     * made fully transparent and queued as an addition. The holder is marked not recyclable first
     * so it is not reused while it animates.
     */
    fun animateAdd(
        holder: g_2,
        preInfo: ItemPosition?,
        postInfo: ItemPosition?
    ) {
        val recyclerView = value as RecyclerView
        holder.setIsRecyclable(false)
        val animator = recyclerView.T0 as ItemChangeAnimator
        val started: Boolean
        // When preInfo is non-null, postInfo must be too; the !! throws NullPointerException
        // otherwise.
        if (preInfo != null && (preInfo.left != postInfo!!.left || preInfo.top != postInfo.top)) {
            started = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top)
        } else {
            animator.resetAnimation(holder)
            holder.itemView.alpha = 0.0f
            animator.pendingAdditions.add(holder)
            started = true
        }
        // The follow-up call on the view runs only when a move was started or an addition was
        // queued.
        if (started) {
            recyclerView.U()
        }
    }

    /**
     * Without postInfo, the target is the view's current left and top.
     */
    fun animateMove(
        holder: g_2,
        preInfo: ItemPosition,
        postInfo: ItemPosition?
    ) {
        val recyclerView = value as RecyclerView
        recyclerView.c.l(holder)
        recyclerView.f(holder)
        holder.setIsRecyclable(false)
        val animator = recyclerView.T0 as ItemChangeAnimator
        val fromX = preInfo.left
        val fromY = preInfo.top
        val itemView = holder.itemView
        val left = if (postInfo == null) itemView.left else postInfo.left
        val top = if (postInfo == null) itemView.top else postInfo.top
        val started: Boolean
        // A holder that has been removed, or whose position did not change, is queued for removal
        // instead of moving.
        if (!holder.isRemoved() && (fromX != left || fromY != top)) {
            // The view is laid out at the target bounds before the move starts, keeping its width
            // and height. Example: a 100x40 view moved to (10, 20) gets bounds (10, 20, 110, 60).
            itemView.layout(left, top, itemView.width + left, itemView.height + top)
            started = animator.animateMove(holder, fromX, fromY, left, top)
        } else {
            animator.resetAnimation(holder)
            animator.pendingRemovals.add(holder)
            started = true
        }
        if (started) {
            recyclerView.U()
        }
    }

    fun runPendingAnimations() {
        var i = 0
        while (true) {
            // The vector and its size are read again on every pass because the loop removes
            // entries while it walks.
            val list = this.value as NodeVector
            if (i >= list.size) {
                return
            }
            val animation = list.content[i] as PointerNode
            if (!animation.modifier.attached) {
                animation.cancel()
                list.removeAt(i)
                // The index is not advanced here: removeAt shifts the next node into slot i, and
                // incrementing would skip it.
                continue
            }
            // The index moves on before removeDetached runs, so that call never affects which slot
            // is examined next.
            i++
            animation.removeDetached()
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        // Draws random 31-bit values until a non-zero one comes up.
        @JvmStatic
        fun nextNonZeroRandom(): Int {
            val rnd = SecureRandom()
            val randomKey = ByteArray(4)
            var key = 0
            while (key == 0) {
                rnd.nextBytes(randomKey)
                // The top byte is masked with 0x7f so bit 31 is always clear and the result is
                // never negative. The other bytes need 0xff because toInt() sign-extends, so a
                // byte of 0x80 would otherwise become -128 and set every upper bit. Example: bytes
                // FF 00 00 01 give 0x7F000001 = 2130706433. The loop repeats only when all four
                // masked bytes are zero, so the result lies in 1..2147483647.
                key = ((randomKey[0].toInt() and 0x7f) shl 24) or
                        ((randomKey[1].toInt() and 0xff) shl 16) or
                        ((randomKey[2].toInt() and 0xff) shl 8) or
                        (randomKey[3].toInt() and 0xff)
            }
            return key
        }

        /**
         * Returns wrapped profiles only on API 33 and above, and only when the characteristics
         * report them. In every other case the shared DynamicRanges.fallback is returned, never
         * null.
         */
        @JvmStatic
        fun fromCameraCharacteristics(cameraCharacteristics: CharacteristicsWrapper): TypedHolder {
            val sdkInt = Build.VERSION.SDK_INT
            var holder: TypedHolder? = null
            if (sdkInt >= 33) {
                val profiles = cameraCharacteristics
                    .get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    // Inside this branch sdkInt is already at least 33, so this check always
                    // passes here.
                    ContentUtils.checkStateWithMessage(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= 33
                    )
                    holder = TypedHolder(19, ProfilesWrapper(profiles))
                }
            }
            return holder ?: DynamicRanges.fallback
        }

        /**
         * Every statement uses IF NOT EXISTS, so running this on a database that already has these
         * tables and indexes does not fail. Column types, nullability, keys and indexes here must
         * match validateTables exactly, or validation reports the table.
         */
        @JvmStatic
        fun createTables(db: SupportDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `annotations` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `coordinate` TEXT NOT NULL, `icon` TEXT, `infoView` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // SQLite accepts a foreign key to a table created later in this method, such as
            // sitemaps, because references are checked only when rows change.
            db.execSQL("CREATE TABLE IF NOT EXISTS `annotationsJunction` (`sitemapId` INTEGER NOT NULL, `annotationId` INTEGER NOT NULL, PRIMARY KEY(`sitemapId`, `annotationId`), FOREIGN KEY(`sitemapId`) REFERENCES `sitemaps`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`annotationId`) REFERENCES `annotations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_annotationsJunction_sitemapId` ON `annotationsJunction` (`sitemapId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_annotationsJunction_annotationId` ON `annotationsJunction` (`annotationId`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `areas` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `genre` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `areasJunction` (`areaId` INTEGER NOT NULL, `dayId` INTEGER NOT NULL, PRIMARY KEY(`areaId`, `dayId`), FOREIGN KEY(`areaId`) REFERENCES `areas`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`dayId`) REFERENCES `days`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_areasJunction_areaId` ON `areasJunction` (`areaId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_areasJunction_dayId` ON `areasJunction` (`dayId`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `artists` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, `isMC` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `days` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `date` INTEGER NOT NULL, `dateFormat` TEXT, `startTime` INTEGER, `endTime` INTEGER, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `experiences` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `price` REAL NOT NULL, `image` TEXT, `from` INTEGER NOT NULL, `ticketsOnly` INTEGER NOT NULL, `storeLink` TEXT NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // favorites and wishlist get AUTOINCREMENT ids; every other table takes its id as
            // given.
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `artistId` INTEGER, `performanceId` INTEGER, FOREIGN KEY(`artistId`) REFERENCES `artists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`performanceId`) REFERENCES `performances`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_artistId` ON `favorites` (`artistId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorites_performanceId` ON `favorites` (`performanceId`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `info` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `sort` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `infoCategories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_info_categoryId` ON `info` (`categoryId`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `infoCategories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `group` TEXT NOT NULL, `groupSort` INTEGER NOT NULL, `groupTitle` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `merchandise` (`id` INTEGER NOT NULL, `articleId` TEXT NOT NULL, `name` TEXT NOT NULL, `content` TEXT, `images` TEXT NOT NULL, `price` REAL NOT NULL, `sizes` TEXT NOT NULL, `gender` TEXT NOT NULL, `shopLink` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `thumbnail` TEXT, `avatar` TEXT, `type` TEXT, `date` INTEGER, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `performances` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, `startTime` INTEGER, `endTime` INTEGER, `hasTime` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `billingSort` INTEGER NOT NULL, `isMC` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `dayId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`areaId`) REFERENCES `areas`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`dayId`) REFERENCES `days`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_performances_areaId` ON `performances` (`areaId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_performances_dayId` ON `performances` (`dayId`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `performancesJunction` (`performanceId` INTEGER NOT NULL, `artistId` INTEGER NOT NULL, PRIMARY KEY(`performanceId`, `artistId`), FOREIGN KEY(`performanceId`) REFERENCES `performances`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`artistId`) REFERENCES `artists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_performancesJunction_performanceId` ON `performancesJunction` (`performanceId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_performancesJunction_artistId` ON `performancesJunction` (`artistId`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `reviews` (`id` INTEGER NOT NULL, `event` TEXT NOT NULL, `date` INTEGER NOT NULL, `content` TEXT NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `scheduled` (`performanceId` INTEGER NOT NULL, PRIMARY KEY(`performanceId`), FOREIGN KEY(`performanceId`) REFERENCES `performances`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE TABLE IF NOT EXISTS `sitemaps` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `boundary` TEXT NOT NULL, `styleUrl` TEXT, `imageUrl` TEXT, `tilesetId` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `static` (`id` INTEGER NOT NULL, `privacy` TEXT, `about` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT, `price` REAL NOT NULL, `sort` INTEGER NOT NULL, `status` TEXT NOT NULL, `from` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `ticketCategories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_tickets_categoryId` ON `tickets` (`categoryId`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `ticketCategories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `youtubeId` TEXT NOT NULL, `avatar` TEXT, `type` TEXT, `date` INTEGER, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `wishlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `size` TEXT NOT NULL, FOREIGN KEY(`itemId`) REFERENCES `merchandise`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_wishlist_itemId` ON `wishlist` (`itemId`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE keeps a single row with id 42, so running this again overwrites
            // the stored hash instead of failing on the key.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ec0c78e28fa865c416ba5268421d2f4')")
        }

        /**
         * Compares each table with what TableInfo.read finds, in the same order as createTables.
         * The first mismatch returns t_2 with an Expected/Found message and false, so later tables
         * are not checked. t_2(null, true) is returned only when all 22 tables match.
         */
        @JvmStatic
        fun validateTables(db: SupportDatabase): t_2 {
            val columns1 = HashMap<String, ColumnInfo>(6)
            // These arguments mirror the CREATE statements: the first is 1 for a sole primary key,
            // and the last is true for NOT NULL columns. icon, for example, is nullable and has
            // false.
            columns1.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns1.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
            columns1.put("category", ColumnInfo(0, 1, "category", "TEXT", null, true))
            columns1.put("coordinate", ColumnInfo(0, 1, "coordinate", "TEXT", null, true))
            columns1.put("icon", ColumnInfo(0, 1, "icon", "TEXT", null, false))
            // The last column of each table goes in through putAndNewSet, which also yields the
            // foreign-key set. Its int matches the number of foreign keys added after it: 0 here,
            // 2 for the junction tables.
            val foreignKeys1 = StringBuilderAppender.putAndNewSet(columns1, "infoView", ColumnInfo(0, 1, "infoView", "INTEGER", null, true), 0)
            val indices1 = HashSet<IndexInfo>(0)
            val expected1 = TableInfo("annotations", columns1, foreignKeys1, indices1)
            val found1 = TableInfo.read(db, "annotations")
            if (expected1 != found1) {
                return t_2(
                    StringBuilderAppender.join(
                        "annotations(com.nortavan.core.database.entities.Annotation).\n Expected:\n",
                        expected1,
                        "\n Found:\n",
                        found1
                    ),
                    false
                )
            }
            val columns2 = HashMap<String, ColumnInfo>(2)
            columns2.put("sitemapId", ColumnInfo(1, 1, "sitemapId", "INTEGER", null, true))
            // In composite keys the first argument follows the order of PRIMARY KEY(`sitemapId`,
            // `annotationId`), so 1 and then 2.
            val foreignKeys2 = StringBuilderAppender.putAndNewSet(columns2, "annotationId", ColumnInfo(2, 1, "annotationId", "INTEGER", null, true), 2)
            foreignKeys2.add(ForeignKeyInfo("sitemaps", "CASCADE", "NO ACTION", Arrays.asList("sitemapId"), Arrays.asList("id")))
            foreignKeys2.add(ForeignKeyInfo("annotations", "CASCADE", "NO ACTION", Arrays.asList("annotationId"), Arrays.asList("id")))
            val indices2 = HashSet<IndexInfo>(2)
            indices2.add(IndexInfo("index_annotationsJunction_sitemapId", false, Arrays.asList("sitemapId"), Arrays.asList("ASC")))
            indices2.add(IndexInfo("index_annotationsJunction_annotationId", false, Arrays.asList("annotationId"), Arrays.asList("ASC")))
            val expected2 = TableInfo("annotationsJunction", columns2, foreignKeys2, indices2)
            val found2 = TableInfo.read(db, "annotationsJunction")
            if (expected2 != found2) {
                return t_2(
                    StringBuilderAppender.join(
                        "annotationsJunction(com.nortavan.core.database.entities.AnnotationJunction).\n Expected:\n",
                        expected2,
                        "\n Found:\n",
                        found2
                    ),
                    false
                )
            }
            val columns3 = HashMap<String, ColumnInfo>(4)
            columns3.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns3.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
            columns3.put("genre", ColumnInfo(0, 1, "genre", "TEXT", null, false))
            val foreignKeys3 = StringBuilderAppender.putAndNewSet(columns3, "sort", ColumnInfo(0, 1, "sort", "INTEGER", null, true), 0)
            val indices3 = HashSet<IndexInfo>(0)
            val expected3 = TableInfo("areas", columns3, foreignKeys3, indices3)
            val found3 = TableInfo.read(db, "areas")
            if (expected3 != found3) {
                return t_2(
                    StringBuilderAppender.join(
                        "areas(com.nortavan.core.database.entities.Area).\n Expected:\n",
                        expected3,
                        "\n Found:\n",
                        found3
                    ),
                    false
                )
            }
            val columns4 = HashMap<String, ColumnInfo>(2)
            columns4.put("areaId", ColumnInfo(1, 1, "areaId", "INTEGER", null, true))
            val foreignKeys4 = StringBuilderAppender.putAndNewSet(columns4, "dayId", ColumnInfo(2, 1, "dayId", "INTEGER", null, true), 2)
            foreignKeys4.add(ForeignKeyInfo("areas", "CASCADE", "NO ACTION", Arrays.asList("areaId"), Arrays.asList("id")))
            foreignKeys4.add(ForeignKeyInfo("days", "CASCADE", "NO ACTION", Arrays.asList("dayId"), Arrays.asList("id")))
            val indices4 = HashSet<IndexInfo>(2)
            indices4.add(IndexInfo("index_areasJunction_areaId", false, Arrays.asList("areaId"), Arrays.asList("ASC")))
            indices4.add(IndexInfo("index_areasJunction_dayId", false, Arrays.asList("dayId"), Arrays.asList("ASC")))
            val expected4 = TableInfo("areasJunction", columns4, foreignKeys4, indices4)
            val found4 = TableInfo.read(db, "areasJunction")
            if (expected4 != found4) {
                return t_2(
                    StringBuilderAppender.join(
                        "areasJunction(com.nortavan.core.database.entities.AreaJunction).\n Expected:\n",
                        expected4,
                        "\n Found:\n",
                        found4
                    ),
                    false
                )
            }
            val columns5 = HashMap<String, ColumnInfo>(4)
            columns5.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns5.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
            columns5.put("avatar", ColumnInfo(0, 1, "avatar", "TEXT", null, false))
            val foreignKeys5 = StringBuilderAppender.putAndNewSet(columns5, "isMC", ColumnInfo(0, 1, "isMC", "INTEGER", null, true), 0)
            val indices5 = HashSet<IndexInfo>(0)
            val expected5 = TableInfo("artists", columns5, foreignKeys5, indices5)
            val found5 = TableInfo.read(db, "artists")
            if (expected5 != found5) {
                return t_2(
                    StringBuilderAppender.join(
                        "artists(com.nortavan.core.database.entities.Artist).\n Expected:\n",
                        expected5,
                        "\n Found:\n",
                        found5
                    ),
                    false
                )
            }
            val columns6 = HashMap<String, ColumnInfo>(7)
            columns6.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns6.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
            columns6.put("date", ColumnInfo(0, 1, "date", "INTEGER", null, true))
            columns6.put("dateFormat", ColumnInfo(0, 1, "dateFormat", "TEXT", null, false))
            columns6.put("startTime", ColumnInfo(0, 1, "startTime", "INTEGER", null, false))
            columns6.put("endTime", ColumnInfo(0, 1, "endTime", "INTEGER", null, false))
            val foreignKeys6 = StringBuilderAppender.putAndNewSet(columns6, "isDefault", ColumnInfo(0, 1, "isDefault", "INTEGER", null, true), 0)
            val indices6 = HashSet<IndexInfo>(0)
            val expected6 = TableInfo("days", columns6, foreignKeys6, indices6)
            val found6 = TableInfo.read(db, "days")
            if (expected6 != found6) {
                return t_2(
                    StringBuilderAppender.join(
                        "days(com.nortavan.core.database.entities.Day).\n Expected:\n",
                        expected6,
                        "\n Found:\n",
                        found6
                    ),
                    false
                )
            }
            val columns7 = HashMap<String, ColumnInfo>(9)
            columns7.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns7.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
            columns7.put("content", ColumnInfo(0, 1, "content", "TEXT", null, true))
            columns7.put("price", ColumnInfo(0, 1, "price", "REAL", null, true))
            columns7.put("image", ColumnInfo(0, 1, "image", "TEXT", null, false))
            columns7.put("from", ColumnInfo(0, 1, "from", "INTEGER", null, true))
            columns7.put("ticketsOnly", ColumnInfo(0, 1, "ticketsOnly", "INTEGER", null, true))
            columns7.put("storeLink", ColumnInfo(0, 1, "storeLink", "TEXT", null, true))
            val foreignKeys7 = StringBuilderAppender.putAndNewSet(columns7, "sort", ColumnInfo(0, 1, "sort", "INTEGER", null, true), 0)
            val indices7 = HashSet<IndexInfo>(0)
            val expected7 = TableInfo("experiences", columns7, foreignKeys7, indices7)
            val found7 = TableInfo.read(db, "experiences")
            if (expected7 != found7) {
                return t_2(
                    StringBuilderAppender.join(
                        "experiences(com.nortavan.core.database.entities.Experience).\n Expected:\n",
                        expected7,
                        "\n Found:\n",
                        found7
                    ),
                    false
                )
            }
            val columns8 = HashMap<String, ColumnInfo>(3)
            columns8.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns8.put("artistId", ColumnInfo(0, 1, "artistId", "INTEGER", null, false))
            // Both foreign-key columns of favorites are nullable, matching the CREATE statement,
            // which gives them no NOT NULL.
            val foreignKeys8 = StringBuilderAppender.putAndNewSet(columns8, "performanceId", ColumnInfo(0, 1, "performanceId", "INTEGER", null, false), 2)
            foreignKeys8.add(ForeignKeyInfo("artists", "CASCADE", "NO ACTION", Arrays.asList("artistId"), Arrays.asList("id")))
            foreignKeys8.add(ForeignKeyInfo("performances", "CASCADE", "NO ACTION", Arrays.asList("performanceId"), Arrays.asList("id")))
            val indices8 = HashSet<IndexInfo>(2)
            indices8.add(IndexInfo("index_favorites_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")))
            indices8.add(IndexInfo("index_favorites_performanceId", false, Arrays.asList("performanceId"), Arrays.asList("ASC")))
            val expected8 = TableInfo("favorites", columns8, foreignKeys8, indices8)
            val found8 = TableInfo.read(db, "favorites")
            if (expected8 != found8) {
                return t_2(
                    StringBuilderAppender.join(
                        "favorites(com.nortavan.core.database.entities.Favorite).\n Expected:\n",
                        expected8,
                        "\n Found:\n",
                        found8
                    ),
                    false
                )
            }
            val columns9 = HashMap<String, ColumnInfo>(5)
            columns9.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns9.put("title", ColumnInfo(0, 1, "title", "TEXT", null, true))
            columns9.put("content", ColumnInfo(0, 1, "content", "TEXT", null, true))
            columns9.put("sort", ColumnInfo(0, 1, "sort", "INTEGER", null, true))
            val foreignKeys9 = StringBuilderAppender.putAndNewSet(columns9, "categoryId", ColumnInfo(0, 1, "categoryId", "INTEGER", null, true), 1)
            foreignKeys9.add(ForeignKeyInfo("infoCategories", "CASCADE", "NO ACTION", Arrays.asList("categoryId"), Arrays.asList("id")))
            val indices9 = HashSet<IndexInfo>(1)
            indices9.add(IndexInfo("index_info_categoryId", false, Arrays.asList("categoryId"), Arrays.asList("ASC")))
            val expected9 = TableInfo("info", columns9, foreignKeys9, indices9)
            val found9 = TableInfo.read(db, "info")
            if (expected9 != found9) {
                return t_2(
                    StringBuilderAppender.join(
                        "info(com.nortavan.core.database.entities.Info).\n Expected:\n",
                        expected9,
                        "\n Found:\n",
                        found9
                    ),
                    false
                )
            }
            val columns10 = HashMap<String, ColumnInfo>(6)
            columns10.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns10.put("title", ColumnInfo(0, 1, "title", "TEXT", null, true))
            columns10.put("group", ColumnInfo(0, 1, "group", "TEXT", null, true))
            columns10.put("groupSort", ColumnInfo(0, 1, "groupSort", "INTEGER", null, true))
            columns10.put("groupTitle", ColumnInfo(0, 1, "groupTitle", "TEXT", null, false))
            val foreignKeys10 = StringBuilderAppender.putAndNewSet(columns10, "sort", ColumnInfo(0, 1, "sort", "INTEGER", null, true), 0)
            val indices10 = HashSet<IndexInfo>(0)
            val expected10 = TableInfo("infoCategories", columns10, foreignKeys10, indices10)
            val found10 = TableInfo.read(db, "infoCategories")
            if (expected10 != found10) {
                return t_2(
                    StringBuilderAppender.join(
                        "infoCategories(com.nortavan.core.database.entities.InfoCategory).\n Expected:\n",
                        expected10,
                        "\n Found:\n",
                        found10
                    ),
                    false
                )
            }
            val columns11 = HashMap<String, ColumnInfo>(10)
            columns11.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns11.put("articleId", ColumnInfo(0, 1, "articleId", "TEXT", null, true))
            columns11.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
            columns11.put("content", ColumnInfo(0, 1, "content", "TEXT", null, false))
            columns11.put("images", ColumnInfo(0, 1, "images", "TEXT", null, true))
            columns11.put("price", ColumnInfo(0, 1, "price", "REAL", null, true))
            columns11.put("sizes", ColumnInfo(0, 1, "sizes", "TEXT", null, true))
            columns11.put("gender", ColumnInfo(0, 1, "gender", "TEXT", null, true))
            columns11.put("shopLink", ColumnInfo(0, 1, "shopLink", "TEXT", null, false))
            val foreignKeys11 = StringBuilderAppender.putAndNewSet(columns11, "sort", ColumnInfo(0, 1, "sort", "INTEGER", null, true), 0)
            val indices11 = HashSet<IndexInfo>(0)
            val expected11 = TableInfo("merchandise", columns11, foreignKeys11, indices11)
            val found11 = TableInfo.read(db, "merchandise")
            if (expected11 != found11) {
                return t_2(
                    StringBuilderAppender.join(
                        "merchandise(com.nortavan.core.database.entities.Merchandise).\n Expected:\n",
                        expected11,
                        "\n Found:\n",
                        found11
                    ),
                    false
                )
            }
            val columns12 = HashMap<String, ColumnInfo>(7)
            columns12.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns12.put("title", ColumnInfo(0, 1, "title", "TEXT", null, true))
            columns12.put("content", ColumnInfo(0, 1, "content", "TEXT", null, true))
            columns12.put("thumbnail", ColumnInfo(0, 1, "thumbnail", "TEXT", null, false))
            columns12.put("avatar", ColumnInfo(0, 1, "avatar", "TEXT", null, false))
            columns12.put("type", ColumnInfo(0, 1, "type", "TEXT", null, false))
            val foreignKeys12 = StringBuilderAppender.putAndNewSet(columns12, "date", ColumnInfo(0, 1, "date", "INTEGER", null, false), 0)
            val indices12 = HashSet<IndexInfo>(0)
            val expected12 = TableInfo("news", columns12, foreignKeys12, indices12)
            val found12 = TableInfo.read(db, "news")
            if (expected12 != found12) {
                return t_2(
                    StringBuilderAppender.join(
                        "news(com.nortavan.core.database.entities.News).\n Expected:\n",
                        expected12,
                        "\n Found:\n",
                        found12
                    ),
                    false
                )
            }
            val columns13 = HashMap<String, ColumnInfo>(11)
            columns13.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns13.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
            columns13.put("avatar", ColumnInfo(0, 1, "avatar", "TEXT", null, false))
            columns13.put("startTime", ColumnInfo(0, 1, "startTime", "INTEGER", null, false))
            columns13.put("endTime", ColumnInfo(0, 1, "endTime", "INTEGER", null, false))
            columns13.put("hasTime", ColumnInfo(0, 1, "hasTime", "INTEGER", null, true))
            columns13.put("sort", ColumnInfo(0, 1, "sort", "INTEGER", null, true))
            columns13.put("billingSort", ColumnInfo(0, 1, "billingSort", "INTEGER", null, true))
            columns13.put("isMC", ColumnInfo(0, 1, "isMC", "INTEGER", null, true))
            columns13.put("areaId", ColumnInfo(0, 1, "areaId", "INTEGER", null, true))
            val foreignKeys13 = StringBuilderAppender.putAndNewSet(columns13, "dayId", ColumnInfo(0, 1, "dayId", "INTEGER", null, true), 2)
            foreignKeys13.add(ForeignKeyInfo("areas", "CASCADE", "NO ACTION", Arrays.asList("areaId"), Arrays.asList("id")))
            foreignKeys13.add(ForeignKeyInfo("days", "CASCADE", "NO ACTION", Arrays.asList("dayId"), Arrays.asList("id")))
            val indices13 = HashSet<IndexInfo>(2)
            indices13.add(IndexInfo("index_performances_areaId", false, Arrays.asList("areaId"), Arrays.asList("ASC")))
            indices13.add(IndexInfo("index_performances_dayId", false, Arrays.asList("dayId"), Arrays.asList("ASC")))
            val expected13 = TableInfo("performances", columns13, foreignKeys13, indices13)
            val found13 = TableInfo.read(db, "performances")
            if (expected13 != found13) {
                return t_2(
                    StringBuilderAppender.join(
                        "performances(com.nortavan.core.database.entities.Performance).\n Expected:\n",
                        expected13,
                        "\n Found:\n",
                        found13
                    ),
                    false
                )
            }
            val columns14 = HashMap<String, ColumnInfo>(2)
            columns14.put("performanceId", ColumnInfo(1, 1, "performanceId", "INTEGER", null, true))
            val foreignKeys14 = StringBuilderAppender.putAndNewSet(columns14, "artistId", ColumnInfo(2, 1, "artistId", "INTEGER", null, true), 2)
            foreignKeys14.add(ForeignKeyInfo("performances", "CASCADE", "NO ACTION", Arrays.asList("performanceId"), Arrays.asList("id")))
            foreignKeys14.add(ForeignKeyInfo("artists", "CASCADE", "NO ACTION", Arrays.asList("artistId"), Arrays.asList("id")))
            val indices14 = HashSet<IndexInfo>(2)
            indices14.add(IndexInfo("index_performancesJunction_performanceId", false, Arrays.asList("performanceId"), Arrays.asList("ASC")))
            indices14.add(IndexInfo("index_performancesJunction_artistId", false, Arrays.asList("artistId"), Arrays.asList("ASC")))
            val expected14 = TableInfo("performancesJunction", columns14, foreignKeys14, indices14)
            val found14 = TableInfo.read(db, "performancesJunction")
            if (expected14 != found14) {
                return t_2(
                    StringBuilderAppender.join(
                        "performancesJunction(com.nortavan.core.database.entities.PerformanceJunction).\n Expected:\n",
                        expected14,
                        "\n Found:\n",
                        found14
                    ),
                    false
                )
            }
            val columns15 = HashMap<String, ColumnInfo>(6)
            columns15.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns15.put("event", ColumnInfo(0, 1, "event", "TEXT", null, true))
            columns15.put("date", ColumnInfo(0, 1, "date", "INTEGER", null, true))
            columns15.put("content", ColumnInfo(0, 1, "content", "TEXT", null, true))
            columns15.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
            val foreignKeys15 = StringBuilderAppender.putAndNewSet(columns15, "avatar", ColumnInfo(0, 1, "avatar", "TEXT", null, false), 0)
            val indices15 = HashSet<IndexInfo>(0)
            val expected15 = TableInfo("reviews", columns15, foreignKeys15, indices15)
            val found15 = TableInfo.read(db, "reviews")
            if (expected15 != found15) {
                return t_2(
                    StringBuilderAppender.join(
                        "reviews(com.nortavan.core.database.entities.Review).\n Expected:\n",
                        expected15,
                        "\n Found:\n",
                        found15
                    ),
                    false
                )
            }
            val columns16 = HashMap<String, ColumnInfo>(1)
            // scheduled has a single column, so it goes in only through putAndNewSet as primary
            // key position 1.
            val foreignKeys16 = StringBuilderAppender.putAndNewSet(columns16, "performanceId", ColumnInfo(1, 1, "performanceId", "INTEGER", null, true), 1)
            foreignKeys16.add(ForeignKeyInfo("performances", "CASCADE", "NO ACTION", Arrays.asList("performanceId"), Arrays.asList("id")))
            val indices16 = HashSet<IndexInfo>(0)
            val expected16 = TableInfo("scheduled", columns16, foreignKeys16, indices16)
            val found16 = TableInfo.read(db, "scheduled")
            if (expected16 != found16) {
                return t_2(
                    StringBuilderAppender.join(
                        "scheduled(com.nortavan.core.database.entities.Scheduled).\n Expected:\n",
                        expected16,
                        "\n Found:\n",
                        found16
                    ),
                    false
                )
            }
            val columns17 = HashMap<String, ColumnInfo>(7)
            columns17.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns17.put("name", ColumnInfo(0, 1, "name", "TEXT", null, true))
            columns17.put("boundary", ColumnInfo(0, 1, "boundary", "TEXT", null, true))
            columns17.put("styleUrl", ColumnInfo(0, 1, "styleUrl", "TEXT", null, false))
            columns17.put("imageUrl", ColumnInfo(0, 1, "imageUrl", "TEXT", null, false))
            columns17.put("tilesetId", ColumnInfo(0, 1, "tilesetId", "TEXT", null, false))
            val foreignKeys17 = StringBuilderAppender.putAndNewSet(columns17, "sort", ColumnInfo(0, 1, "sort", "INTEGER", null, true), 0)
            val indices17 = HashSet<IndexInfo>(0)
            val expected17 = TableInfo("sitemaps", columns17, foreignKeys17, indices17)
            val found17 = TableInfo.read(db, "sitemaps")
            if (expected17 != found17) {
                return t_2(
                    StringBuilderAppender.join(
                        "sitemaps(com.nortavan.core.database.entities.Sitemap).\n Expected:\n",
                        expected17,
                        "\n Found:\n",
                        found17
                    ),
                    false
                )
            }
            val columns18 = HashMap<String, ColumnInfo>(3)
            columns18.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns18.put("privacy", ColumnInfo(0, 1, "privacy", "TEXT", null, false))
            val foreignKeys18 = StringBuilderAppender.putAndNewSet(columns18, "about", ColumnInfo(0, 1, "about", "TEXT", null, false), 0)
            val indices18 = HashSet<IndexInfo>(0)
            val expected18 = TableInfo("static", columns18, foreignKeys18, indices18)
            val found18 = TableInfo.read(db, "static")
            if (expected18 != found18) {
                return t_2(
                    StringBuilderAppender.join(
                        "static(com.nortavan.core.database.entities.Static).\n Expected:\n",
                        expected18,
                        "\n Found:\n",
                        found18
                    ),
                    false
                )
            }
            val columns19 = HashMap<String, ColumnInfo>(8)
            columns19.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns19.put("title", ColumnInfo(0, 1, "title", "TEXT", null, true))
            columns19.put("content", ColumnInfo(0, 1, "content", "TEXT", null, false))
            columns19.put("price", ColumnInfo(0, 1, "price", "REAL", null, true))
            columns19.put("sort", ColumnInfo(0, 1, "sort", "INTEGER", null, true))
            columns19.put("status", ColumnInfo(0, 1, "status", "TEXT", null, true))
            columns19.put("from", ColumnInfo(0, 1, "from", "INTEGER", null, true))
            val foreignKeys19 = StringBuilderAppender.putAndNewSet(columns19, "categoryId", ColumnInfo(0, 1, "categoryId", "INTEGER", null, true), 1)
            foreignKeys19.add(ForeignKeyInfo("ticketCategories", "CASCADE", "NO ACTION", Arrays.asList("categoryId"), Arrays.asList("id")))
            val indices19 = HashSet<IndexInfo>(1)
            indices19.add(IndexInfo("index_tickets_categoryId", false, Arrays.asList("categoryId"), Arrays.asList("ASC")))
            val expected19 = TableInfo("tickets", columns19, foreignKeys19, indices19)
            val found19 = TableInfo.read(db, "tickets")
            if (expected19 != found19) {
                return t_2(
                    StringBuilderAppender.join(
                        "tickets(com.nortavan.core.database.entities.Ticket).\n Expected:\n",
                        expected19,
                        "\n Found:\n",
                        found19
                    ),
                    false
                )
            }
            val columns20 = HashMap<String, ColumnInfo>(3)
            columns20.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns20.put("title", ColumnInfo(0, 1, "title", "TEXT", null, true))
            val foreignKeys20 = StringBuilderAppender.putAndNewSet(columns20, "sort", ColumnInfo(0, 1, "sort", "INTEGER", null, true), 0)
            val indices20 = HashSet<IndexInfo>(0)
            val expected20 = TableInfo("ticketCategories", columns20, foreignKeys20, indices20)
            val found20 = TableInfo.read(db, "ticketCategories")
            if (expected20 != found20) {
                return t_2(
                    StringBuilderAppender.join(
                        "ticketCategories(com.nortavan.core.database.entities.TicketCategory).\n Expected:\n",
                        expected20,
                        "\n Found:\n",
                        found20
                    ),
                    false
                )
            }
            val columns21 = HashMap<String, ColumnInfo>(7)
            columns21.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns21.put("title", ColumnInfo(0, 1, "title", "TEXT", null, true))
            columns21.put("youtubeId", ColumnInfo(0, 1, "youtubeId", "TEXT", null, true))
            columns21.put("avatar", ColumnInfo(0, 1, "avatar", "TEXT", null, false))
            columns21.put("type", ColumnInfo(0, 1, "type", "TEXT", null, false))
            columns21.put("date", ColumnInfo(0, 1, "date", "INTEGER", null, false))
            val foreignKeys21 = StringBuilderAppender.putAndNewSet(columns21, "sort", ColumnInfo(0, 1, "sort", "INTEGER", null, true), 0)
            val indices21 = HashSet<IndexInfo>(0)
            val expected21 = TableInfo("videos", columns21, foreignKeys21, indices21)
            val found21 = TableInfo.read(db, "videos")
            if (expected21 != found21) {
                return t_2(
                    StringBuilderAppender.join(
                        "videos(com.nortavan.core.database.entities.Video).\n Expected:\n",
                        expected21,
                        "\n Found:\n",
                        found21
                    ),
                    false
                )
            }
            val columns22 = HashMap<String, ColumnInfo>(4)
            columns22.put("id", ColumnInfo(1, 1, "id", "INTEGER", null, true))
            columns22.put("itemId", ColumnInfo(0, 1, "itemId", "INTEGER", null, true))
            columns22.put("quantity", ColumnInfo(0, 1, "quantity", "INTEGER", null, true))
            // size is passed to putAndNewSet with 1 because wishlist has one foreign key, on
            // itemId, not on size.
            val foreignKeys22 = StringBuilderAppender.putAndNewSet(columns22, "size", ColumnInfo(0, 1, "size", "TEXT", null, true), 1)
            foreignKeys22.add(ForeignKeyInfo("merchandise", "CASCADE", "NO ACTION", Arrays.asList("itemId"), Arrays.asList("id")))
            val indices22 = HashSet<IndexInfo>(1)
            indices22.add(IndexInfo("index_wishlist_itemId", false, Arrays.asList("itemId"), Arrays.asList("ASC")))
            val expected22 = TableInfo("wishlist", columns22, foreignKeys22, indices22)
            val found22 = TableInfo.read(db, "wishlist")
            if (expected22 != found22) {
                return t_2(
                    StringBuilderAppender.join(
                        "wishlist(com.nortavan.core.database.entities.Wishlist).\n Expected:\n",
                        expected22,
                        "\n Found:\n",
                        found22
                    ),
                    false
                )
            }
            return t_2(null, true)
        }
    }
}
