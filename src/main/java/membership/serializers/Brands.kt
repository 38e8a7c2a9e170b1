/*
 * Wraps a list of strings; the profile decoder casts its "brands" element to this type.
 */
package membership.serializers

data class Brands(val items: List<String>)
