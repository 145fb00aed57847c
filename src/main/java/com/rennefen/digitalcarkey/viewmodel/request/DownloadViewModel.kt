/*
 * View model exposing one observable download state that a download can report into.
 */
package com.rennefen.digitalcarkey.viewmodel.request

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.download.DownloadResultState

class DownloadViewModel : BaseViewModel() {

    /**
     * Holds no value until a download posts its first state.
     */
    val downloadResult =
        MutableLiveData<DownloadResultState>()
}
