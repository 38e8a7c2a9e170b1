package duration

/**
 * The units a countdown is split into, from the largest to the smallest.
 */
enum class DurationUnit { Era, Year, Month, Day, Hour, Minute, Second, Nanosecond }
