/*
 * Glide bitmap transformation that returns a grayscale copy of the source image at the source's
 * own size. Pixels are read into an array, each one is replaced by a weighted gray value with full
 * opacity, and the array is written into a new RGB_565 bitmap.
 */
package app.elsaren

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GrayscaleTransformation : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        return toGrayscale(toTransform)
    }

    fun toGrayscale(mBitmap: Bitmap): Bitmap {
        val width: Int = mBitmap.getWidth()
        val height: Int = mBitmap.getHeight()
        // One int per pixel in ARGB order, row after row.
        val pixels = IntArray(width * height)
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height) //获取原始像素值，注意getPixels和setPixels一般都是配套使用的
        var r: Int
        var g: Int
        var b: Int
        var grey: Int
        var i = 0
        for (rows in 0 until height) {
            for (cols in 0 until width) {
                // i advances once per row alongside rows, so width * i + cols indexes the current
                // pixel.
                grey = pixels[width * i + cols] //获得像素的颜色信息
                // Infix calls group left to right, so each channel is masked first and then
                // shifted down to 0..255.
                r = 0x00FF0000 and grey shr 16
                g = 0x0000FF00 and grey shr 8
                b = 0x000000FF and grey
                //人眼对接收颜色的敏感度：绿色>红色>蓝色
                //下面代码利用了这个原理拟合了一个灰度转化公式
                grey = (r * 0.3 + g * 0.59 + b * 0.11).toInt() //计算对应的灰度
                // Packs the gray value into red, green and blue with alpha 0xFF.
                grey = -0x1000000 or (grey shl 16) or (grey shl 8) or grey //新的ARGB，不透明
                pixels[width * i + cols] = grey
            }
            i++
        }
        val faceIconGreyBitmap: Bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        faceIconGreyBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        // The thumbnail is requested at the bitmap's own width and height, so the output keeps the
        // source size.
        val dstbmp: Bitmap = ThumbnailUtils.extractThumbnail(faceIconGreyBitmap, width, height)
        return dstbmp
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}
}
