/*
 * Checks two kinds of text input; a code passes whenever it is non-empty, whatever its characters
 * or length.
 */
package velveza.app.core.util

import com.blankj.utilcode.util.RegexUtils

object InputValidator {
    // phone number or e-mail
    fun isValidAccount(s: String): Boolean = RegexUtils.isMobileSimple(s) || RegexUtils.isEmail(s)

    fun isValidCode(s: String): Boolean = s.isNotEmpty()
}
