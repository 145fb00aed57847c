// Replacement for JetpackMvvm: input checks on strings (phone number, password, terminal number)
package me.hgj.jetpackmvvm.ext.util

fun String.isNotPhone(): Boolean = !matches(Regex("^1\\d{10}$"))

fun String.isNotPassword(): Boolean = length !in 6..20 || any { it.isWhitespace() }

fun String.isTerminal(): Boolean = matches(Regex("^[0-9A-Za-z]{6,20}$"))
