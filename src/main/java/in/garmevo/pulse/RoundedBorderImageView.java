/*
 * The parent clips the image to a circle, and this class strokes a ring on top in onDraw after
 * super. The static helper does the same off screen, cutting a bitmap with RoundImage and drawing
 * the ring onto a new square bitmap.
 */
package in.garmevo.pulse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A RoundedImageView with a white ring around the circle.
 */
public class RoundedBorderImageView extends RoundedImageView {

	/**
	 * The ring is 2 dp wide: on a density of 1.5 that is 3 pixels.
	 */
	private final Paint border = borderPaint(2 * getResources().getDisplayMetrics().density);

	public RoundedBorderImageView(Context context) {
		super(context);
	}

	public RoundedBorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedBorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = Math.min(getWidth(), getHeight()) / 2f;
		// The radius is pulled in by half the stroke so the whole ring stays inside the clip; a
		// 100-pixel view with a 3-pixel stroke draws it at radius 48.5.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - border.getStrokeWidth() / 2, border);
	}

	/**
	 * Returns a square bitmap holding the largest circle centred in bitmap, ringed in white
	 * borderWidth pixels wide; null for a null bitmap. A 150x150 bitmap gives a 150x150 result.
	 */
	public static Bitmap getRoundedCroppedBitmap(Bitmap bitmap, int borderWidth) {
		if (bitmap == null) {
			return null;
		}
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		RoundImage round = new RoundImage(bitmap);
		// For a wider bitmap left is negative, which centres it so the square shows its middle:
		// 150x100 gives size 100, left -25 and top 0.
		int left = (size - bitmap.getWidth()) / 2;
		int top = (size - bitmap.getHeight()) / 2;
		round.setBounds(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
		round.draw(canvas);
		if (borderWidth > 0) {
			canvas.drawCircle(size / 2f, size / 2f, (size - borderWidth) / 2f, borderPaint(borderWidth));
		}
		return output;
	}

	private static Paint borderPaint(float width) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(width);
		return paint;
	}
}
