package app.database.entities

/** A row of areasJunction: an area open on a day. */
data class AreaDayJunction(val areaId: Int, val dayId: Int)
