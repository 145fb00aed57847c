/*
 * Owner producer that always returns the fragment it was built with.
 */
package com.rennefen.digitalcarkey.app.base

import androidx.fragment.app.Fragment

class BaseCarFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
