/*
 * Gathers unrelated static helpers in the companion object of an abstract base class. The groups
 * are a lazily created main-thread handler, crop rectangle clamping and rotation, member scope and
 * type descriptor utilities, subtitle style resolution, text selection anchor logic, two Compose
 * screens, navigation helpers and byte-level packing. The only shared mutable state is the
 * volatile handler field, which getMainHandler fills at most once under a class lock. The
 * selection helpers build on each other: adjustToBoundaries asks anchorOnBoundary for both ends,
 * and updateSelectionBoundary and changeOffset produce AnchorInfo values for the same selectable.
 */
package app.screens

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import app.analytics.LocalAnalyticsTracker
import app.analytics.ScreenViewTracker
import app.collections.BuilderList
import app.crop.CropRect
import app.crop.CropSizes
import app.crop.PackedSizes
import app.fonts.FontResource
import app.fonts.FontSettings
import app.fonts.TextWeight
import app.loading.FetchRequest
import app.loading.FetchResult
import app.loading.FetchTask
import app.media.ParsedPair
import app.media.ParsedPairs
import app.selection.AnchorInfo
import app.selection.BoundaryFunction
import app.selection.CurrentRawLine
import app.selection.SelectableInfo
import app.selection.Selection
import app.selection.SelectionLayout
import app.selection.SnappedAnchor
import app.subtitles.SubtitleStyle
import app.text.TextToken
import app.ui.BackButton
import app.ui.ContinueButton
import app.ui.ContinueDialogContent
import app.ui.CtaButtonLabel
import app.ui.DefaultImageSource
import app.ui.DismissButton
import app.ui.EmptyContentMessage
import app.ui.EventDetailsState
import app.ui.EventPlaceholder
import app.ui.ImageSpec
import app.ui.LocalAppStyles
import app.ui.LocalImageOverrides
import app.ui.LocalScreenOverride
import app.ui.PrimaryButton
import app.ui.ScreenContent
import app.ui.ScreenFrame
import app.ui.SettingsActions
import app.ui.SettingsContent
import app.ui.TicketButton
import app.ui.TicketButtonLabel
import app.ui.eventDetailItems
import app.ui.onNotificationPermissionResult
import app.ui.openTickets
import app.ui.requestNotificationPermission
import app.ui.revealEmptyState
import app.util.SharedUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.firebase.analytics.FirebaseAnalytics
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.idt.membership.core.serializables.Message
import io.ktor.utils.io.tryCopyException
import java.io.EOFException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import reflect.descriptors.ChainedMemberScope
import reflect.descriptors.ClassDescriptor
import reflect.descriptors.DescriptorNames
import reflect.descriptors.InlineClassRules
import reflect.descriptors.KnownNames
import reflect.descriptors.KotlinType
import reflect.descriptors.MemberScope
import reflect.descriptors.NamedDescriptor
import reflect.descriptors.SmartList
import reflect.descriptors.TypeParameterDescriptor
import reflect.descriptors.TypeParameterUtils
import reflect.descriptors.TypeVariance
import reflect.descriptors.Variance

abstract class AppHelpers {
    /**
     * kind is a final val initialized to 7, so every instance takes the class-name branches in
     * hashCode and toString below.
     */
    @JvmField
    val kind: Int = 7

