/*
 * Packs many small single-argument callbacks into one class. An integer kind, fixed at
 * construction, picks the body, which casts one captured value and the incoming argument to the
 * types it needs. The bodies cover map gesture and camera updates, cleanup when a job or session
 * completes, copying graphics layer properties, assigning semantics and accessibility values,
 * rendering collections and maps as strings, tracking state reads, JWT expiry checks and check
 * chaining, and installing client plugins. Some bodies use further MultiLambda instances: kind 0
 * hands a kind 5 instance to a settings builder, and kind 26 calls a captured MultiLambda whose
 * result it reads as a Boolean. Calls share no state other than the captured objects.
 */
package app.dispatch

import accessibility.AccessibilityInfo
import accessibility.AccessibilityProperties

import android.os.CancellationSignal

import androidx.compose.ui.draw.ShadowGraphicsLayerElement

import animation.AnimatedValue

import app.ui.util.mergeWithPrevious

import attributes.AttributeStore

import callbacks.CompletionCallback

import client.AttributesFactory
import client.ClientScope

import collection.ReadSet

import com.google.android.gms.internal.measurement.K1_2
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.mapbox.maps.plugin.viewport.viewport

import concurrency.ContentSerializers

import app.exceptions.UnknownTypeException

import graphics.CompositingModes
import graphics.LayerElement
import graphics.LayerScope

import headers.NameValueList

import indexing.IndexedSource

import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit

import jwt.ClaimAccessors
import app.jwt.ExpiredClaimMissingError
import app.jwt.JwtErrorKind
import app.jwt.SignatureKeyProvider

import kotlin.jvm.internal.Lambda

import layout.ScaleMath

import lookup.PrefixResolver

import node.DensityConsumer

import plugins.ClientPlugin
import plugins.PluginKeys

import runtime.FrameCallbackAdapter
import runtime.FrameClocks
import runtime.IntStateHolder
import runtime.RecomposerCore
import runtime.RecomposerPhase
import runtime.ValueRecorder

import saveable.SaverEntry

import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import semantics.SemanticsValue

import session.ClosableSession
import session.FailureResult

import snapshots.StateObserver

import state.FloatSupplier

import storage.Connection

import sync.Refresher

import text.FontRequest
import text.FontResolver

import unit.DensityScope
import unit.PackedSize

import validation.Absent
import validation.CheckResult
import validation.ErrorChain
import validation.Failed
import validation.Maybe
import validation.NoErrors
import validation.Passed
import validation.Present

/**
 * Single-argument function whose body is selected by [kind]; [captured] holds the value the body works on.
 */
