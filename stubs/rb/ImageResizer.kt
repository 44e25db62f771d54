// Stand-in for the image picker's resizer: writes a scaled copy of an image that fits the given bounds.
package rb

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt

class ImageResizer {
    /** The copy's path; the same path when nothing has to change; null when it fails. */
    fun a(path: String, maxWidth: Double?, maxHeight: Double?, quality: Int): String? {
        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        val width = bitmap.width.toDouble()
        val height = bitmap.height.toDouble()
        val scale = minOf(1.0, (maxWidth ?: width) / width, (maxHeight ?: height) / height)
        if (scale == 1.0 && quality >= 100) return path
        val source = File(path)
        val copy = File(source.parent, "scaled_" + source.name)
        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(1, (width * scale).roundToInt()), maxOf(1, (height * scale).roundToInt()), true)
        val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            copy.outputStream().use { scaled.compress(format, quality, it) }
            copy.path
        } catch (e: IOException) {
            null
        }
    }
}
