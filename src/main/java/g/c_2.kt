/*
 * Error subclass carrying only a message, so catch (e: Exception) does not catch it.
 */
package g

class c_2(message: String) : Error(message)
