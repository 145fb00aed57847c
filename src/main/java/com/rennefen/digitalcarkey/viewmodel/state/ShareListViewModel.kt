/*
 * Declares a view model with no state or behaviour beyond BaseViewModel.
 */
package com.rennefen.digitalcarkey.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ShareListViewModel : BaseViewModel()
