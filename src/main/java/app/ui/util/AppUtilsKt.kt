/*
 * Collects unrelated static helpers on a companion object: Kotlin reflection and serialization
 * lookups, a loop that drives queued suspend steps until a result appears, SVG-style path-data
 * parsing, loading of a built-ins message from a stream, EXIF-aware bitmap decoding, and Jetpack
 * Compose screens and widgets. The two vector icons are built on first request and kept in
 * companion fields, so later calls return the same ImageVector. Property access resolution flows
 * from getPropertyAccessor into fieldAccessor when no accessor method is found, and both ask
 * getInlineValue and isNotInlineType for extra arguments. Composables read session, branding,
 * dimensions and the component registry from composition locals.
 */
package app.ui.util

import actions.ActionHandler
import actions.TitledItem
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import branding.LocalBranding
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.Plugin
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import components.LocalComponentRegistry
import experiences.ExperienceStatus
import feedback.ContentUnavailable
import feedback.RetryButton
import forms.FormButton
import forms.FormTextField
import ic.B0_2
import ic.k0_2
import ic.r0_2
import ic.z0_2
import Id.D_2
import Id.Q_2
import Id.Y_2
import Id.f0_2
import Id.g0_2
import Id.n0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import memberphoto.PhotoState
import prices.EmptyPrices
import prices.PriceCard
import prices.PriceGridCells
import prices.PriceViewModel
import session.LocalSessionManager
import session.UnknownSession
import sheets.ConditionalSheet
import sheets.OptionalSheet
import sheets.SessionSheet
import timetable.ListHeader
import timetable.PageTab
import timetable.PageTabs
import timetable.TimetableHeader
import timetable.TimetablePage
import timetable.TimetableViewModel
import ui.EmptyRenderer
import ui.ImageSource
import ui.LocalDimens
import ui.Renderer
import validation.EMAIL_REGEX
import zoom.ZoomableImage
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Currency
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

abstract class AppUtilsKt {

    constructor()

    /**
     * The tag argument is accepted but not stored anywhere.
     */
    constructor(tag: Int)

    companion object {

        @JvmField
        var cachedSerializer: qe.d_2? = null

        @JvmField
        var loggingInitialized: Boolean = false

        // Filled by getArrowBack on its first call and returned from then on; null until then.
        @JvmField
        var arrowBackIcon: ImageVector? = null

        // Filled by starIconOrCreate on its first call and returned from then on; null until then.
        @JvmField
        var starIcon: ImageVector? = null

        @JvmField
        var filledIcon: ImageVector? = null

        @JvmStatic
        fun jvmErasure(type: KType): KClass<*> {
            // A type with no classifier cannot be erased and throws with the type in the message.
            // Otherwise erasureOfClassifier does the work, and it may call back here for
            // type-parameter bounds.
            val classifier = type.classifier
                ?: throw Xb.a_2("Cannot calculate JVM erasure for type: $type")
            return erasureOfClassifier(classifier)
        }

        @JvmStatic
        fun starIconOrCreate(): ImageVector {
            // After the first build, every call returns the instance held in starIcon instead of
            // building a new vector.
            val cached = starIcon
            if (cached != null) {
                return cached
            }
            // A 24x24 viewport at a 24dp default size maps path units 1:1 to dp. autoMirror false
            // keeps the star unflipped in right-to-left layouts.
            val builder = ImageVector.Builder(
                name = "Filled.Star",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            )
            builder.path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Ten-point outline. It starts at the inner bottom vertex (12,17.27) and
                // alternates outer tips and inner corners. Relative steps are offsets from the
                // previous point, e.g. (18.18,21) plus (-1.64,-7.03) lands on (16.54,13.97).
                moveTo(12.0f, 17.27f)
                lineTo(18.18f, 21.0f)
                lineToRelative(-1.64f, -7.03f)
                lineTo(22.0f, 9.24f)
                lineToRelative(-7.19f, -0.61f)
                lineTo(12.0f, 2.0f)
                lineTo(9.19f, 8.63f)
                lineTo(2.0f, 9.24f)
                lineToRelative(5.46f, 4.73f)
                lineTo(5.82f, 21.0f)
                close()
            }
            val icon = builder.build()
            starIcon = icon
            return icon
        }

