/*
 * Builds one of two kinds of content, chosen by the kind field. With kind 0 it fills a lazy list
 * from the items state. For each entry that list gets an optional header, sticky or plain, then a
 * row for each entry with an item, a divider between rows when enabled, and one shared footer at
 * the end. With kind 1 it registers two navigation destinations: an inbox overview and a message
 * detail keyed by a slug argument. Each constructor sets kind and reuses the same untyped fields
 * for different objects, which invoke casts back according to kind.
 */
package app.ui

import app.account.MessageDetailRoute
import app.account.NewsletterListRoute
import app.contentunavailable.ContentUnavailableSpec
import app.contentunavailable.HeaderStyle
import app.membership.screens.MembershipViewModel
import navigation.NamedNavArgument
import app.navigation.NavArgumentBuilder
import navigation.NavArgumentImpl
import navigation.NavController
import navigation.NavGraphBuilder
import navigation.NavType
import app.navigation.NavTypes
import app.sitemap.SitemapEntry
import app.sitemap.SitemapSelection
import arguments.ArgumentSpec
import lambdas.ComposableLambdaImpl
import lazylist.LazyListState
import lazylist.LazyScope
import navcompose.NavComposables
import runtime.MutableState
import scopes.LaunchScope

class LazyListContent : Function1<Any?, Any?> {

    /**
     * Read on each invoke rather than captured as a list, so the content and routes see the
     * state's current value; for kind 0 its value must be a List of SitemapEntry.
     */
    @JvmField
    val itemsState: MutableState<*>
    /**
     * For kind 0 its value is a SitemapSelection, and a row is marked selected when its index
     * equals selectedIndex.
     */
    @JvmField
    val selectedIndexState: MutableState<*>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any kind other than 0 takes the navigation branch, not only 1.
        when (kind) {
            0 -> {
                val lazy = p1 as LazyScope
                val items = itemsState
                (items.value as List<*>).forEachIndexed { index, item ->
                    val entry = item as SitemapEntry
                    // An entry can carry a header, an item or both; the header is emitted first,
                    // so it appears above the row of the same entry.
                    if (entry.header != null) {
                        val style = callback as HeaderStyle
                        // Headers stick to the top when requested, otherwise they scroll as plain items
                        if (showTop) {
                            val header = SitemapHeaderItem(style, index, entry, 0)
                            LazyScope.stickyHeader(lazy, ComposableLambdaImpl(true, 1247601905, header), 3)
                        } else {
                            val header = SitemapHeaderItem(style, index, entry, 1)
                            LazyScope.item(lazy, ComposableLambdaImpl(true, 1100251627, header))
                        }
                    }
                    if (entry.item != null) {
                        val selection = selectedIndexState
                        // Example: with selectedIndex 2, only the entry at index 2 gets selected =
                        // true; entries without an item are never marked, because this check sits
                        // inside the item branch.
                        val selected = index == (selection.value as SitemapSelection).selectedIndex
                        val scope = listener
                        val state = listState as LazyListState
                        val row = SitemapEntryItem(index, entry, selected, scope, state, selection)
                        LazyScope.item(lazy, ComposableLambdaImpl(true, 69345656, row))
                        // The index is compared with the last index of the whole list, so with
                        // three entries dividers follow indexes 0 and 1 but not 2; if the last
                        // entry has only a header, the row before it still gets a divider.
                        if (showDividers && index < (items.value as List<*>).lastIndex) {
                            // In this kind onSelect holds a ContentUnavailableSpec rather than a
                            // callback; the cast fails unless the kind-0 constructor was used.
                            val spec = onSelect as ContentUnavailableSpec
                            val divider = ContentUnavailableRenderer(spec, 0)
                            LazyScope.item(lazy, ComposableLambdaImpl(true, -242666499, divider))
                        }
                    }
                }
                // Added once after the loop, so the footer appears even when the list is empty.
                LazyScope.item(lazy, SitemapSingletons.footer)
                return Unit
            }

            else -> {
                // In this branch listState holds a NavController and callback the
                // MembershipViewModel, as set by the second constructor.
                val graph = p1 as NavGraphBuilder
                val scope = listener
                val viewModel = callback as MembershipViewModel
                val selection = selectedIndexState
                val top = showTop
                val dividers = showDividers
                val nav = listState as NavController
                val items = itemsState
                val overview = NewsletterListRoute(top, dividers, scope, viewModel, nav, items, selection)
                // The overview destination receives all shared state, including the selection,
                // while the detail destination below receives only the navigator, the top flag,
                // the select function and the items.
                NavComposables.composable(
                    graph,
                    "inbox-overview",
                    null,
                    null,
                    ComposableLambdaImpl(true, 1164422953, overview),
                    254
                )
                // The "slug" argument is a string that falls back to the string type when unset
                val builder = NavArgumentBuilder(20)
                val stringType = NavTypes.stringType
                val spec = builder.spec as ArgumentSpec
                spec.type = stringType
                val type = spec.type as NavType?
                val resolvedType = type ?: stringType
                // Nullability is taken from the builder's spec and passed unchanged into the
                // argument.
                val nullable = spec.isNullable
                val argument = NavArgumentImpl(resolvedType, nullable)
                // The name slug must match the {slug} placeholder in the detail route string, or
                // the argument is not bound.
                val arguments = listOf(NamedNavArgument("slug", argument))
                // Here onSelect is a one-argument function, unlike in kind 0.
                val select = onSelect as Function1<Any?, Any?>
                val detail = MessageDetailRoute(nav, top, select, items)
                NavComposables.composable(
                    graph,
                    "inbox-message/{slug}",
                    arguments,
                    null,
                    ComposableLambdaImpl(true, 2026380064, detail),
                    252
                )
                return Unit
            }
        }
    }

    /**
     * Lazy-list form: sets kind to 0 and stores the header style in callback, the lazy list state
     * in listState and the spec in onSelect.
     */
    constructor(
        e: MutableState<*>,
        b1: Boolean,
        c1: Boolean,
        style: HeaderStyle,
        f: MutableState<*>,
        scope: LaunchScope,
        state: LazyListState,
        spec: ContentUnavailableSpec
    ) {
        this.kind = 0
        this.itemsState = e
        this.showTop = b1
        this.showDividers = c1
        this.callback = style
        this.selectedIndexState = f
        this.listener = scope
        this.listState = state
        this.onSelect = spec
    }

    /**
     * Navigation form: sets kind to 1 and stores the view model in callback, the NavController in
     * listState and the select function in onSelect.
     */
    constructor(
        c1: Boolean,
        i1: Boolean,
        callback: LaunchScope,
        viewModel: MembershipViewModel,
        nav: NavController,
        e: MutableState<*>,
        f: MutableState<*>,
        i: Function1<Any?, Any?>
    ) {
        this.kind = 1
        this.showTop = c1
        this.showDividers = i1
        this.listener = callback
        this.callback = viewModel
        this.listState = nav
        this.itemsState = e
        this.selectedIndexState = f
        this.onSelect = i
    }

    /**
     * 0 selects the lazy-list branch of invoke; any other value selects navigation.
     */
    @JvmField
    val kind: Int
    @JvmField
    val showTop: Boolean
    @JvmField
    val showDividers: Boolean
    @JvmField
    val listener: LaunchScope
    /**
     * callback, listState and onSelect hold different types depending on kind, so they are typed
     * Any? and cast in invoke.
     */
    @JvmField
    val callback: Any?
    @JvmField
    val listState: Any?
    @JvmField
    val onSelect: Any?
}
