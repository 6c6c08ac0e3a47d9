package net.brivolia.android.kurir.ui.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import androidx.annotation.FloatRange
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 *  Glide crop positioned by the given x and y percentages.
 */
class TopRightCropTransformation(
    val context: Context,
    @FloatRange(from = 0.0, to = 1.0) val xPercentage: Float = 0f,
    @FloatRange(from = 0.0, to = 1.0) val yPercentage: Float = 0f
) : BitmapTransformation() {

    companion object {
        private val idBytes = "net.brivolia.android.kurir.ui.glide.TopRightCropTransformation".toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * Modifies the given [android.graphics.Bitmap] so that it will have the exact width
     * and height given, while maintaining the proportions of the original image.
     * The overflowing part is offset by [xPercentage] or [yPercentage].
     *
     * @param recycled An optional [Bitmap] to attempt to reuse regardless of whether or not
     * it is the correct size.
     * @param toCrop   The [android.graphics.Bitmap] to crop.
     * @param width    The desired width of the image.
     * @param height   The desired height of the image.
     * @return A suitable [android.graphics.Bitmap] with the exact width and height given.
     */
    fun topRightCrop(
        recycled: Bitmap?,
        toCrop: Bitmap?,
        width: Int,
        height: Int,
        xPercentage: Float,
        yPercentage: Float
    ): Bitmap? {
        // A null source gives a null result, and nothing is drawn into recycled.
        toCrop ?: return null

        // A source already at the target size is returned as is, leaving recycled untouched.
        if (toCrop.width == width && toCrop.height == height) {
            return toCrop
        }
        val scale: Float
        var dx = 0f
        var dy = 0f
        val m = Matrix()
        // Cross-multiplied aspect check. When the source is relatively wider, height is matched
        // and the horizontal overflow is shifted by xPercentage. For example, 400x200 into 100x100
        // gives scale 0.5 and a scaled width of 200, so dx = (100 - 200) * xPercentage. With 1
        // that is -100, showing the right half.
        if (toCrop.width * height > width * toCrop.height) {
            scale = height.toFloat() / toCrop.height.toFloat()
            dx = (width - toCrop.width * scale) * xPercentage
        } else {
            scale = width.toFloat() / toCrop.width.toFloat()
            dy = (height - toCrop.height * scale) * yPercentage
        }
        m.setScale(scale, scale)
        m.postTranslate(dx + 0.5f, dy + 0.5f)
        // A supplied recycled bitmap is drawn onto whatever its size or config.
        val result = recycled ?: Bitmap.createBitmap(width, height, getConfigOrDefault(toCrop))
        TransformationUtils.setAlpha(toCrop, result)
        val canvas = Canvas(result)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        canvas.drawBitmap(toCrop, m, paint)
        return result
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        val bitmap = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888) // config may be missing, e.g. for drawables
        val transformed = topRightCrop(bitmap, toTransform, outWidth, outHeight, xPercentage, yPercentage)
        // The pooled bitmap goes back to the pool only when it was not used as the result, which
        // happens when the input already had the target size.
        if (bitmap != transformed) {
            pool.put(bitmap)
        }
        return transformed
    }

    fun getConfigOrDefault(bitmap: Bitmap): Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888

    /**
     * The key comes from the class name together with xPercentage and yPercentage.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        messageDigest.update(ByteBuffer.allocate(8).putFloat(xPercentage).putFloat(yPercentage).array())
    }
}
