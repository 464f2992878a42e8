package g

class b_2(val c: Int, val d: Int, val e: Int) : Comparable<b_2> {

  init {
    // Each part must fit 8 bits so the packed fields never overlap. For example, 1.4.10 packs to
    // 66570.
    require(c in 0..255 && d in 0..255 && e in 0..255) {
      "Version components are out of range: $c.$d.$e"
    }
  }

  override fun toString(): String = "$c.$d.$e"

  // The three components packed into one int, so that versions compare by subtraction
  val b = e + (d shl 8) + (c shl 16)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is b_2) return false

    return b == other.b
  }

  /**
   * Packed values stay below 2^24, so the subtraction cannot overflow.
   */
  override fun compareTo(other: b_2): Int = b - other.b

  override fun hashCode(): Int = b

  companion object {
    @JvmField
    val f = b_2(1, 4, 10)
  }
}
