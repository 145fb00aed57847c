package com.rennefen.digitalcarkey.viewmodel.request

import kotlinx.coroutines.CoroutineScope
import me.hgj.jetpackmvvm.ext.download.DownLoadManager
import me.hgj.jetpackmvvm.ext.download.downLoadExt

/**
 * Coroutine body that downloads a file and reports progress into the view model's download result.
 */
class DownloadViewModelDownloadFileClosure(
    val tag: String,
    val url: String,
    val path: String,
    val name: String,
    val model: DownloadViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Constructor values pass through unchanged; the listener comes from model.downloadResult,
        // so that LiveData's observers see this download's states.
        DownLoadManager.downLoad(tag, url, path, name, true, model.downloadResult.downLoadExt())
    }
}
