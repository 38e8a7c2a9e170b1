/*
 * Builds the camera screen's Compose UI from composer calls and cached lambdas. CameraScreen
 * caches a lifecycle observer keyed on the context, a camera permission state, a photo state, two
 * saveable states and keyed effects. It hands them to a scaffold as screen and controls content,
 * then shows ResultContent with the view model's bitmap. ShowPreviewArea sizes a box to the aspect
 * ratio and shows one of three contents: captured-image content, content with the lifecycle
 * observer, or a button bound to the permission launcher. PreviewWithOverlays builds a picker
 * launcher and passes it, the photo states and the optional top and bottom content to
 * CaptureControls. Each function builds a dirty bit mask from changed, skips when the mask says
 * nothing changed, and stores a restart lambda holding its arguments.
 */
@file:JvmName("CameraUtils")

package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Range
import android.view.Surface
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import buttons.ButtonRestartLambda
import cameracontrol.CameraDefaults
import flash.CameraLifecycleObserver
import cameracontrol.CameraSelection
import cameradata.CameraViewModel
import camerascreen.CameraControlsContent
import app.navigation2.FlagSetterAction
import camerascreen.LaunchPickerAction
import camerascreen.PhotoStateAction
import camerascreen.PhotoUpdateEffect
import camerascreen.PreviewRestartLambda
import com.nortavan.core.content.objects.FAEvent
import app.contentunavailable.ContentUnavailableLocals
import app.contentunavailable.ContentUnavailableSpec
import controls.PermissionButtonContent
import controls.PhotoStateCallback
import app.settings2.DispatchingLambda
import java.nio.BufferUnderflowException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ExecutionException
import ratio.AspectRatio
import ratio.AspectRatio16x9
import ratio.AspectRatio3x4
import ratio.AspectRatio4x3
import ratio.AspectRatio9x16
import restart.CameraScreenRestartLambda
import scaffold.ScaffoldSlots
import scaffold.ScreenScaffold
import app.compose.screens.ComposeBlockLambda
import app.compose.screens.ConsentCallback
import app.compose.screens.ScreenContentLambda
import app.navigation2.ButtonContentLambda
import screenui.SaveableStateFactory
import app.screens2.ScreenContent
import singletons.CameraSingletons
import widgets.CameraWidgets

/**
 * Displays the captured image, the camera feed or a permission request,
 * sized to the given aspect ratio.
 *
 * @param modifier Modifier for the preview area.
 * @param aspectRatio The aspect ratio for the preview.
 * @param capturedUri The URI of the captured image, if available.
 * @param viewModel The CameraViewModel.
 * @param photoState State for the captured photo.
 * @param camera List handed to the preview content.
 * @param permissionLauncher State of the camera permission.
 * @param lifecycleObserver The CameraLifecycleObserver.
 */
