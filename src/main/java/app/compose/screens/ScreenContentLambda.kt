/*
 * Builds the bodies of several Compose-style content blocks from one class: a small integer `kind`
 * picks the body, and four untyped fields carry whatever that body needs. Each constructor stores
 * its arguments into `subject`, `state`, `payload` and `extra` under its own mapping, and `invoke`
 * casts those fields back per `kind`. The constructor used and the casts in the matching `when`
 * branch must therefore agree. Most branches first test the `flags` bits and either call
 * `composer.P()` or emit UI. When they emit UI, callbacks and effects are read from `composer.L()`
 * and rebuilt only when an input reports a change.
 */
package app.compose.screens

import L0.W_2
import L0.a1_2
import L0.d0_2
import L0.n_2
import L0.r_2

import H0.v1_2

import X0.m_2

import Yb.k
import Yb.o_2
import Yb.q_2

import android.content.Context
import android.net.Uri

import app.actions.EventSingletons
import app.actions.SheetDismissActions
import app.actions.SheetSingletons
import app.actions.StateActions
import app.buttons.AppButtons
import app.common.ContentLambdas
import app.events.EventActions
import app.gallery.MediaGrid
import app.inbox.InboxScreens
import app.inbox.InboxTab
import app.inboxconfig.InboxDefaults
import app.map.FlagEffect
import app.map.KeyEffect
import app.map.MapEffects
import app.map.PointEffect
import app.mapdata.MapSelection
import app.mapui.SelectionView
import app.media.MediaPreviewModel
import app.mediaactions.MediaCallbacks
import app.mediaui.PreviewPanel
import app.membershipui.MembershipView
import app.notifications.NotificationsViewModel
import app.preview.PreviewActions
import app.settings.SettingKey
import app.settingsui.SettingRows
import app.sheets.NavigationIconContent
import app.sheets.SheetActions
import app.sheets.TitleContent
import app.state.ScreenData
import app.style.TopBarConfig
import app.theme.AppStyle

import com.mapbox.geojson.Point
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.idt.membership.core.MembershipStatus

import o0.O_2
import o0.f0_2
import o0.w_2
import o0.x_2

import sd.z_2

import app.database.entities.G_2

/**
 * Composable content lambdas shared by several screens; [kind] selects which body [invoke] runs.
 */
class ScreenContentLambda : o_2 {
    /**
     * Selects the `invoke` branch. The dedicated constructors fix it at 2 to 6. Values 0, 1, 7, 8
     * and anything above 8 (which falls to `else`) can only come from the two general
     * constructors.
     */
    @JvmField val kind: Int
    /**
     * These four `Any?` slots have no fixed role. For example, `payload` holds an `AppStyle` for
     * kind 3 but an `xd.c_2` scope for kind 4, so read the constructor for a kind before changing
     * its branch.
     */
    @JvmField val subject: Any?
    @JvmField val state: Any?
    @JvmField val payload: Any?
    @JvmField val extra: Any?

    constructor(screenData: ScreenData?, insets: f0_2?, style: AppStyle?, onBack: Yb.a_2?) {
        // Kind 2 reads `subject` as the `ScreenData` whose content must be a `TopBarConfig`, and
        // `state` as the `f0_2` passed straight to the `H0.p_2.a` call.
        kind = 2
        subject = screenData
        state = insets
        payload = style
        extra = onBack
    }

    /**
     * Note the ordering: the dismiss callback goes into `subject` and the scope into `state`.
     * Branch 3 casts them in that arrangement.
     */
    constructor(style: AppStyle?, onDismiss: Yb.a_2?, scope: xd.c_2?, sheetState: v1_2?) {
        kind = 3
        payload = style
        subject = onDismiss
        state = scope
        extra = sheetState
    }

    /**
     * Kind 6 keeps the `Context` in `subject`. The event goes in `payload` and is only read for
     * `isTimetableEnabled`.
     */
    constructor(eventState: d0_2?, context: Context?, event: FAEvent?, secondState: d0_2?) {
        kind = 6
        state = eventState
        subject = context
        payload = event
        extra = secondState
    }

    /**
     * This general constructor serves kinds 0, 1, 7, 8 and the `else` branch. The caller must
     * supply the values each of those branches casts, for example a `NotificationsViewModel` in
     * `subject` for kind 0.
     */
    constructor(subject: Any?, payload: Any?, state: d0_2?, extra: Any?, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.payload = payload
        this.state = state
        this.extra = extra
    }

