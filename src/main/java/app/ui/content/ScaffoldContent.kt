/*
 * Wraps two composable bodies as an untyped four-argument function, casting each argument to the
 * type its mode expects, so a wrong type throws ClassCastException. Mode 0 emits a box node offset
 * by the padding's top value and calls content with the configuration inside it. Any other mode
 * passes only MessageEvent events on to content and drops the rest.
 */
package app.ui.content

import app.config.AppConfiguration
import app.event.ui.MessageEvent
import app.state.Event

import layout.BoxPolicies
import layout.ContainerScope
import layout.PaddingSpec

import runtime.NodeUpdater
import runtime.RuntimeComposer
import runtime.lambdas.ComposableBlock

import support.Outlines

import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import ui.node.NodeSetters

class ScaffoldContent(
    val content: ComposableBlock,
    val mode: Int,
) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(receiver: Any?, value: Any?, composerArg: Any?, changedArg: Any?) {
        when (mode) {
            0 -> {
                val config = receiver as AppConfiguration
                val padding = value as PaddingSpec
                val composer = composerArg as RuntimeComposer
                val changed = (changedArg as Number).toInt()
                // Bits 0x06 carry the config's state. When the caller left them zero, the composer
                // is asked (using changedInstance if bit 8 is set) and 4 for changed or 2 for same
                // is merged in. Bits 0x30 get 32 or 16 for padding in the same way.
                var dirty = if ((changed and 6) == 0) {
                    val configChanged =
                        if ((changed and 8) == 0) composer.changed(config) else composer.changedInstance(config)
                    (if (configChanged) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(padding)) 32 else 16
                }
                // Skipping needs bits 0x80, 0x10 and 0x02 set and 0x01 clear. For example, dirty
                // 0x92 may skip, while 0x94, with config changed, never does.
                if ((dirty and 0x93) == 146 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.n(
                        ModifierRoot.INSTANCE, 0f, padding.topPadding(), 0f, 0f, 13,
                    )
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.DEFAULT, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.FACTORY
                    composer.startNode()
                    // A node is created while inserting and otherwise reused; after that, only its
                    // setters run.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, NodeSetters.SET_MEASURE_POLICY, measurePolicy)
                    NodeUpdater.update(composer, NodeSetters.SET_LOCALS, locals)
                    val setKeyHash = NodeSetters.SET_KEY_HASH
                    // The key hash is applied only on insert or when the remembered value differs
                    // from it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.update(composer, NodeSetters.SET_MODIFIER, materialized)
                    // content gets only the config bits of dirty (mask 0x0e) plus bit 8.
                    content.invoke(config, composer, (dirty and 0xe) or 8)
                    composer.end(true)
                }
            }
            else -> {
                receiver as ContainerScope
                val event = value as Event
                val composer = composerArg as RuntimeComposer
                (changedArg as Number).toInt()
                if (event is MessageEvent) {
                    content.invoke(event, composer, 0)
                }
            }
        }
    }
}
