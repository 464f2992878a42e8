/*
 * Enumeration with three constants, declared as WARNING, ERROR, HIDDEN.
 */
package g

enum class a {
  WARNING, ERROR, HIDDEN
}
