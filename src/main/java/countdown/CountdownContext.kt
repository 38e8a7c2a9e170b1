/*
 * Holds one countdown snapshot: whether now is between or after the dates, and the remaining
 * components when neither is true. equals and hashCode use all three fields, so identical
 * snapshots compare equal.
 */
package countdown

import duration.DurationComponents

data class CountdownContext(val isBetweenDates: Boolean = false, val isAfterDates: Boolean = false, val components: DurationComponents? = null) {
    override fun equals(other: Any?): Boolean {
        val o = other as? CountdownContext ?: return false
        return isAfterDates == o.isAfterDates && isBetweenDates == o.isBetweenDates && components == o.components
    }

    override fun hashCode(): Int {
        return (31 * isBetweenDates.hashCode() + isAfterDates.hashCode()) * 31 + (components?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "FACountdownContext(isBetweenDates=$isBetweenDates, isAfterDates=$isAfterDates, components=$components)"
    }
}
