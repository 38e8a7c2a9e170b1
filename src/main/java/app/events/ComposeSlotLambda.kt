/*
 * Adapts one stored composable lambda to the (scope, composer, changed) shape and picks how to
 * call it by _arity. Each branch works out the scope's change bits. It skips to the group end when
 * nothing changed and the composer allows it; otherwise it forwards only the scope's bits to
 * content. Branches 0 to 3 call content directly, 4 and 5 wrap the call in a replaceable group
 * with a fixed key, and any other value treats p1 as a BoxWithConstraintsScope. The top-bar action
 * slots in the schedule and navigation screens are built from these through composableLambda.
 */
package app.events

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * _arity selects the branch in invoke and must match what the caller passes as p1. Values 0 to 5
 * expect a RowScope and need a non-null content, since those branches use content!!. Any other
 * value expects a BoxWithConstraintsScope and renders nothing when content is null.
 */
internal class ComposeSlotLambda(
    private val content: ComposableLambda?,
    private val _arity: Int
) : (Any?, Composer, Int) -> Unit {

    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (_arity) {
            0 -> {
                val `scope$iv` = p1 as RowScope
                val `composer$iv` = p2
                var changed = p3
                // Bits 0x6 hold the scope's state. When the caller left both clear, the composer
                // is asked, so p3 = 0 becomes 0x4 if the scope changed and 0x2 if it did not.
                if (changed and 0x6 == 0) changed = changed or if (`composer$iv`.changed(`scope$iv`)) 0x4 else 0x2
                // skip when nothing changed and the composer allows it
                if (changed and 0x13 == 0x12 && `composer$iv`.skipping) {
                    `composer$iv`.skipToGroupEnd()
                } else {
                    content!!.invoke(`scope$iv`, `composer$iv`, changed and 0xe)
                }
            }
            1 -> {
                val `scope$iv` = p1 as RowScope
                val `composer$iv` = p2
                var changed = p3
                if (changed and 0x6 == 0) changed = changed or if (`composer$iv`.changed(`scope$iv`)) 0x4 else 0x2
                // Worked case: p3 = 0x10 with an unchanged scope gives 0x12, which matches under
                // mask 0x13 and skips. p3 = 0 gives 0x2, which does not match, so content runs.
                // Any p3 with bit 0x1 set can never skip.
                if (changed and 0x13 == 0x12 && `composer$iv`.skipping) {
                    `composer$iv`.skipToGroupEnd()
                } else {
                    content!!.invoke(`scope$iv`, `composer$iv`, changed and 0xe)
                }
            }
            2 -> {
                val `scope$iv` = p1 as RowScope
                val `composer$iv` = p2
                var changed = p3
                if (changed and 0x6 == 0) changed = changed or if (`composer$iv`.changed(`scope$iv`)) 0x4 else 0x2
                if (changed and 0x13 == 0x12 && `composer$iv`.skipping) {
                    `composer$iv`.skipToGroupEnd()
                } else {
                    content!!.invoke(`scope$iv`, `composer$iv`, changed and 0xe)
                }
            }
            3 -> {
                val `scope$iv` = p1 as RowScope
                val `composer$iv` = p2
                var changed = p3
                if (changed and 0x6 == 0) changed = changed or if (`composer$iv`.changed(`scope$iv`)) 0x4 else 0x2
                if (changed and 0x13 == 0x12 && `composer$iv`.skipping) {
                    `composer$iv`.skipToGroupEnd()
                } else {
                    content!!.invoke(`scope$iv`, `composer$iv`, changed and 0xe)
                }
            }
            4 -> {
                val `$this$OutlinedButton` = p1 as RowScope
                val `composer$iv` = p2
                var changed = p3
                if (changed and 0x6 == 0) changed = changed or if (`composer$iv`.changed(`$this$OutlinedButton`)) 0x4 else 0x2
                if (changed and 0x13 == 0x12 && `composer$iv`.skipping) {
                    `composer$iv`.skipToGroupEnd()
                } else {
                    // The start and end calls must stay paired around the content call and the key
                    // must stay fixed, so the composer can match this group from one recomposition
                    // to the next.
                    `composer$iv`.startReplaceableGroup(-313931871)
                    content!!.invoke(`$this$OutlinedButton`, `composer$iv`, changed and 0xe)
                    `composer$iv`.endReplaceableGroup()
                }
            }
            5 -> {
                val `$this$Button` = p1 as RowScope
                val `composer$iv` = p2
                var changed = p3
                if (changed and 0x6 == 0) changed = changed or if (`composer$iv`.changed(`$this$Button`)) 0x4 else 0x2
                if (changed and 0x13 == 0x12 && `composer$iv`.skipping) {
                    `composer$iv`.skipToGroupEnd()
                } else {
                    `composer$iv`.startReplaceableGroup(-312478591)
                    content!!.invoke(`$this$Button`, `composer$iv`, changed and 0xe)
                    `composer$iv`.endReplaceableGroup()
                }
            }
            else -> {
                // The fallback casts to BoxWithConstraintsScope, so a RowScope passed with an
                // arity outside 0 to 5 throws ClassCastException here.
                val `$this$BoxWithConstraints` = p1 as BoxWithConstraintsScope
                val `composer$iv` = p2
                var changed = p3
                if (changed and 0x6 == 0) changed = changed or if (`composer$iv`.changed(`$this$BoxWithConstraints`)) 0x4 else 0x2
                if (changed and 0x13 == 0x12 && `composer$iv`.skipping) {
                    `composer$iv`.skipToGroupEnd()
                } else {
                    // Unlike branches 0 to 5, a null content is tolerated here and simply draws
                    // nothing.
                    content?.invoke(`$this$BoxWithConstraints`, `composer$iv`, changed and 0xe)
                }
            }
        }
    }
}
