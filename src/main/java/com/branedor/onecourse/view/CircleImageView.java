/*
 * ImageView that draws its drawable as a centre-cropped circle inside the padding, with an
 * optional stroked ring around it. Border width and colour come from styled attributes, defaulting
 * to 0 and white. onDraw replaces ImageView's own drawing: it turns any non-bitmap drawable into a
 * bitmap and paints it through a BitmapShader.
 */
package com.branedor.onecourse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.branedor.onecourse.R;

/**
 * 圆形头像：把图片居中裁成圆形绘制，可选边框（border_width、border_color）
 */
public class CircleImageView extends ImageView {
	private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Ring thickness in pixels; the image circle is also shrunk by this amount.
	 */
	private int mBorderWidth;

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		mBorderPaint.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE));
		a.recycle();
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(mBorderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable d = getDrawable();
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// Nothing is drawn without a drawable, or when the padding leaves no room.
		if (d == null || w <= 0 || h <= 0) {
			return;
		}
		Bitmap bitmap;
		if (d instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) d).getBitmap();
		} else {
			// 非位图（如shape）先画到一张位图上
			bitmap = Bitmap.createBitmap(d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : w,
					d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : h, Bitmap.Config.ARGB_8888);
			// When the drawable has no intrinsic size, the content area's size is used instead.
			// This bitmap is rebuilt on every draw.
			Canvas c = new Canvas(bitmap);
			d.setBounds(0, 0, c.getWidth(), c.getHeight());
			d.draw(c);
		}
		// The radius is half the shorter side; for example, 200x120 content gives 60.
		float radius = Math.min(w, h) / 2f;
		float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f;
		// 按短边缩放并居中，铺满圆
		float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// The bitmap is scaled by the diameter over its shorter side, so it covers the circle. For
		// example, a diameter of 120 and a 300x400 bitmap give a scale of 0.4 and a 120x160 image.
		// The translation centres it on cx and cy, so the overflow is cropped evenly on both
		// sides.
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		// The local matrix maps the bitmap into view coordinates, and CLAMP stretches the edge
		// pixels into any remaining gap.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		mBitmapPaint.setShader(shader);
		// The image circle is inset by the full border width, while the stroke is centred at half
		// that width. The ring therefore spans from radius minus the border width out to the
		// radius, just outside the image.
		canvas.drawCircle(cx, cy, radius - mBorderWidth, mBitmapPaint);
		if (mBorderWidth > 0) {
			canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
		}
	}
}
