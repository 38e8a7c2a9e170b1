/*
 * Builds Camera2 capture requests from a capture configuration and a map from deferred surfaces to
 * real ones, alongside small stateless helpers: a non-negative check, two component builders, a
 * wait on a finished future that keeps the interrupt status, a typed Parcelable read from a
 * Bundle, and a flash check. createCaptureRequest resolves every surface, picks a builder, then
 * copies the options through applyCaptureParameters. After that it sets the FPS range, JPEG
 * orientation and JPEG quality, adds the targets and sets the tag. Because these settings come
 * after the copy, they replace whatever the copy put under the same keys.
 */
@file:JvmName("CameraUtilsLibrary")

package app.camera

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Range
import android.view.Surface
import java.nio.BufferUnderflowException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ExecutionException

// The library part of the merged CameraUtils (CameraX's Camera2 capture requests, flash
// availability, Firebase component registration, Guava futures, bundles); the app part (the
// photobooth's compiled-form screens) is CameraUtils.kt.

fun applyCaptureParameters(builder: CaptureRequest.Builder, config: E.g0_2) {
    // Copies each option of config onto builder, treating each key's c as the CaptureRequest.Key.
    // The cast is unchecked, so a key the builder does not accept only fails inside builder.set,
    // and the catch below logs that key and moves on to the next one.
    val mutableConfig = E.g0_2.i(B.g_2.d(config).b)
    val validKeys = mutableConfig.d() as Set<E.c_2>
    for (key in validKeys) {
        val keyType = key.c
        try {
            val capReqKey = keyType as CaptureRequest.Key<Any?>
            val value = mutableConfig.f(key)
            builder.set(capReqKey, value)
        } catch (e: IllegalArgumentException) {
            // An unsupported key only costs a log line; the remaining keys are still applied.
            ne.a_2.t(
                "Camera2CaptureRequestBuilder",
                "CaptureRequest.Key is not supported: $keyType"
            )
        }
    }
}

@Throws(CameraAccessException::class)
fun createCaptureRequest(
    captureConfig: E.E_2,
    device: CameraDevice?,
    surfaceMap: HashMap<E.L_2, Surface>
): CaptureRequest? {
    // A missing device yields null rather than an exception, so callers must handle a null
    // request.
    if (device == null) return null
    val deferredSurfaces = Collections.unmodifiableList(captureConfig.a) as List<E.L_2>
    val surfaces = ArrayList<Surface>()

    // Every deferred surface must be present in surfaceMap, otherwise the whole request fails with
    // IllegalArgumentException; surfaces keep the order of captureConfig.a.
    for (deferred in deferredSurfaces) {
        val targetSurface = surfaceMap[deferred]
            ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
        surfaces.add(targetSurface)
    }
    // A config with no surfaces also yields null, since a request without targets cannot be built.
    if (surfaces.isEmpty()) return null

    val templateType = captureConfig.c
    val cameraCaptureResult = captureConfig.h
    val builder: CaptureRequest.Builder
    // The reprocess builder is used only when template 5 comes with a stored result whose h() is a
    // TotalCaptureResult; any other combination, including 5 without such a result, goes through
    // the plain device.createCaptureRequest(templateType).
    if (templateType == 5 && cameraCaptureResult != null && cameraCaptureResult.h() is TotalCaptureResult) {
        ne.a_2.r("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest")
        builder = v.I_2.a(device, cameraCaptureResult.h() as TotalCaptureResult)
    } else {
        ne.a_2.r("Camera2CaptureRequestBuilder", "createCaptureRequest")
        builder = device.createCaptureRequest(templateType)
    }

    val config = captureConfig.b
    applyCaptureParameters(builder, config)

    // Apply FPS range if not set
    val fpsKey = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE
    val mutableConfig = E.g0_2.i(B.g_2.d(config).b)
    // Runs only when the copied options hold no entry for the AE target FPS key. In that case the
    // range stored in config under E.E_2.k is set on the builder, but only when it differs from
    // E.k.e. A lookup that throws leaves E.k.e in place, so nothing is set.
    if (!mutableConfig.a(u.a_2.L(fpsKey))) {
        var currentFpsRange: Any? = E.k.e
        try {
            currentFpsRange = config.f(E.E_2.k)
        } catch (e: IllegalArgumentException) {
            // keeps the default range
        }
        val range = currentFpsRange as Range<*>?
        Objects.requireNonNull(range)
        var targetFpsRange: Any? = E.k.e
        if (range != targetFpsRange) {
            try {
                targetFpsRange = config.f(E.E_2.k)
            } catch (e: IllegalArgumentException) {
                // keeps the default range
            }
            val fpsRange = targetFpsRange as Range<Int>?
            Objects.requireNonNull(fpsRange)
            builder.set(fpsKey, fpsRange)
        }
    }

    // Set JPEG orientation and quality
    val jpegOrientationKey = E.E_2.i
    // Orientation and quality are read only when their key is present; an absent key leaves the
    // builder's template value.
    if (config.a.containsKey(jpegOrientationKey)) {
        val jpegOrientation = config.f(jpegOrientationKey) as Int?
        builder.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation)
    }
    val jpegQualityKey = E.E_2.j
    if (config.a.containsKey(jpegQualityKey)) {
        // CaptureRequest.JPEG_QUALITY takes a Byte, so the Int is narrowed: 95 stays 95.
        val jpegQuality = config.f(jpegQualityKey) as Int
        builder.set(CaptureRequest.JPEG_QUALITY, jpegQuality.toByte())
    }

    // Add output targets
    for (surface in surfaces) {
        builder.addTarget(surface)
    }
    // The tag lets a later capture callback match its result back to this config.
    builder.setTag(captureConfig.g)
    return builder.build()
}

