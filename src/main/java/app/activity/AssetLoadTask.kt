/*
 * Looks for the app's start page among the APK assets on a background thread and passes the result
 * to a callback on the main thread. A bundled index.html wins and is used straight from the
 * assets. Otherwise a .nlm asset named after ActivityHandler.appKey is copied once into filesDir,
 * and its local path is returned.
 */
package app.activity

import android.os.AsyncTask
import app.util.ActivityHandler
import com.elmebex.framework.InitProvider
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException

/**
 * Result is (0, asset URL) for a bundled index.html, (1, local path) for the copied .nlm file, or
 * null when neither asset exists or the copy fails.
 */
class AssetLoadTask(val callback: LoadCallback) :
    AsyncTask<Void, Any?, Pair<Int, String>?>() {
    override fun doInBackground(vararg params: Void): Pair<Int, String>? {
        val assetManager = InitProvider.context.assets
        val files = assetManager.list("")

        if (files != null && ActivityHandler.contains(files, "index.html")) {
            return Pair(0, "file:///android_asset/index.html")
        } else {
            val indexFilePath = ActivityHandler.appKey(InitProvider.context) + ".nlm"

            // The copy happens only on the first run. Once the target file exists it is reused as
            // it is, without being compared with the asset.
            if (files != null && ActivityHandler.contains(files, indexFilePath)) {
                val _indexFile = File(InitProvider.context.filesDir, indexFilePath)
                if (!_indexFile.exists()) {
                    // Bytes go first into a temp file named by the current time. It gets the final
                    // name only after a complete flush, so a broken copy never leaves a
                    // half-written file that the exists() check would accept.
                    val _indexFileTemp = File(
                        InitProvider.context.filesDir, System.currentTimeMillis()
                            .toString()
                    )
                    _indexFileTemp.createNewFile()
                    val _in = assetManager.open(indexFilePath)
                    val out = _indexFileTemp.outputStream()
                    val buff = BufferedInputStream(_in)
                    val out_ = BufferedOutputStream(out)
                    val buffer = ByteArray(1024)
                    var len: Int
                    try {
                        // read returns -1 at end of stream, which ends the loop.
                        while ((buff.read(buffer).also { len = it }) > 0) {
                            out_.write(buffer, 0, len)
                        }
                        out_.flush()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // A partial copy is dropped and reported as a load error; the next run
                        // copies again.
                        _indexFileTemp.delete()
                        return null
                    } finally {
                        buff.close()
                        out_.close()
                    }
                    _indexFileTemp.renameTo(_indexFile)
                }

                return Pair(1, _indexFile.absolutePath)
            }
        }
        return null
    }

    override fun onPostExecute(result: Pair<Int, String>?) {
        // A cancelled task delivers nothing, so the callback never fires after cancel.
        if (!isCancelled) {
            callback.onLoaded(result)
        }
    }

    fun interface LoadCallback {

        fun onLoaded(result: Pair<Int, String>?)
    }
}
