/*
 * Wraps a tile scheme string in a value type with two shared instances, XYZ and TMS, and compares
 * and hashes instances by the wrapped string alone.
 */
package com.mapbox.maps.extension.style.sources.generated

public class Scheme private constructor(public val value: String) {

  override fun equals(other: Any?): Boolean = other is Scheme && value == other.value

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "Scheme(value=$value)"

  public companion object {
    /**
     * The fields hold lower-case strings, but valueOf matches only the upper-case names, so
     * valueOf("xyz") throws.
     */
    @JvmField
    public val XYZ: Scheme = Scheme("xyz")

    @JvmField
    public val TMS: Scheme = Scheme("tms")

    /**
     * Returns the [Scheme] whose upper-case name matches [value].
     */
    @JvmStatic
    public fun valueOf(value: String): Scheme = when (value) {
      "XYZ" -> XYZ
      "TMS" -> TMS
      else -> throw RuntimeException("Scheme.valueOf does not support [${value}]")
    }
  }
}
