/*
 * Packs nine unrelated one-argument callbacks into a single Function1 whose four captured slots
 * (state, owner, store, extra) are cast according to kind. Kind 0 appends transformed text ranges,
 * 1 handles map attribution clicks, 2 interpolates between two transforms, 3 and 6 act per
 * animation step, 4 advances a multi-child animation per frame, 5 navigates, 7 installs a reply
 * callback, and any other value registers a subscription. Only kinds 0 and 3 have secondary
 * constructors; every other kind uses the primary one, so the slot order at the call site must
 * match the casts in invoke.
 */
package app.annotation

import android.os.Bundle
import animation.AnimatableState
import animation.AnimationChild
import animation.AnimationRun
import animation.AnimationStepScope
import animation.AnimationTarget
import animation.bindScope
import animation.contextFrame
import app.dispatch.DispatchTicket
import app.input.FestivalComposables
import app.render.lambda.MultiCaseLambda
import app.ui.lambda.DispatchLambda
import app.ui.lists.MapAttributionHost
import com.google.android.gms.internal.measurement.ReplyCallback
import com.mapbox.maps.plugin.attribution.Attribution
import easing.FloatEasing
import extras.NoExtras
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import layout.FloatPairPacking
import layout.PackedOffset
import layout.PathSource
import navigation.RouteDestination
import navigation.RouteEntry
import navigation.RouteHost
import origin.OriginPacking
import service.CallArgs
import service.ReplyHolder
import service.ServiceContext
import sizing.lerpSize
import subscription.SubscriptionHandle
import subscription.SubscriptionHost
import subscription.SubscriptionKey
import subscription.SubscriptionOptions
import tasks.TaskScope
import transform.TransformSnapshot
import transform.TransformStore
import ui.sizes.SizeFormats
import values.ComposeState
import values.WritableState
import watch.EmptyResult
import watch.WatchState

