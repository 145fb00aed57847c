// Replacement for JetpackMvvm: file download over OkHttp that reports progress to a listener
package me.hgj.jetpackmvvm.ext.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

interface OnDownLoadListener {
    fun onDownLoadPrepare(key: String)
    fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean)
    fun onDownLoadSuccess(key: String, path: String, size: Long)
    fun onDownLoadError(key: String, throwable: Throwable)
}

object DownLoadManager {

    private val client = OkHttpClient()

    /**
     * Unlike JetpackMvvm's manager, which resumes a partial file with a range request and can
     * pause or cancel by tag, this always fetches the whole file and deletes it on any failure.
     */
    suspend fun downLoad(
        tag: String,
        url: String,
        savePath: String,
        saveName: String,
        reDownload: Boolean = false,
        loadListener: OnDownLoadListener
    ) = withContext(Dispatchers.IO) {
        val file = File(savePath, saveName)
        if (!reDownload && file.exists()) {
            loadListener.onDownLoadSuccess(tag, file.path, file.length())
            return@withContext
        }
        loadListener.onDownLoadPrepare(tag)
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                val body = response.body!!
                val count = body.contentLength()
                file.parentFile?.mkdirs()
                var read = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            val progress = if (count > 0) (read * 100 / count).toInt() else 0
                            loadListener.onUpdate(tag, progress, read, count, false)
                        }
                    }
                }
                loadListener.onUpdate(tag, 100, read, count, true)
                loadListener.onDownLoadSuccess(tag, file.path, read)
            }
        } catch (e: Exception) {
            file.delete()
            loadListener.onDownLoadError(tag, e)
        }
    }
}
