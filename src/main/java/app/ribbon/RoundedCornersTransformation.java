/*
 * A Glide bitmap transformation that center-crops the image to the requested size. It then
 * repaints the result through a BitmapShader into a same-sized ARGB_8888 bitmap clipped to a
 * rounded rectangle.
 */
package app.ribbon;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.ui.dimen.DimenUtil;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Transform an image into one with rounded corners.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * The field is static, so every constructor call overwrites the radius used by all instances;
     * the value is in pixels.
     */
    public static float radius;

    public RoundedCornersTransformation() {
        // The default corner radius is 4 dp.
        this(4);
    }

    /**
     * @param radius in dp
     */
    public RoundedCornersTransformation(int radius) {
        RoundedCornersTransformation.radius = DimenUtil.dpToPx(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, source, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    public static Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // A pooled bitmap of matching size is reused when one is available; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // This rounds all four corners. The rectangle that follows repaints everything from row
        // 100 down with square edges, so on an image taller than 100 px plus the radius only the
        // top corners stay rounded.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // draw tail
        canvas.drawRect(new RectF(0, 100, source.getWidth(), source.getHeight()), paint);
        return result;
    }
}
