package com.rennefen.digitalcarkey.ui.fragment

class KeyListFragmentInitViewClosure2(private val receiver: KeyListFragment) : () -> Unit {
    override fun invoke(): Unit = receiver.loadKeys()
}
