package com.jalvolia.kuaijibo.config;

/**
 * The image cache folder under external storage: the image loader caches there (BaseActivity) and
 * a product update empties it (CourseRepository, ProductListCallback).
 */
public class ImageCacheConstants {

	/**
	 * A relative path with no leading or trailing separator.
	 */
	public static final String BASE_IMAGE_CACHE = "kuaijibo/imageCache";
}