        @JvmStatic
        fun isFeatureEnabled(feature: String): Boolean {
            // Every value of the enum is copied into a set, then only entries whose a equals the
            // given name are kept. Several entries may share one name.
            val features = HashSet<H4.e_2>()
            for (candidate in H4.e_2.values()) {
                features.add(candidate)
            }
            val matching = HashSet<H4.e_2>()
            for (candidate in features) {
                if (candidate.a == feature) {
                    matching.add(candidate)
                }
            }
            // An unknown name is an error rather than a false result, so callers must pass a name
            // that some entry carries.
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature " + feature)
            }
            var enabled = false
            // Enabled as soon as any matching entry returns true from b() or c(). The loop stops
            // at the first such entry, and later entries are not asked.
            for (candidate in matching) {
                if (candidate.b() || candidate.c()) {
                    enabled = true
                    break
                }
            }
            return enabled
        }

        @JvmStatic
        fun typeSerializer(
            kClass: KClass<Any>,
            serializers: ArrayList<Ed.d_2>,
            elementClassProvider: () -> Any?,
        ): Ed.d_2? {
            // Built-in collection, map, entry, pair and triple classes get a dedicated serializer
            // built from the element serializers by position: 0 is the element or key, 1 the
            // value, 2 the third component. The trailing int separates variants of one type:
            // list-like classes use 0, HashSet 1 and other sets 2. The list must hold as many
            // entries as the branch reads, or indexing throws.
            val serializer: Ed.d_2? =
                when (kClass) {
                    Collection::class, List::class, MutableList::class, ArrayList::class ->
                        Id.d_2(serializers[0], 0)

                    HashSet::class -> Id.d_2(serializers[0], 1)
                    Set::class, MutableSet::class, LinkedHashSet::class ->
                        Id.d_2(serializers[0], 2)

                    HashMap::class -> D_2(serializers[0], serializers[1], 0)
                    Map::class, MutableMap::class, LinkedHashMap::class ->
                        D_2(serializers[0], serializers[1], 1)

                    Map.Entry::class -> Q_2(serializers[0], serializers[1], 0)
                    Pair::class -> Q_2(serializers[0], serializers[1], 1)
                    Triple::class -> n0_2(serializers[0], serializers[1], serializers[2])
                    else ->
                        if (kClass.java.isArray) {
                            // The element class provider is invoked only for array classes, so
                            // non-array callers never pay for it.
                            @Suppress("UNCHECKED_CAST")
                            val elementClass = elementClassProvider.invoke() as KClass<Any>
                            g0_2(elementClass, serializers[0])
                        } else {
                            null
                        }
                }

            // When no branch matched, the class and all element serializers, spread as varargs, go
            // to Y_2.d, and its result is returned even if null.
            return serializer ?: Y_2.d(kClass, *serializers.toTypedArray())
        }

        @JvmStatic
        fun logSlf4j(message: String) {
            // Writes straight to standard error with an SLF4J prefix, not through any logging
            // backend.
            System.err.println("SLF4J: $message")
        }

        @JvmStatic
        fun logReportedException(message: String, throwable: Throwable) {
            // Both lines go to System.err, and printStackTrace with no argument also prints there,
            // so message and trace share one stream.
            val err = System.err
            err.println(message)
            err.println("Reported exception:")
            throwable.printStackTrace()
        }

        /** Runs [block] and keeps driving its queued steps until a result is produced. */
        @JvmStatic
        fun callDeepRecursive(block: suspend M4.d_2.() -> Any?): Any? {
            val runner = M4.d_2(block)
            val completion = M4.b_2(runner, 0)
            // The block starts directly on the calling thread. If it finishes without suspending,
            // its value is returned at once and the loop below never runs.
            val result = block.startCoroutineUninterceptedOrReturn(runner, completion)
            // A suspension means the block left a further step in runner.b instead of recursing.
            // The loop runs those steps one at a time until runner.a holds something other than
            // the no-result marker.
            if (result == COROUTINE_SUSPENDED) {
                var current: Any?
                val noResult = M4.e_2.a
                while (true) {
                    current = runner.a
                    if (current !== noResult) {
                        break
                    }
                    // Being suspended with neither a queued step nor a result breaks the runner's
                    // invariant, and the call fails.
                    val step = runner.b
                        ?: throw IllegalArgumentException("No further work to do but also no result!")
                    // The slot is cleared before the step starts, so the step can queue its
                    // successor into it.
                    runner.b = null
                    val stepResult = step.startCoroutineUninterceptedOrReturn(M4.b_2(runner, 1))
                    // A step that completes without suspending supplies the final value. A
                    // suspending step must leave either a new step in runner.b or a result in
                    // runner.a, or the next pass throws.
                    if (stepResult != COROUTINE_SUSPENDED) {
                        runner.a = stepResult
                    }
                }
                require(current !== noResult)
                // The continuations collected in runner.c are resumed from last to first, each
                // with the final value, before that value is returned.
                for (continuation in runner.c.asReversed()) {
                    continuation.resume(runner.a)
                }
                return runner.a
            }
            return result
        }

        @JvmStatic
        fun requireSerializer(module: Ld.d_2, type: KType): Ed.d_2 {
            return s6.a_2.R(module, type, true) ?: Y_2.j(Y_2.i(type))
        }

        @JvmStatic
        fun serializerOrThrow(kClass: KClass<*>): Ed.d_2 {
            return findSerializer(kClass) ?: Y_2.j(kClass)
        }

        @JvmStatic
        fun findSerializer(kClass: KClass<*>): Ed.d_2? {
            // Y_2.d is tried first, and the f0_2.a map keyed by class is consulted only when it
            // returns null.
            return Y_2.d(kClass) ?: f0_2.a[kClass]
        }

        @JvmStatic
        fun serializersForTypes(module: Ld.d_2, typeArguments: List<KType>, failOnMissing: Boolean): ArrayList<Ed.d_2>? {
            // With failOnMissing false, the first type argument with no serializer makes the whole
            // result null, so callers get either all serializers or none. With true, each type
            // goes through requireSerializer. In both cases the list keeps the order of
            // typeArguments.
            if (!failOnMissing) {
                val serializers = ArrayList<Ed.d_2>(typeArguments.size)
                for (type in typeArguments) {
                    val serializer = s6.a_2.R(module, type, false) ?: return null
                    serializers.add(serializer)
                }
                return serializers
            }
            val serializers = ArrayList<Ed.d_2>(typeArguments.size)
            for (type in typeArguments) {
                serializers.add(requireSerializer(module, type))
            }
            return serializers
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            // Declared to return Unit but never returns normally.
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwUnspecifiedSize() {
            throw IllegalStateException("Size is unspecified")
        }

        @JvmStatic
        fun fallbackFloatFor(dimension: u6.e_2, bound: c5.f_2): Float {
            // Instances of c5.a_2 supply their own value d.
            if (dimension is c5.a_2) {
                return dimension.d
            }
            // Any other dimension falls back by the ordinal of the bound. Ordinal 0 gives
            // Float.MIN_VALUE, the smallest positive float (about 1.4e-45), not the most negative
            // one. Ordinal 1 gives Float.MAX_VALUE, and any other ordinal throws.
            return when (bound.ordinal) {
                0 -> Float.MIN_VALUE
                1 -> Float.MAX_VALUE
                else -> throw A1.f_2(0)
            }
        }

        @JvmStatic
        fun buildFromOptions(changeOptions: (Oc.k) -> Unit): Oc.g_2 {
            val options = Oc.k()
            changeOptions.invoke(options)
            // The flag is set after the caller's lambda has run, so the lambda cannot leave it
            // false.
            options.a = true
            return Oc.g_2(options)
        }

        @JvmStatic
        @Composable
        fun ProfileImageSection(photoId: String, showBackButton: Boolean, onBack: () -> Unit) {
            // The photo state and loading flag survive recomposition through remember, but not a
            // configuration change, since rememberSaveable is not used.
            val photoState = remember { PhotoState() }
            val photoUri by photoState.uri.collectAsState()
            val loading = remember { mutableStateOf(true) }
            val sessionManager = LocalSessionManager.current
            // Status reads as UnknownSession until the flow emits. Each new status restarts the
            // effect below, which hands it and onBack to the session manager.
            val sessionStatus by sessionManager.status.asStateFlow().collectAsState(initial = UnknownSession)
            LaunchedEffect(sessionStatus) {
                sessionManager.onStatusChanged(sessionStatus, onBack)
            }
            // Keyed on Unit, so the photo loads once per entry into composition, and a later
            // change of photoId does not trigger a reload.
            LaunchedEffect(Unit) {
                photoState.load(photoId)
                // The flag drops only after load returns, which switches the empty branch from
                // spinner to placeholder.
                loading.value = false
            }
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                val uri = photoUri
                // There are three outcomes: a URI shows the zoomable image; no URI while loading
                // shows a spinner; no URI after loading shows a dimmed, white-tinted placeholder
                // icon.
                if (uri != null) {
                    ZoomableImage(uri, null, false, false, showBackButton)
                } else {
                    if (!loading.value) {
                        labeledIcon(
                            painter = painterResource(2131231128),
                            contentDescription = stringResource(2131951658),
                            modifier = Modifier.alpha(0.55f).width(65.dp).aspectRatio(1.0f),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(Color.White),
                        )
                    } else {
                        CircularProgressIndicator()
                    }
                    // The overlay back button is drawn only in the branches with no image; with an
                    // image, showBackButton is passed into ZoomableImage instead.
                    if (showBackButton) {
                        Box(
                            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(start = 15.dp, top = 15.dp),
                        ) {
                            IconButton(onClick = onBack) {
                                Icon(getArrowBack(), contentDescription = null, tint = Color.White)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun EmailLookupForm(email: String, onEmailChanged: (String) -> Unit, onLookupPressed: () -> Unit) {
            // Scrolling plus imePadding keeps the field and button reachable when the keyboard
            // opens over the form.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(60.dp))
                // The logo is optional, and brands with no logo resource skip the image entirely.
                val logo = LocalBranding.current.logoRes()
                if (logo != null) {
                    labeledIcon(
                        painter = painterResource(logo),
                        contentDescription = "Brand",
                        modifier = Modifier.heightIn(20.dp, 100.dp).widthIn(20.dp, 100.dp).aspectRatio(1.0f),
                        contentScale = ContentScale.Fit,
                    )
                }
                Column(
                    modifier = Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(2131951858).uppercase(Locale.ROOT),
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Text(text = stringResource(2131951859))
                    FormTextField(
                        value = email,
                        label = stringResource(2131952104),
                        onValueChange = onEmailChanged,
                    )
                    // Enablement comes from R.e_2.V applied to the current text and EMAIL_REGEX,
                    // and it is evaluated again on each recomposition as email changes.
                    FormButton(
                        onClick = onLookupPressed,
                        enabled = R.e_2.V(email, EMAIL_REGEX),
                    ) {
                        Text(text = stringResource(2131951858))
                    }
                }
                // The weighted spacer pushes the privacy text to the bottom of a short screen,
                // while keeping a gap of at least 40dp.
                Spacer(modifier = Modifier.heightIn(min = 40.dp).weight(1.0f))
                val privacyText = buildAnnotatedString {
                    val text = stringResource(2131952111)
                    val linkText = stringResource(2131952112)
                    // The link range is found by substring search. For example, the text "Read our
                    // policy" with the link "policy" gives start 9 and end 15. The link phrase
                    // must occur in the full sentence, because the range is used as found.
                    val start = text.indexOf(linkText)
                    val end = linkText.length + start
                    append(text)
                    addStyle(SpanStyle(color = MaterialTheme.colorScheme.primary), start, end)
                    addLink(LinkAnnotation.Url("exampleapp://privacy"), start, end)
                }
                LocalUriHandler.current
                val textStyle = LocalTextStyle.current
                val colors = LocalBranding.current.colorScheme()
                Text(
                    text = privacyText,
                    modifier = Modifier.padding(top = 40.dp, bottom = 20.dp),
                    style = textStyle.copy(color = colors.onPrimary, fontSize = 12.sp),
                )
                // The bottom spacer matches the navigation bar inset, so the last text is not
                // drawn underneath the bar.
                Spacer(
                    modifier = Modifier.height(
                        WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues()
                            .calculateBottomPadding(),
                    ),
                )
            }
        }

        @JvmStatic
        @Composable
        fun labeledIcon(
            painter: Painter,
            contentDescription: String?,
            modifier: Modifier = Modifier,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Fit,
            alpha: Float = 1.0f,
            colorFilter: ColorFilter? = null,
        ) {
            // Semantics are added only when a description is given. A null description leaves the
            // image without a description or image role for accessibility.
            val semantics = if (contentDescription != null) {
                Modifier.semantics {
                    this.contentDescription = contentDescription
                    this.role = Role.Image
                }
            } else {
                Modifier
            }
            // The Layout has no children and reports the incoming minimum size, so callers size
            // the icon through modifier. clipToBounds keeps the painter from drawing outside that
            // box.
            Layout(
                modifier = modifier.then(semantics).clipToBounds().paint(
                    painter,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                    colorFilter = colorFilter,
                ),
            ) { _, constraints ->
                layout(constraints.minWidth, constraints.minHeight) {}
            }
        }

        @JvmStatic
        @Composable
        fun iconWithTint(imageVector: ImageVector, modifier: Modifier, contentScale: ContentScale, colorFilter: ColorFilter?) {
            // The vector painter is remembered for the given vector. The null description makes
            // the icon decorative to accessibility.
            labeledIcon(
                rememberVectorPainter(imageVector),
                null,
                modifier,
                Alignment.Center,
                contentScale,
                1.0f,
                colorFilter,
            )
        }

        @JvmStatic
        @Composable
        fun MapContent(
            modifier: Modifier,
            mapInitOptionsFactory: A8.d_2,
            ornamentContent: @Composable G8.m_2.() -> Unit = {},
            annotationContent: @Composable I8.d_2.() -> Unit,
            overlayContent: @Composable H8.a_2.() -> Unit,
            styleContent: @Composable E8.q_2.() -> Unit,
            cameraState: B8.h_2 = rememberSaveable(saver = B8.h_2.i) { B8.h_2() },
            mapEffect: A8.m_2,
            listener: OnMapClickListener?,
            mapLoadedContent: @Composable () -> Unit = {},
            mapEventContent: @Composable () -> Unit,
        ) {
            // In inspection mode no map view is created: ac.b_2.d is called with the modifier
            // instead, and the function returns.
            if (LocalInspectionMode.current) {
                ac.b_2.d(modifier, 0L, 0, 0L)
                return
            }
            // key discards everything below when the options factory changes, so a new MapView is
            // built and the remembered states start over.
            key(mapInitOptionsFactory) {
                val context = LocalContext.current
                val view = remember {
                    // The counter moves once per created view, not once per recomposition, because
                    // this runs inside remember.
                    D8.a_2.a.increment()
                    val defaultPluginList = MapInitOptions.defaultPluginList
                    // Five default plugins are filtered out by ID before the options are built, so
                    // the view starts without the default lifecycle, logo, attribution, scale bar
                    // and compass plugins.
                    val excluded: Collection<Plugin> = listOf(
                        Plugin.Mapbox("MAPBOX_LIFECYCLE_PLUGIN_ID"),
                        Plugin.Mapbox("MAPBOX_LOGO_PLUGIN_ID"),
                        Plugin.Mapbox("MAPBOX_ATTRIBUTION_PLUGIN_ID"),
                        Plugin.Mapbox("MAPBOX_SCALEBAR_PLUGIN_ID"),
                        Plugin.Mapbox("MAPBOX_COMPASS_PLUGIN_ID"),
                    )
                    val plugins: List<Plugin> = if (excluded.isEmpty()) {
                        defaultPluginList.toList()
                    } else {
                        val remaining = ArrayList<Plugin>()
                        for (plugin in defaultPluginList) {
                            if (!excluded.contains(plugin)) {
                                remaining.add(plugin)
                            }
                        }
                        remaining
                    }
                    // Only a and b come from the factory; the remaining positional arguments are
                    // fixed values.
                    val options = MapInitOptions(
                        context,
                        mapInitOptionsFactory.a,
                        plugins,
                        null,
                        false,
                        null,
                        null,
                        1,
                        mapInitOptionsFactory.b,
                    )
                    // Created inside remember, so the same view is reused across recompositions
                    // until the surrounding key changes.
                    MapView(context, options)
                }
                android.support.v4.media.session.b_2.d(view)
                Box(modifier = modifier) {
                    // The factory returns the remembered view instead of creating one, so
                    // AndroidView hosts exactly that instance.
                    AndroidView(factory = { view }, modifier = Modifier.fillMaxSize())
                    // Each content slot gets its own scope object bound to the same view, except
                    // overlayContent, whose scope takes no view.
                    ornamentContent(G8.m_2(view))
                    annotationContent(I8.d_2(view))
                    overlayContent(H8.a_2())
                    styleContent(E8.q_2(view))
                }
                // Runs again whenever mapEffect changes, each time passing the map of the current
                // view.
                LaunchedEffect(mapEffect) {
                    mapEffect.a(view.getMapboxMap())
                }
                val parentComposition = rememberCompositionContext()
                // rememberUpdatedState lets the long-lived click listener below read the latest
                // callback without being registered again.
                val currentCameraState = rememberUpdatedState(cameraState)
                val currentListener = rememberUpdatedState(listener)
                val currentUnused = rememberUpdatedState<Any?>(null)
                val currentEventContent = rememberUpdatedState(mapEventContent)
                val currentLoadedContent = rememberUpdatedState(mapLoadedContent)
                // The click listener is registered once per view. At click time it reads the
                // current listener and reports the click as not handled (false) when none is set.
                LaunchedEffect(Unit) {
                    val clickListener = OnMapClickListener { point ->
                        currentListener.value?.onMapClick(point) ?: false
                    }
                    view.gestures.addOnMapClickListener(clickListener)
                }
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun DismissibleDialog(visible: Boolean, scope: CoroutineScope, onDismissRequest: () -> Unit) {
            val sessionManager = LocalSessionManager.current
            if (visible) {
                // skipPartiallyExpanded, plus a confirmValueChange that refuses PartiallyExpanded,
                // leaves the sheet only fully expanded or hidden.
                val sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = { it != SheetValue.PartiallyExpanded },
                )
                // The sheet fills the height below a 35dp top gap, with no drag handle and zero
                // window insets, so the sheet content handles any insets itself.
                ModalBottomSheet(
                    onDismissRequest = onDismissRequest,
                    modifier = Modifier.padding(top = 35.dp).fillMaxHeight(1.0f),
                    sheetState = sheetState,
                    dragHandle = null,
                    contentWindowInsets = { WindowInsets(0) },
                ) {
                    SessionSheet(scope, sheetState, onDismissRequest, sessionManager)
                }
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun ConditionalDialog(visible: Boolean, enabled: Boolean, scope: CoroutineScope, onDismissRequest: () -> Unit) {
            // The sheet and its state exist only while both flags are true; clearing either one
            // removes them from composition.
            if (visible && enabled) {
                val sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = { it != SheetValue.PartiallyExpanded },
                )
                val insets = WindowInsets(0)
                ModalBottomSheet(
                    onDismissRequest = onDismissRequest,
                    modifier = Modifier.padding(top = 35.dp).fillMaxHeight(1.0f),
                    sheetState = sheetState,
                    dragHandle = null,
                    contentWindowInsets = { insets },
                ) {
                    ConditionalSheet(scope, sheetState, onDismissRequest)
                }
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        @Composable
        fun OptionalDialog(visible: Boolean, showDetails: Boolean, scope: CoroutineScope, onDismissRequest: () -> Unit) {
            // Same sheet setup as the other dialogs; showDetails only changes what the content
            // receives.
            if (visible) {
                val sheetState = rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = { it != SheetValue.PartiallyExpanded },
                )
                val insets = WindowInsets(0)
                ModalBottomSheet(
                    onDismissRequest = onDismissRequest,
                    modifier = Modifier.padding(top = 35.dp).fillMaxHeight(1.0f),
                    sheetState = sheetState,
                    dragHandle = null,
                    contentWindowInsets = { insets },
                ) {
                    OptionalSheet(showDetails, scope, sheetState, onDismissRequest)
                }
            }
        }

        @JvmStatic
        @Composable
        fun QuantityPicker(
            modifier: Modifier,
            initialQuantity: Int,
            label: @Composable (String) -> Unit,
            onUpdate: (Int) -> Unit,
        ) {
            val dimens = LocalDimens.current
            // The initial quantity is read only on first composition, so later changes to
            // initialQuantity do not reset the counter.
            val quantity = remember { mutableIntStateOf(initialQuantity) }
            // onUpdate fires on first composition and after every change. For example, starting at
            // 2 and pressing minus twice reports 2 and then 1; the second press is ignored at 1
            // and reports nothing.
            LaunchedEffect(quantity.intValue) {
                onUpdate(quantity.intValue)
            }
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                Button(
                    onClick = {
                        if (quantity.intValue > 1) {
                            // 1 is the floor, and the plus button has no upper bound.
                            quantity.intValue--
                        }
                    },
                    modifier = Modifier.height(45.dp).aspectRatio(1.0f),
                    shape = RectangleShape,
                    colors = dimens.buttonStyle().colors,
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "-")
                }
                Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.Center) {
                    label(quantity.intValue.toString())
                }
                Button(
                    onClick = { quantity.intValue++ },
                    modifier = Modifier.height(45.dp).aspectRatio(1.0f),
                    shape = RectangleShape,
                    colors = dimens.buttonStyle().colors,
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(text = "+")
                }
            }
        }

        @JvmStatic
        @Composable
        fun TitledAction(title: String, selected: Boolean, action: ActionHandler) {
            val registry = LocalComponentRegistry.current
            // Falls back to EmptyRenderer when there is no registry or it has no renderer for
            // TitledItem.
            val renderer: Renderer = registry?.find(TitledItem::class) ?: EmptyRenderer
            // The remembered interaction source keeps the ripple state across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            val modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { action.onAction() },
            )
            // The click handling travels inside TitledItem as a modifier, so it takes effect only
            // where the renderer applies that modifier.
            renderer.Render(TitledItem(modifier, title, selected))
        }

        @JvmStatic
        @Composable
        fun PriceList(viewModel: PriceViewModel, currency: Currency, onItemClick: (Any?) -> Unit) {
            // A null initial value tells "nothing emitted yet" apart from an empty list.
            val items = viewModel.items.collectAsState<List<Any?>?>(initial = null)
            val loaded = remember { mutableStateOf(false) }
            // The effect also runs for the initial null, so loaded turns true shortly after first
            // composition and stays true.
            LaunchedEffect(items.value) {
                loaded.value = true
            }
            Box(modifier = Modifier.fillMaxSize()) {
                if (items.value != null) {
                    LazyVerticalGrid(
                        columns = PriceGridCells(),
                        contentPadding = PaddingValues(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // Each price becomes one cell, and the column count comes from
                        // PriceGridCells.
                        items(items.value.orEmpty()) { price ->
                            PriceCard(price, currency, onItemClick)
                        }
                    }
                }
                val prices = items.value
                if (prices != null) {
                    // The empty state appears only for a non-null empty list once loaded is set.
                    // The empty grid stays composed underneath it.
                    if (prices.isEmpty() && loaded.value) {
                        EmptyPrices.Content(0)
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun ItemList(
            viewModel: PriceViewModel,
            currency: Currency,
            onItemClick: (Any?) -> Unit,
            contentUnavailableImage: ImageSource,
            canShowExperiences: suspend () -> Boolean,
        ) {
            // Status reads Unavailable until the first canShowExperiences check finishes.
            val status = remember { mutableStateOf(ExperienceStatus.Unavailable) }
            LaunchedEffect(Unit) {
                status.value = if (canShowExperiences()) ExperienceStatus.Available else ExperienceStatus.Unavailable
            }
            val retryRequested = remember { mutableStateOf(false) }
            val loading = remember { mutableStateOf(false) }
            // Setting retryRequested to true restarts this effect. It raises loading around a
            // fresh check, then clears the request, so the next press can trigger another retry.
            LaunchedEffect(retryRequested.value) {
                if (retryRequested.value) {
                    loading.value = true
                    status.value = if (canShowExperiences()) ExperienceStatus.Available else ExperienceStatus.Unavailable
                    loading.value = false
                    retryRequested.value = false
                }
            }
            // Dispatch is by the ordinal of the status enum. Ordinal 0 shows the price list, 1
            // shows the message with a retry button, 2 shows a different message without retry,
            // and any other ordinal throws.
            when (status.value.ordinal) {
                0 -> PriceList(viewModel, currency, onItemClick)
                1 -> ContentUnavailable(
                    image = unavailablePainter(contentUnavailableImage),
                    title = stringResource(2131952183),
                    message = stringResource(2131952182),
                    action = {
                        RetryButton(loading = loading.value, onClick = { retryRequested.value = true })
                    },
                )

                2 -> ContentUnavailable(
                    image = unavailablePainter(contentUnavailableImage),
                    title = stringResource(2131952183),
                    message = stringResource(2131952179),
                )

                else -> throw A1.f_2(0)
            }
        }

        @Composable
        private fun unavailablePainter(contentUnavailableImage: ImageSource): Painter {
            // An Int resource id is tried first, then an ImageVector, then a fixed default
            // drawable. find is called twice in each matching branch.
            return if (contentUnavailableImage.find(Int::class) != null) {
                painterResource((contentUnavailableImage.find(Int::class) as Number).toInt())
            } else if (contentUnavailableImage.find(ImageVector::class) != null) {
                rememberVectorPainter(contentUnavailableImage.find(ImageVector::class) as ImageVector)
            } else {
                painterResource(2131230850)
            }
        }

        @JvmStatic
        fun getPropertyAccessor(accessor: k0_2, isGetter: Boolean): jc.g_2 {
            // Returns jc.B_2.a early when ic.H_2.a_3.b accepts accessor.w().i, before any
            // signature lookup is done.
            if (ic.H_2.a_3.b(accessor.w().i)) {
                return jc.B_2.a
            }
            // The branch depends on the kind of signature z0_2.b reports for the property: ic.n_2
            // resolves a method from flag bits, ic.l reads a field, ic.m_2 takes Java methods
            // directly, and ic.o_2 looks a method up by name and descriptor.
            val signature = z0_2.b(accessor.w().m())
            val caller: jc.g_2 =
                when (signature) {
                    is ic.n_2 -> {
                        val jvmSignature = signature.f
                        val accessorSignature: Kc.c_2? =
                            if (isGetter) {
                                // Bit 4 of b marks a getter signature in e, and bit 8 a setter
                                // signature in f. For example, b = 12 has both, while b = 4 has
                                // only a getter, so a setter request gets null here.
                                if ((jvmSignature.b and 4) == 4) jvmSignature.e else null
                            } else if ((jvmSignature.b and 8) == 8) {
                                jvmSignature.f
                            } else {
                                null
                            }
                        var method: Method? = null
                        if (accessorSignature != null) {
                            val container = accessor.w().g
                            val nameIndex = accessorSignature.c
                            val nameResolver = signature.g
                            // Name and descriptor strings come from the name resolver by index,
                            // and the method is looked up on the container. A miss leaves method
                            // null.
                            method = container.j(nameResolver.h(nameIndex), nameResolver.h(accessorSignature.d))
                        }
                        // With no method found, an inline-class underlying property needs a getter
                        // from its inline class. Otherwise the backing field from the lazy k is
                        // required, and its absence throws.
                        if (method == null) {
                            if (Pc.f_2.e(accessor.w().m()) && accessor.w().m().visibility == oc.p_2.d) {
                                val inlineClass = ac.b_2.g0(accessor.w().m().p_4())
                                val getter = (if (inlineClass == null) null else ac.b_2.D(inlineClass, accessor.w().m()))
                                    ?: throw Xb.a_2("Underlying property of inline class " + accessor.w() + " should have a field")
                                if (accessor.u()) {
                                    jc.y_2(getter, getInlineValue(accessor))
                                } else {
                                    jc.z_2(getter, R.e_2.F(getter.declaringClass))
                                }
                            } else {
                                val field = (accessor.w().k as Lazy<Field?>).value
                                    ?: throw Xb.a_2("No accessors or field is found for property " + accessor.w())
                                fieldAccessor(accessor, isGetter, field)
                            }
                        } else if (!java.lang.reflect.Modifier.isStatic(method.modifiers)) {
                            if (accessor.u()) jc.r_2(method, getInlineValue(accessor)) else jc.v_2(method, 0)
                        } else if (accessor.w().m().annotations.C(B0_2.a)) {
                            if (accessor.u()) jc.s_2(method) else jc.v_2(method, 1)
                        } else {
                            if (accessor.u()) jc.t_2(method, getInlineValue(accessor)) else jc.v_2(method, 2)
                        }
                    }

                    is ic.l -> fieldAccessor(accessor, isGetter, signature.d)
                    is ic.m_2 -> {
                        // A missing setter method is an error only when a setter was requested;
                        // getters always use d.
                        val method: Method =
                            if (isGetter) {
                                signature.d
                            } else {
                                signature.e
                                    ?: throw Xb.a_2("No source found for setter of Java method property: " + signature.d)
                            }
                        if (accessor.u()) jc.r_2(method, getInlineValue(accessor)) else jc.v_2(method, 0)
                    }

                    is ic.o_2 -> {
                        // As above, a missing setter signature fails only for setter requests.
                        val methodSignature: ic.k =
                            if (isGetter) {
                                signature.d
                            } else {
                                signature.e ?: throw Xb.a_2("No setter found for property " + accessor.w())
                            }
                        val container = accessor.w().g
                        val jvmMethod = methodSignature.c
                        val descriptor = jvmMethod.k
                        val method = container.j(jvmMethod.j, descriptor)
                            ?: throw Xb.a_2("No accessor found for property " + accessor.w())
                        java.lang.reflect.Modifier.isStatic(method.modifiers)
                        return if (accessor.u()) jc.r_2(method, getInlineValue(accessor)) else jc.v_2(method, 0)
                    }

                    else -> throw A1.f_2(0)
                }
            // Every caller that does not return early is wrapped by ac.b_2.u together with
            // accessor.v().
            return ac.b_2.u(caller, accessor.v(), false)
        }

        /** Consumes every pointer change on the main pass until no pointer is pressed. */
        @JvmStatic
        suspend fun awaitMainTasks(scope: AwaitPointerEventScope) {
            var pressed: Boolean
            do {
                val event: PointerEvent = scope.awaitPointerEvent(PointerEventPass.Main)
                val changes = event.changes
                for (index in 0 until changes.size) {
                    // Each change is consumed on the Main pass, so handlers that check it
                    // afterwards see it as already consumed.
                    changes[index].consume()
                }
                // The loop ends on the first event in which no pointer is pressed, for example
                // after the last finger lifts. An event with no changes also ends it.
                pressed = false
                val current = event.changes
                for (index in 0 until current.size) {
                    if (current[index].pressed) {
                        pressed = true
                        break
                    }
                }
            } while (pressed)
        }

        @JvmStatic
        fun fieldAccessor(accessor: k0_2, isGetter: Boolean, field: Field): jc.x_2 {
            val descriptor = accessor.w().m()
            val container = descriptor.p_4()
            // Fields of companion objects declared in interfaces or annotations are read through the static path.
            val skipStatic = Pc.d_2.l(container) && run {
                val outer = container.p_4()
                !Pc.d_2.n(outer, oc.f_2.INTERFACE) && !Pc.d_2.n(outer, oc.f_2.ANNOTATION_CLASS) ||
                    descriptor is bd.r_2 && Lc.h_2.d(descriptor.A)
            }
            // Static path, used only for static fields that were not excluded above.
            // B0_2.a-annotated properties use the k or o_2 forms when accessor.u() is true, and l
            // or p_2 with final argument 1 otherwise. Other properties use final argument 2.
            // Setters pass the isNotInlineType result.
            if (!skipStatic && java.lang.reflect.Modifier.isStatic(field.modifiers)) {
                if (accessor.w().m().annotations.C(B0_2.a)) {
                    if (isGetter) {
                        return if (accessor.u()) jc.k(field, false) else jc.l(field, true, 1)
                    }
                    if (accessor.u()) {
                        val notNull = isNotInlineType(accessor)
                        return jc.o_2(field, notNull, false)
                    }
                    val notNull = isNotInlineType(accessor)
                    return jc.p_2(field, notNull, true, 1)
                }
                if (isGetter) {
                    return jc.l(field, false, 2)
                }
                val notNull = isNotInlineType(accessor)
                return jc.p_2(field, notNull, false, 2)
            }
            // Instance path. When accessor.u() is true, getters and setters take the value from
            // getInlineValue. Otherwise l and p_2 get final argument 0.
            return if (isGetter) {
                if (accessor.u()) {
                    jc.j_2(field, getInlineValue(accessor))
                } else {
                    jc.l(field, true, 0)
                }
            } else if (accessor.u()) {
                val notNull = isNotInlineType(accessor)
                jc.n_2(field, notNull, getInlineValue(accessor))
            } else {
                val notNull = isNotInlineType(accessor)
                jc.p_2(field, notNull, true, 0)
            }
        }

        @JvmStatic
        fun isNotInlineType(accessor: k0_2): Boolean {
            // Negates dd.V_2.e on the property type, and the result is passed to the setter forms
            // of fieldAccessor.
            return !dd.V_2.e(accessor.w().m().type)
        }

        @JvmStatic
        fun copyFloats(original: FloatArray, newSize: Int): FloatArray {
            // Works like Arrays.copyOf: a smaller size truncates and a larger one pads with 0f.
            // For example, [1,2,3] at size 5 gives [1,2,3,0,0], and at size 2 gives [1,2]. A
            // negative size throws.
            if (newSize < 0) {
                throw IllegalArgumentException()
            }
            val length = original.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val copyLength = Math.min(newSize, length)
            val result = FloatArray(newSize)
            System.arraycopy(original, 0, result, 0, copyLength)
            return result
        }

        @JvmStatic
        fun loadBuiltInsFragment(
            fqName: Mc.c_2,
            storageManager: cd.k,
            module: oc.A_2,
            stream: InputStream,
        ): ad.c_2 {
            lateinit var version: Ic.a_2
            // use closes the stream on every path, including the parse exceptions thrown inside.
            val proto: Hc.E_2? = stream.use {
                version = C.e_2.L(stream)
                val expected: Jc.a_2 = Ic.a_2.f
                // If version.b is 0, the version is compatible only when the expected b is also 0
                // and c matches exactly. Otherwise b must match and c must not exceed the expected
                // value. For example, with expected b=1 and c=4, an actual 1.3 passes, while 1.5
                // and 2.0 fail.
                val compatible =
                    if (version.b == 0) {
                        expected.b == 0 && version.c == expected.c
                    } else {
                        version.b == expected.b && version.c <= expected.c
                    }
                if (compatible) {
                    val registry = Nc.i_2()
                    Ic.b_2.a(registry)
                    val parser = Hc.E_2.k
                    val input = Nc.f_2(stream)
                    val message = parser.a(input, registry) as Nc.b_2
                    // input.a(0) runs after parsing. If it throws Nc.s_2, the parsed message is
                    // stored in the exception's a before rethrowing.
                    try {
                        input.a(0)
                    } catch (e: Nc.s_2) {
                        e.a = message
                        throw e
                    }
                    // A message for which b() returns false is rejected the same way, with a new
                    // Nc.s_2 carrying the message.
                    if (!message.b()) {
                        val cause: Throwable = A1.f_2(false)
                        val exception = Nc.s_2(cause.message)
                        exception.a = message
                        throw exception
                    }
                    message as Hc.E_2
                } else {
                    null
                }
            }
            // An incompatible version leaves proto null and fails here with both versions named.
            // version was assigned before the check, so reading it in the message is valid.
            if (proto == null) {
                throw UnsupportedOperationException(
                    "Kotlin built-in definition format version is not supported: expected " +
                        Ic.a_2.f + ", actual " + version + ". Please update Kotlin",
                )
            }
            return ad.c_2(fqName, storageManager, module, proto, version)
        }

        @JvmStatic
        fun parsePathNodes(pathData: String): Array<k2.i_2> {
            // The path data is split into segments at each command letter, and the numbers of each
            // segment are parsed, giving one node per segment. For example, "M1,2L3-4z" gives
            // M[1,2], L[3,-4] and z[].
            val nodes = ArrayList<k2.i_2>()
            var start = 0
            var end = 1
            while (end < pathData.length) {
                // Advance to the next command letter; 'e'/'E' belong to exponents.
                while (end < pathData.length) {
                    val c = pathData[end]
                    // (c-'Z')*(c-'A') <= 0 holds exactly when c lies between 'A' and 'Z', because
                    // the product of its distances to both ends is non-positive only there; the
                    // same test covers lowercase. e and E are excluded so that exponents stay
                    // inside numbers.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                // Trimming drops spaces and control characters (anything up to ' ') around the
                // segment.
                val segment = pathData.substring(start, end).trim { it <= ' ' }
                if (segment.isNotEmpty()) {
                    val values: FloatArray
                    // Close commands z and Z carry no numbers and get an empty array.
                    if (segment[0] != 'z' && segment[0] != 'Z') {
                        try {
                            // The segment length is an upper bound on how many numbers it holds;
                            // copyFloats later trims the array to the actual count.
                            val results = FloatArray(segment.length)
                            val length = segment.length
                            var count = 0
                            var startPosition = 1
                            while (startPosition < length) {
                                var previousWasExponent = false
                                var foundDot = false
                                var endFound = false
                                var endsWithSeparatorChar = false
                                var currentIndex = startPosition
                                // A number ends at a space or comma, which is consumed. It also
                                // ends at a '-' that is neither at its start nor after an
                                // exponent, or at a second '.'; these are not consumed and begin
                                // the next number. For example, "1.5.5" yields 1.5 and .5, while
                                // "2e-3" stays one number.
                                while (currentIndex < segment.length) {
                                    val c = segment[currentIndex]
                                    if (c != ' ') {
                                        if (c != 'E' && c != 'e') {
                                            when (c) {
                                                ',' -> {
                                                    previousWasExponent = false
                                                    endFound = true
                                                }

                                                '-' -> {
                                                    if (currentIndex != startPosition && !previousWasExponent) {
                                                        endFound = true
                                                        endsWithSeparatorChar = true
                                                    }
                                                    previousWasExponent = false
                                                }

                                                '.' -> {
                                                    if (!foundDot) {
                                                        foundDot = true
                                                    } else {
                                                        endFound = true
                                                        endsWithSeparatorChar = true
                                                    }
                                                    previousWasExponent = false
                                                }

                                                else -> previousWasExponent = false
                                            }
                                        } else {
                                            previousWasExponent = true
                                        }
                                    } else {
                                        previousWasExponent = false
                                        endFound = true
                                    }
                                    if (endFound) {
                                        break
                                    }
                                    currentIndex++
                                }
                                // Empty runs produce nothing, so in "1, 2" the space after the
                                // comma is skipped and only 1 and 2 are stored.
                                if (startPosition < currentIndex) {
                                    results[count] = java.lang.Float.parseFloat(segment.substring(startPosition, currentIndex))
                                    count++
                                }
                                startPosition = if (endsWithSeparatorChar) currentIndex else currentIndex + 1
                            }
                            values = copyFloats(results, count)
                        } catch (e: NumberFormatException) {
                            // Any unparsable run aborts the whole call, with the failing segment
                            // quoted in the message.
                            throw RuntimeException("error in parsing \"" + segment + "\"", e)
                        }
                    } else {
                        values = FloatArray(0)
                    }
                    nodes.add(k2.i_2(segment[0], values))
                }
                // The next segment begins at the command letter just found.
                start = end
                end++
            }
            // A single command letter at the very end, such as a final z, is never emitted inside
            // the loop, because end has run past the length. It is added here as an empty node.
            if (end - start == 1 && start < pathData.length) {
                nodes.add(k2.i_2(pathData[start], FloatArray(0)))
            }
            return nodes.toTypedArray()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeOrientedBitmap(length: Int, data: ByteArray): Bitmap {
            // Only the first length bytes are decoded, and a failed decode throws.
            val bitmap = BitmapFactory.decodeByteArray(data, 0, length, null)
                ?: throw X2.I_2.a(IllegalStateException(), "Could not decode image data")
            // EXIF data is read from the whole array through its own stream, which is closed
            // afterwards.
            val exif = ByteArrayInputStream(data).use { stream ->
                M2.g_2(stream)
            }
            // EXIF orientation values map to a rotation in degrees: 3 and 4 give 180, 6 and 7 give
            // 90, 5 and 8 give 270, and any other value gives 0. The mirrored orientations 4, 5
            // and 7 get only their rotation part; no flip is applied.
            val rotation = when (exif.d(1, "Orientation")) {
                3 -> 180
                4 -> 180
                5 -> 270
                6 -> 90
                7 -> 90
                8 -> 270
                else -> 0
            }
            // With no rotation, the decoded bitmap is returned as it is.
            if (rotation == 0) return bitmap

            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // Rotating by 90 or 270 swaps the output width and height. The false flag turns bitmap
            // filtering off.
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                false
            )
        }

        @JvmStatic
        fun deepCopyNodes(nodes: Array<k2.i_2>): Array<k2.i_2> = Array(nodes.size) { k2.i_2(nodes[it]) }

        @JvmStatic
        fun mergeWithPrevious(previous: Any?, next: Any?): Any? {
            // N4.d_2.a marks "no previous value", and in that case next is returned as it is.
            // Otherwise both values must be N4.e_2. The result keeps previous's a, and its b is
            // previous's b with next appended as a single element.
            return if (previous != N4.d_2.a) {
                val previousEntry = previous as N4.e_2
                val nextEntry = next as N4.e_2
                @Suppress("UNCHECKED_CAST")
                val merged = (previousEntry.b as Collection<Any?>) + nextEntry
                N4.e_2(previousEntry.a, merged)
            } else {
                next
            }
        }

        @JvmStatic
        fun getArrowBack(): ImageVector {
            val cached = arrowBackIcon
            if (cached != null) {
                return cached
            }
            // autoMirror true flips the arrow in right-to-left layouts.
            val builder = ImageVector.Builder(
                name = "AutoMirrored.Filled.ArrowBack",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true,
            )
            builder.path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // One closed outline. The shaft runs from x=20 left to 7.83, then up to the head
                // tip at (12,4), to the point at (4,12), down to (12,20), and back to the shaft's
                // lower edge. For example, (12,4) plus (-8,8) gives (4,12), and the final vertical
                // step -2 closes at (20,11).
                moveTo(20.0f, 11.0f)
                horizontalLineTo(7.83f)
                lineToRelative(5.59f, -5.59f)
                lineTo(12.0f, 4.0f)
                lineToRelative(-8.0f, 8.0f)
                lineToRelative(8.0f, 8.0f)
                lineToRelative(1.41f, -1.41f)
                lineTo(7.83f, 13.0f)
                horizontalLineTo(20.0f)
                verticalLineToRelative(-2.0f)
                close()
            }
            val icon = builder.build()
            arrowBackIcon = icon
            return icon
        }

        @JvmStatic
        fun getInlineValue(accessor: k0_2): Any? {
            val property = accessor.w()
            val descriptor = property.m()
            return ac.b_2.n(property.j, descriptor)
        }

        @JvmStatic
        fun erasureOfClassifier(classifier: KClassifier): KClass<*> {
            // A class classifier is already its own erasure.
            if (classifier is KClass<*>) {
                return classifier
            }
            // Only type parameters are resolved further; any other classifier kind throws.
            if (classifier !is KTypeParameter) {
                throw Xb.a_2("Cannot calculate JVM erasure for type: $classifier")
            }
            val upperBounds = classifier.upperBounds
            // Prefer a bound that is a real class rather than an interface or annotation.
            val classBound = upperBounds.firstOrNull { bound ->
                val descriptor = (bound as r0_2).a.s().p() as? oc.e_2
                descriptor != null && descriptor.g() != oc.f_2.INTERFACE && descriptor.g() != oc.f_2.ANNOTATION_CLASS
            }
            // Without a class-like bound the first bound is used, and an empty list gives Any. For
            // example, with T : Comparable<T> and T : Number, the erasure is Number even though
            // Comparable comes first.
            val bound = classBound ?: upperBounds.firstOrNull()
            // Going back through jvmErasure handles bounds that are type parameters themselves;
            // for example, U : T erases U through T's own bounds.
            return if (bound != null) jvmErasure(bound) else Any::class
        }
    }
}
