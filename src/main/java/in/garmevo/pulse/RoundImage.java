/*
 * Paints the bitmap through a shader onto a circle, so pixels outside the circle are never drawn
 * and stay transparent.
 */
package in.garmevo.pulse;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A drawable that shows a bitmap cut to a circle: the largest circle centred in the bitmap. Its
 * size is the bitmap's, so the ImageView scales it like the bitmap itself.
 */
public class RoundImage extends Drawable {

	private final Bitmap bitmap;
	private final Paint paint;

	public RoundImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// CLAMP in both directions means nothing tiles; since the circle lies inside the bitmap,
		// the clamped edge pixels are not reached.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		canvas.save();
		canvas.translate(bounds.left, bounds.top);
		// Drawing happens in bitmap coordinates and is then scaled to the bounds, so with bounds
		// of 200x100 and a 100x100 bitmap the circle becomes a 200x100 ellipse.
		canvas.scale((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
		canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f,
				Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f, paint);
		// restore undoes the translate and scale, leaving the caller's canvas as it was.
		canvas.restore();
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// TRANSLUCENT because the corners outside the circle stay transparent.
		return PixelFormat.TRANSLUCENT;
	}
}
