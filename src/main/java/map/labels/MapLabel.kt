package map.labels

import app.database.entities.Annotation
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/** The label of a selected place on the map: the place, its point, and an optional geometry to place the label at. */
class MapLabel(val place: Annotation, val point: Point, val geometry: Geometry? = null, val visible: Boolean = true)
