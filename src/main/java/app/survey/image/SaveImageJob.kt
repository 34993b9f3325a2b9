/*
 * Copies the file behind fileDeferred into the pictures folder as a PNG named from lastName,
 * requestCode and the current time, then asks the media scanner to index it.
 */
package app.survey.image

import android.media.MediaScannerConnection
import com.torvovio.line.android.contents.deco.DecoApplication
import com.torvovio.line.android.contents.ui.survey.SurveyActivity
import media.MediaScanListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class SaveImageJob(
    val activity: SurveyActivity,
    val requestCode: Int,
    val fileDeferred: Lazy<File>
) {

    fun save(): Boolean {
        // Reading value resolves the lazy file on the caller's thread; if that or opening the
        // stream throws, save throws to its caller.
        val file = fileDeferred.value
        val input = FileInputStream(file)
        val name = activity.lastName + "_" + requestCode
        if (!File(PicturesFolder.path()).exists() && !File(PicturesFolder.path()).exists()) {
            File(PicturesFolder.path()).mkdir()
        }
        // For lastName "cat" and requestCode 3, this gives "cat_3_<millis>.png".
        val path = PicturesFolder.path() + ("/" + (if (name.isEmpty()) System.currentTimeMillis() else "${name}_" + System.currentTimeMillis()) + ".png")
        // A failed copy counts as nothing written.
        val copied = runCatching {
            FileOutputStream(File(path)).use { output ->
                val buffer = ByteArray(8 * 1024)
                var total = 0L
                var length: Int = input.read(buffer)
                while (length >= 0) {
                    output.write(buffer, 0, length)
                    total += length
                    length = input.read(buffer)
                }
                total
            }
        }
        // Success needs at least one byte written, so an empty source also returns false.
        val success = copied.getOrDefault(0L) > 0L
        input.close()
        // The scan is requested even when the copy failed.
        MediaScannerConnection.scanFile(DecoApplication.instance, arrayOf(path), null, MediaScanListener())
        return success
    }
}
