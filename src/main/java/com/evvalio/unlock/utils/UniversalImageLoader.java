/*
 * Lazily creates one shared instance. init sets up Universal Image Loader's global ImageLoader
 * with the library's default configuration for the context, then returns this for chaining.
 */
package com.evvalio.unlock.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UniversalImageLoader {

	private static UniversalImageLoader instance;

	public static UniversalImageLoader getInstance() {
		if (instance == null) {
			instance = new UniversalImageLoader();
		}
		return instance;
	}

	public UniversalImageLoader init(Context context) {
		// The library ignores a second init once it is configured, so only the first configuration
		// takes effect.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(context));
		return this;
	}
}
