/*
 * TypedHolder pairs an integer tag with one untyped value and implements many unrelated callback
 * interfaces over it. Each method casts value to what it needs: a ContentInfo for the content
 * methods, a NodeVector for the node methods, a CameraImpl or SessionHandle in onError and
 * onSuccess, a KeysetBuilder for the key methods and a RecyclerView for the item animations. The
 * tag picks the branch in onError, onSuccess and toString, and the tag-only constructor also uses
 * it to choose the starting value. A holder must therefore be used only with the methods that
 * match its value; any other call fails with ClassCastException. The companion object draws
 * non-zero random key ids and builds dynamic-range holders.
 */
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
 * type decides the branch only in onError, onSuccess and toString; every other method relies
 * solely on what value holds.
 */
open class TypedHolder(@JvmField val type: Int, @JvmField var value: Any?) :
    RemoteCall, BoundsCallback, ContentCompat, ResultCallback, FailureListener, ListenerNotifier {

    /**
     * Tag 14 keeps the key manager as value. The primitive class must be a key of
     * primitiveFactories or Void, otherwise construction throws IllegalArgumentException naming
     * both.
     */
    constructor(keyManager: InternalKeyManager, primitiveClass: Class<*>) : this(
        14,
        keyManager
    ) {
        if (!(keyManager.primitiveFactories as Map<*, *>).keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException(
                "Given internalKeyMananger " + keyManager.toString() + " does not support primitive class " + primitiveClass.name
            )
        }
    }

    /**
     * Tag 20; the value is the QuirkEntry's value, or null when the container holds no QuirkEntry.
     */
    constructor(container: Quirks) : this(
        20,
        (container.get(
            QuirkEntry::class.java
        ) as QuirkEntry?)?.value
    )

    /**
     * Tag 9 wraps a ContentInfo, which getClipData, getFlags, getSource, getContentInfo and
     * toString read.
     */
    constructor(info: ContentInfo) : this(9, info)

    /**
     * The starting value follows the tag: 10 gives an empty CopyOnWriteArrayList, 21 and 22 the
     * device's CaptureQuirk or SessionQuirk (null when absent), 25 null, and any other tag a
     * NodeVector with 16 empty slots.
     */
    constructor(type: Int) : this(
        type,
        when (type) {
            10 -> {
                CopyOnWriteArrayList<Any?>()
            }
            21 -> {
                DeviceQuirks.quirks.get(CaptureQuirk::class.java) as CaptureQuirk?
            }
            22 -> {
                DeviceQuirks.quirks.get(SessionQuirk::class.java) as SessionQuirk?
            }
            25 -> {
                null
            }
            else -> {
                NodeVector(arrayOfNulls<PointerNode>(16))
            }
        }
    )

    /**
     * Takes the callback path only when the client offers the "set_mock_location_with_callback"
     * feature with b() of at least 1. That path sends the location together with a callback binder
     * under code 85 and leaves the sink to the callback. Otherwise the location is sent under code
     * 13 and the sink is completed with null at once.
     */
    override fun setMockLocation(client: Any?, result: Any?) {
        val resultSink = result as TaskResultSink
        val baseClient: BaseClient = client as LocationClient
        val features = baseClient.getAvailableFeatures()
        val location = value as Location?
        if (features != null) {
            var i = 0
            var feature: com.google.android.gms.common.d_2? = null
            while (true) {
                // Resetting feature to null here keeps a non-matching last candidate from being
                // taken as a match.
                if (i >= features.size) {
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
                val callback = MockLocationCallback(null, resultSink)
                val parcel = service.g()
                ParcelWriter.writeParcelable(parcel, location)
                parcel.writeStrongBinder(callback)
                service.N(parcel, 85)
                return
            }
        }
        val service: F_2 = baseClient.getService() as LocationServiceProxy
        val parcel = service.g()
        ParcelWriter.writeParcelable(parcel, location)
        service.N(parcel, 13)
        resultSink.setResult(null)
    }

    /**
     * Delivers the failure to the waiting ResumableImpl, so whatever awaits it resumes with this
     * exception.
     */
    override fun onFailure(exception: Exception) {
        (value as ResumableImpl).completeExceptionally(exception)
    }

    override fun getClipData(): ClipData {
        val clip = (value as ContentInfo).clip
        return clip
    }

    /**
     * The start includes the left margin: if e_2.A gives 100 and leftMargin is 8, the start is 92.
     */
    override fun getViewStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return e_2.A(view) - layoutParams.leftMargin
    }

    /**
     * Updates every node, with no early exit, and reports whether any of them returned true. An
     * empty vector skips the do-while and returns false.
     */
    fun runAll(
        longMap: LongMap,
        state: Coordinates,
        layoutState: TextLayoutState,
        force: Boolean
    ): Boolean {
        val nodes = value as NodeVector
        val count = nodes.size
        var animationRunning = false
        if (count > 0) {
            val animations = nodes.content
            var i = 0
            do {
                // Every node is updated; the result is true if any of them reports a change.
                val running = (animations[i] as PointerNode).update(longMap, state, layoutState, force)
                // update has already run before the OR, so every node is updated even after one
                // has reported true.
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
     * Walks from the end so that removeAt does not shift entries not yet visited. Pointer-id
     * counts of [0, 2, 0] leave only the middle node.
     */
    fun removeFinishedAnimations(state: TextLayoutState) {
        val list = value as NodeVector
        for (i in (list.size - 1) downTo 0) {
            if ((list.content[i] as PointerNode).pointerIds.size == 0) {
                list.removeAt(i)
            }
        }
    }

    /**
     * The end includes the right margin: e_2.D giving 200 with rightMargin 8 yields 208.
     */
    override fun getViewEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        return e_2.D(view) + layoutParams.rightMargin
    }

    /**
     * Tag 11 treats value as a CameraImpl; every other tag treats it as a SessionHandle.
     */
    override fun onError(error: Throwable) {
        when (type) {
            11 -> {
                val camera = value as CameraImpl
                if (error is SurfaceClosedException) {
                    val surface = error.surface
                    var targetSessionConfig: SessionConfig? = null
                    // Finds the first active session config that uses the closed surface. Only
                    // that config's first error listener is notified, on the main thread; if no
                    // config or listener is found, the error is dropped.
                    for (sessionConfig in camera.attachState.getActiveConfigs() as Collection<SessionConfig>) {
                        if (sessionConfig.getSurfaces().contains(surface)) {
                            targetSessionConfig = sessionConfig
                            break
                        }
                    }
                    if (targetSessionConfig != null) {
                        val executor = CameraExecutors.mainThreadExecutor()
                        val errorListeners = targetSessionConfig.errorListeners
                        if (!errorListeners.isEmpty()) {
                            val errorListener = errorListeners[0] as ErrorListener
                            camera.debugLog("Posting surface closed", Throwable())
                            executor.execute(com.mapbox.maps.plugin.scalebar.a_2(errorListener, targetSessionConfig))
                            return
                        }
                    }
                    return
                }
                // A cancellation is only logged. Any other error first moves a camera in state 4
                // into state 4 with a StateError, then logs by cause; other kinds of error get no
                // log line.
                if (error is CancellationException) {
                    camera.debugLog("Unable to configure camera cancelled", null)
                } else {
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
                // Under the session lock, the opener is always stopped. The session is closed only
                // when its state ordinal is 3, 5 or 6 and the error is not a cancellation.
                synchronized(session.lock) {
                    (session.openerHolder.opener as SessionOpener).stop()
                    val state = StateTable.ordinalOf(session.state)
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

    fun findClassData(classId: ClassIdentifier, metadataVersion: MetadataVersion): TaggedValue? {
        // Builds the binary class name with '$' between nested names. Package a.b with relative
        // name Outer.Inner gives "a.b.Outer$Inner", and the root package gives "Outer$Inner".
        val relativeName = Strings.replace(classId.relativeName.asString(), '.', '$')
        val packageName = classId.packageName
        val className = if (!packageName.isRoot()) packageName.toString() + "." + relativeName else relativeName
        val loadClass = DatabaseHolder.tryLoadClass(value as ClassLoader?, className)
        // Null results when the class cannot be loaded or CursorUtil finds no source; only both
        // succeeding yields a TaggedValue tagged 12.
        if (loadClass != null) {
            val source = CursorUtil.fromClass(loadClass)
            if (source != null) {
                return TaggedValue(12, source)
            }
        }
        return null
    }

    /**
     * For tag 11, the camera moves to state 5 only when its session mode is 2 and it is in state
     * 4; every other success is ignored.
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
     * Builds the keyset from the builder and refuses an empty one with GeneralSecurityException,
     * so a returned handle always holds at least one key.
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
     * Linear scan over the key list under this holder's lock. It returns true on the first key
     * with a matching id and false once the list runs out, including for an empty list.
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
     * The transport factory comes from the lazy provider on each call; the event is scheduled as
     * JSON at default priority under "FIREBASE_APPQUALITY_SESSION".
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
     * Picks a random id that no current key uses, then builds an enabled key with the template's
     * key data and prefix type.
     */
    @Throws(GeneralSecurityException::class)
    fun generateKey(template: KeyTemplate): KeysetKey {
        synchronized(this) {
            val keyData = KeyRegistry.newKeyData(template)
            var nextKeyId: Int
            // The JVM monitor is re-entrant, so the nested block and the lock taken inside
            // containsKeyId do not block this thread.
            synchronized(this) {
                nextKeyId = nextNonZeroRandom()
                while (containsKeyId(nextKeyId)) {
                    nextKeyId = nextNonZeroRandom()
                }
            }
            val prefixType = template.getOutputPrefixType()
            // An unknown prefix type in the template becomes TINK; any other type is kept as
            // given.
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

    override fun toString(): String {
        return when (type) {
            9 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Parses the key format from the given bytes, validates it, creates a key, and packs the type
     * URL, the serialized key and the material type into a KeyData. A proto parse failure (B_2) is
     * rethrown as GeneralSecurityException.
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
                // The array is sized from newKey.a() up front; the check below throws before a
                // partly filled array can become the key's value.
                val bytes = ByteArray(size)
                val output = com.google.crypto.tink.shaded.protobuf.i_2(size, bytes)
                newKey.d(output)
                if (output.c - output.d != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                serialized = com.google.crypto.tink.shaded.protobuf.g_2(bytes)
            } catch (e: IOException) {
                // An IOException while writing to the in-memory array is wrapped unchecked, with
                // newKey.b("ByteString") as the message.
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
     * When preInfo is given, postInfo must not be null, or the !! throws. A changed position
     * animates as a move; otherwise the view is reset, made fully transparent and queued as a
     * pending addition. recyclerView.U() runs only when an animation was started or queued.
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
        if (preInfo != null && (preInfo.left != postInfo!!.left || preInfo.top != postInfo.top)) {
            started = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top)
        } else {
            animator.resetAnimation(holder)
            holder.itemView.alpha = 0.0f
            animator.pendingAdditions.add(holder)
            started = true
        }
        if (started) {
            recyclerView.U()
        }
    }

    /**
     * A postInfo of null means the view's current left and top are the target. A view that is not
     * removed and has moved is laid out at the target before the move animation starts; otherwise
     * the view is queued in pendingRemovals.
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
        if (!holder.isRemoved() && (fromX != left || fromY != top)) {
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

    /**
     * value is read again on each pass, and a detached node is cancelled and removed without
     * advancing i, so the node that shifts into slot i is checked next. Attached nodes are
     * advanced past and then have removeDetached called.
     */
    fun runPendingAnimations() {
        var i = 0
        while (true) {
            val list = this.value as NodeVector
            if (i >= list.size) {
                return
            }
            val animation = list.content[i] as PointerNode
            if (!animation.modifier.attached) {
                animation.cancel()
                list.removeAt(i)
                continue
            }
            i++
            animation.removeDetached()
        }
    }

    companion object {
        /**
         * A tag of 0 matches none of the numbered branches, so such a holder takes every else
         * path.
         */
        const val DEFAULT_TYPE = 0

        // Draws random 31-bit values until a non-zero one comes up.
        @JvmStatic
        fun nextNonZeroRandom(): Int {
            val rnd = SecureRandom()
            val randomKey = ByteArray(4)
            var key = 0
            while (key == 0) {
                rnd.nextBytes(randomKey)
                // Masking the first byte with 0x7f keeps the result non-negative: bytes FF 00 00
                // 01 give 0x7F000001, that is 2130706433. An all-zero draw is repeated.
                key = ((randomKey[0].toInt() and 0x7f) shl 24) or
                        ((randomKey[1].toInt() and 0xff) shl 16) or
                        ((randomKey[2].toInt() and 0xff) shl 8) or
                        (randomKey[3].toInt() and 0xff)
            }
            return key
        }

        @JvmStatic
        fun fromCameraCharacteristics(cameraCharacteristics: CharacteristicsWrapper): TypedHolder {
            val sdkInt = Build.VERSION.SDK_INT
            var holder: TypedHolder? = null
            // A holder tagged 19 is returned only on API 33 or higher when the characteristics
            // list dynamic-range profiles; in every other case the shared DynamicRanges.fallback
            // is returned.
            if (sdkInt >= 33) {
                val profiles = cameraCharacteristics
                    .get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    ContentUtils.checkStateWithMessage(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= 33
                    )
                    holder = TypedHolder(19, ProfilesWrapper(profiles))
                }
            }
            return holder ?: DynamicRanges.fallback
        }

    }
}
