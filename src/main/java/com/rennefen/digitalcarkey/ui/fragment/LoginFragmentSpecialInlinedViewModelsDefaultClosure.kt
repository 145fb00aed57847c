/*
 * Returns the fragment passed to its constructor every time it is invoked.
 */
package com.rennefen.digitalcarkey.ui.fragment

import androidx.fragment.app.Fragment

internal class LoginFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
    public override fun invoke(): Fragment = fragment
}