fun ShowPreviewArea(
    modifier: X0.p_2,
    aspectRatio: AspectRatio,
    capturedUri: Uri?,
    viewModel: CameraViewModel,
    photoState: L0.d0_2,
    camera: List<*>,
    permissionLauncher: R5.e_2,
    lifecycleObserver: CameraLifecycleObserver,
    composer: L0.r_2,
    changed: Int
) {
    // Each argument owns a 3-bit slot in changed and dirty, starting at bit 1: modifier at bits
    // 1-3, aspectRatio at 4-6, and so on up to lifecycleObserver at 22-24. Within a slot, value 1
    // (2, 16, 128 after shifting) records that the composer check returned false, and value 2 (4,
    // 32, 256) records that it returned true. A slot the caller already filled is kept as passed.
    composer.Y(-1109402030)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        // For aspectRatio, viewModel and lifecycleObserver, the top bit of the slot in changed
        // (0x40, 0x1000, 0x1000000) makes the check use composer.h instead of composer.f.
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(aspectRatio) else composer.h(aspectRatio)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(capturedUri)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (if ((changed and 0x1000) == 0) composer.f(viewModel) else composer.h(viewModel)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(photoState)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(camera)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.f(permissionLauncher)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (if ((0x1000000 and changed) == 0) composer.f(lifecycleObserver) else composer.h(lifecycleObserver)) 8388608 else 4194304)
    }
    // Skips when no argument changed
    if ((0x492493 and dirty) == 4793490 && composer.A()) {
        // 0x492493 keeps bit 0 plus the low bit of each of the eight slots. Equality with 0x492492
        // (4793490) needs every slot at value 1 and bit 0 clear, and composer.A() must also be
        // true. A single slot at value 2 fails the test, e.g. capturedUri at 256 has bit 7 clear.
        composer.P()
    } else {
        // config is read through ContentUnavailableLocals.localProvider and cast, and only the
        // permission button content receives it.
        val config = composer.k(ContentUnavailableLocals.localProvider) as ContentUnavailableSpec
        // A when expression without else must cover every AspectRatio case, so a new ratio needs a
        // branch here. Each value is the first number of the name divided by the second, e.g. 16x9
        // gives 16 / 9 ≈ 1.7777778 and 9x16 gives 0.5625.
        val ratio = when (aspectRatio) {
            AspectRatio4x3 -> 1.3333334f
            AspectRatio3x4 -> 0.75f
            AspectRatio16x9 -> 1.7777778f
            AspectRatio9x16 -> 0.5625f
        }
        // sizedModifier combines modifier with ratio and true, and the container below is
        // materialized from it.
        val sizedModifier = androidx.compose.foundation.layout.a_2.d(modifier, ratio, true)
        val measurePolicy = o0.r_2.e(X0.b_2.e, false)
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val materializedModifier = X0.a_2.d(composer, sizedModifier)
        val nodeFactory = v1.i_2.b
        composer.a0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        // measurePolicy, localMap and materializedModifier are written through L0.e_2.Y under the
        // v1.i_2 keys f, e and c. The key-hash step sits between the second and third writes, and
        // PreviewWithOverlays repeats this sequence.
        L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
        L0.e_2.Y(composer, v1.i_2.e, localMap)
        val setCompositeKeyHash = v1.i_2.i
        if (composer.O || composer.L() != compositeKeyHash) {
            d.l.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        L0.e_2.Y(composer, v1.i_2.c, materializedModifier)
        val center = X0.b_2.h
        // The branch order sets priority: a captured URI wins over the permission check. The
        // button shows only when capturedUri is null and ac.b_2.L rejects permissionLauncher.b().
        if (capturedUri != null) {
            // Each branch opens a composer.W group with its own key and closes it with
            // composer.r(false) before the shared composer.r(true). Keep these pairs balanced when
            // editing a branch.
            composer.W(458069134)
            // ScreenContentLambda receives viewModel, capturedUri, photoState and camera with 8,
            // wrapped by T0.b_2.c under a fixed key. 3126 and 4 are the flag arguments to
            // o0.c_2.a.
            o0.c_2.a(
                u6.e_2.v(androidx.compose.foundation.layout.c_2.c),
                center,
                false,
                T0.b_2.c(-33943671, composer, ScreenContentLambda(viewModel, capturedUri, photoState, camera, 8)),
                composer,
                3126,
                4
            )
            composer.r(false)
        } else if (ac.b_2.L(permissionLauncher.b())) {
            composer.W(458813258)
            // This content is built the same way, but ComposeBlockLambda receives
            // lifecycleObserver, camera and viewModel with 10.
            o0.c_2.a(
                u6.e_2.v(androidx.compose.foundation.layout.c_2.c),
                center,
                false,
                T0.b_2.c(664705970, composer, ComposeBlockLambda(lifecycleObserver, camera, viewModel, 10)),
                composer,
                3126,
                4
            )
            composer.r(false)
        } else {
            composer.W(459814620)
            composer.W(430475881)
            // 0x380000 masks the permissionLauncher slot (bits 19-21), and 1048576 is 2 << 19, the
            // value set when its check returned true. Only that exact value, or an empty slot,
            // causes a new DispatchingLambda(16, permissionLauncher) to be cached. Any other value
            // reuses the cached lambda.
            val permissionChanged = (0x380000 and dirty) == 1048576
            var remembered = composer.L()
            // L0.n_2.a is the value composer.L() is compared against to detect that nothing is
            // cached yet; the other functions name it empty.
            if (permissionChanged || remembered === L0.n_2.a) {
                remembered = DispatchingLambda(16, permissionLauncher)
                composer.g0(remembered)
            }
            val remClickableFun = remembered as Yb.a_2
            composer.r(false)
            // 196608 (0x30000) and 30 are the flag arguments to ClickableButton. The null, null
            // and false fill its positional parameters between the click lambda and the content.
            CameraWidgets.ClickableButton(
                remClickableFun,
                null,
                null,
                false,
                T0.b_2.c(-162890781, composer, PermissionButtonContent(config, 3)),
                composer,
                196608,
                30
            )
            composer.r(false)
        }
        composer.r(true)
    }
    // composer.t() may return null, and then nothing is stored. Otherwise the d field gets a
    // PreviewRestartLambda holding all eight arguments and the original changed rather than dirty,
    // so a re-run rebuilds dirty from scratch.
    val scope = composer.t()
    if (scope != null) {
        scope.d = PreviewRestartLambda(
            modifier, aspectRatio, capturedUri, viewModel, photoState, camera, permissionLauncher, lifecycleObserver, changed
        )
    }
}