    /**
     * The hash comes from toString, so all instances of the same subclass share one hash code.
     */
    override fun hashCode(): Int {
        return when (kind) {
            7 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Subclasses need a simple name: for an anonymous subclass simpleName is null and the
            // !! throws NullPointerException.
            7 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Volatile, so a thread taking the unlocked fast path in getMainHandler sees a fully
         * constructed handler.
         */
        @Volatile
        @JvmField
        var mainHandler: Handler? = null

        @JvmField
        var cachedPainter: ImageVector? = null

        // Creates the async main-thread handler once, with double-checked locking.
        @JvmStatic
        fun getMainHandler(): Handler {
            // Fast path with no lock once the handler exists.
            mainHandler?.let { return it }
            synchronized(AppHelpers::class.java) {
                // Re-checked under the lock because another thread may have created the handler
                // between the unlocked read and entering the block.
                if (mainHandler == null) {
                    // createAsync makes messages posted through this handler asynchronous, so
                    // synchronization barriers on the main looper do not hold them back.
                    mainHandler = Handler.createAsync(Looper.getMainLooper())
                }
            }
            return mainHandler!!
        }

        /**
         * Uses the fully qualified name of the descriptor's class id when there is one, and falls
         * back to the descriptor's display name when no class id or name string is found.
         */
        @JvmStatic
        fun qualifiedNameOf(descriptor: NamedDescriptor): String {
            val classId = SharedUtils.classIdOf(descriptor)
            if (classId != null) {
                val name: String? = classId.asSingleFqName().asString()
                if (name != null) {
                    return name
                }
            }
            return descriptor.displayName()
        }

        // Clamps every edge into the given size when any edge lies outside it.
        @JvmStatic
        fun CropRect.limitTo(size: Long): CropRect {
            // Width and height are unpacked from one Long. For example, with width 100 and height
            // 50, the rect (-5, 10, 120, 40) becomes (0, 10, 100, 40).
            val width = CropSizes.width(size)
            val height = CropSizes.height(size)
            return if (left < 0f || left > width || top < 0f || top > height ||
                right < 0f || right > width || bottom < 0f || bottom > height
            ) {
                // Each edge is clamped on its own, so the order of left/right and top/bottom is
                // not changed.
                CropRect(
                    left.coerceIn(0f, width),
                    top.coerceIn(0f, height),
                    right.coerceIn(0f, width),
                    bottom.coerceIn(0f, height)
                )
            } else {
                // An in-bounds rect is returned as the same instance with no allocation.
                this
            }
        }

        /**
         * Maps the rect through a quarter-turn rotation. For degrees not divisible by 180, width
         * and height are swapped first. Example: a 200x100 image with degrees 90 gives size
         * 100x200 and rotation 270, so (10, 20, 50, 40) maps to (20, 50, 40, 90).
         */
        @JvmStatic
        fun CropRect.rotateBy(imageSize: Long, degrees: Int): CropRect {
            var size = imageSize
            if (degrees % 180 != 0) {
                size = PackedSizes.of(CropSizes.height(size), CropSizes.width(size))
            }
            // The rotation applied is the complement of degrees. For example, degrees -90 gives
            // 450 % 360 = 90.
            val rotation = (360 - degrees) % 360
            // Non-quarter angles such as 45 fail here. The message reports the derived rotation
            // (315), not the degrees argument.
            if (rotation % 90 != 0) {
                throw IllegalArgumentException("rotation must be a multiple of 90, rotation: $rotation")
            }
            // Kotlin's % keeps the sign of the dividend, so degrees 450 yields rotation -90. That
            // is normalized to 270 here.
            var normalized = rotation % 360
            if (normalized < 0) {
                normalized += 360
            }
            return when (normalized) {
                90 -> CropRect(CropSizes.height(size) - bottom, left, CropSizes.height(size) - top, right)
                180 -> CropRect(
                    CropSizes.width(size) - right,
                    CropSizes.height(size) - bottom,
                    CropSizes.width(size) - left,
                    CropSizes.height(size) - top
                )
                270 -> CropRect(top, CropSizes.width(size) - right, bottom, CropSizes.width(size) - left)
                else -> this
            }
        }

        /**
         * Each element is cast to MemberScope, so a non-scope element throws ClassCastException.
         * Nulls and the Empty singleton, compared by identity, are dropped, and the original
         * element is kept in order.
         */
        @JvmStatic
        fun listOfNonEmptyScopes(scopes: ArrayList<*>): SmartList<Any?> {
            val result = SmartList<Any?>()
            for (item in scopes) {
                val scope = item as MemberScope?
                if (scope != null && scope !== MemberScope.Empty) {
                    result.add(item)
                }
            }
            return result
        }

        /**
         * Returns true when the type's declaration is an inline value class other than Result, or
         * when the type is a multi-field value class. Otherwise, a type-parameter type is decided
         * by recursing on its representative upper bound, and anything else returns false.
         */
        @JvmStatic
        fun requiresMangling(type: KotlinType): Boolean {
            val descriptor = type.constructor.declarationDescriptor
            // && binds tighter than ||, so this reads as descriptor == null || (notInlineOrResult
            // && !multiField). The ClassDescriptor cast runs only after both value and inline
            // checks pass.
            if (descriptor == null ||
                (!InlineClassRules.isValueClass(descriptor) ||
                    !InlineClassRules.isInlineClass(descriptor) ||
                    DescriptorNames.fqNameSafe(descriptor as ClassDescriptor) == KnownNames.RESULT) &&
                !InlineClassRules.isMultiFieldValueClass(type)
            ) {
                // A null declaration descriptor also leaves typeParameter null, so that case
                // returns false without recursion.
                val typeParameter = type.constructor.declarationDescriptor as? TypeParameterDescriptor
                if (typeParameter == null ||
                    !requiresMangling(TypeParameterUtils.representativeUpperBound(typeParameter))
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * Clears the half-open range [fromIndex, toIndex). Nothing happens when fromIndex >=
         * toIndex, and indices outside the array throw.
         */
        @JvmStatic
        fun fillNulls(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * Combines an element's own style with styles looked up by id. With no own style, a single
         * id returns the global entry directly, which may be null, and several ids are chained
         * into a fresh style in id order. An own style is chained in place, so the caller's object
         * is mutated. A null or empty id array leaves the style unchanged, which covers returning
         * null when both are missing.
         */
        @JvmStatic
        fun resolveStyle(
            style: SubtitleStyle?,
            styleIds: Array<String>?,
            globalStyles: Map<String, SubtitleStyle?>,
        ): SubtitleStyle? {
            if (style == null) {
                if (styleIds == null) {
                    return null
                }
                if (styleIds.size == 1) {
                    // The lookup result is returned as the shared global instance, not a copy, so
                    // later chaining on it changes the global entry.
                    return globalStyles[styleIds[0]]
                }
                if (styleIds.size > 1) {
                    val chained = SubtitleStyle()
                    for (id in styleIds) {
                        chained.chain(globalStyles[id])
                    }
                    return chained
                }
            } else {
                if (styleIds != null && styleIds.size == 1) {
                    style.chain(globalStyles[styleIds[0]])
                    return style
                }
                if (styleIds != null && styleIds.size > 1) {
                    for (id in styleIds) {
                        style.chain(globalStyles[id])
                    }
                }
            }
            return style
        }

        /**
         * Wraps the request in a FetchTask and runs it through SharedUtils.runTaskBlocking. The
         * result is cast to FetchResult, so any other return type fails with ClassCastException.
         */
        @JvmStatic
        fun fetchBlocking(request: FetchRequest): FetchResult {
            return SharedUtils.runTaskBlocking(FetchTask(null, request)) as FetchResult
        }

        @JvmStatic
        fun NavController.trackScreenViews(firebaseAnalytics: FirebaseAnalytics) {
            // Each call registers a new ScreenViewTracker, so calling this twice on one controller
            // registers two separate listeners.
            addOnDestinationChangedListener(ScreenViewTracker(firebaseAnalytics))
        }

        @JvmStatic
        fun fontOf(resId: Int, weight: TextWeight): FontResource {
            // Every font made here uses default FontSettings. Only the resource id and weight
            // vary.
            return FontResource(resId, weight, FontSettings())
        }

        @JvmStatic
        fun buildJson(configure: JsonBuilder.() -> Unit): Json {
            // Starts from Json.Default's configuration and applies the builder block on top of it.
            return Json(Json.Default, configure)
        }

        @OptIn(ExperimentalPermissionsApi::class)
        @Composable
        @JvmStatic
        fun SettingsScreen(
            isLoggedIn: Flow<Boolean>,
            isPushEnabled: StateFlow<Boolean>,
            isUpdating: MutableStateFlow<Boolean>,
            isLocationRequested: StateFlow<Boolean>,
            extraSettingEnabled: StateFlow<Boolean>,
            extraSettingVisible: StateFlow<Boolean>,
            isGeofencingEnabled: StateFlow<Boolean>,
            image: ImageSpec,
            actions: SettingsActions,
            onAboutClick: () -> Unit,
            onPrivacyClick: () -> Unit,
        ) {
            val styles = LocalAppStyles.current
            val analytics = LocalAnalyticsTracker.current
            if (LocalScreenOverride.current != null) {
                throw ClassCastException()
            }
            val frame = ScreenFrame(23)
            val notificationPermissionRequested = remember { mutableStateOf(false) }
            // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions no
            // permission state exists and null is passed down.
            val notificationPermission = if (Build.VERSION.SDK_INT >= 33) {
                rememberPermissionState("android.permission.POST_NOTIFICATIONS") { granted ->
                    onNotificationPermissionResult(granted, notificationPermissionRequested)
                }
            } else {
                null
            }
            // Every flag renders as false in the first composition until its collector delivers
            // the flow's current value.
            val loggedIn = isLoggedIn.collectAsState(initial = false)
            val pushEnabled = isPushEnabled.collectAsState(initial = false)
            val updating = isUpdating.collectAsState(initial = false)
            val locationRequested = isLocationRequested.collectAsState(initial = false)
            val extraEnabled = extraSettingEnabled.collectAsState(initial = false)
            val extraVisible = extraSettingVisible.collectAsState(initial = false)
            val geofencingEnabled = isGeofencingEnabled.collectAsState(initial = false)
            val listState = rememberLazyListState()
            // Keyed on Unit, so the permission request runs once each time the screen enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                requestNotificationPermission(notificationPermission, notificationPermissionRequested)
            }
            Box(modifier = Modifier.fillMaxSize()) {
                frame.Prepare()
                frame.Content(ScreenContent {
                    SettingsContent(
                        listState,
                        loggedIn,
                        image,
                        analytics,
                        styles,
                        updating,
                        actions,
                        notificationPermission,
                        pushEnabled,
                        locationRequested,
                        extraEnabled,
                        geofencingEnabled,
                        extraVisible,
                        onAboutClick,
                        onPrivacyClick,
                        notificationPermissionRequested,
                    )
                })
            }
        }

        @Composable
        @JvmStatic
        fun EventContentScreen(
            state: EventDetailsState,
            event: FAEvent,
            contentUnavailableImage: ImageSpec,
            isAuthorised: Boolean,
        ) {
            val styles = LocalAppStyles.current
            val imageOverrides = LocalImageOverrides.current
            // Without an image override registered for EventPlaceholder, a default image source is
            // used.
            val placeholder = imageOverrides?.find(EventPlaceholder::class) ?: DefaultImageSource(8)
            // rememberSaveable keeps the selection flag across configuration changes and process
            // recreation.
            val selection = rememberSaveable { mutableStateOf(false) }
            val analytics = LocalAnalyticsTracker.current
            // null means the items have not arrived yet, and then neither the list nor the empty
            // message is shown. An empty list means loading finished with no items.
            val items = state.items.collectAsState(initial = null)
            val emptyStateReady = rememberSaveable { mutableStateOf(false) }
            // Keyed on the negated flag, so the effect restarts whenever the flag flips. The empty
            // message below waits until the flag is true.
            LaunchedEffect(!emptyStateReady.value) {
                revealEmptyState(emptyStateReady)
            }

            Box(modifier = Modifier.fillMaxSize()) {
                Column {
                    if (items.value != null) {
                        LazyColumn(modifier = Modifier.navigationBarsPadding()) {
                            eventDetailItems(items, isAuthorised, placeholder, event, selection, styles)
                        }
                        // The ticket button appears only when there are items. It is enabled only
                        // when the event has a non-empty ticket URL.
                        if (items.value!!.isNotEmpty()) {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(12.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                val buttonStyle = styles.buttonStyle()
                                val ticketUrl = event.ticketUrl
                                val hasTicketUrl = !ticketUrl.isNullOrEmpty()
                                TicketButton(
                                    onClick = { openTickets(event, analytics) },
                                    modifier = buttonStyle.modifier as Modifier,
                                    enabled = hasTicketUrl,
                                ) {
                                    TicketButtonLabel(event, styles)
                                }
                            }
                        }
                    }
                }
                if (items.value != null) {
                    val value = items.value!!
                    // Both conditions are needed: the list must be empty and emptyStateReady must
                    // be set, so the message does not show before the reveal effect has run.
                    if (value.isEmpty() && emptyStateReady.value) {
                        // Picks the image in a fixed order: an Int drawable id from the spec, then
                        // an ImageVector, then a built-in drawable.
                        val painter = if (contentUnavailableImage.get(Int::class) != null) {
                            painterResource((contentUnavailableImage.get(Int::class) as Number).toInt())
                        } else if (contentUnavailableImage.get(ImageVector::class) != null) {
                            rememberVectorPainter(contentUnavailableImage.get(ImageVector::class) as ImageVector)
                        } else {
                            painterResource(2131230850)
                        }
                        EmptyContentMessage(
                            painter = painter,
                            title = stringResource(2131952193),
                            message = stringResource(2131952192),
                        )
                    }
                }
            }
        }

        // Packs the first float into the high 32 bits and the second into the low 32 bits.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // The mask is needed because Int.toLong sign-extends. Without it, a negative second
            // value such as -1f (raw 0xBF800000) would fill the high half with ones. Example:
            // packFloats(1f, 2f) gives 0x3F800000_40000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun adjustToBoundaries(layout: SelectionLayout, boundaryFunction: BoundaryFunction): Selection {
            // A crossStatus of exactly 1 counts as crossed. The same flag is passed to both
            // anchors so they swap sides together.
            val crossed = layout.crossStatus() == 1
            val info = layout.currentInfo as SelectableInfo
            return Selection(
                anchorOnBoundary(info, crossed, true, boundaryFunction),
                anchorOnBoundary(info, crossed, false, boundaryFunction),
                crossed
            )
        }

        @JvmStatic
        fun rethrowWithCopy(cause: Throwable) {
            // Tries to build a copy of the exception with the original as its cause. Any failure
            // while copying is swallowed so the original can still be thrown.
            val copy = try {
                tryCopyException(cause, cause)
            } catch (ignored: Throwable) {
                null
            }
            // Always throws, either the copy or the original exception when no copy could be made.
            throw copy ?: cause
        }

        @JvmStatic
        fun subarrayEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            // A length mismatch returns false before any element is read. Elements are compared
            // with ==, so nulls compare safely.
            if (length != other.size) {
                return false
            }
            for (i in 0 until length) {
                if (array[offset + i] != other[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun subarrayToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: BuilderList): String {
            // Sized for roughly three characters per element plus the brackets. An empty range
            // yields "[]".
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    builder.append(", ")
                }
                val element = array[offset + i]
                // The identity check prints a marker instead of recursing when the collection
                // contains itself. Without it, toString would loop forever.
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        /**
         * Chooses the new anchor for the moving handle in this order. A different selectable, or a
         * change of line from the previous raw position, gives the snapped anchor. An unchanged
         * raw offset keeps the previous anchor. Otherwise, on the same line, the code compares the
         * direction of movement with whether the previous anchor sat on a word boundary.
         */
        @JvmStatic
        fun updateSelectionBoundary(
            layout: SelectionLayout,
            info: SelectableInfo,
            previousSelectionAnchor: AnchorInfo,
        ): AnchorInfo {
            val isStartHandle = layout.isStartHandle
            val rawEndOffset = info.rawEndHandleOffset
            val rawStartOffset = info.rawStartHandleOffset
            val currentRawOffset = if (isStartHandle) rawStartOffset else rawEndOffset
            // Both values are computed only when a branch below needs them.
            val currentRawLine: Lazy<Int> = lazy(LazyThreadSafetyMode.NONE, CurrentRawLine(info, currentRawOffset))
            val otherRawOffset = if (isStartHandle) rawEndOffset else rawStartOffset
            // Forcing the snapped anchor may also force currentRawLine, since it receives that
            // lazy value.
            val snappedAnchor: Lazy<AnchorInfo> = lazy(
                LazyThreadSafetyMode.NONE,
                SnappedAnchor(info, currentRawOffset, otherRawOffset, layout, currentRawLine)
            )
            // A previous anchor in another selectable takes the snapped anchor without comparing
            // lines.
            if (previousSelectionAnchor.selectableId != info.selectableId) {
                return snappedAnchor.value
            }
            // By this point both anchors are in the same selectable, so the previous raw offset
            // can be compared directly with the current one.
            val previousRawOffset = info.rawPreviousHandleOffset
            if (currentRawOffset == previousRawOffset) {
                return previousSelectionAnchor
            }
            val layoutResult = info.textLayoutResult as TextLayoutResult
            val previousRawLine = layoutResult.getLineForOffset(previousRawOffset)
            if (currentRawLine.value != previousRawLine) {
                return snappedAnchor.value
            }
            val previousOffset = previousSelectionAnchor.offset
            val previousWordBoundary = layoutResult.getWordBoundary(previousOffset)
            // The current raw offset already differs from the previous one here. The xor flips the
            // expected direction for the start handle and for a crossed selection. For an
            // uncrossed end handle, a larger offset counts as this direction.
            return if (previousRawOffset == -1 || currentRawOffset != previousRawOffset &&
                (if (isStartHandle xor (rawStartOffset >= rawEndOffset && rawStartOffset > rawEndOffset)) {
                    currentRawOffset < previousRawOffset
                } else {
                    currentRawOffset > previousRawOffset
                })
            ) {
                // Example: for an uncrossed end handle moving from raw 10 to 14, a previous anchor
                // at 12 inside the word [8, 15) gives a plain anchor at 14. A previous anchor at
                // 15, on the word end, gives the snapped anchor instead.
                if (previousOffset != previousWordBoundary.start && previousOffset != previousWordBoundary.end) {
                    info.anchorForOffset(currentRawOffset)
                } else {
                    snappedAnchor.value
                }
            } else {
                info.anchorForOffset(currentRawOffset)
            }
        }

        @JvmStatic
        fun anchorOnBoundary(
            info: SelectableInfo,
            crossed: Boolean,
            isStart: Boolean,
            boundaryFunction: BoundaryFunction,
        ): AnchorInfo {
            // The boundary function returns two offsets packed into one Long, one in the high 32
            // bits and one in the low 32 bits.
            val range = boundaryFunction.getBoundary(
                info,
                if (isStart) info.rawStartHandleOffset else info.rawEndHandleOffset
            )
            // Uncrossed start and crossed end take the high half, and the other two cases take the
            // low half. Example: for a range packed as (4 shl 32) or 9, an uncrossed start anchors
            // at 4 and an uncrossed end at 9.
            val offset = if (crossed xor isStart) {
                range shr 32
            } else {
                range and 0xffffffffL
            }
            return info.anchorForOffset(offset.toInt())
        }

        @JvmStatic
        fun String.toTextToken(): TextToken {
            return TextToken(this)
        }

        @JvmStatic
        fun changeOffset(anchor: AnchorInfo, info: SelectableInfo, offset: Int): AnchorInfo {
            // Keeps the selectable id, replaces the offset and recomputes the bidi run direction
            // at the new offset from the text layout.
            val direction = (info.textLayoutResult as TextLayoutResult).getBidiRunDirection(offset)
            return AnchorInfo(direction, offset, anchor.selectableId)
        }

        @JvmStatic
        fun throwWriteDiscardError(count: Int, available: Int) {
            // Always throws. The message names the requested count and the space left for writing.
            throw EOFException("Unable to discard $count bytes: only $available available for writing")
        }

        @JvmStatic
        fun NavGraphBuilder.composableDestination(
            route: String,
            arguments: List<NamedNavArgument> = emptyList(),
            deepLinks: List<NavDeepLink> = emptyList(),
            content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        ) {
            // Looks up the ComposeNavigator registered in this graph's provider. Arguments and
            // deep links are then added in list order before the destination is registered.
            val builder = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], route, content)
            for (argument in arguments) {
                builder.argument(argument.name, argument.argument)
            }
            for (deepLink in deepLinks) {
                builder.deepLink(deepLink)
            }
            destination(builder)
        }

        /**
         * Unions two collections, dropping duplicates and keeping first-seen order. An empty
         * argument returns the receiver unchanged, even when it is null. A null receiver returns
         * the argument itself, not a copy. A LinkedHashSet receiver is mutated in place, and any
         * other receiver is copied first. Example: listOf(1, 2) with listOf(2, 3) gives a new set
         * [1, 2, 3].
         */
        @JvmStatic
        fun <T> Collection<T>?.unionCollections(
            collection: Collection<T>,
        ): Collection<T>? {
            return when {
                collection.isEmpty() -> this
                this == null -> collection
                this is LinkedHashSet<T> -> this.apply { addAll(collection) }
                else -> LinkedHashSet(this).apply {
                    addAll(collection)
                }
            }
        }

        @JvmStatic
        fun convertVariance(variance: Variance): TypeVariance {
            // Maps by declaration position, so this relies on Variance declaring its constants in
            // the order invariant, in, out. Reordering that enum would silently change the
            // mapping.
            return when (variance.ordinal) {
                0 -> TypeVariance.INV
                1 -> TypeVariance.IN
                2 -> TypeVariance.OUT
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Flattens nested chained scopes and drops empty ones.
        @JvmStatic
        fun createChainedScope(scopes: Iterable<*>, debugName: String): MemberScope {
            val flattened = SmartList<MemberScope?>()
            for (item in scopes) {
                val scope = item as MemberScope?
                if (scope !== MemberScope.Empty) {
                    if (scope is ChainedMemberScope) {
                        // Nested scopes are added without being checked again for Empty or further
                        // nesting.
                        flattened.addAll(scope.scopes)
                        continue
                    }
                    flattened.add(scope)
                }
            }
            // A single surviving scope is returned unwrapped. debugName is used only when two or
            // more scopes remain.
            return when (flattened.size) {
                0 -> MemberScope.Empty
                1 -> flattened[0] as MemberScope
                else -> ChainedMemberScope(debugName, flattened.toTypedArray())
            }
        }

        // Doubles a 16-byte block in GF(2^128), reducing with 0x87.
        @JvmStatic
        fun doubleBlock(block: ByteArray): ByteArray {
            if (block.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val result = ByteArray(16)
            for (i in 0 until 16) {
                // Each byte is shifted left and masked with 0xfe to drop the sign-extension bits
                // from toInt.
                result[i] = (block[i].toInt() shl 1 and 0xfe).toByte()
                if (i < 15) {
                    // The top bit of the next byte carries into the low bit of this byte. The last
                    // byte has no next byte and keeps a zero low bit.
                    result[i] = ((block[i + 1].toInt() shr 7 and 1) or result[i].toInt()).toByte()
                }
            }
            // For a negative byte the arithmetic shift gives -1, so the mask yields 0x87;
            // otherwise it yields 0. This reduces without a branch. Example: a block with only
            // byte 0 set to 0x80 becomes all zeros except byte 15, which becomes 0x87.
            result[15] = ((block[0].toInt() shr 7 and 0x87) xor result[15].toInt()).toByte()
            return result
        }

        @JvmStatic
        fun throwReadDiscardError(count: Int, available: Int) {
            // Always throws. The message names the requested count and the bytes left for reading.
            throw EOFException("Unable to discard $count bytes: only $available available for reading")
        }

        @JvmStatic
        fun valuesEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun resourceNameOf(context: Context, id: Int): String {
            // Android resource ids carry a package byte in the top 8 bits, so values up to
            // 0x00FFFFFF are printed as decimal without a lookup. For example, 42 gives "42".
            return if (id <= 0x00FFFFFF) {
                id.toString()
            } else {
                try {
                    context.resources.getResourceName(id)
                } catch (e: Resources.NotFoundException) {
                    // An id the resources do not know also falls back to its decimal form instead
                    // of throwing.
                    id.toString()
                }
            }
        }

        @JvmStatic
        fun NavDestination.parentChain(): Sequence<NavDestination> {
            // The sequence starts with the receiver itself, walks up through each parent graph and
            // ends when a parent is null.
            return generateSequence(this) { it.parent }
        }
    }
}
