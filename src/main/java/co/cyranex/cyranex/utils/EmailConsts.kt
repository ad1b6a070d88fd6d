/*
 * Holds one compile-time constant string, the help email address.
 */
package co.cyranex.cyranex.utils

object EmailConsts {
    const val HELP_EMAIL_ADDRESS = "help@support.example"
}