/**
 * Camera screen for capturing photos.
 *
 * @param event The event the screen is opened for.
 * @param viewModel The CameraViewModel.
 * @param aspectRatio The aspect ratio for the preview.
 * @param sizeSelection Scaffold that renders the screen's slots.
 * @param onPhotoCaptured Callback handed to the scaffold.
 */
fun CameraScreen(
    event: FAEvent,
    viewModel: CameraViewModel,
    aspectRatio: AspectRatio,
    sizeSelection: ScreenScaffold,
    onPhotoCaptured: Yb.a_2,
    composer: L0.r_2,
    changed: Int
) {
    // Unlike the other functions, every slot here is computed and ORed onto changed without first
    // testing whether the caller filled it. A caller bit and a computed bit can therefore both be
    // set in one slot. The five slots cover event, viewModel, aspectRatio, sizeSelection and
    // onPhotoCaptured.
    composer.Y(1791350204)
    val dirty = changed or (if (composer.h(event)) 4 else 2) or (if (composer.f(viewModel)) 32 else 16) or
        (if (composer.f(aspectRatio)) 256 else 128) or (if (composer.h(sizeSelection)) 2048 else 1024) or
        (if (composer.h(onPhotoCaptured)) 16384 else 8192)
    // 0x2493 keeps bit 0 and the low bit of each of the five slots. Skipping needs equality with
    // 0x2492 (9362), meaning every slot at value 1, plus composer.A().
    if ((dirty and 0x2493) == 9362 && composer.A()) {
        composer.P()
    } else {
        composer.R()
        // When bit 0 of changed is set and composer.z() is false, composer.P() runs between
        // composer.R() and composer.s().
        if ((changed and 1) != 0 && !composer.z()) {
            composer.P()
        }
        composer.s()
        val defaultSelection: CameraSelection = CameraDefaults.defaultSelection
        composer.W(-1985174074)
        // context and the lifecycle owner both come from composition locals, but only the check on
        // context decides whether a new CameraLifecycleObserver is built. A different lifecycle
        // owner alone keeps the cached observer.
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        val lifecycleOwnerFromCompositionLocal = composer.k(S2.b_2.a) as androidx.lifecycle.w_2
        composer.W(-1229765641)
        val contextChanged = composer.f(context)
        var rememberedObserver = composer.L()
        val empty = L0.n_2.a
        if (contextChanged || rememberedObserver === empty) {
            rememberedObserver = CameraLifecycleObserver(context, lifecycleOwnerFromCompositionLocal)
            composer.g0(rememberedObserver)
        }
        val cameraLifecycleObserver = rememberedObserver as CameraLifecycleObserver
        composer.r(false)
        composer.r(false)
        // cameraPermission is obtained for the android.permission.CAMERA string with flags 6 and
        // 2. It is shared by the screen content and the controls content.
        val cameraPermission = a.a_2.P("android.permission.CAMERA", null, composer, 6, 2)
        composer.W(-902994186)
        var rememberedPhotoState = composer.L()
        // photoState has no key: it is built once from L0.e_2.R(Mb.v_2.a, L0.W_2.f) and then
        // reused. FlagSetterAction and ScreenContent both receive it.
        if (rememberedPhotoState === empty) {
            rememberedPhotoState = L0.e_2.R(Mb.v_2.a, L0.W_2.f)
            composer.g0(rememberedPhotoState)
        }
        val photoState = rememberedPhotoState as L0.d0_2
        composer.r(false)
        composer.W(-902989502)
        val eventChanged = composer.h(event)
        var rememberedEventEffect = composer.L()
        // FlagSetterAction captures event and photoState and is rebuilt when the check on event
        // passes. L0.e_2.g then receives it with event as its third argument.
        if (eventChanged || rememberedEventEffect === empty) {
            rememberedEventEffect = FlagSetterAction(event, photoState, null)
            composer.g0(rememberedEventEffect)
        }
        val factoryImplementation = rememberedEventEffect as Yb.n_2
        composer.r(false)
        // eventFlags keeps the event slot (bits 1-3) so it can be forwarded to ResultContent at
        // the end.
        val eventFlags = dirty and 0xe
        L0.e_2.g(composer, factoryImplementation, event)
        val photo = viewModel.photo
        val bitmap = viewModel.bitmap
        // Both saveable states use empty input arrays and factories cached once,
        // SaveableStateFactory(26) and SaveableStateFactory(27). ScreenContent receives firstState
        // before secondState, while CameraControlsContent receives them in the opposite order.
        val firstInputs = arrayOfNulls<Any>(0)
        composer.W(-902984313)
        var rememberedFirstFactory = composer.L()
        if (rememberedFirstFactory === empty) {
            rememberedFirstFactory = SaveableStateFactory(26)
            composer.g0(rememberedFirstFactory)
        }
        val firstFactory = rememberedFirstFactory as Yb.a_2
        composer.r(false)
        val firstState = android.support.v4.media.session.b_2.C(firstInputs, null, firstFactory, composer, 3072, 6) as L0.d0_2
        val secondInputs = arrayOfNulls<Any>(0)
        composer.W(-902981822)
        var rememberedSecondFactory = composer.L()
        if (rememberedSecondFactory === empty) {
            rememberedSecondFactory = SaveableStateFactory(27)
            composer.g0(rememberedSecondFactory)
        }
        val secondFactory = rememberedSecondFactory as Yb.a_2
        composer.r(false)
        val secondState = android.support.v4.media.session.b_2.C(secondInputs, null, secondFactory, composer, 3072, 6) as L0.d0_2
        // oldphoto is read from photo.value before the effect is built, and L0.e_2.g receives it
        // as its third argument.
        val oldphoto = photo.value as Bitmap?
        composer.W(-902979687)
        val photoChanged = composer.f(photo)
        val viewModelFlags = dirty and 0x70
        // viewModelFlags masks the viewModel slot (bits 4-6), and 32 is 2 << 4. PhotoUpdateEffect
        // is rebuilt when the check on photo passes or that slot holds 32. The same flags later
        // key the dismiss lambda and feed the ResultContent flags.
        val photoEffectInvalid = photoChanged or (viewModelFlags == 32)
        var rememberedPhotoEffect = composer.L()
        if (photoEffectInvalid || rememberedPhotoEffect === empty) {
            rememberedPhotoEffect = PhotoUpdateEffect(viewModel, photo, null)
            composer.g0(rememberedPhotoEffect)
        }
        val photoEffect = rememberedPhotoEffect as Yb.n_2
        composer.r(false)
        L0.e_2.g(composer, photoEffect, oldphoto)
        // The outer composer.W group opened here closes only after sizeSelection.Render. The inner
        // one closes once the callback is cached.
        composer.W(-902969455)
        composer.W(-902968130)
        // 0xe000 masks the onPhotoCaptured slot (bits 13-15), and 16384 is 2 << 13.
        // ButtonContentLambda(onPhotoCaptured, 3) is rebuilt only for that value or an empty slot.
        val callbackChanged = (dirty and 0xe000) == 16384
        var rememberedCallback = composer.L()
        if (callbackChanged || rememberedCallback === empty) {
            rememberedCallback = ButtonContentLambda(onPhotoCaptured, 3)
            composer.g0(rememberedCallback)
        }
        val onPhotoErrorServiceBoundStringAction = rememberedCallback as Yb.a_2
        composer.r(false)
        // Both content blocks are wrapped by T0.b_2.c under fixed keys and capture the same
        // permission state and observer. Render receives them in a ScaffoldSlots together with the
        // cached callback, with flag 0.
        val screenContent = T0.b_2.c(
            588308617,
            composer,
            ScreenContent(firstState, aspectRatio, viewModel, secondState, cameraPermission, cameraLifecycleObserver, photoState, 3)
        )
        val controlsContent = T0.b_2.c(
            -146494202,
            composer,
            CameraControlsContent(viewModel, secondState, firstState, cameraPermission, cameraLifecycleObserver)
        )
        sizeSelection.Render(ScaffoldSlots(onPhotoErrorServiceBoundStringAction, screenContent, controlsContent), composer, 0)
        composer.r(false)
        // capturedBitmap is read from bitmap.value after the scaffold has rendered.
        // DispatchingLambda(17, viewModel) is rebuilt only when the viewModel slot holds 32.
        val capturedBitmap = bitmap.value as Bitmap?
        composer.W(-902888092)
        val viewModelChanged = viewModelFlags == 32
        var rememberedDismiss = composer.L()
        if (viewModelChanged || rememberedDismiss === empty) {
            rememberedDismiss = DispatchingLambda(17, viewModel)
            composer.g0(rememberedDismiss)
        }
        val onDismiss = rememberedDismiss as Yb.a_2
        composer.r(false)
        // The flags forward the event and viewModel slots in their own positions and add 0x40, the
        // third bit of the second slot.
        CameraResult.ResultContent(event, viewModel, capturedBitmap, onDismiss, composer, eventFlags or 0x40 or viewModelFlags)
    }
    val scope = composer.t()
    if (scope != null) {
        // The restart lambda stores the five arguments with the original changed, not dirty.
        scope.d = CameraScreenRestartLambda(event, viewModel, aspectRatio, sizeSelection, onPhotoCaptured, changed)
    }
}

