package app.sitemap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [upstream] with each value passed through the MappingCollector of [kind]. */
class MappedFlow(val upstream: Flow<*>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MappingCollector(collector, kind))
    }
}
