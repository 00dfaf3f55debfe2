/*
 * Stand-in for com.xiaweizi:CornersLibrary (package com.xiaweizi.cornerslibrary), class
 * RoundCornersTransformation: a Glide 3 bitmap transformation that draws the image with its
 * corners rounded by the CornersProperty radius (pixels), outside the corners transparent.
 */
package com.xiaweizi.cornerslibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundCornersTransformation extends BitmapTransformation {
    private final CornersProperty property;

    public RoundCornersTransformation(Context context, CornersProperty property) {
        super(context);
        this.property = property;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The corner type is never read here and every corner is always rounded, whereas the
        // library's CornerType offers more values than ALL to round only chosen corners.
        float radius = property.getCornersRadius();
        // CornerType.ALL: 四个角都圆
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        return "RoundCornersTransformation(radius=" + property.getCornersRadius()
                + ", type=" + property.getCornersType() + ")";
    }
}