/**
 * Lays out the capture controls with the optional top and bottom content.
 */
fun PreviewWithOverlays(
    modifier: X0.p_2,
    viewModel: CameraViewModel,
    capturedUri: L0.d0_2,
    current: L0.d0_2,
    lifecycleObserver: R5.e_2,
    cameraLifecycleObserver: CameraLifecycleObserver,
    topContent: Yb.q_2?,
    bottomContent: Yb.q_2?,
    composer: L0.r_2,
    changed: Int
) {
    // Eight 3-bit slots start at bit 1: modifier, viewModel, capturedUri, current,
    // lifecycleObserver, cameraLifecycleObserver, topContent and bottomContent. Bits 0x40 and
    // 0x40000 in changed make the checks for viewModel and cameraLifecycleObserver use composer.h
    // instead of composer.f.
    composer.Y(-313330869)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(viewModel) else composer.h(viewModel)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(capturedUri)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(current)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(lifecycleObserver)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (if ((0x40000 and changed) == 0) composer.f(cameraLifecycleObserver) else composer.h(cameraLifecycleObserver)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(topContent)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(bottomContent)) 8388608 else 4194304)
    }
    // Skips when no argument changed
    if ((0x492493 and dirty) == 4793490 && composer.A()) {
        // The same test as in ShowPreviewArea: equality with 0x492492 needs all eight slots at
        // value 1, bit 0 clear, and composer.A().
        composer.P()
    } else {
        // The contract O2.x_2(3) and a cached ConsentCallback(current, 15) go into R7.u0_2.S to
        // create pickerLauncher. The callback is rebuilt when the current slot holds 2048 (2 <<
        // 10).
        val contract = O2.x_2(3)
        composer.W(-1153632416)
        // currentFlags is kept because the toggle and state-action keys in every branch below test
        // it again.
        val currentFlags = dirty and 0x1c00
        val currentChanged = currentFlags == 2048
        var rememberedResult = composer.L()
        val empty = L0.n_2.a
        if (currentChanged || rememberedResult === empty) {
            rememberedResult = ConsentCallback(current, 15)
            composer.g0(rememberedResult)
        }
        val onResult = rememberedResult as Yb.k
        composer.r(false)
        val pickerLauncher = R7.u0_2.S(contract, onResult, composer, 0)
        // baseModifier starts each branch's controls modifier, padded with 10f, 0f and 2. The
        // container uses modifier extended with c_2.a and padded with 0f, 10f and 1.
        val baseModifier = X0.m_2.a
        val filledModifier = modifier.m(androidx.compose.foundation.layout.c_2.a)
        val padding = 10f
        val paddedModifier = androidx.compose.foundation.layout.a_2.l(filledModifier, 0.0f, padding, 1)
        val measurePolicy = o0.r_2.e(X0.b_2.a, false)
        val compositeKeyHash = composer.P
        val localMap = composer.m()
        val materializedModifier = X0.a_2.d(composer, paddedModifier)
        val nodeFactory = v1.i_2.b
        composer.a0()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.j0()
        }
        L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
        L0.e_2.Y(composer, v1.i_2.e, localMap)
        val setCompositeKeyHash = v1.i_2.i
        if (composer.O || composer.L() != compositeKeyHash) {
            d.l.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        L0.e_2.Y(composer, v1.i_2.c, materializedModifier)
        // The four branches differ in five things: which of topContent and bottomContent they
        // forward, the indexes given to LaunchPickerAction, PhotoStateCallback and
        // PhotoStateAction, the flag bits, and the final argument. Keep them in step when changing
        // one.
        when {
            topContent != null && bottomContent != null -> {
                composer.W(188857834)
                val photo = viewModel.photo
                val controlsModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, padding, 0.0f, 2)
                // hasPhoto is true whenever current holds any non-null value.
                val hasPhoto = current.value != null
                composer.W(188867663)
                // LaunchPickerAction is rebuilt when the check on pickerLauncher passes.
                // PhotoStateCallback is rebuilt when the current slot holds 2048. PhotoStateAction
                // is rebuilt when the capturedUri slot holds 256 (2 << 7) or the current slot
                // holds 2048.
                val launcherChanged = composer.h(pickerLauncher)
                var rememberedPick = composer.L()
                if (launcherChanged || rememberedPick === empty) {
                    rememberedPick = LaunchPickerAction(pickerLauncher, 2)
                    composer.g0(rememberedPick)
                }
                val onPick = rememberedPick as Yb.a_2
                composer.r(false)
                composer.W(188874712)
                val toggleInvalid = currentFlags == 2048
                var rememberedToggle = composer.L()
                if (toggleInvalid || rememberedToggle === empty) {
                    rememberedToggle = PhotoStateCallback(current, 20)
                    composer.g0(rememberedToggle)
                }
                val onToggle = rememberedToggle as Yb.a_2
                composer.r(false)
                composer.W(188877967)
                val statesInvalid = ((dirty and 0x380) == 256) or (currentFlags == 2048)
                var rememberedStateAction = composer.L()
                if (statesInvalid || rememberedStateAction === empty) {
                    rememberedStateAction = PhotoStateAction(current, capturedUri, 3)
                    composer.g0(rememberedStateAction)
                }
                val onStateAction = rememberedStateAction as Yb.a_2
                composer.r(false)
                // dirty shr 15 and 0xe moves the cameraLifecycleObserver slot from bits 16-18 to
                // bits 1-3, the first argument. 0xe000 keeps lifecycleObserver at bits 13-15, the
                // fifth argument. shl 6 moves topContent from 19-21 to 25-27 and bottomContent
                // from 22-24 to 28-30, the ninth and tenth arguments. For example, topContent at 2
                // << 19 = 1048576 becomes 67108864. 0x188 adds the fixed bits 3, 7 and 8.
                val shifted = dirty shl 6
                CameraWidgets.CaptureControls(
                    cameraLifecycleObserver,
                    photo,
                    controlsModifier,
                    hasPhoto,
                    lifecycleObserver,
                    onPick,
                    onToggle,
                    onStateAction,
                    topContent,
                    bottomContent,
                    composer,
                    ((dirty shr 15) and 0xe) or 0x188 or (0xe000 and dirty) or (0xe000000 and shifted) or (shifted and 0x70000000),
                    0
                )
                composer.r(false)
            }
            topContent != null -> {
                composer.W(188888250)
                val photo = viewModel.photo
                val controlsModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, padding, 0.0f, 2)
                val hasPhoto = current.value != null
                composer.W(188898127)
                val launcherChanged = composer.h(pickerLauncher)
                var rememberedPick = composer.L()
                if (launcherChanged || rememberedPick === empty) {
                    rememberedPick = LaunchPickerAction(pickerLauncher, 3)
                    composer.g0(rememberedPick)
                }
                val onPick = rememberedPick as Yb.a_2
                composer.r(false)
                composer.W(188905176)
                val toggleInvalid = currentFlags == 2048
                var rememberedToggle = composer.L()
                if (toggleInvalid || rememberedToggle === empty) {
                    rememberedToggle = PhotoStateCallback(current, 21)
                    composer.g0(rememberedToggle)
                }
                val onToggle = rememberedToggle as Yb.a_2
                composer.r(false)
                composer.W(188908431)
                val statesInvalid = (currentFlags == 2048) or ((dirty and 0x380) == 256)
                var rememberedStateAction = composer.L()
                if (statesInvalid || rememberedStateAction === empty) {
                    rememberedStateAction = PhotoStateAction(current, capturedUri, 0)
                    composer.g0(rememberedStateAction)
                }
                val onStateAction = rememberedStateAction as Yb.a_2
                composer.r(false)
                // Only topContent's slot is shifted in here. The final 512 goes with bottomContent
                // passed as null, just as 256 in the next branch goes with topContent as null.
                CameraWidgets.CaptureControls(
                    cameraLifecycleObserver,
                    photo,
                    controlsModifier,
                    hasPhoto,
                    lifecycleObserver,
                    onPick,
                    onToggle,
                    onStateAction,
                    topContent,
                    null,
                    composer,
                    ((dirty shr 15) and 0xe) or 0x188 or (0xe000 and dirty) or ((dirty shl 6) and 0xe000000),
                    512
                )
                composer.r(false)
            }
            bottomContent != null -> {
                composer.W(188917178)
                val photo = viewModel.photo
                val controlsModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, padding, 0.0f, 2)
                val hasPhoto = current.value != null
                composer.W(188927055)
                val launcherChanged = composer.h(pickerLauncher)
                var rememberedPick = composer.L()
                if (launcherChanged || rememberedPick === empty) {
                    rememberedPick = LaunchPickerAction(pickerLauncher, 0)
                    composer.g0(rememberedPick)
                }
                val onPick = rememberedPick as Yb.a_2
                composer.r(false)
                composer.W(188934104)
                val toggleInvalid = currentFlags == 2048
                var rememberedToggle = composer.L()
                if (toggleInvalid || rememberedToggle === empty) {
                    rememberedToggle = PhotoStateCallback(current, 18)
                    composer.g0(rememberedToggle)
                }
                val onToggle = rememberedToggle as Yb.a_2
                composer.r(false)
                composer.W(188937359)
                val statesInvalid = (currentFlags == 2048) or ((dirty and 0x380) == 256)
                var rememberedStateAction = composer.L()
                if (statesInvalid || rememberedStateAction === empty) {
                    rememberedStateAction = PhotoStateAction(current, capturedUri, 1)
                    composer.g0(rememberedStateAction)
                }
                val onStateAction = rememberedStateAction as Yb.a_2
                composer.r(false)
                // Only bottomContent's slot is shifted in, to bits 28-30, and the final argument
                // is 256 because topContent is passed as null.
                CameraWidgets.CaptureControls(
                    cameraLifecycleObserver,
                    photo,
                    controlsModifier,
                    hasPhoto,
                    lifecycleObserver,
                    onPick,
                    onToggle,
                    onStateAction,
                    null,
                    bottomContent,
                    composer,
                    ((dirty shr 15) and 0xe) or 0x188 or (0xe000 and dirty) or ((dirty shl 6) and 0x70000000),
                    256
                )
                composer.r(false)
            }
            else -> {
                composer.W(188945482)
                val photo = viewModel.photo
                val controlsModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, padding, 0.0f, 2)
                val hasPhoto = current.value != null
                composer.W(188955407)
                val launcherChanged = composer.h(pickerLauncher)
                var rememberedPick = composer.L()
                if (launcherChanged || rememberedPick === empty) {
                    rememberedPick = LaunchPickerAction(pickerLauncher, 1)
                    composer.g0(rememberedPick)
                }
                val onPick = rememberedPick as Yb.a_2
                composer.r(false)
                composer.W(188962456)
                val toggleInvalid = currentFlags == 2048
                var rememberedToggle = composer.L()
                if (toggleInvalid || rememberedToggle === empty) {
                    rememberedToggle = PhotoStateCallback(current, 19)
                    composer.g0(rememberedToggle)
                }
                val onToggle = rememberedToggle as Yb.a_2
                composer.r(false)
                composer.W(188965711)
                val statesInvalid = (currentFlags == 2048) or ((dirty and 0x380) == 256)
                var rememberedStateAction = composer.L()
                if (statesInvalid || rememberedStateAction === empty) {
                    rememberedStateAction = PhotoStateAction(current, capturedUri, 2)
                    composer.g0(rememberedStateAction)
                }
                val onStateAction = rememberedStateAction as Yb.a_2
                composer.r(false)
                // With both contents null, only the two observer slots and 0x188 are forwarded,
                // and 768 sets both the 256 and the 512 bit.
                CameraWidgets.CaptureControls(
                    cameraLifecycleObserver,
                    photo,
                    controlsModifier,
                    hasPhoto,
                    lifecycleObserver,
                    onPick,
                    onToggle,
                    onStateAction,
                    null,
                    null,
                    composer,
                    ((dirty shr 15) and 0xe) or 0x188 or (dirty and 0xe000),
                    768
                )
                composer.r(false)
            }
        }
        composer.r(true)
    }
    val scope = composer.t()
    if (scope != null) {
        // The same restart lambda type as in ShowPreviewArea receives this function's eight
        // arguments and the original changed.
        scope.d = PreviewRestartLambda(
            modifier, viewModel, capturedUri, current, lifecycleObserver, cameraLifecycleObserver, topContent, bottomContent, changed
        )
    }
}

