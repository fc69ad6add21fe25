/*
 * A Drawable that fills a circle through a BitmapShader of the bitmap, so every pixel it paints
 * comes from the bitmap at the bitmap's own coordinates; alpha and color filter changes go to that
 * same paint.
 */
package com.cylarel.Helperclass;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap cut to a circle. A null bitmap draws nothing.
 */
public class RoundImage extends Drawable {

	private final Bitmap mBitmap;
	private final Paint mPaint;

	public RoundImage(Bitmap bitmap) {
		mBitmap = bitmap;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		if (bitmap != null) {
			// CLAMP would repeat edge pixels past the bitmap, but the circle never leaves the
			// bitmap's area.
			mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (mBitmap == null) {
			return;
		}
		// The radius is half the shorter side. A 200 x 100 bitmap gives a circle of radius 50
		// centred at (100, 50), which crops the wide sides. The circle is placed in bitmap
		// coordinates, and getBounds() is not used.
		float radius = Math.min(mBitmap.getWidth(), mBitmap.getHeight()) / 2f;
		canvas.drawCircle(mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f,
				radius, mPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth() {
		return mBitmap == null ? 0 : mBitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return mBitmap == null ? 0 : mBitmap.getHeight();
	}
}