// One function object shared by several call sites; [kind] selects which body runs.
class AnnotationLambda(@JvmField val state: Any?, @JvmField val owner: Any?, @JvmField val store: Any?, @JvmField val extra: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

  /**
   * Kind 0 slots hold the accumulating result, the (text, offset, length) transform, the source
   * text and the map that records end positions.
   */
  constructor(result: Ref.ObjectRef<String>, transform: (String, Int, Int) -> String, source: RichText, offsets: LinkedHashMap<Int, Int>) : this(result, transform, source, offsets, 0)

  /**
   * Kind 3 stores the callback in owner and the target in store, so the argument order here
   * differs from the slot order.
   */
  constructor(animatable: AnimatableState, target: AnimationTarget, callback: ((AnimatableState) -> Unit)?, finished: Ref.BooleanRef) : this(animatable, callback, target, finished, 3)

  /**
   * The argument's type depends on kind; a mismatched kind and argument fails with
   * ClassCastException at the first cast.
   */
  operator override fun invoke(anim: Any?): Any? { when (this.kind) { 0 -> {
    // Expects a two-element list [offset, length]; for example [4, 3] appends transform(text, 4,
    // 3) to the result.
    val range = anim as List<*>
    val offset = (range[0] as Number).toInt()
    val length = (range[1] as Number).toInt()
    val result = this.state as Ref.ObjectRef<String>
    result.element += (this.owner as (String, Int, Int) -> String)((this.store as RichText).text, offset, length)
    // Maps the length key to the result's new length; a repeated length overwrites the earlier
    // entry, and the previous value or null is returned.
    return (this.extra as LinkedHashMap<Int, Int>).put(length, result.element.length)
  }
  1 -> {
    // Kind 1 resets the owner flag to false on every click before the URL is examined.
    val attribution = anim as Attribution
    (this.owner as WritableState<Boolean>).value = false
    // The one fixed telemetry URL raises the store flag instead of opening anything.
    if (attribution.url == "https://www.mapbox.com/telemetry/") {
        (this.store as WritableState<Boolean>).value = true
    } else {
        // Any URL containing "feedback" is replaced by the string held in extra.
        val url = (if (attribution.url.contains("feedback")) (this.extra as WritableState<String>).value else attribution.url)
        // An empty URL, including an empty value from extra, opens nothing.
        if (url.length > 0) {
            MapAttributionHost.openUrl(this.state as MapAttributionHost, url)
        }
    }
    return Unit
  }
  2 -> {
    // Kind 2 uses the animation's current value as the fraction f between the start and stop
    // snapshots.
    val f = ((anim as AnimatableState).currentValue() as Number).toFloat()
    val start = this.state as TransformSnapshot
    val stop = this.owner as TransformSnapshot
    val scaleOrigin = start.scaleOrigin
    var scaleOrigin2: Long = stop.scaleOrigin
    val translation = start.translation
    val translation2: Long = stop.translation
    // Differing scale origins are rejected only when neither translation matches the packed pixel
    // size from SizeFormats.
    if (!OriginPacking.equalsPacked(scaleOrigin, scaleOrigin2)) {
        if (!(PackedOffset.matches(translation, SizeFormats.pixelSizePacked()) || PackedOffset.matches(translation2, SizeFormats.pixelSizePacked()))) {
            val a = "When both start and stop Transform's scale are not empty, their scaleOrigin must be the same: start.scaleOrigin=" + OriginPacking.formatPacked(scaleOrigin) + ", stop.scaleOrigin=" + OriginPacking.formatPacked(scaleOrigin2)
            throw IllegalArgumentException(a.toString())
        }
    }
    val rotationOrigin = start.rotationOrigin
    val rotationOrigin2: Long = stop.rotationOrigin
    val packedOrigins = OriginPacking.equalsPacked(rotationOrigin, rotationOrigin2)
    val rotation = start.rotation
    val rotation2 = stop.rotation
    // Differing rotation origins are allowed when either rotation is exactly zero.
    if (!packedOrigins && rotation != 0.0f && rotation2 != 0.0f) {
        val b = "When both start and stop Transform's rotation are not zero, their rotationOrigin must be the same: start.rotationOrigin=" + OriginPacking.formatPacked(rotationOrigin) + ", stop.rotationOrigin=" + OriginPacking.formatPacked(rotationOrigin2)
        throw IllegalArgumentException(b.toString())
    }
    // The stop scale origin is kept only when the origins differ and the stop translation does not
    // match the packed pixel size; otherwise the start origin is used.
    if (!OriginPacking.equalsPacked(scaleOrigin, scaleOrigin2)) {
        if (!PackedOffset.matches(translation2, SizeFormats.pixelSizePacked())) {
        } else {
            scaleOrigin2 = scaleOrigin
        }
    } else {
        scaleOrigin2 = scaleOrigin
    }
    // Uses the start rotation origin unless the origins differ and the stop rotation is non-zero.
    val rotationOrigin3 = if (OriginPacking.equalsPacked(rotationOrigin, rotationOrigin2) || rotation2 == 0.0f) {
        rotationOrigin
    } else {
        rotationOrigin2
    }
    // Each translation axis is interpolated separately with f and then repacked into one value.
    val pack = FloatPairPacking.pack(FestivalComposables.lerpFloat(PackedOffset.x(translation), PackedOffset.x(translation2), f), FestivalComposables.lerpFloat(PackedOffset.y(translation), PackedOffset.y(translation2), f))
    val lerpSize = lerpSize(f, start.size, stop.size)
    val value2 = TransformSnapshot(pack, lerpSize, FestivalComposables.lerpFloat(rotation, rotation2, f), scaleOrigin2, rotationOrigin3)
    val transformStore = this.store as TransformStore
    // The new snapshot is dispatched first, then stored as current, then committed.
    transformStore.dispatcher.dispatch(MultiCaseLambda(this.extra as String, 6, value2))
    transformStore.current.value = value2
    transformStore.commit()
    return Unit
  }
  3 -> {
    // Kind 3 binds the step scope to the animatable's target, then computes a value from the
    // scope's current value.
    val scope = anim as AnimationStepScope
    val animatable = this.state as AnimatableState
    bindScope(scope, animatable.target)
    val valueState = scope.valueState
    val apply = animatable.compute(valueState.value)
    val changed = apply != valueState.value
    val callback = this.owner as kotlin.jvm.functions.Function1<AnimatableState, Unit>?
    if (!changed) {
        if (callback != null) {
            callback.invoke(animatable)
        }
    } else {
        // A changed value is written to both targets and reported, then the step is finished and
        // the shared flag records that it ended.
        animatable.target.state.value = apply
        (this.store as AnimationTarget).state.value = apply
        if (callback != null) {
            callback.invoke(animatable)
        }
        scope.finish()
        (this.extra as Ref.BooleanRef).element = true
    }
    return Unit
  }
  4 -> {
    // Kind 4 is called with a frame time; a non-null component state supplies the play time
    // instead.
    val frameTime: Long = (anim as Number).toLong()
    val componentState = (this.state as WritableState<ComposeState<*>?>).value
    val playTime: Long = if (componentState != null) (componentState.value as Number).toLong() else frameTime
    val run = this.owner as AnimationRun
    val startTime = run.startTime
    val children = run.children
    val coroutineScope = this.extra as TaskScope
    val animatable2 = this.store as Ref.FloatRef
    // Restarts the run when startTime still holds the Long.MIN_VALUE sentinel or the scale from
    // the coroutine context has changed since the last frame; each child is then marked to take a
    // fresh start offset.
    if (startTime == Long.MIN_VALUE || animatable2.element != contextFrame(coroutineScope.coroutineContext)) {
        run.startTime = frameTime
        val count = children.count
        if (count > 0) {
            val items = children.items
            var index = 0
            do {
                (items[index] as AnimationChild).hasStarted = true
            } while (++index < count)
        }
        animatable2.element = contextFrame(coroutineScope.coroutineContext)
    }
    val animationScale = animatable2.element
    // A zero scale skips timing: every child jumps to its spec's initial value and stays marked to
    // restart.
    if (animationScale == 0.0f) {
        val count = children.count
        if (count > 0) {
            val items3 = children.items
            var index = 0
            do {
                val child = items3[index] as AnimationChild
                val value3 = child.spec.initialValue
                child.valueState.value = value3
                child.hasStarted = true
            } while (++index < count)
        }
    } else {
        // Play time is divided by the scale; for example, 1000 since the start at scale 2.0 gives
        // an elapsed time of 500.
        val elapsed = ((playTime - run.startTime) / animationScale).toLong()
        var allFinished = true
        val count = children.count
        if (count > 0) {
            val items4 = children.items
            var index = 0
            do {
                val child = items4[index] as AnimationChild
                // Finished children are skipped; a child marked to start records the current
                // elapsed time as its offset, so its spec is sampled from zero.
                if (!child.finished) {
                    val isRunningState = child.run.isRunningState
                    isRunningState.value = false
                    if (child.hasStarted) {
                        child.hasStarted = false
                        child.startOffset = elapsed
                    }
                    // Elapsed time minus startOffset is the child's own time; for example, elapsed
                    // 500 with offset 200 samples the spec at 300.
                    val apply2 = child.spec.valueAt(elapsed - child.startOffset)
                    child.valueState.value = apply2
                    child.finished = child.spec.isFinishedAt(elapsed - child.startOffset)
                }
                if (!child.finished) {
                    allFinished = false
                }
            } while (++index < count)
        }
        val finishedState = run.finishedState
        // finishedState is set to false when all children have finished and to true otherwise; an
        // empty child list counts as all finished.
        if (allFinished) {
            finishedState.value = false
        } else {
            finishedState.value = true
        }
    }
    return Unit
  }
  5 -> {
    // Kind 5 sets the shared flag, then navigates to the stored destination with the extra bundle,
    // the given entry and NoExtras.
    val entry = anim as RouteEntry
    (this.state as Ref.BooleanRef).element = true
    (this.owner as RouteHost).navigate(this.store as RouteDestination, this.extra as Bundle, entry, NoExtras)
    return Unit
  }
  6 -> {
    val stepScope = anim as AnimationStepScope
    // Kind 6 takes delta as the change since the previous step's value, kept in the state ref,
    // which is then updated to the current value.
    val delta = (stepScope.valueState.value as Number).toFloat() - (this.state as Ref.FloatRef).element
    val ease = (this.owner as FloatEasing).ease(delta)
    (this.state as Ref.FloatRef).element = (stepScope.valueState.value as Number).toFloat()
    // The raw value, converted through the vectorizer, is published into the store ref.
    val converted = (stepScope.converter.vectorizer.invoke(stepScope.rawValue) as Number).toFloat()
    (this.store as Ref.FloatRef).element = converted
    // The step is finished when easing changes the delta by more than 0.5; for example, a delta of
    // 3 eased to 2 differs by 1 and stops.
    if ((delta - ease).absoluteValue > 0.5f) {
      stepScope.finish()
    }
    return Unit
  }
  7 -> {
    // Kind 7 builds a reply callback from the service context, path source and call args, stores
    // it on the holder and returns a ticket wrapping that holder.
    val callback = ReplyCallback(this.owner as ServiceContext, this.store as PathSource, this.extra as CallArgs, 26)
    val holder = this.state as ReplyHolder
    holder.callback = callback
    return DispatchTicket(11, holder)
  }
  else -> {
    val watchState = this.state as WatchState
    // For any other kind, an inactive watch state registers nothing but still returns an
    // EmptyResult.
    if (watchState.isActive()) {
        // The listener captures handleRef before registration, and the ref stays empty until the
        // handle is created below.
        val handleRef = Ref.ObjectRef<SubscriptionHandle>()
        val listener = DispatchLambda(watchState.id, watchState.target, handleRef, 25)
        val host = this.owner as SubscriptionHost
        val registry = host.registry
        registry.register(this.store as SubscriptionKey, this.extra as SubscriptionOptions, listener, watchState.options)
        val handle = SubscriptionHandle(host, registry)
        // The same handle is stored on the host, in the listener's ref and on the watch state.
        host.handle.set(handle)
        handleRef.element = handle
        watchState.subscription = handle
    }
    return EmptyResult()
  } }
  }
}
