/*
 * Holds a key and a value string with value equality: two instances are equal only when both
 * strings match, which is consistent with hashCode.
 */
package app.common

class Element2(val key: String, val value: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Element2) return false

    val key = other.key
    if (this.key != key) return false
    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    var i = key.hashCode()
    // Example: a key hash of 2 and a value hash of 5 give 5 + 2 * 31 = 67.
    i = value.hashCode() + i * 31
    return i
  }

  override fun toString(): String {
    return "Element(key=" + key + ", value=" + value + ")"
  }
}
