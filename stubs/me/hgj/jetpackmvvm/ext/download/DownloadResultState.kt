// Replacement for JetpackMvvm: download state kept in LiveData, and the listener that fills it
package me.hgj.jetpackmvvm.ext.download

import androidx.lifecycle.MutableLiveData

sealed class DownloadResultState {
    object Pending : DownloadResultState()
    data class Progress(val soFarBytes: Long, val totalBytes: Long, val progress: Int) : DownloadResultState()
    data class Success(val filePath: String, val totalBytes: Long) : DownloadResultState()
    data class Error(val errorMessage: String) : DownloadResultState()
}

fun MutableLiveData<DownloadResultState>.downLoadExt(): OnDownLoadListener = object : OnDownLoadListener {
    override fun onDownLoadPrepare(key: String) = postValue(DownloadResultState.Pending)
    override fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean) =
        postValue(DownloadResultState.Progress(read, count, progress))
    override fun onDownLoadSuccess(key: String, path: String, size: Long) = postValue(DownloadResultState.Success(path, size))
    override fun onDownLoadError(key: String, throwable: Throwable) =
        postValue(DownloadResultState.Error(throwable.message ?: "下载失败"))
}
