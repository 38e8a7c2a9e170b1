package duration

/**
 * A duration split into units: only the units that were asked for are in the map, in the order
 * they were asked for.
 */
data class DurationComponents(val components: Map<DurationUnit, Long>) {
    operator fun get(unit: DurationUnit): Long = components[unit] ?: 0L
}
