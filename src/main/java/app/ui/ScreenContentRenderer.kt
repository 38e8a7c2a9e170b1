/*
 * Supplies the bodies of many small composable slots through one three-argument function, with tag
 * choosing which body runs. Each branch casts the first argument to its scope or modifier, the
 * second to the composer and the third to change flags. It then either skips to the end of its
 * group or draws its content: section labels, remote images for performances, experiences,
 * merchandise, wishlist items and reviews, button labels, a video player, an empty-state column
 * with a button, or an image with an overlay button. The owner and callback fields carry each
 * branch's data, and every branch casts them to the types it expects.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.contentunavailable.ContentUnavailableSpec
import app.database.entities.Experience
import app.database.entities.IndexItem
import app.database.entities.InfoGroup
import app.database.entities.Merchandise
import app.database.entities.PerformanceWithDetails
import app.database.entities.Review
import app.database.entities.WishlistWithItem
import app.main.VideoOrientationFactory
import app.ui.util.AppUtilsKt
import app.util.ComposeHelpers
import com.nortavan.app.activities.VideoActivity
import com.nortavan.core.content.objects.FAEvent
import composition.NodeHelpers
import app.exceptions.UnknownTypeException
import events.EventAction
import formatting.TextCasing
import icons.IconImage
import images.RemoteImage
import lambdas.ComposableLambdaImpl
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxMeasure
import layout.ColumnMeasure
import layout.ColumnScope
import layout.LimitInsets
import layout.PaddingValues
import layout.PaddingValuesImpl
import layout.RowScope
import layout.ThemeContentScope
import layout.WindowInsetsHolder
import layout.WindowInsetsLayout
import lineup.CarouselItem
import listitems.ItemSingletons
import material.Buttons
import material.Texts
import material.Typographies
import material.Typography
import modifiers.Alignments
import modifiers.ComposedModifier
import modifiers.Modifier
import newevent.NewEventSingletons
import nodes.ComposeUiNodes
import resources.Resources
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState
import runtime.Updater
import scaling.ContentScales
import styling.TextAlign

/**
 * One instance serves one branch, fixed at construction; if owner or callback do not match the
 * types the tag expects, invoke throws ClassCastException.
 */
