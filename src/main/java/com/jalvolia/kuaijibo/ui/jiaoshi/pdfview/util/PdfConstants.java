package com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.util;

/**
 * PDF Constants
 */
public interface PdfConstants {

    /**
     * Between 0 and 1, the thumbnail quality (default 0.2).
     */
    float THUMBNAIL_RATIO = 0.2f;

    /**
     * The size of the rendered parts (default 256)
     */
    float PART_SIZE = 256;

    /**
     * The size of the grid
     */
    int GRID_SIZE = 7;

    /**
     * The number of pages loaded at once (default 3)
     */
    int LOADED_SIZE = 3;

    /**
     * An alpha value to shade the background
     */
    int MASK_ALPHA = 20;

    /**
     * The maximum size of the minimap.
     */
	float MINIMAP_MAX_SIZE = 200f;

    /**
     * Enable the DEBUG mode
     */
    boolean DEBUG_MODE = false;
    
    /**
     * CACHE_SIZE is GRID_SIZE squared, 7 x 7 = 49 parts, so changing GRID_SIZE resizes the cache.
     * THUMBNAILS_CACHE_SIZE stays fixed at 4.
     */
    interface CacheConfig {

        /**
         * The default cache size maximum (GRID_SIZE x GRID_SIZE)
         */
        int CACHE_SIZE = (int) Math.pow(GRID_SIZE, 2);

        /**
         * The default cache size for the thumbnails
         */
        int THUMBNAILS_CACHE_SIZE = 4;
    }
    
}
