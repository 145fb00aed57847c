/*
 * Callback that always returns the fragment captured at construction.
 */
package com.rennefen.digitalcarkey.ui.fragment

import androidx.fragment.app.Fragment

class ShareListFragmentOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