@Suppress("UNCHECKED_CAST")
class MultiLambda(
    val kind: Int,
    val captured: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Each branch casts captured and arg to its own types, so pairing a kind with the wrong
     * captured value or argument fails with ClassCastException at the cast. Any kind outside 0 to
     * 28 falls into the plugin installation branch. Most branches return Unit; the rest return a
     * Boolean, String, pixel value, resolved font, check result or looked-up item.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // The current gesture settings are read once here, so the builder below copies
                // this snapshot rather than any later value.
                val self = captured as GesturesSettingsHolder
                val snapshot = self.settings.getValue() as GesturesSettings
                val updateGestures = arg as GesturesPlugin
                // Kind 5 wraps the snapshot and, run against the builder, copies the listed fields
                // into the plugin's settings.
                updateGestures.updateSettings(MultiLambda(5, snapshot) as GesturesSettings.Builder.() -> Unit)
                return Unit
            }
            1 -> {
                // Only a non-null throwable cancels the signal; a null argument leaves the signal
                // untouched.
                if ((arg as Throwable?) != null) {
                    (captured as CancellationSignal).cancel()
                }
                return Unit
            }
            2 -> {
                val captured = captured as CameraOptions
                val view = arg as MapView
                val vp = view.viewport
                val callback = MapViewCallback(view, 1)
                // The viewport moves to a state built from the captured camera options with an
                // immediate transition, so the camera changes without animation.
                vp.transitionTo(
                    K1_2(captured, 1, callback),
                    view.viewport.makeImmediateViewportTransition()
                )
                return Unit
            }
            3 -> {
                val capturedState = captured as SemanticsValue
                val obs = arg as SemanticsReceiver
                // Copies the state's value as it is at call time onto the receiver.
                SemanticsSetters.assign(obs, capturedState.value)
                return Unit
            }
            4 -> {
                val capture = captured as FloatSupplier
                val t = arg as MutableList<Any?>
                // The supplier is evaluated on each call, so the list grows by one Float per call,
                // and the call always returns true.
                val value = capture.invoke() as Float
                t.add(value)
                return true
            }
            5 -> {
                val new = captured as GesturesSettings
                val builder = arg as GesturesSettings.Builder
                // Each listed field is copied from the captured settings onto the builder; fields
                // not listed keep whatever the builder already holds.
                builder.setRotateEnabled(new.rotateEnabled)
                builder.setPinchToZoomEnabled(new.pinchToZoomEnabled)
                builder.setScrollEnabled(new.scrollEnabled)
                @Suppress("DEPRECATION")
                builder.setSimultaneousRotateAndPinchToZoomEnabled(new.simultaneousRotateAndPinchToZoomEnabled)
                builder.setPitchEnabled(new.pitchEnabled)
                builder.setScrollMode(new.scrollMode)
                builder.setDoubleTapToZoomInEnabled(new.doubleTapToZoomInEnabled)
                builder.setDoubleTouchToZoomOutEnabled(new.doubleTouchToZoomOutEnabled)
                builder.setQuickZoomEnabled(new.quickZoomEnabled)
                builder.setFocalPoint(new.focalPoint)
                builder.setPinchToZoomDecelerationEnabled(new.pinchToZoomDecelerationEnabled)
                builder.setRotateDecelerationEnabled(new.rotateDecelerationEnabled)
                builder.setScrollDecelerationEnabled(new.scrollDecelerationEnabled)
                builder.setIncreaseRotateThresholdWhenPinchingToZoom(new.increaseRotateThresholdWhenPinchingToZoom)
                builder.setIncreasePinchToZoomThresholdWhenRotating(new.increasePinchToZoomThresholdWhenRotating)
                builder.setZoomAnimationAmount(new.zoomAnimationAmount)
                builder.setPinchScrollEnabled(new.pinchScrollEnabled)
                return Unit
            }
            6 -> {
                val throwable = arg as Throwable?
                val self = captured as ClosableSession
                // A failure is offered to the results queue before the connection is closed; a
                // null throwable offers nothing but still reaches the close step.
                throwable?.let { self.results.offer(FailureResult(it)) }
                // The isInitialized check means getValue is only called on a resource that already
                // holds a value.
                if (self.resource.isInitialized()) {
                    (self.resource.getValue() as Connection).close()
                }
                return Unit
            }
            7 -> {
                val style = arg as LayerScope
                // The animated value is read at call time and used as the threshold for both
                // extents.
                val threshold = ((captured as AnimatedValue).currentValue() as Number).toFloat()
                val alpha = ScaleMath.targetExtent(style, threshold)
                val beta = ScaleMath.sourceExtent(style, threshold)
                // A zero source extent gives scale 1 instead of dividing by zero; for example, a
                // target of 50 and a source of 200 give scaleY 0.25.
                val value = if (beta == 0f) 1f else alpha / beta
                style.setScaleY(value)
                style.setTransformOrigin(ScaleMath.defaultOrigin)
                return Unit
            }
            8 -> {
                // The upper 32 bits of the packed value hold the first component.
                val first = ((arg as PackedSize).packedValue shr 32).toInt()
                val self = captured as IntStateHolder
                // For a packed value of (100 shl 32) or 200, the shift leaves 100, which becomes
                // the new int state, and the lower 32 bits are dropped.
                self.setIntValue(first)
                return Unit
            }
            9 -> {
                (arg as Number).toFloat()
                val self = captured as DensityScope
                // The result depends only on the captured density scope and the constant 56.
                return self.toPixels(56)
            }
            10 -> {
                val untyped = arg as FontRequest
                // Rebuilds the request with its first field set to null while keeping weight,
                // style, synthesis and cache key, then resolves it and returns the resolved value
                // at once.
                val newRequest = FontRequest(
                    null,
                    untyped.weight,
                    untyped.style,
                    untyped.synthesis,
                    untyped.cacheKey
                )
                val scope = captured as FontResolver
                return scope.resolve(newRequest).getValue()
            }
            11 -> {
                val throwable = arg as Throwable?
                FrameClocks.choreographer.removeFrameCallback(captured as FrameCallbackAdapter)
                return Unit
            }
            12 -> {
                val throwable = arg as Throwable?
                val exception = ContentSerializers.cancellation("Recomposer effect job completed", throwable)
                val self = captured as RecomposerCore
                // Phase changes happen under stateLock, so the runner job, pending work and close
                // cause are read and written together.
                synchronized(self.stateLock) {
                    val childJob = self.runnerJob
                    // If a runner is still present, the recomposer moves to ShuttingDown, cancels
                    // the runner, clears pending work and registers a completion callback on the
                    // runner. If there is no runner, it stores the close cause and goes straight
                    // to ShutDown.
                    if (childJob != null) {
                        self.stateFlow.update(null, RecomposerPhase.ShuttingDown)
                        childJob.cancel(exception)
                        self.pendingWork = null
                        childJob.onCompletion(CompletionCallback(
                            self,
                            14,
                            throwable
                        ))
                    } else {
                        self.closeCause = exception
                        self.stateFlow.update(null, RecomposerPhase.ShutDown)
                    }
                }
                return Unit
            }
            13 -> {
                val self = captured as ValueRecorder
                // Records each argument as passed, including null.
                self.record(arg)
                return Unit
            }
            14 -> {
                // An identity match with the captured collection prints a placeholder, so a
                // collection that contains itself does not recurse. Any other element, null
                // included, uses toString.
                return if (arg === captured as AbstractCollection<*>) "(this Collection)" else arg.toString()
            }
            15 -> {
                val entry = arg as Map.Entry<*, *>
                val self = captured as AbstractMap<*, *>
                val key = entry.key
                // Key and value are each compared by identity with the captured map, so an entry
                // that refers to its own map prints "(this Map)" instead of recursing; an entry
                // with key a and value 1 renders as a=1.
                val keyRepr = if (key === self) "(this Map)" else key.toString()
                val value = entry.value
                val valueRepr = if (value === self) "(this Map)" else value.toString()
                return "$keyRepr=$valueRepr"
            }
            16 -> {
                val off = (arg as Number).toInt()
                val self = captured as NameValueList
                // The argument is truncated by toInt before lookup, so 2.7 reads the name at index
                // 2.
                return self.nameAt(off)
            }
            17 -> {
                val index = (arg as Number).toInt()
                val self = captured as IndexedSource
                return self.itemAt(index)
            }
            18 -> {
                arg as Boolean
                val self = captured as Refresher
                self.refresh()
                return Unit
            }
            19 -> {
                val self = captured as DensityConsumer
                self.setDensity(arg as DensityScope)
                return Unit
            }
            20 -> {
                val validator = (captured as SaverEntry).validator
                // With no validator every value is accepted; otherwise the validator's answer is
                // returned.
                return if (validator != null) validator.accepts(arg) else true
            }
            21 -> {
                val self = captured as StateObserver
                // The read is recorded while holding the observer's lock. The current map and its
                // current scope must both be set, or the !! operators throw NullPointerException.
                synchronized(self.lock) {
                    val plan = self.currentMap!!
                    val token = plan.currentScope!!
                    val included = plan.currentToken
                    var adder = plan.currentReads
                    // On the first read in a scope, the read set is created and stored both as the
                    // current set and under the scope in scopeReads, so later reads in that scope
                    // reuse it.
                    if (adder == null) {
                        adder = ReadSet()
                        plan.currentReads = adder
                        plan.scopeReads.put(token, adder)
                    }
                    plan.recordRead(arg, included, token, adder)
                }
                return Unit
            }
            22 -> {
                val value = arg as SemanticsReceiver
                val instance = captured as AccessibilityInfo
                // Stores the captured info on the receiver under the accessibility info key.
                AccessibilityProperties.infoKey.setValue(value, instance)
                return Unit
            }
            23 -> {
                val needle = arg as String
                val resolver = captured as PrefixResolver
                val cache = resolver.entries
                var idx: Int? = null
                // The scan never stops early, so when a name appears more than once the last match
                // wins; the comparison is exact and case-sensitive.
                for (i in 0 until cache.size()) {
                    if (needle == cache.nameAt(i)) idx = i
                }
                val candidate = idx?.let { cache.valueAt(it) }
                // Returns true when the name is missing or its value is null, and false only when
                // a non-null value is found.
                return candidate == null
            }
            24 -> {
                val style = arg as LayerScope
                val self = captured as ShadowGraphicsLayerElement
                // The shadow elevation is multiplied by the layer's density before it is set; the
                // remaining properties are set unchanged.
                style.setShadowElevation(style.getDensity() * self.a)
                style.setShape(self.b)
                style.setClip(self.c)
                style.setAmbientShadowColor(self.d_3)
                style.setSpotShadowColor(self.e)
                return Unit
            }
            25 -> {
                val clock = captured as Clock
                val expiry = arg as Instant
                // The expiry is accepted only if it is strictly after the current instant
                // truncated to whole seconds. For example, a clock at 100.7 seconds truncates to
                // 100, so an expiry at 100 fails and one at 100.5 passes.
                return expiry.isAfter(clock.instant().truncatedTo(ChronoUnit.SECONDS))
            }
            26 -> {
                val token = arg as SignatureKeyProvider
                // A present expiry claim is judged by the captured function, an absent one fails
                // with a missing-claim error, and any other Maybe subtype throws
                // UnknownTypeException.
                val res = ClaimAccessors.expiresAt.invoke(token) as Maybe<*>
                return if (res is Present) {
                    // The accessor is called a second time to get the value in its Present form.
                    val inner = ClaimAccessors.expiresAt.invoke(token) as Present<*>
                    if ((captured as MultiLambda).invoke(inner.value) as Boolean) {
                        Passed(token)
                    } else {
                        // Both failure branches carry a single error kind with an empty details
                        // list.
                        Failed(ErrorChain(JwtErrorKind.INSTANCE, arrayOf<Any?>().asList()))
                    }
                } else if (res is Absent) {
                    Failed(ErrorChain(ExpiredClaimMissingError(), arrayOf<Any?>().asList()))
                } else {
                    throw UnknownTypeException(0)
                }
            }
            27 -> {
                val token = arg as SignatureKeyProvider
                // The state starts as Passed, and every step runs against the same token without
                // stopping at the first failure; an empty steps array returns Passed with the
                // token.
                var state: CheckResult<SignatureKeyProvider> = Passed(token)
                val steps = captured as Array<Function1<SignatureKeyProvider, CheckResult<SignatureKeyProvider>>>
                for (step in steps) {
                    val next = step.invoke(token)
                    // When both the running state and this step pass, the state stays Passed with
                    // the same token.
                    if (state is Passed && next is Passed) {
                        state = Passed(state.value as SignatureKeyProvider) as CheckResult<SignatureKeyProvider>
                        continue
                    }
                    // Otherwise errors accumulate: a failed state keeps its earlier errors, a
                    // failing step's errors are merged in, and the state becomes Failed. A passing
                    // step after a failure leaves the errors unchanged; for steps failing with e1,
                    // passing, then failing with e2, the result is Failed with e1 merged with e2.
                    var errors: Any? = NoErrors.INSTANCE
                    if (state is Failed) {
                        errors = state.errors
                    }
                    if (next is Failed) {
                        errors = mergeWithPrevious(errors, next.errors)
                    }
                    state = Failed(errors) as CheckResult<SignatureKeyProvider>
                }
                return state
            }
            28 -> {
                val style = arg as LayerScope
                val source = captured as LayerElement
                style.setScaleX(source.scaleX)
                style.setScaleY(source.scaleY)
                style.setAlpha(source.alpha)
                // Translation and the X and Y rotations are set to zero rather than copied from
                // the source.
                style.setTranslationX(0f)
                style.setTranslationY(0f)
                style.setShadowElevation(source.shadowElevation)
                style.setRotationX(0f)
                style.setRotationY(0f)
                style.setRotationZ(source.rotationZ)
                val sizeAuto = source.cameraDistance
                // The flag bit and the camera distance are written only when the distance differs,
                // so an equal distance leaves the flags unchanged.
                if (style.cameraDistance != sizeAuto) {
                    style.flags = style.flags or 0x800
                    style.cameraDistance = sizeAuto
                }
                style.setTransformOrigin(source.transformOrigin)
                style.setShape(source.shape)
                style.setClip(source.clip)
                if (!(null == null)) {
                    style.flags = style.flags or 0x20000
                }
                style.setAmbientShadowColor(source.ambientShadowColor)
                style.setSpotShadowColor(source.spotShadowColor)
                if (!CompositingModes.isSame(0, 0)) {
                    style.flags = style.flags or 0x8000
                }
                return Unit
            }
            else -> {
                // Installs the captured plugin using the client's config for its key. That config
                // must be present, or the !! throws. The plugin is prepared, installed and then
                // recorded in the installed-plugins store.
                val consumer = arg as ClientScope
                val registry = PluginKeys.installedPlugins
                // computeIfAbsent creates the installed-plugins store through AttributesFactory on
                // first use and reuses it afterwards.
                val collector = consumer.attributes.computeIfAbsent(registry, AttributesFactory.INSTANCE) as AttributeStore
                val scopeMap = consumer.config.pluginConfigs
                val scopeKey = captured as ClientPlugin<Any, Any>
                val value = scopeMap[scopeKey.key]!!
                val created = scopeKey.prepare(value as Function1<Any?, Any?>)
                scopeKey.install(created, consumer)
                // The entry is written only after install returns, so an install that throws
                // leaves no entry for the key.
                collector.put(scopeKey.key, created)
                return Unit
            }
        }
    }
}