/**
 * For example, requireNonNegative("timeout", -1) throws "timeout (-1) must be >= 0"; zero passes.
 */
fun requireNonNegative(message: String, value: Long) {
    if (value < 0L) {
        throw IllegalArgumentException("$message ($value) must be >= 0")
    }
}

/**
 * Wraps the component and version in a q8.a_2 and registers that fixed value on a builder keyed on
 * the q8.a_2 class, with e set to 1.
 */
fun createComponent(component: String, version: String): J7.c_2 {
    val libraryVersion = q8.a_2(component, version)
    val builder = J7.c_2.b(q8.a_2::class.java)
    builder.e = 1
    builder.f = J7.a_2(libraryVersion)
    return builder.b()
}

fun createContextComponent(
    component: String,
    versionExtractor: A0.s_2
): J7.c_2 {
    // Differs from createComponent by also passing J7.k.b(Context::class.java) to builder.a, and
    // by taking f from B.f_2 with the extractor instead of a fixed version.
    val builder = J7.c_2.b(q8.a_2::class.java)
    builder.e = 1
    builder.a(J7.k.b(Context::class.java))
    builder.f = B.f_2(component, 23, versionExtractor)
    return builder.b()
}

@Throws(ExecutionException::class)
fun getUninterruptibly(future: u7.c_2) {
    // The future must already be done, so get() below never waits for a result. It can still see
    // an interrupt, and it is then simply retried.
    if (!future.isDone) {
        throw IllegalStateException(
            p7.o_2.j("Future was expected to be done: %s", future)
        )
    }
    var interrupted = false
    while (true) {
        try {
            future.get()
            break
        } catch (_: InterruptedException) {
            // An interrupt is recorded and get() is retried, so the caller still receives the
            // result or the future's own failure.
            interrupted = true
        } catch (throwable: Throwable) {
            if (interrupted) {
                // The interrupt flag is restored before any failure propagates, so an interrupt
                // swallowed by the retry loop is not lost.
                Thread.currentThread().interrupt()
            }
            throw throwable
        }
    }
    if (interrupted) {
        Thread.currentThread().interrupt()
    }
}

fun getParcelableFromBundle(
    bundle: Bundle,
    key: String
): Any? {
    // From API 34 the class-checked lookup is used. Earlier versions read the value untyped and
    // return null unless it is a g.a_2, so a wrongly typed value reads as absent.
    return if (Build.VERSION.SDK_INT >= 34) {
        p2.b_2.a(bundle, key, g.a_2::class.java)
    } else {
        val clazz = g.a_2::class.java
        val value = bundle.getParcelable<Parcelable>(key)
        if (clazz.isInstance(value)) value else null
    }
}

fun isFlashAvailable(config: e3.l): Boolean {
    var available: Boolean?
    try {
        val cameraCharacteristics = config.b as w.f_2
        available = cameraCharacteristics.a(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
    } catch (e: BufferUnderflowException) {
        // The BufferUnderflowException always makes flash unavailable. The only difference is the
        // log: a device for which the y.p_2 lookup is non-null is logged as known, any other
        // device gets a warning that carries the exception.
        val knownDevice = y.k.a.e(y.p_2::class.java) != null
        if (knownDevice) {
            ne.a_2.r(
                "FlashAvailability",
                String.format(
                    "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                    Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                )
            )
        } else {
            ne.a_2.u(
                "FlashAvailability",
                String.format(
                    "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                    Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                ),
                e
            )
        }
        available = false
    }
    if (available == null) {
        ne.a_2.L(
            "FlashAvailability",
            "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
        )
    }
    // Both an absent key (null) and the exception path report false, so only an explicit true
    // means flash is available.
    return available ?: false
}
