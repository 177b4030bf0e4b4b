/*
 * Handler bound to the looper of the thread that creates it. Message 15 rebuilds the banner pager
 * from adImageUrls, and message 17 rebuilds the course list from the first product. AdsCallback
 * and ProductListCallback send these codes to activity.uiHandler after updating those fields.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.os.Handler;
import android.os.Message;

import com.jalvolia.kuaijibo.adapter.ImagePagerAdapter;
import com.jalvolia.kuaijibo.adapter.XuangouCourseAdapter;
import com.jalvolia.kuaijibo.network.HttpDownloader;

import java.util.ArrayList;
import java.util.HashMap;

class XuanGouHandler extends Handler {
	final XuanGouActivity activity;

    XuanGouHandler(XuanGouActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 15:
			activity.setupGallery();
			// The adapter is built after setupGallery returns, from adImageUrls, pageImageViews
			// and the pager as they then stand.
			activity.galleryPager.setAdapter(new ImagePagerAdapter(activity, activity.adImageUrls, activity.pageImageViews, activity.galleryPager));
			break;
		case 17:
			// A non-empty allProducts, reloaded from the database, wins over productList; if both
			// are empty, get(0) below throws IndexOutOfBoundsException.
			if (activity.allProducts.size() > 0) {
				activity.productList = activity.allProducts;
			}
			ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Only the first product is shown: all titles and images come from productList.get(0),
			// and xgimage1_1 uses its discount field, e.g. d.png gives FVT_ROOL +
			// xuangou/product/d.png.
			map.put("xgtext_1_title", activity.productList.get(0).getName());
			map.put("xgtext_1_content", activity.productList.get(0).getDesc());
			map.put("xgtext_2_title", activity.productList.get(0).getName());
			map.put("xgtext_3_title", activity.productList.get(0).getName());
			map.put("xgimage1", HttpDownloader.FVT_ROOL + "xuangou/product/" + activity.productList.get(0).getIm());
			map.put("xgimage1_1", HttpDownloader.FVT_ROOL + "xuangou/product/" + activity.productList.get(0).getDiscount());
			map.put("xgimage2", HttpDownloader.FVT_ROOL + "xuangou/product/" + activity.productList.get(0).getIm());
			map.put("xgimage3", HttpDownloader.FVT_ROOL + "xuangou/product/" + activity.productList.get(0).getIm());
			listItems.add(map);
			activity.productAdapter = new XuangouCourseAdapter(activity, listItems, activity.productList.get(0));
			activity.courseListView.setAdapter(activity.productAdapter);
			break;
		default:
			break;
		}
	}
}
