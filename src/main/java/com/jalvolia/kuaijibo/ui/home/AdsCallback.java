/*
 * Handles the ads response for the XuanGou screen by reading the ads object and asking
 * ContentRepository whether this ad set should be loaded, then turning each entry of its ad array
 * into an Ad. When at least one Ad was built, it replaces the activity's banner URL list, stores
 * the ads through ContentRepository and sends message 15, which XuanGouHandler answers by
 * rebuilding the banner pager.
 */
package com.jalvolia.kuaijibo.ui.home;

import com.jalvolia.kuaijibo.data.ContentRepository;
import com.jalvolia.kuaijibo.domain.Ad;
import com.jalvolia.kuaijibo.network.HttpDownloader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.HttpClient2;

class AdsCallback implements HttpClient2.Callback<JSONObject> {
	final XuanGouActivity activity;

	AdsCallback(XuanGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(JSONObject jsonObject) {
		ArrayList<Ad> ads = new ArrayList<Ad>();
		try {
			// getJSONObject and getString throw JSONException when a key is missing, which skips
			// everything below; a non-numeric id or ad_type throws NumberFormatException instead,
			// which this catch does not cover.
			JSONObject adsJson = jsonObject.getJSONObject("ads");
			String id= adsJson.getString("id");
			String adType = adsJson.getString("ad_type");
			if(adsJson.length()!=0){
				if(new ContentRepository(activity).isLoadFormFVT(Integer.parseInt(id),Integer.parseInt(adType))){
					JSONArray jsonArray = adsJson.getJSONArray("ad");
					for (int i = 0; i < jsonArray.length(); i++) {
						Ad ad=new Ad();
						ad.setAdsID(Integer.parseInt(id));
						ad.setId(Integer.parseInt(jsonArray.getJSONObject(i).getString("id")));
						ad.setImageFileName(jsonArray.getJSONObject(i).getString("img"));
						ad.setAd_type(Integer.parseInt(adType));
						ads.add(ad);
					}
				}
			}

			// With no accepted ads, the old URL list and gallery stay as they are.
			if(ads.size()>0){
            	activity.adImageUrls.clear();
				for (int i = 0; i < ads.size(); i++) {
					// Example: an img of a.jpg becomes FVT_ROOL + xuangou/lunbotu/a.jpg.
					activity.adImageUrls.add(HttpDownloader.FVT_ROOL + "xuangou/lunbotu/" + ads.get(i).getImageFileName());
				}
				new ContentRepository(activity).updateAds(ads.get(0).getAd_type());
    			new ContentRepository(activity).updateAd(ads);
    			activity.uiHandler.sendEmptyMessage(15);
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int errorCode) {
	}
}
