/*
 * Serializable pair of two values whose toString prints them as (b, c).
 */
package g

import java.io.Serializable

data class d_2<out A, out B>(val b: A, val c: B) : Serializable {
  override fun toString(): String = "($b, $c)"
}
