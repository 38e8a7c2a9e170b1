package app.navigation2

import com.nortavan.idt.membership.core.User

/**
 * The slug kept with a scheduled item in the member's app data. Nothing in the tree maps an
 * item's slug to another one for the member, so it is kept as the item names it.
 */
internal fun User?.resolveSlug(slug: String): String = slug
