/*
 * Bundles fifteen or more small callbacks into one class, where the integer a picks the branch and
 * b and c carry the values that branch captured. invoke casts b, c and the argument to the types
 * its branch expects, so a mismatched pairing throws ClassCastException. Branches cover location
 * permission checks, a per-second region ticker, selection toggles, lifecycle observer
 * registration, control state handling, list item emission, bitmap processing, camera preview view
 * setup, newsletter state updates and callback removal. Most branches return A_2.a; some return a
 * disposal or handle object, and branch 12 returns the configured view.
 */
package Cd

import C.G_2

import E.Q_2
import E.T_2
import E.g0_2
import E.i0_2

import L0.d0_2

import Lb.A_2

import R7.u0_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import androidx.lifecycle.W_2
import androidx.lifecycle.w_2

import camera.CameraSetup
import camera.PreviewTouchListener

import com.nortavan.idt.membership.core.serializables.NewsletterPreference

import controls.ControlSession
import controls.ControlState
import controls.PrimaryControlState
import controls.SecondaryControlState

import effects.DisposeTask

import entries.EntryRow

import navigation.C_2

import imaging.BitmapCallback

import items.ItemActions

import java.util.Date

import kotlin.jvm.internal.Ref

import lists.DisposeHandle
import lists.ItemKeys
import lists.ItemRow

import location.DisposeAction
import location.PermissionGrantResult
import location.PermissionResult

import menu.MenuController

import newsletter.SubscriptionState

import observers.LifecycleCallback

import app.net.util.t_2

import playback.PlaybackDefaults

import region.ActivityRegionViewModel
import region.RegionTickTask
import region.RegionUiState

import scan.BitmapViewModel
import scan.ProcessBitmapTask

import sd.B_2
import sd.h0_2

import selection.RegionSelectionItem

import tracking.LocationAccessException
import tracking.LocationStateException
import tracking.LocationTracker

/**
 * Any a outside 0..14 lands in the else branch, which requires b to be a td.d_2 and c a J.f_2.
 */
