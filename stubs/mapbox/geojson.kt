// Stand-in for the Mapbox maps SDK (not served here): com.mapbox.geojson, with only the members the
// app calls. See README, "Stand-ins".
package com.mapbox.geojson

interface Geometry

class Point private constructor(private val lng: Double, private val lat: Double) : Geometry, java.io.Serializable {
    fun longitude() = lng
    fun latitude() = lat
    override fun equals(other: Any?) = other is Point && other.lng == lng && other.lat == lat
    override fun hashCode() = 31 * lng.hashCode() + lat.hashCode()
    override fun toString() = "Point($lng, $lat)"

    companion object {
        @JvmStatic fun fromLngLat(longitude: Double, latitude: Double) = Point(longitude, latitude)
    }
}

class Polygon private constructor(val points: List<List<Point>>) : Geometry {
    fun coordinates() = points
    companion object {
        @JvmStatic fun fromLngLats(points: List<List<Point>>) = Polygon(points)
    }
}

/** A feature: a geometry with string properties. */
class Feature private constructor(private val geometry: Geometry?) {
    private val properties = LinkedHashMap<String, String>()
    fun geometry() = geometry
    fun addStringProperty(key: String, value: String) { properties[key] = value }
    fun getStringProperty(key: String): String? = properties[key]
    override fun toString() = "Feature($geometry, $properties)"

    companion object {
        @JvmStatic fun fromGeometry(geometry: Geometry?) = Feature(geometry)
    }
}
