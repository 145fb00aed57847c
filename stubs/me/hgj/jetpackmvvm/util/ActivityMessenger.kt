// Replacement for JetpackMvvm: start an activity with extras, and read an extra with a default
package me.hgj.jetpackmvvm.util

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(Intent(requireContext(), T::class.java).putExtras(bundleOf(*params)))

@Suppress("DEPRECATION")
inline fun <reified T> Intent.get(key: String, defaultValue: T): T = extras?.get(key) as? T ?: defaultValue