    /**
     * It differs from the constructor above only in taking a `z_2` subject and an `extra` before
     * `state`. The field assignments are the same, so the same per-kind cast rules apply.
     */
    constructor(subject: z_2?, payload: Any?, extra: Any?, state: d0_2?, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.payload = payload
        this.extra = extra
        this.state = state
    }

    /**
     * Kind 5 reads `state` as the `d0_2` handed to `SheetDismissActions`. Only `subject` and
     * `extra` take part in the change check for that callback.
     */
    constructor(scope: xd.c_2?, sheetState: v1_2?, closeState: d0_2?, style: AppStyle?) {
        kind = 5
        subject = scope
        extra = sheetState
        state = closeState
        payload = style
    }

    /**
     * Here `payload` holds the scope and `subject` the view model, the reverse of the kind 3
     * arrangement.
     */
    constructor(scope: xd.c_2?, sheetState: v1_2?, onDismiss: Yb.a_2?, viewModel: NotificationsViewModel?) {
        kind = 4
        payload = scope
        state = sheetState
        extra = onDismiss
        subject = viewModel
    }

    /**
     * `receiver` is only read by kind 8 (as `w_2`) and the `else` branch (as `q_2`), and kind 2
     * ignores `flags`. Every branch returns `Unit`.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, flags: Any?): Any {
        val modifier = m_2.a
        // Every cached callback or effect below is rebuilt when the slot value from `composer.L()`
        // is this same object (identity compare) or when a compared input reports a change.
        val empty: W_2 = n_2.a
        when (kind) {
            // This branch shows a push-notification toggle row followed by a separator, a text
            // line and a second separator.
            0 -> {
                val composer = composerArg as r_2
                val changed = (flags as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val setting = SettingKey.PushNotifications
                    val title = ee.d_2.a0(2131952114, composer)
                    val checked = (state as d0_2).value as Boolean
                    // `enabled` is the inverse of the boolean in `extra`, so `extra` true disables
                    // the toggle.
                    val enabled = !((extra as d0_2).value as Boolean)
                    composer.W(-577491596)
                    val viewModel = subject as NotificationsViewModel
                    val modelChanged = composer.h(viewModel)
                    var onCheckedChange = composer.L()
                    // The toggle callback is tied to the view model. A different
                    // `NotificationsViewModel` instance, or an empty slot, yields a fresh
                    // `NotificationCallbacks(viewModel, 0)`.
                    if (modelChanged || onCheckedChange === empty) {
                        onCheckedChange = NotificationCallbacks(viewModel, 0)
                        composer.g0(onCheckedChange)
                    }
                    composer.r(false)
                    // The `k` cast requires the cached `NotificationCallbacks` object to implement
                    // `k`.
                    SettingRows.toggleRow(setting, 4, title, checked, false, enabled, onCheckedChange as k, composer, 54, 88)
                    val style = payload as AppStyle
                    style.separator(0, composer)
                    ne.a_2.h(ee.d_2.a0(2131952115, composer), composer, 0)
                    style.separator(0, composer)
                }
            }

            // This branch registers four keyed effects and then shows the current map selection.
            // Each effect block is bracketed by its own `W(...)`/`r(false)` pair, which must stay
            // paired if blocks are moved.
            1 -> {
                val composer = composerArg as r_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    composer.W(-1944428769)
                    val key = subject as String
                    val keyChanged = composer.f(key)
                    val mapState = payload as G_2
                    val invalid = keyChanged or composer.h(mapState)
                    var keyEffect = composer.L()
                    // `KeyEffect` is recreated when either the string key or the `G_2` object
                    // reports a change. It runs keyed on `key`.
                    if (invalid || keyEffect === empty) {
                        keyEffect = KeyEffect(key, mapState, null)
                        composer.g0(keyEffect)
                    }
                    composer.r(false)
                    ne.a_2.e(key, keyEffect as o_2, composer, 0)
                    composer.W(-1944383942)
                    var selectionHolder = composer.L()
                    // This holder is created once and then reused on later calls, so the selection
                    // it holds survives across invocations.
                    if (selectionHolder === empty) {
                        selectionHolder = L0.e_2.R(null, W_2.f)
                        composer.g0(selectionHolder)
                    }
                    val selection = selectionHolder as d0_2
                    composer.r(false)
                    val pointState = state as d0_2
                    val point = pointState.value as Point?
                    composer.W(-1944374956)
                    var pointEffect = composer.L()
                    // `PointEffect` is built only when the slot is empty, never rebuilt on change.
                    // It is keyed on the current `Point` value, which may be null.
                    if (pointEffect === empty) {
                        pointEffect = PointEffect(pointState, selection, null)
                        composer.g0(pointEffect)
                    }
                    composer.r(false)
                    ne.a_2.e(point, pointEffect as o_2, composer, 0)
                    composer.W(-1944326991)
                    var unitEffect = composer.L()
                    if (unitEffect === empty) {
                        // This effect is keyed on `Unit`, so its key never varies between calls.
                        unitEffect = MapEffects(3, null)
                        composer.g0(unitEffect)
                    }
                    composer.r(false)
                    ne.a_2.e(Unit, unitEffect as o_2, composer, 6)
                    val flagState = extra as d0_2
                    val flag = flagState.value as Boolean
                    composer.W(-1944314394)
                    var flagEffect = composer.L()
                    // `FlagEffect` is keyed on the boolean read from `extra`, so flipping that
                    // flag gives a different key.
                    if (flagEffect === empty) {
                        flagEffect = FlagEffect(flagState, null)
                        composer.g0(flagEffect)
                    }
                    composer.r(false)
                    ne.a_2.e(flag, flagEffect as o_2, composer, 0)
                    // The holder read here is the same one passed to `PointEffect` above.
                    SelectionView.show(selection.value as MapSelection?, composer, 0)
                }
            }

            // Kind 2 builds a top bar whose title and navigation icon come from `TitleContent` and
            // `NavigationIconContent`. Its colors come from the `TopBarConfig` cast. There is no
            // skip check in this branch.
            2 -> {
                val composer = composerArg as r_2
                val colors = ((subject as ScreenData).content as TopBarConfig).colors
                H0.p_2.a(
                    T0.b_2.c(-290078389, composer, TitleContent(payload as AppStyle, 0)),
                    null,
                    T0.b_2.c(-697101875, composer, NavigationIconContent(extra as Yb.a_2, 0)),
                    null,
                    0.0f,
                    state as f0_2,
                    colors,
                    composer,
                    390,
                    154
                )
            }

            // This branch lays out a column spaced 12 apart, containing a styled title, a body
            // text and a full-width primary button that runs the hide action.
            3 -> {
                val composer = composerArg as r_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val spacing = 12f
                    val arrangement = o0.l.g(spacing)
                    val horizontal = X0.b_2.n
                    val base = o0.c_2.i(modifier)
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    // The column fills the width with 20 padding. The `n` call below then adds a
                    // bottom value computed from the insets `h` and 32.
                    val padded = androidx.compose.foundation.layout.a_2.j(base.m(fillWidth), 20f)
                    val insets = o0.b_2.e(composer)
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(
                        padded, 0.0f, 0.0f, 0.0f,
                        o0.c_2.d(O_2(insets.h, 32), composer).c(), 7
                    )
                    val measurePolicy = x_2.a(arrangement, horizontal, composer, 54)
                    // Column layout node.
                    val compoundKey = composer.P
                    val locals = composer.m()
                    val materialized = X0.a_2.d(composer, columnModifier)
                    val factory = v1.i_2.b
                    // The `composer.a0()` here is matched by the `composer.r(true)` at the end of
                    // this branch. Nodes created inside must stay between the two calls.
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
                    L0.e_2.Y(composer, v1.i_2.e, locals)
                    val setKey = v1.i_2.i
                    // The key update runs when `composer.O` is true or when the slot value differs
                    // from `compoundKey`.
                    if (composer.O || composer.L() != compoundKey) {
                        d.l.w(compoundKey, composer, compoundKey, setKey)
                    }
                    L0.e_2.Y(composer, v1.i_2.c, materialized)
                    val title = ee.d_2.a0(2131952126, composer)
                    val style = payload as AppStyle
                    H0.m2_2.b(
                        k7.b_2.u(title, style.displayName()), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        style.typography().h, composer, 0, 0, 65534
                    )
                    H0.m2_2.b(
                        ee.d_2.a0(2131952124, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                    composer.W(252646959)
                    val onDismiss = subject as Yb.a_2
                    val dismissChanged = composer.f(onDismiss)
                    val scope = state as xd.c_2
                    val scopeChanged = dismissChanged or composer.h(scope)
                    val sheetState = extra as v1_2
                    val invalid = scopeChanged or composer.f(sheetState)
                    var hideAction = composer.L()
                    // The hide action depends on three inputs. A change in the dismiss callback,
                    // the scope or the sheet state rebuilds `SheetActions`.
                    if (invalid || hideAction === empty) {
                        hideAction = SheetActions(onDismiss, scope, sheetState)
                        composer.g0(hideAction)
                    }
                    composer.r(false)
                    AppButtons.primaryButton(
                        hideAction as Yb.a_2,
                        androidx.compose.foundation.layout.a_2.n(fillWidth, 0.0f, spacing, 0.0f, 0.0f, 13),
                        null,
                        false,
                        T0.b_2.c(-1822501223, composer, ContentLambdas(style, 28)),
                        composer,
                        196656,
                        28
                    )
                    // This closes the column that was opened by `a0()` above.
                    composer.r(true)
                }
            }

            // Kind 4 shows the inbox sheet on the `Inbox` tab with the default filter. It passes a
            // hide action and a selection callback, both cached.
            4 -> {
                val composer = composerArg as r_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val sheet = InboxScreens.sheet
                    val tab = InboxTab.Inbox
                    val filter = InboxDefaults.filter
                    composer.W(1303272462)
                    val scope = payload as xd.c_2
                    val scopeChanged = composer.h(scope)
                    val sheetState = state as v1_2
                    val stateChanged = scopeChanged or composer.f(sheetState)
                    val onDismiss = extra as Yb.a_2
                    val invalid = stateChanged or composer.f(onDismiss)
                    var hideAction = composer.L()
                    if (invalid || hideAction === empty) {
                        // This uses a different `SheetActions` constructor from kind 3: scope
                        // first, with a trailing 6.
                        hideAction = SheetActions(scope, sheetState, onDismiss, 6)
                        composer.g0(hideAction)
                    }
                    composer.r(false)
                    composer.W(1303280475)
                    val viewModel = subject as NotificationsViewModel
                    val modelChanged = composer.h(viewModel)
                    var onSelect = composer.L()
                    if (modelChanged || onSelect === empty) {
                        onSelect = NotificationCallbacks(viewModel, 1)
                        composer.g0(onSelect)
                    }
                    composer.r(false)
                    // The `k` cast on `onSelect` must match the `NotificationCallbacks(viewModel,
                    // 1)` stored above.
                    sheet.content(tab, false, false, hideAction as Yb.a_2, filter, null, onSelect as k, composer, 12582966, 36)
                }
            }

            // Kind 5 nests two columns. The outer one (spaced 24) holds a text button wired to the
            // close callback, then an inner column (spaced 12) with a title and a body text.
            5 -> {
                val composer = composerArg as r_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val base = o0.c_2.i(modifier)
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    val filled = base.m(fillWidth)
                    val spacing = 12f
                    val padded = androidx.compose.foundation.layout.a_2.j(filled, spacing)
                    val insets = o0.b_2.e(composer)
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(
                        padded, 0.0f, 0.0f, 0.0f,
                        o0.c_2.d(O_2(insets.h, 32), composer).c(), 7
                    )
                    // The outer spacing is 24. The `spacing` value of 12 is used as padding here
                    // and as the inner column's gap below.
                    val measurePolicy = x_2.a(o0.l.g(24f), X0.b_2.n, composer, 54)
                    // Outer column layout node.
                    val compoundKey = composer.P
                    val locals = composer.m()
                    val materialized = X0.a_2.d(composer, columnModifier)
                    val factory = v1.i_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = v1.i_2.f
                    L0.e_2.Y(composer, setMeasurePolicy, measurePolicy)
                    val setLocals = v1.i_2.e
                    L0.e_2.Y(composer, setLocals, locals)
                    val setKey = v1.i_2.i
                    if (composer.O || composer.L() != compoundKey) {
                        d.l.w(compoundKey, composer, compoundKey, setKey)
                    }
                    val setModifier = v1.i_2.c
                    L0.e_2.Y(composer, setModifier, materialized)
                    // Only the scope and sheet state are checked for change. The `d0_2` from
                    // `state` is captured when the callback is built and is not compared on later
                    // calls.
                    composer.W(1837545354)
                    val scope = subject as xd.c_2
                    val scopeChanged = composer.h(scope)
                    val sheetState = extra as v1_2
                    val invalid = scopeChanged or composer.f(sheetState)
                    var onClose = composer.L()
                    if (invalid || onClose === empty) {
                        onClose = SheetDismissActions(scope, sheetState, state as d0_2, 0)
                        composer.g0(onClose)
                    }
                    composer.r(false)
                    H0.c0_2.d(onClose as Yb.a_2, null, false, null, null, SheetSingletons.textButtonContent, composer, 196608, 30)
                    // The inner column reuses the factory and setter references from the outer
                    // node but gets its own key, locals and `fillWidth` modifier.
                    val innerPolicy = x_2.a(o0.l.g(spacing), X0.b_2.m, composer, 6)
                    // Inner column layout node.
                    val innerKey = composer.P
                    val innerLocals = composer.m()
                    val innerModifier = X0.a_2.d(composer, fillWidth)
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    L0.e_2.Y(composer, setMeasurePolicy, innerPolicy)
                    L0.e_2.Y(composer, setLocals, innerLocals)
                    if (composer.O || composer.L() != innerKey) {
                        d.l.w(innerKey, composer, innerKey, setKey)
                    }
                    L0.e_2.Y(composer, setModifier, innerModifier)
                    val title = ee.d_2.a0(2131951845, composer)
                    val style = payload as AppStyle
                    H0.m2_2.b(
                        k7.b_2.u(title, style.displayName()), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        style.typography().g, composer, 0, 0, 65534
                    )
                    H0.m2_2.b(
                        ee.d_2.a0(2131951844, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                    // There are two `r(true)` calls because two nodes were opened with `a0()`:
                    // first the inner column closes, then the outer one.
                    composer.r(true)
                    composer.r(true)
                }
            }

            // Kind 6 shows two buttons: a timetable button whose enabled state comes from the
            // event, and a secondary button bound to the `d0_2` in `extra`.
            6 -> {
                val composer = composerArg as r_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    composer.W(1200316707)
                    val eventState = state as d0_2
                    val stateChanged = composer.f(eventState)
                    val context = subject as Context
                    val invalid = stateChanged or composer.h(context)
                    var onTimetable = composer.L()
                    if (invalid || onTimetable === empty) {
                        onTimetable = EventActions(context, 14, eventState)
                        composer.g0(onTimetable)
                    }
                    composer.r(false)
                    // `isTimetableEnabled` is nullable. A null value falls back to `false` below,
                    // which disables the button.
                    val timetableEnabled = (payload as FAEvent).isTimetableEnabled
                    H0.c0_2.d(
                        onTimetable as Yb.a_2, null, timetableEnabled ?: false, null, null,
                        EventSingletons.timetableButtonContent, composer, 196608, 26
                    )
                    composer.W(1200336474)
                    var onSecondary = composer.L()
                    // This callback is created only once, while the slot is empty. `extra` is not
                    // checked for change.
                    if (onSecondary === empty) {
                        onSecondary = StateActions(extra as d0_2, 6)
                        composer.g0(onSecondary)
                    }
                    composer.r(false)
                    H0.c0_2.d(
                        onSecondary as Yb.a_2, null, false, null, null,
                        EventSingletons.secondaryButtonContent, composer, 196614, 30
                    )
                }
            }

            // Kind 7 draws a full-size box aligned by `X0.b_2.b`. It contains the membership view,
            // then an optional overlay, then a second overlay shown only while the `state` flag is
            // true.
            7 -> {
                val composer = composerArg as r_2
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val alignment = X0.b_2.b
                    val fillSize = androidx.compose.foundation.layout.c_2.c
                    val measurePolicy = o0.r_2.e(alignment, false)
                    // Box layout node.
                    val compoundKey = composer.P
                    val locals = composer.m()
                    val materialized = X0.a_2.d(composer, fillSize)
                    val factory = v1.i_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    L0.e_2.Y(composer, v1.i_2.f, measurePolicy)
                    L0.e_2.Y(composer, v1.i_2.e, locals)
                    val setKey = v1.i_2.i
                    if (composer.O || composer.L() != compoundKey) {
                        d.l.w(compoundKey, composer, compoundKey, setKey)
                    }
                    L0.e_2.Y(composer, v1.i_2.c, materialized)
                    MembershipView.show(subject as MembershipStatus?, composer, 0)
                    composer.W(-446425456)
                    // A null `payload` simply skips this overlay. The `W`/`r(false)` group around
                    // it is still emitted either way.
                    val overlay = payload as T0.a_2?
                    overlay?.invoke(composer, 0)
                    composer.r(false)
                    composer.W(-446422502)
                    // `state` must be a `d0_2` holding a `Boolean`. When it holds false, the group
                    // is emitted empty and `extra` is not read.
                    if ((state as d0_2).value as Boolean) {
                        val conditionalOverlay = extra as T0.a_2?
                        conditionalOverlay?.invoke(composer, 0)
                    }
                    composer.r(false)
                    // This closes the box node opened by `a0()` above.
                    composer.r(true)
                }
            }

            // Kind 8 shows a preview panel and a media grid under a `w_2` receiver. The receiver's
            // change state is folded into the flag bits.
            8 -> {
                val scope = receiver as w_2
                val composer = composerArg as r_2
                var changed = (flags as Number).toInt()
                // When bits 2 and 4 are both clear, `composer.f(scope)` picks 4 or 2. For example,
                // flags 16 with `f` false becomes 18.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                // 18 & 0x13 is 18, so that call may skip. 20 & 0x13 is 16, so it always renders.
                if ((changed and 0x13) == 18 && composer.A()) {
                    composer.P()
                } else {
                    val previewState = state as d0_2
                    val visible = previewState.value as Boolean
                    composer.W(-1400053248)
                    val stateChanged = composer.f(previewState)
                    var toggle = composer.L()
                    if (stateChanged || toggle === empty) {
                        toggle = StateActions(previewState, 22)
                        composer.g0(toggle)
                    }
                    composer.r(false)
                    val uri = payload as Uri?
                    PreviewPanel.show(subject as MediaPreviewModel, uri, visible, toggle as Yb.a_2, composer, 8)
                    composer.W(-1400047611)
                    val model = subject as MediaPreviewModel
                    val modelChanged = composer.h(model)
                    var onItem = composer.L()
                    if (modelChanged || onItem === empty) {
                        onItem = MediaCallbacks(model, 0)
                        composer.g0(onItem)
                    }
                    composer.r(false)
                    // `changed and 0xe` keeps only bits 2, 4 and 8 for the grid. For example, 18
                    // becomes 2 and 20 becomes 4. `extra` must be a `List`.
                    MediaGrid.show(scope, extra as List<*>, onItem as k, composer, changed and 0xe)
                }
            }

            else -> {
                // Any `kind` other than 0 to 8 lands here. `receiver` must be a `q_2`, and its `h`
                // method draws the final element.
                val scope = receiver as q_2
                val composer = composerArg as r_2
                var changed = (flags as Number).toInt()
                // This uses the same bit merge as kind 8, but with `composer.h` instead of
                // `composer.f` on the receiver.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.h(scope)) 4 else 2)
                }
                // For example, flags 0 with `h` true becomes 4. Since 4 & 0x13 is 0, the branch
                // renders.
                if ((changed and 0x13) == 18 && composer.A()) {
                    composer.P()
                } else {
                    val previewState: a1_2 = state as d0_2
                    // The `hidden` argument is the inverse of the preview flag, so a true flag
                    // passes false.
                    val hidden = !(previewState.value as Boolean)
                    val label = ee.d_2.a0(2131952134, composer)
                    composer.W(522413116)
                    val coroutineScope = subject as xd.c_2
                    val scopeChanged = composer.h(coroutineScope)
                    val model = payload as MediaPreviewModel
                    val modelChanged = scopeChanged or composer.h(model)
                    val context = extra as Context
                    val invalid = modelChanged or composer.h(context)
                    var onClick = composer.L()
                    // `PreviewActions` captures all four inputs but rebuilds only when the scope,
                    // model or context changes. The `previewState` holder itself is not compared.
                    if (invalid || onClick === empty) {
                        onClick = PreviewActions(coroutineScope, previewState, model, context, 2)
                        composer.g0(onClick)
                    }
                    composer.r(false)
                    // `(changed shl 9) and 0x1c00` moves bits 2, 4 and 8 up by nine places. For
                    // example, 4 gives 0x800 and 18 gives 0x400.
                    scope.h(hidden, label, onClick as Yb.a_2, composer, (changed shl 9) and 0x1c00)
                }
            }
        }
        // The `o_2` contract expects a return value, but no branch produces one beyond `Unit`.
        return Unit
    }
}
