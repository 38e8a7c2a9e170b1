package app.common

import java.io.Reader
import java.io.Serializable
import java.util.Objects
import kotlin.math.min

class CharSequenceReader(
  /**
   * The character sequence to be read.
   */
  private val charSequence: CharSequence,
) : Reader(), Serializable {
  /**
   * The upper limit of the readable index (exclusive).
   */
  private val limit: Int

  /**
   * The index of the next character to read.
   */
  private var position = 0

  /**
   * The index of the marked position.
   */
  private var mark = 0

  init {
    // The whole sequence is readable, so `Integer`#`MAX_VALUE` serves as the upper limit.
    limit = Integer.MAX_VALUE
  }

  /**
   * Rewinding position and mark lets the same reader be read again from the start.
   */
  override fun close() {
    position = 0
    mark = 0
  }

  /**
   * The whole sequence stays available, so readAheadLimit is not needed.
   */
  override fun mark(readAheadLimit: Int) {
    mark = position
  }

  override fun markSupported(): Boolean {
    return true
  }

  override fun read(): Int {
    return if (position >= limitedLength()) {
      -1
    } else charSequence[position++].code
  }

  // Known sequence types copy their characters in bulk; any other sequence is read one character at a time.
  override fun read(cbuf: CharArray, off: Int, len: Int): Int {
    // End of input is checked before the arguments, so bad arguments at the end return -1 instead
    // of throwing.
    if (position >= limitedLength()) {
      // The end of the sequence has been reached.
      return -1
    }
    Objects.requireNonNull(cbuf, "array")
    if (len
      < 0 || off < 0 || off + len > cbuf.size
    ) {
      throw IndexOutOfBoundsException(
        "Array size=" + cbuf.size + ", offset=" + off + ", length="
          + len,
      )
    }
    if (charSequence is String) {
      // Copies at most what remains, e.g. length 10, position 7, len 5 gives 3 characters.
      val numberOfChars = min(
        len,
        limitedLength() - position,
      )
      charSequence.toCharArray(cbuf, off, position, position + numberOfChars)
      position += numberOfChars
      return numberOfChars
    }
    if (charSequence is StringBuilder) {
      val numberOfChars = min(
        len,
        limitedLength() - position,
      )
      charSequence.getChars(position, position + numberOfChars, cbuf, off)
      position += numberOfChars
      return numberOfChars
    }
    if (charSequence is StringBuffer) {
      val numberOfChars = min(
        len,
        limitedLength() - position,
      )
      charSequence.getChars(position, position + numberOfChars, cbuf, off)
      position += numberOfChars
      return numberOfChars
    }
    // Returns the count read before the end; a zero len returns 0.
    for (i in 0 until len) {
      val c = read()
      if (c == -1) {
        return i
      }
      cbuf[off + i] = c.toChar()
    }
    return len
  }

  override fun ready(): Boolean {
    return position < limit
  }

  override fun reset() {
    position = mark
  }

  override fun skip(n: Long): Long {
    require(n >= 0) { "Number of characters to skip is less than zero: $n" }
    if (position >= limitedLength()) {
      return 0
    }
    // The sum is computed as a Long, so a huge n stops at the length, e.g. length 10, position 4,
    // n 100 skips 6.
    val newPosition = min(
      limitedLength().toLong(),
      position + n,
    ).toInt()
    val charactersSkipped = newPosition - position
    position = newPosition
    return charactersSkipped.toLong()
  }

  /** The length of the sequence, limited by [limit]. */
  private fun limitedLength(): Int {
    val length = charSequence.length
    return if (length > limit) limit else length
  }

  override fun toString(): String {
    val length = charSequence.length
    return charSequence.subSequence(
      if (length > 0) 0 else length,
      limitedLength(),
    ).toString()
  }
}
