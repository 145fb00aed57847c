package com.rennefen.digitalcarkey.ui.fragment

object KeyListFragmentInitViewClosure7x2 : () -> Unit {
    override fun invoke() {}
}
