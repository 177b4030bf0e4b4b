/*
 * Drives the purchase page: products and banner URLs are first read from the local database and
 * signalled to uiHandler, then fresh product, image, item, product-list and banner data are
 * requested over the network through callback objects built with this activity. setupGallery
 * rebuilds the dot indicator and the banner page views from adImageUrls, and PageChangeListener
 * keeps the red dot on the selected page. Page statistics are reported on resume and pause, and
 * crash reporting is set up on create.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.adapter.XuangouCourseAdapter;
import com.jalvolia.kuaijibo.customview.JazzyViewPager;
import com.jalvolia.kuaijibo.data.ContentRepository;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.domain.Product;
import com.jalvolia.kuaijibo.network.FvtLoader;
import com.jalvolia.kuaijibo.network.InfoApi;
import com.jalvolia.kuaijibo.network.ProductApi;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.net.NoNetworkException;

/**
 * 选购页面
 */
public class XuanGouActivity extends  BaseActivity{
	private ContentRepository adDatabase;
	XuangouCourseAdapter productAdapter;

	JazzyViewPager galleryPager = null;
	/**
	 * Banner image URLs; the list is replaced wholesale when stored ads exist, and its size sets
	 * how many dots and pages setupGallery builds.
	 */
	List<String> adImageUrls = new ArrayList<String>();
	LinearLayout indicatorContainer = null;
	ImageView[] pageImageViews;// 轮播焦点区域view
	private ImageView[] dotViews;// 轮播焦点点view
	ListView courseListView;
	ArrayList<Product> allProducts;
	private Product currentProduct = new Product();
	static String lastProductId = null;
	Handler uiHandler = new XuanGouHandler(this);
	ArrayList <Product> productList;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_buy_home);
		adDatabase = new ContentRepository(this);

		// The handler is created before the first delayed message is queued on it. Because it uses
		// the main looper, its messages run on the UI thread, and the first one, sent after 3 *
		// 1000 ms, starts scrolling three seconds after creation.
		handler = new AutoScrollHandler(this, getMainLooper());
		initBugly();
		findViewById();
		setupViews();
		loadProductData();
		Log.e("xiaohong", "onResume bbbb");
		//页面自动轮播
		handler.sendEmptyMessageDelayed(1, 3 * 1000);



	}
	@Override
	protected void onResume() {
		super.onResume();

		//页面统计
		StatService.onResume(this);

	}
	@Override
	protected void onPause() {
		super.onPause();

		//页面统计
		StatService.onPause(this);
	}
	@Override
	protected void findViewById() {

		courseListView = (ListView) findViewById(R.id.course_introduce);
		galleryPager = (JazzyViewPager) findViewById(R.id.gallery);
		indicatorContainer = (LinearLayout) findViewById(R.id.ll_focus_indicator_container);

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void setupViews() {
		WindowManager wm = getWindowManager();

		int height = wm.getDefaultDisplay().getHeight();
		int width = wm.getDefaultDisplay().getWidth();


		// The banner takes a third of the display height, for example 640 px on a 1920 px tall
		// display.
		galleryPager.getLayoutParams().height = height/3;
	}

	/**
	 * 设置当前的引导页
	 */
	private void updateIndicator(int num) {
		// Exactly one dot turns red: with four dots and num 2, dot 2 is red and the rest are gray,
		// while a num outside the range leaves all of them gray.
		for (int i = 0; i < dotViews.length; i++) {
			if (i == num) {
				dotViews[i].setBackgroundResource(R.drawable.dot_red);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.dot_gray);
			}
		}
	}

	/**
	 * 综合性的loaddata,获取产品数据,本地线上判断
	 */

	private void loadProductData(){
		// 获取当前产品的数据
		allProducts = new ArrayList<Product>();
		//获取数据库中的所有Produnct
		allProducts = new CourseRepository(this).findAllProduct();
		// Stored products are signalled before any network call, so they are reported even when
		// the requests below fail.
		if (allProducts.size()>0){
			uiHandler.sendEmptyMessage(17);
		}

		Log.d("xiaoming","xuangouInitData 选购:"+productList);

		//获取提供广告的 数据库里的所有Content

		ArrayList storedAds = adDatabase.getAdListFormDB(3);
		// With no stored ads, adImageUrls keeps its previous contents and message 15 is not sent.
		if (storedAds.size()>0){
			adImageUrls.clear();
			adImageUrls = new ContentRepository(this).adUpList(storedAds);
			uiHandler.sendEmptyMessage(15);
		}

		Log.d("xiaoming","arraylist:"+storedAds);
		//获取所有的Product网络环境下
		//如果找不到NetWork则会抛出 NoNetworkException
		try {
			// Each call throws NoNetworkException when no network is found, so the first failure
			// skips every request after it in this block; the exception is only printed.
			getOnlineProduct();
			getProductImage("4");
			getProductItem("4");
			updateProduct();
			getChangeAndBuyForFVT();

		} catch (NoNetworkException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取在线的产品数据
	 */
	public void getOnlineProduct() throws NoNetworkException {
		ProductApi.getProductOnline(this, new ProductOnlineCallback(this));
	}

	/**
	 * 获取产品图片数据
	 */
	public void getProductImage(String productType) throws NoNetworkException {
		ProductApi.getProductImage(this, productType, new ProductImageCallback(this));
	}

	/**
	 * Sets up crash reporting with a fixed channel, a fixed version and a report delay of 10000,
	 * and tags crashes from this page with scene 3139.
	 */
	public void initBugly() {
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
		strategy.setAppChannel("百里奚");
		strategy.setAppVersion("1.2.1");
		strategy.setAppReportDelay(10000);
		CrashReport.initCrashReport(getApplicationContext(),
				"YOUR_BUGLY_APP_ID", false, strategy);
		CrashReport.setUserSceneTag(XuanGouActivity.this, 3139);
	}

	/**
	 * 获取产品条目数据
	 */
	public void getProductItem(String productType) throws NoNetworkException {
		ProductApi.getProductItem(this, productType, new ProductItemCallback(this));

	}

	public void getChangeAndBuyForFVT() throws NoNetworkException{

		InfoApi.getDataForFVT(this, FvtLoader
				.getLogicUrl("xuangou_lunbotu.json"), new AdsCallback(this));

	}
	/**
	 *获取云端更新 产品 列表*/
	public void updateProduct() throws NoNetworkException{

		InfoApi.getDataForFVT(this, "xuangou/product/product.json", new ProductListCallback(this));

	}

	/**
	 * View-tree changes go through runOnUiThread, which runs the task at once on the UI thread and
	 * posts it otherwise; either way the clear runs before the adds, so the old dots are gone
	 * before the new ones appear.
	 */
	final void setupGallery(){
		runOnUiThread(new ClearBannerRunnable(this));
		dotViews = new ImageView[adImageUrls.size()];
		// With zero or one URL the dot row is hidden; with three URLs, three 20 px dots are built,
		// the first red and each later one 8 px from its neighbour.
		indicatorContainer.setVisibility(adImageUrls.size() <= 1 ? View.GONE : View.VISIBLE);
		for (int i = 0; i < dotViews.length; i++) {

			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
			if (i != 0) {
				params.leftMargin = 8;
			}
			imageView.setLayoutParams(params);
			imageView.setPadding(5, 5, 5, 5);
			dotViews[i] = imageView;
			if (i == 0) {
				dotViews[i].setBackgroundResource(R.drawable.dot_red);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.dot_gray);
			}

			//向ViewGroop中添加本地循环显示的点imageView对象
			runOnUiThread(new AddBannerRunnable(this, imageView));
		}

		// 设置轮播图片的列表
		pageImageViews = new ImageView[adImageUrls.size()];
		for (int i = 0; i < pageImageViews.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			pageImageViews[i] = imageView;
		}
		galleryPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);

		galleryPager.setCurrentItem(0);

		galleryPager.setOnPageChangeListener(new PageChangeListener());
		galleryPager.setOnTouchListener(new BannerTouchListener(this));
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// The modulo maps any page index into the image range, for example page 5 with three
			// images lights dot 2.
			updateIndicator(position % pageImageViews.length);
		}

	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Skips the base implementation and reports every key as unhandled, so the activity's
		// default key-down handling does not run on this page.
		return false;
	}


}
