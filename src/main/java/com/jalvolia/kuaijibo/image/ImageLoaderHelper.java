/*
 * Configures the Universal Image Loader singleton for the whole process. Every display call
 * defaults to caching in memory and on disk, and the disk cache has no size limit.
 */
package com.jalvolia.kuaijibo.image;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * Sets up the process-wide image loader with its disk cache in the given folder.
 */
public class ImageLoaderHelper {

	/**
	 * cacheDir is a folder name, not a full path. StorageUtils.getOwnCacheDirectory resolves it
	 * under the app's storage.
	 */
	public static void initImageLoader(Context context, String cacheDir) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, cacheDir)))
				.defaultDisplayImageOptions(options)
				.build();
		// This must run before any ImageLoader display call. The library keeps the first
		// configuration it is given and ignores later init calls.
		ImageLoader.getInstance().init(config);
	}
}