class c_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?
) : Yb.k<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        val r0: Any?
        when (a) {
            0 -> {
                // c is cast only as a type check, so a wrong c throws before e_2.g runs.
                c as d_2
                (b as e_2).g(null)
                r0 = A_2.a
            }
            1 -> {
                val locationPermissionTracker = b as R5.b_2
                // When a() is true nothing changes; when it is false and e holds true, only c is
                // set; otherwise the coarse and fine entries are checked.
                if (!locationPermissionTracker.a() && (locationPermissionTracker.e.value as Boolean)) {
                    (c as d0_2<Any?>).value = true
                } else if (!locationPermissionTracker.a()) {
                    val permissions = locationPermissionTracker.b as Iterable<*>
                    // first throws NoSuchElementException if the list has no entry for this
                    // permission.
                    val coarseLocationState = permissions.first {
                        (it as R5.e_2).a == "android.permission.ACCESS_COARSE_LOCATION"
                    } as R5.e_2
                    val accessCoarseLocation = ac.b_2.L(coarseLocationState.b())
                    val fineLocationState = permissions.first {
                        (it as R5.e_2).a == "android.permission.ACCESS_FINE_LOCATION"
                    } as R5.e_2
                    val accessFineLocation = ac.b_2.L(fineLocationState.b())
                    // b() runs only when both checks fail; for example coarse true and fine false
                    // skips it.
                    if (!accessCoarseLocation && !accessFineLocation) {
                        locationPermissionTracker.b()
                    }
                }
                // The same DisposeAction(2) is returned whichever path ran.
                r0 = DisposeAction(2)
            }
            2 -> {
                // The !! throws NullPointerException if the state holds null.
                val followupData = ((c as d0_2<Any?>).value as RegionUiState?)!!
                val layoutData = b as ActivityRegionViewModel
                val timeWindow = followupData.area.timeWindow
                val startTime = timeWindow.startTime
                // The ticker starts only when both start and end times are set; otherwise
                // tickerJob keeps its previous value.
                if (startTime != null) {
                    val endTime = timeWindow.endTime
                    if (endTime != null) {
                        // The date is taken once here, so every tick receives this same starting
                        // time.
                        val currentLocalTime = Date()
                        // For example, durationSeconds of 7200 gives 2.0f.
                        val pixelsPerMinute = layoutData.durationSeconds / 3600.0f
                        val scope = W_2.j(layoutData)
                        // Re-runs the tick task every second within the view model's scope
                        layoutData.tickerJob = od.k.j(
                            scope,
                            t_2.p(1, qd.c_2.SECONDS),
                            RegionTickTask(currentLocalTime, startTime, endTime, pixelsPerMinute, layoutData, null)
                        )
                    }
                }
                r0 = DisposeTask(3, layoutData)
            }
            3 -> {
                // The callback runs before c is updated, so listeners see the new value while c
                // still holds the old one.
                val checked = o1 as Boolean
                (b as RegionSelectionItem).onActivatedChange.invoke(checked)
                (c as d0_2<Any?>).value = checked
                r0 = A_2.a
            }
            4 -> {
                // A null in c would fail the Boolean cast; a null b makes the c() call a no-op.
                if (!((c as d0_2<Any?>).value as Boolean)) {
                    (b as R5.e_2?)?.c()
                }
                r0 = A_2.a
            }
            5 -> {
                val lifecycle = ((b as d0_2<Any?>).value as w_2).lifecycle
                val session = c as ControlSession
                val lifecycleEventObserver = LifecycleCallback(1, session)
                lifecycle.a(lifecycleEventObserver)
                // The handle is returned with the same lifecycle and observer that were just
                // registered.
                r0 = DisposeHandle(lifecycle, 2, lifecycleEventObserver)
            }
            6 -> {
                val controlState = o1 as ControlState
                val jobState = c as d0_2<Any?>
                // Primary states clear the job when inactive, secondary ones when active, and an
                // inactive secondary sets b to false; other ControlState types change nothing.
                when (controlState) {
                    is PrimaryControlState -> {
                        if (!controlState.active) {
                            PlaybackDefaults.handler
                            (jobState.value as h0_2?)?.e(null)
                            // The job reference is cleared after e(null), so a later state does
                            // not act on the same job again.
                            jobState.value = null
                        }
                    }
                    is SecondaryControlState -> {
                        if (controlState.active) {
                            PlaybackDefaults.handler
                            (jobState.value as h0_2?)?.e(null)
                            jobState.value = null
                        } else {
                            (b as d0_2<Any?>).value = false
                        }
                    }
                }
                r0 = A_2.a
            }
            7 -> {
                // The BooleanRef is shared by reference, so a flag set elsewhere after
                // construction is seen here.
                val bDeleteTagTriggered = b as Ref.BooleanRef
                if (bDeleteTagTriggered.element) {
                    val onDeleteTag = c as Yb.a_2<*>
                    onDeleteTag.invoke()
                }
                r0 = A_2.a
            }
            8 -> {
                val scope = o1 as p0.g_2
                val ratesState = b as d0_2<Any?>
                // The count, keys and rows all come from this single list, so they stay in step; a
                // null list throws.
                val rates = (ratesState.value as List<*>?)!!
                val itemCount = rates.size
                val itemDefinition = ItemKeys(rates, 9)
                val onItemClick = c as ItemActions
                val itemContent2 = ItemRow(rates, onItemClick, ratesState, 3)
                scope.v(itemCount, itemDefinition, T0.a_2(true, -1091073711, itemContent2))
                r0 = A_2.a
            }
            9 -> {
                val navController = c as C_2
                val l0 = b as MenuController
                r0 = DisposeHandle(l0, 3, navController)
            }
            10 -> {
                val locationState = b as LocationTracker
                val result = o1 as PermissionResult
                // Non-grant results leave c untouched. Either grant is enough, so coarse true and
                // fine false passes true. The two location exceptions are swallowed and any other
                // is printed; in every case c is then set to false.
                if (result is PermissionGrantResult) {
                    val hasCoarse = result.coarseGranted
                    val hasFine = result.fineGranted
                    try {
                        locationState.onPermissionResult(hasCoarse || hasFine)
                    } catch (e: LocationStateException) {
                        // Ignored on purpose
                    } catch (e2: LocationAccessException) {
                        // Ignored on purpose
                    } catch (e3: Exception) {
                        e3.printStackTrace()
                    }
                    (c as d0_2<Any?>).value = false
                }
                r0 = A_2.a
            }
            11 -> {
                val bitmap = o1 as Bitmap
                val finalBitmap = c as d0_2<Any?>
                val onError = BitmapCallback(finalBitmap, 12)
                val b5 = b as BitmapViewModel
                // BitmapCallback writes into finalBitmap, and the task runs in the view model's
                // scope.
                B_2.E(W_2.j(b5), null, null, ProcessBitmapTask(b5, bitmap, onError, null), 3)
                r0 = A_2.a
            }
            12 -> {
                val context = o1 as Context
                // The view gets a black background, fill-center scaling and outline clipping; its
                // touch listener writes into isTouched.
                val mapView = c0.m_2(context)
                mapView.setBackgroundColor(Color.BLACK)
                mapView.setScaleType(c0.k.FILL_CENTER)
                mapView.setClipToOutline(true)
                val isTouched = b as d0_2<Any?>
                mapView.setOnTouchListener(PreviewTouchListener(mapView, isTouched))
                val drawMap = c as CameraSetup
                val mh = drawMap.controller
                u0_2.n()
                // The camera selector is applied and g(null) is called before the options are
                // compared.
                mh.x = drawMap.cameraSelector
                mh.g(null)

                // Preview and capture use cases are rebuilt only when their options change
                val previewOption = W7.c_2()
                u0_2.n()
                val currentPreviewOption = mh.d
                // The identity test short-circuits only when W7.c_2 returns the same instance;
                // otherwise equals decides. A null current option always leads to a rebuild.
                if (currentPreviewOption !== previewOption &&
                    (currentPreviewOption == null || !currentPreviewOption.equals(previewOption))
                ) {
                    mh.d = previewOption
                    // The old preview is passed to j before it is replaced; a null j skips this.
                    mh.j?.b(mh.c)
                    val previewBuilder = G_2(2)
                    c0.b_2.d(previewBuilder, mh.d)
                    val previewConfig = i0_2(g0_2.i(previewBuilder.b))
                    T_2.y(previewConfig)
                    val preview = C.g0_2(previewConfig)
                    preview.n = C.g0_2.t
                    mh.c = preview
                    // g(null) runs again so the controller picks up the new preview.
                    mh.g(null)
                }

                val captureOption = W7.c_2()
                u0_2.n()
                val currentCaptureOption = mh.f
                if (currentCaptureOption !== captureOption &&
                    (currentCaptureOption == null || !currentCaptureOption.equals(captureOption))
                ) {
                    mh.f = captureOption
                    u0_2.n()
                    val capture = mh.e
                    // The mode is read from the old capture before it is released, so the rebuilt
                    // capture keeps it under Q_2.b.
                    val mode = capture.m
                    mh.j?.b(capture)
                    val captureBuilder = G_2(1)
                    captureBuilder.b.m(Q_2.b, mode)
                    c0.b_2.d(captureBuilder, mh.f)
                    mh.e = captureBuilder.c()
                    mh.g(null)
                }
                // The controller is attached only after both options are settled.
                mapView.setController(mh)
                r0 = mapView
            }
            13 -> {
                val scope = o1 as p0.g_2
                // This mirrors branch 8, but the list comes straight from b without a null check.
                val entries = b as List<*>
                val itemCount = entries.size
                val itemDefinition = ItemKeys(entries, 11)
                val onEntry = c as Yb.k<*, *>
                val itemContent = EntryRow(entries, onEntry, 0)
                scope.v(itemCount, itemDefinition, T0.a_2(true, -632812321, itemContent))
                r0 = A_2.a
            }
            14 -> {
                val subscribed = o1 as Boolean
                val groupId = (c as NewsletterPreference.Group).id
                val state = if (subscribed) SubscriptionState.Subscribed else SubscriptionState.Unsubscribed
                (b as V0.w_2<Any?, Any?>).put(groupId, state)
                r0 = A_2.a
            }
            else -> {
                val d2 = b as td.d_2
                // Removes any pending runs of c that were posted through d2.a.
                d2.a.removeCallbacks(c as J.f_2)
                r0 = A_2.a
            }
        }
        return r0
    }
}
