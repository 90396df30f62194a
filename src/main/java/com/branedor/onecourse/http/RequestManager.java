/*
 * Builds one process-wide Volley request queue and an ImageLoader backed by an in-memory bitmap
 * cache whose size is counted in bytes. Both live in static fields, and initVolley must run before
 * getImageLoader, which returns null until then.
 */
package com.branedor.onecourse.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 持有Volley请求队列和图片加载器,在Application中初始化
 */
public class RequestManager {

	private static RequestQueue mRequestQueue;
	private static ImageLoader mImageLoader;

	private RequestManager() {
	}

	/**
	 * 初始化请求队列和ImageLoader(内存缓存取最大内存的1/8)
	 */
	public static void initVolley(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
		// The limit is one eighth of the heap in bytes; for example, a 256 MB maxMemory gives a 32
		// MB cache.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mImageLoader = new ImageLoader(mRequestQueue, new BitmapLruCache(cacheSize));
	}

	public static ImageLoader getImageLoader() {
		return mImageLoader;
	}

	/**
	 * 图片内存缓存,按字节数计算大小
	 */
	private static class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

		public BitmapLruCache(int maxSize) {
			super(maxSize);
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Each entry is weighed by its pixel bytes, so the limit above is in bytes, not in
			// entries. A 100x100 ARGB_8888 bitmap has 400 row bytes and weighs 40,000.
			return value.getRowBytes() * value.getHeight();
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}
}
