package app.navigation2

/**
 * The event screen's tabs, in the bottom bar's order, each with the destination it opens.
 */
enum class MainDestination(val destination: Destination) {
    Dashboard(DashboardDestination.INSTANCE),
    Lineup(LineupDestination.INSTANCE),
    Sitemap(SitemapDestination.INSTANCE),
    Store(StoreDestination.INSTANCE),
    Updates(UpdatesDestination.INSTANCE),
}
