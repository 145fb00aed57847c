package com.rennefen.digitalcarkey.ui.fragment

object KeyCmdSetFragmentInitViewClosure12x2 : () -> Unit {
    override fun invoke() {
    }
}