class ScreenContentRenderer : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Values 0 to 13 pick their own branch; any other value falls through to the image-with-button
     * item.
     */
    @JvmField
    val tag: Int
    /**
     * For most tags a ContentUnavailableSpec that supplies typography, text case and image
     * placeholder; for others a state, a string, an activity, a carousel item or a click handler.
     */
    @JvmField
    val owner: Any?
    @JvmField
    val callback: Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel that rememberedValue returns when the slot holds nothing yet; the remember
        // blocks below compare against it by identity.
        val unchanged = Composer.Empty
        val modifier = Modifier
        val unit = Unit

        when (tag) {
            0 -> {
                p1 as ColumnScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val group = callback as InfoGroup
                    val label = group.label
                    // Falls back to the group name when the group has no label.
                    val text = label ?: group.group
                    val style = (owner as ContentUnavailableSpec).typography().label
                    Texts.text(
                        text,
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 12f, 1)
                        ),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                        style,
                        composer,
                        48,
                        3072,
                        57340
                    )
                }
                return unit
            }

            1 -> {
                val itemModifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // When the bits in mask 6 are zero the caller gave no information about the
                // modifier, so the composer compares it with the last value and adds 2 when equal
                // or 4 when different.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (!composer.changed(itemModifier)) 2 else 4)
                } else {
                    changed
                }
                // Example: changed 16 with an unchanged modifier gives dirty 18, which matches and
                // may skip; a changed modifier gives 20, and 20 and 0x13 is 16, so the image is
                // redrawn.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val performance = (callback as PerformanceWithDetails).performance
                    val crop = ContentScales.crop
                    // The slot after the name is null here, whereas the experience branch passes
                    // experience.image in that position.
                    RemoteImage.remoteImage(
                        0.0f, 0.0f, 0, 100663344, 7864, composer, null, itemModifier, null,
                        (owner as ContentUnavailableSpec).imagePlaceholder(composer),
                        performance.name,
                        null,
                        crop,
                        false
                    )
                }
                return unit
            }

            2 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                // Same modifier check as above, applied to the padding values.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(padding)) 2 else 4
                }
                // When not skipped, the padding's flag bits 1 to 3 are moved up to bits 4 to 6 by
                // shifting left 3 and masking with 0x70, so 4 becomes 32 and 2 becomes 16.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (callback as ComposableLambdaImpl).invoke(
                        owner as CarouselItem,
                        padding,
                        composer,
                        (changed shl 3) and 0x70
                    )
                }
                return unit
            }

            3 -> {
                p1 as ColumnScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = (callback as IndexItem).entry
                    val spec = owner as ContentUnavailableSpec
                    // The entry title is re-cased with the spec's text case before display.
                    val textCase = spec.textCase()
                    Texts.text(
                        TextCasing.apply(entry.title, textCase),
                        androidx.compose.foundation.a_2.b(modifier),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                        spec.typography().label,
                        composer,
                        48,
                        3072,
                        57340
                    )
                }
                return unit
            }

            4 -> {
                val itemModifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(itemModifier)) 2 else 4
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val experience = callback as Experience
                    val name = experience.name
                    val crop = ContentScales.crop
                    // Shifting the modifier flags left by 6 and masking with 0x380 moves bits 1 to
                    // 3 into bits 7 to 9, so 4 becomes 256; fixed flags are ORed on top.
                    RemoteImage.remoteImage(
                        0.0f, 0.0f, 0,
                        ((changed shl 6) and 0x380) or 0x6000000,
                        7864, composer, null, itemModifier, null,
                        (owner as ContentUnavailableSpec).imagePlaceholder(composer),
                        name,
                        experience.image,
                        crop,
                        false
                    )
                }
                return unit
            }

            5 -> {
                val itemModifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(itemModifier)) 2 else 4
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val merch = callback as Merchandise
                    // Only the first image is shown; an empty image list yields null.
                    val image = merch.images.firstOrNull()
                    // The argument order differs from the experience branch: the image comes
                    // before the name, and the content scale slot is null.
                    RemoteImage.remoteImage(
                        0.0f, 0.0f, 0,
                        (changed shl 6) and 0x380,
                        8120, composer, null, itemModifier, null,
                        (owner as ContentUnavailableSpec).imagePlaceholder(composer),
                        image,
                        merch.name,
                        null,
                        false
                    )
                }
                return unit
            }

            6 -> {
                p1 as ColumnScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // When drawn, the body is delegated to the callback, which receives the owner
                // string, the composer and zero flags.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (callback as Function3<Any?, Any?, Any?, Any?>).invoke(owner as String, composer, 0)
                }
                return unit
            }

            7 -> {
                val itemModifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(itemModifier)) 2 else 4
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val wishlistWithItem = callback as WishlistWithItem
                    // Like the merchandise branch, shows the first image of the wishlist's item,
                    // or null when it has none.
                    val image = wishlistWithItem.item.images.firstOrNull()
                    val name = wishlistWithItem.item.name
                    RemoteImage.remoteImage(
                        0.0f, 0.0f, 0,
                        (changed shl 6) and 0x380,
                        8120, composer, null, itemModifier, null,
                        (owner as ContentUnavailableSpec).imagePlaceholder(composer),
                        image,
                        name,
                        null,
                        false
                    )
                }
                return unit
            }

            8 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val themeState = owner as MutableState<*>
                    // The state's value must be an EventAction, and its ordinal picks which string
                    // resource is handed to the label callback.
                    val ordinal = (themeState.value as EventAction).ordinal
                    val label = callback as Function3<Any?, Any?, Any?, Any?>
                    when (ordinal) {
                        0 -> {
                            // Each case wraps its content in its own replace group with a distinct
                            // key, so switching the action replaces the content instead of reusing
                            // slots from another case.
                            composer.startReplaceGroup(-125102423)
                            label.invoke(Resources.stringResource(2131952000, composer), composer, 0)
                            composer.end(false)
                        }

                        1 -> {
                            composer.startReplaceGroup(-125093422)
                            label.invoke(Resources.stringResource(2131951831, composer), composer, 0)
                            composer.end(false)
                        }

                        2 -> {
                            composer.startReplaceGroup(-125097972)
                            label.invoke(Resources.stringResource(2131951830, composer), composer, 0)
                            composer.end(false)
                        }

                        else -> {
                            // The group is opened and closed before throwing, so starts and ends
                            // stay paired even for an unexpected ordinal; only ordinals 0 to 2
                            // produce a label.
                            composer.startReplaceGroup(-125105451)
                            composer.end(false)
                            throw UnknownTypeException(0)
                        }
                    }
                }
                return unit
            }

            9 -> {
                p1 as ColumnScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1674358400)
                    // The click handler is built from the callback state once and stored in the
                    // composition, so later recompositions reuse the same instance.
                    var remembered = composer.rememberedValue()
                    if (remembered === unchanged) {
                        remembered = CategoryListItem(callback as MutableState<*>, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    val finalLambda = remembered as Function0<Unit>
                    composer.end(false)
                    // The button is enabled only while the owner state's value is false, and that
                    // value must be a Boolean.
                    ComposeHelpers.faButton(
                        finalLambda,
                        null,
                        null,
                        !((owner as MutableState<*>).value as Boolean),
                        NewEventSingletons.buttonContent,
                        composer,
                        196614,
                        22
                    )
                }
                return unit
            }

            10 -> {
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Picks one of two string resources depending on whether the event has a
                    // ticket URL; each choice opens its own replace group, and the single end
                    // after the string is read closes whichever was opened.
                    val hasTicket = (callback as FAEvent).ticketUrl != null
                    val textResId = if (hasTicket) {
                        composer.startReplaceGroup(1198892553)
                        2131952153
                    } else {
                        composer.startReplaceGroup(1198894126)
                        2131952154
                    }
                    val text = Resources.stringResource(textResId, composer)
                    composer.end(false)
                    val spec = owner as ContentUnavailableSpec
                    Texts.text(
                        TextCasing.apply(text, spec.textCase()),
                        null,
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        spec.typography().label,
                        composer,
                        0,
                        0,
                        65534
                    )
                }
                return unit
            }

            11 -> {
                p1 as ThemeContentScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(296770393)
                    val activity = owner as VideoActivity
                    val activityChanged = composer.changedInstance(activity)
                    var remembered = composer.rememberedValue()
                    // Rebuilt on first composition and whenever the activity instance differs from
                    // the one seen last time.
                    if (activityChanged || remembered === unchanged) {
                        remembered = VideoOrientationFactory(activity, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val finalLambda = remembered as Function0<Unit>
                    composer.end(false)
                    // The callback is the video source string, passed to the player together with
                    // the remembered handler.
                    AppUtilsKt.videoPlayer(callback as String, true, finalLambda, composer, 48)
                }
                return unit
            }

            12 -> {
                val itemModifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.changed(itemModifier)) 2 else 4
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val name = (callback as Review).name
                    val crop = ContentScales.crop
                    // Review branch: same flag shift as the experience branch, with the review
                    // name in the name slot and null where the experience image goes.
                    RemoteImage.remoteImage(
                        0.0f, 0.0f, 0,
                        ((changed shl 6) and 0x380) or 0x6000030,
                        7864, composer, null, itemModifier, null,
                        (owner as ContentUnavailableSpec).imagePlaceholder(composer),
                        name,
                        null,
                        crop,
                        false
                    )
                }
                return unit
            }

            13 -> {
                p1 as ColumnScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val dp12 = 12f
                    // dp12 serves both as the spacing between children and as the button's top
                    // padding below.
                    val arrangement = Arrangements.spacedBy(dp12)
                    val padded = androidx.compose.foundation.layout.a_2.j(
                        WindowInsetsLayout.windowInsetsPadding(modifier),
                        20f
                    )
                    // Read from the composer so the column follows the current system insets; only
                    // the bottom value of the limited navigation bar padding is applied, and the
                    // other three sides are zero.
                    val insets = WindowInsetsHolder.current(composer)
                    // Keep the content above the bottom system bar
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(
                        padded, 0.0f, 0.0f, 0.0f,
                        WindowInsetsLayout.asPaddingValues(LimitInsets(insets.navigationBars, 32), composer)
                            .bottomPadding(),
                        7
                    )
                    // Children are stacked top to bottom, aligned to the start and spaced 12
                    // apart.
                    val measurePolicy = ColumnMeasure.columnMeasurePolicy(arrangement, Alignments.start, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(composer, columnModifier)
                    val factory = ComposeUiNodes.nodeFactory
                    // Emits a layout node directly: a new node is created while inserting,
                    // otherwise the existing one is reused, then the measure policy, composition
                    // locals, key hash and modifier are set in that order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, ComposeUiNodes.setMeasurePolicy, measurePolicy)
                    Updater.set(composer, ComposeUiNodes.setResolvedCompositionLocals, localMap)
                    val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                    // The key hash is written only on insertion or when the stored value differs,
                    // so an unchanged node is not updated again.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, ComposeUiNodes.setModifier, materialized)
                    // Headline from a string resource, re-cased with the spec's text case and
                    // drawn in the spec's headline style.
                    val headline = Resources.stringResource(2131951996, composer)
                    val spec = owner as ContentUnavailableSpec
                    val title = TextCasing.apply(headline, spec.textCase())
                    val headlineStyle = spec.typography().headline
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    Texts.text(
                        title,
                        fillWidth,
                        0L, 0L, null, null, 0L, TextAlign(3), 0L, 0, false, 0, 0,
                        headlineStyle,
                        composer,
                        48,
                        0,
                        65020
                    )
                    // Body text below the headline, in the spec's body style.
                    Texts.text(
                        Resources.stringResource(2131951997, composer),
                        null,
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        spec.typography().body,
                        composer,
                        0,
                        0,
                        65534
                    )
                    val buttonModifier = androidx.compose.foundation.layout.a_2.n(fillWidth, 0.0f, dp12, 0.0f, 0.0f, 13)
                    // The button label lambda is remembered under a fixed key, so it is kept
                    // across recompositions; it renders ContentUnavailableRenderer with the spec.
                    val buttonContent = ComposableLambdas.rememberComposableLambda(
                        163108502,
                        composer,
                        ContentUnavailableRenderer(spec, 27)
                    )
                    // The click handler is the callback given to the two-argument constructor.
                    ComposeHelpers.faButton(
                        callback as Function0<Unit>,
                        buttonModifier,
                        null,
                        false,
                        buttonContent,
                        composer,
                        196656,
                        28
                    )
                    // Closes the node opened by startReusableNode; the two texts and the button
                    // above are its children.
                    composer.end(true)
                }
                return unit
            }

            else -> {
                p1 as LazyItemScope
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val arrangement = Arrangements.spacedBy(12f)
                    val centered = Alignments.centerHorizontally
                    // Column with 40 of bottom padding, whose children are centered horizontally
                    // and spaced 12 apart.
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 40f, 7)
                    val columnPolicy = ColumnMeasure.columnMeasurePolicy(arrangement, centered, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifier.materialize(composer, columnModifier)
                    val factory = ComposeUiNodes.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
                    Updater.set(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = ComposeUiNodes.setResolvedCompositionLocals
                    Updater.set(composer, setLocals, localMap)
                    val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNodes.setModifier
                    Updater.set(composer, setModifier, materialized)

                    // Box wrapping the image and its overlay button
                    val boxPolicy = BoxMeasure.boxMeasurePolicy(Alignments.topStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap()
                    // The box uses the plain modifier and shares the node factory and setters with
                    // the enclosing column.
                    val boxModifier = ComposedModifier.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, setMeasurePolicy, boxPolicy)
                    Updater.set(composer, setLocals, boxLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        NodeHelpers.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    Updater.set(composer, setModifier, boxModifier)
                    // In this branch callback holds the image source string and owner the button's
                    // click handler.
                    IconImage.iconImage(callback as String, null, 0L, composer, 0)
                    val buttonModifier = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.m(modifier, 30f),
                        1.0f,
                        false
                    )
                    val inset = 4f
                    // Equal padding of 4 on all four sides of the button's content.
                    val padding = PaddingValuesImpl(inset, inset, inset, inset)
                    val content = ItemSingletons.buttonContent
                    Buttons.button(
                        owner as Function0<Unit>,
                        buttonModifier,
                        false,
                        null,
                        null,
                        null,
                        null,
                        padding,
                        content,
                        composer,
                        817889328,
                        380
                    )
                    // This end closes the box, and the second end after the text closes the
                    // column, so the text sits below the box inside the column.
                    composer.end(true)
                    Texts.text(
                        Resources.stringResource(2131952206, composer),
                        null,
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(Typographies.local) as Typography).bodyText,
                        composer,
                        0,
                        0,
                        65534
                    )
                    composer.end(true)
                }
                return unit
            }
        }
    }

    /**
     * Sets tag 13, the empty-state column, whose owner supplies styling and whose callback is the
     * button's click handler.
     */
    constructor(owner: ContentUnavailableSpec, callback: Function0<Unit>) {
        this.tag = 13
        this.owner = owner
        this.callback = callback
    }

    /**
     * General form for every other branch; the parameters come in the order callback, tag, owner.
     */
    constructor(callback: Any?, tag: Int, owner: Any?) {
        this.tag = tag
        this.callback = callback
        this.owner = owner
    }
}
