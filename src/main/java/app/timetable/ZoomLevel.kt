package app.timetable

/** The timetable's zoom: the height that one marker step of the schedule takes on screen. */
data class ZoomLevel(val value: Float)
