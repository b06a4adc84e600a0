/*
 * Application subclass that stores itself in a static field in onCreate. On first call it builds
 * one Volley ImageLoader, which every later caller shares. Its queue keeps no disk cache, so
 * decoded bitmaps are held only in an in-memory LRU of 20 entries.
 */
package com.dalvoria.hashtaggrabber.volley.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;

/**
 * The application: one Volley request queue and one image loader with an in-memory bitmap cache.
 */
public class AppController extends Application {

	private static AppController mInstance;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	/**
	 * Null until the application's onCreate has run. Android runs that before any activity is
	 * created.
	 */
	public static synchronized AppController getInstance() {
		return mInstance;
	}

	public ImageLoader getImageLoader() {
		// Built lazily on first call; later calls return the same loader, queue and cache.
		if (mImageLoader == null) {
			// NoCache stores no responses, so any image not in the LRU below is downloaded again.
			RequestQueue requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
			// A RequestQueue sends nothing until start launches its dispatcher threads.
			requestQueue.start();
			mImageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
				// sizeOf is not overridden, so LruCache counts entries, not bytes: it holds at
				// most 20 bitmaps of any size.
				private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return mImageLoader;
	}
}
