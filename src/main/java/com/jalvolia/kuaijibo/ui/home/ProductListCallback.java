/*
 * Handles the product list response for the XuanGou screen. Each entry of the product array that
 * CourseRepository accepts, judged by its updata_data value and id, becomes a Product that
 * replaces the stored row with that id; the image cache directory is then emptied and
 * activity.allProducts is reloaded from the database. The accepted products replace
 * activity.productList only when there is at least one. Message 17 is sent whether or not any were
 * accepted, so XuanGouHandler redraws from allProducts or from the old list.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.os.Environment;
import android.util.Log;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.domain.Product;
import com.jalvolia.kuaijibo.config.ImageCacheConstants;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpClient2;

class ProductListCallback implements HttpClient2.Callback<JSONObject> {
	final XuanGouActivity activity;

	ProductListCallback(XuanGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(JSONObject jsonObject) {
		Log.e("productlog", "onCallBack json" + (!(jsonObject instanceof JSONObject) ? jsonObject.toString()
				: JSONObjectInstrumentation.toString(jsonObject)));
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("product");
			// The accepted products are gathered apart: the UI thread reads productList meanwhile.
			ArrayList<Product> products = new ArrayList<Product>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// Keys such as updata_data and desc_textIm must match the server's spelling
				// exactly; a missing key throws JSONException and abandons the rest of the array,
				// though products already stored stay stored.
				String updateData = jsonArray.getJSONObject(i).getString("updata_data");
				String productId = jsonArray.getJSONObject(i).getString("id");
				if(new CourseRepository(activity).isLoadFromFVTProduct(updateData,Integer.parseInt(productId))){
					Product product=new Product();
					product.setDesc(jsonArray.getJSONObject(i).getString("desc"));
					product.setDescIm(jsonArray.getJSONObject(i).getString("desc_im"));
					product.setLessonDateId(jsonArray.getJSONObject(i).getString("lesson_data_id"));
					product.setDetail(jsonArray.getJSONObject(i).getString("detail"));
					product.setDescTextIm(jsonArray.getJSONObject(i).getString("desc_textIm"));
					product.setDiscount(jsonArray.getJSONObject(i).getString("discount"));
					product.setId(Integer.parseInt(jsonArray.getJSONObject(i).getString("id")));
					product.setIm(jsonArray.getJSONObject(i).getString("img"));
					product.setName(jsonArray.getJSONObject(i).getString("name"));
					product.setLiveAdvantage(jsonArray.getJSONObject(i).getString("live_advantage"));
					product.setPrice(jsonArray.getJSONObject(i).getString("price"));
					product.setUrl(jsonArray.getJSONObject(i).getString("url"));
					product.setUpdateData(jsonArray.getJSONObject(i).getString("updata_data"));
					products.add(product);
					// Deleting by id and then inserting replaces the stored row, so a product sent
					// twice is kept once.
					new CourseRepository(activity).deleteProductByItem(product.getId().toString());
					new CourseRepository(activity).findAllProduct();
					File cacheDir = new java.io.File(
							Environment.getExternalStorageDirectory(),
							ImageCacheConstants.BASE_IMAGE_CACHE);
					// Only plain files directly in the cache directory are removed, since
					// File.delete fails on a non-empty directory; with three accepted products the
					// directory is emptied three times.
					if (cacheDir.exists()) {
						String[] files = cacheDir.list();
						for (int f = 0; f < files.length; f++) {
							File child = new File(cacheDir +"/"+ files[f]);
							child.delete();
						}
					}
					new CourseRepository(activity).insertProduct(product);
					activity.allProducts = new CourseRepository(activity).findAllProduct();
				}
			}
			if (products.size() > 0) {
				activity.productList = products;
			}
			activity.uiHandler.sendEmptyMessage(17);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(int errorCode) {
	}
}
