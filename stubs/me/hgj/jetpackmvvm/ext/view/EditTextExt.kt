// Replacement for JetpackMvvm: the trimmed text of an EditText
package me.hgj.jetpackmvvm.ext.view

import android.widget.EditText

fun EditText.textStringTrim(): String = text.toString().trim()
