package app.coil

import Pb.l
import Q4.i_2
import V4.g_2
import sd.B_2

/**
 * Image source that loads the request's data through a fetcher found in the image loader's
 * components.
 */
class CoilImageSource(val registry: i_2, val request: b5.i_2) {
    /**
     * The key is the request data's string form, so two requests whose data print the same share a
     * key.
     */
    val key = request.b.toString()

    /** Fetches the request's data and returns its opened source, or a failure. */
    fun fetch(): Result<Any> {
        try {
            val options = b5.m_2(request.a)
            val fetcherFactory = registry.f.a(request.b, options, registry, 0)
            // A missing factory becomes null here and then an error, so it ends as a failure
            // result.
            val steerer = fetcherFactory?.a as g_2?
                ?: error("Fetcher not found. data='${request.b}'")

            val fetchResult = B_2.I(l.a) { steerer.a() }
            val sourceResult = fetchResult as? V4.m_2
                ?: error("FetchResult is not SourceResult. data='${request.b}'")

            return Result.success(sourceResult.a.m().M0())
        } catch (ex: Throwable) {
            return Result.failure(ex)
        }
    }

    /**
     * Only the registry and the request data take part, matching hashCode.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        registry != (other as CoilImageSource).registry -> false
        request.b != other.request.b -> false
        else -> true
    }

    override fun hashCode() = 31 * registry.hashCode() + request.b.hashCode()

    override fun toString() = "CoilImageSource('${request.b}')"
}
