/*
 * Builds the featured home screen from locally stored content, then asks the server for fresh
 * content. onCreate binds the views, draws whatever ContentRepository already holds and
 * immediately runs onRefresh. onRefresh sends two InfoApi requests, whose replies go to
 * BannerCallback and RecommendCallback, and starts IndexWorkerThread. Each of these, like
 * RefreshHandler, is given this activity. showContent rebuilds every part from the repository, so
 * it can run again after a refresh.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.adapter.ImagePagerAdapter;
import com.jalvolia.kuaijibo.customview.JazzyViewPager;
import com.jalvolia.kuaijibo.customview.RefreshLayout;
import com.jalvolia.kuaijibo.data.ContentRepository;
import com.jalvolia.kuaijibo.domain.Recommends;
import com.jalvolia.kuaijibo.network.FvtLoader;
import com.jalvolia.kuaijibo.network.InfoApi;
import com.jalvolia.kuaijibo.prefs.CommonUtils;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.NoNetworkException;

/**
 * 首页（精选）: the featured banners, the recommendation and the majors, as stored; a pull
 * refreshes them from the server.
 */
public class IndexActivity extends BaseActivity implements RefreshLayout.OnRefreshListener {
	RefreshLayout refresh;
	private JazzyViewPager upBanner, downBanner;
	private ImageView recommendImage;
	private TextView recommendTitle, recommendContent;
	private LinearLayout professionalList;
	Handler refreshHandler = new RefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		// Views must be bound before the listener is set and content is shown, or refresh and the
		// banner fields would still be null.
		findViewById();
		refresh.setOnRefreshListener(this);
		// Stored content is drawn before onRefresh, so the screen fills without waiting for any
		// reply.
		showContent();
		onRefresh();
	}

	@Override
	protected void findViewById() {
		refresh = (RefreshLayout) findViewById(R.id.index_refresh);
		upBanner = (JazzyViewPager) findViewById(R.id.index_banner_up);
		downBanner = (JazzyViewPager) findViewById(R.id.index_banner_down);
		recommendImage = (ImageView) findViewById(R.id.index_recommend_image);
		recommendTitle = (TextView) findViewById(R.id.index_recommend_title);
		recommendContent = (TextView) findViewById(R.id.index_recommend_content);
		professionalList = (LinearLayout) findViewById(R.id.index_professional_list);
	}

	/**
	 * Asks the server for the banner and the recommendation, and syncs the featured files on a
	 * worker thread, which then has the content shown again.
	 */
	@Override
	public void onRefresh() {
		try {
			InfoApi.getAdvertimg(this, "1", new BannerCallback(this));
			InfoApi.getInfomation(this, "1", "1", new RecommendCallback(this));
		} catch (NoNetworkException e) {
			e.printStackTrace();
		}
		new IndexWorkerThread(this).start();
	}

	void showContent() {
		ContentRepository repository = new ContentRepository(this);
		showBanner(upBanner, repository, 1);
		showBanner(downBanner, repository, 2);
		Recommends recommends = repository.getRecommendsData();
		// With no stored recommendation, the image and both texts stay as they were.
		if (recommends != null) {
			// The image address joins the FvtLoader root, the recommendation image path and the
			// stored file name.
			CommonUtils.showTeacherImage(FvtLoader.FVT_ROOL + FvtLoader.JING_XUAN_TUIJIAN_PATH + recommends.getContentIM(), recommendImage);
			recommendTitle.setText(recommends.getBodyTitle());
			recommendContent.setText(recommends.getBodyContent());
		}
		// Emptied first because showContent can run again, and rows would otherwise be added a
		// second time.
		professionalList.removeAllViews();
		for (HashMap<String, Object> item : repository.getProfessionalList()) {
			View row = getLayoutInflater().inflate(R.layout.index_professional_item, professionalList, false);
			CommonUtils.showTeacherImage((String) item.get("topImage"), (ImageView) row.findViewById(R.id.professional_image));
			((TextView) row.findViewById(R.id.professional_name)).setText((String) item.get("topText"));
			((TextView) row.findViewById(R.id.professional_desc)).setText((String) item.get("iconInstructionsText"));
			professionalList.addView(row);
		}
	}

	private void showBanner(JazzyViewPager banner, ContentRepository repository, int adType) {
		ArrayList ads = repository.getAdListFormDB(adType);
		// An ad type with no stored ads hides its banner; for example, no type-2 ads leaves only
		// the upper banner visible.
		banner.setVisibility(ads.size() > 0 ? View.VISIBLE : View.GONE);
		if (ads.size() > 0) {
			ArrayList<String> urls = repository.adUpList(ads);
			ImageView[] images = new ImageView[urls.size()];
			for (int i = 0; i < images.length; i++) {
				images[i] = new ImageView(this);
				images[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			banner.setAdapter(new ImagePagerAdapter(this, urls, images, banner));
		}
	}
}
