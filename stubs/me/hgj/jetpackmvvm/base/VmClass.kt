// Replacement for JetpackMvvm: finds the view model class named by a base class's type arguments
package me.hgj.jetpackmvvm.base

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> vmClass(owner: Any): Class<VM> {
    var c: Class<*>? = owner.javaClass
    while (c != null) {
        (c.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && BaseViewModel::class.java.isAssignableFrom(it)) return it as Class<VM>
        }
        c = c.superclass
    }
    throw IllegalStateException("no view model type argument on ${owner.javaClass}")
}