/**
 * Calls H0.c0_2.b with seven inputs: onClick, a modifier from X0.m_2.a and 40f, shape e1.H_2.a,
 * colours from H0.t_2.a given e1.r_2.b(0.25f, e1.r_2.f), zero padding on all four sides, and
 * CameraSingletons.buttonContent. Only onClick is tracked for skipping, in one slot at bits 1-3.
 */
fun CircleIconButton(onClick: Yb.a_2, composer: L0.r_2, changed: Int) {
    composer.Y(-1193397681)
    val dirty = changed or (if (composer.h(onClick)) 4 else 2)
    // (dirty and 3) == 2 needs bit 0 clear and onClick's slot at value 1, plus composer.A().
    if ((dirty and 3) == 2 && composer.A()) {
        composer.P()
    } else {
        val shape = e1.H_2.a
        val defaultPadding = H0.t_2.a
        val colors = H0.t_2.a(e1.r_2.b(0.25f, e1.r_2.f), 0L, 0L, 0L, composer, 14)
        val zero = 0f
        val contentPadding = o0.U_2(zero, zero, zero, zero)
        // The flags keep onClick's slot (0xe) and add the fixed bits 0x30c00c30; 356 is the second
        // flag argument.
        H0.c0_2.b(
            onClick,
            androidx.compose.foundation.layout.c_2.m(X0.m_2.a, 40f),
            false,
            shape,
            colors,
            null,
            null,
            contentPadding,
            CameraSingletons.buttonContent,
            composer,
            (dirty and 0xe) or 0x30c00c30,
            356
        )
    }
    val scope = composer.t()
    if (scope != null) {
        // ButtonRestartLambda stores onClick, the original changed and 14.
        scope.d = ButtonRestartLambda(onClick, changed, 14)
    }
}
