/*
 * Shows a product detail page with three tabbed fragments, a tab bar that pins to the top while
 * scrolling, and a buy flow. onCreate stores the Product extra in the static chosenProduct before
 * initViews and initData, because initData reads it to copy lesson data, load the banner and set
 * the price text. onScroll moves the shared tab bar view between two holder layouts, using a
 * threshold measured in onWindowFocusChanged. Buying needs a stored user. The payment part follows
 * the same steps as KeChengActivity: PayChargeTask disables the pay icons and launches the pay
 * entry screen with request code 1, and onActivityResult turns the icons back on and reports the
 * outcome.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.adapter.TabRadioController;
import com.jalvolia.kuaijibo.customview.ChooseScrollView;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.dao.UserDao;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.domain.Product;
import com.jalvolia.kuaijibo.domain.User;
import com.jalvolia.kuaijibo.domain.UserAddress;
import com.jalvolia.kuaijibo.network.ApiUrls;
import com.jalvolia.kuaijibo.prefs.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductDescActivity extends FragmentActivity implements
		View.OnClickListener, ChooseScrollView.ScrollListener {
	// 购买相关================
	private LinearLayout cancelLayout, buyBar;// 取消订单的按钮
	private LinearLayout consumeLayout;// 立即购买消费按钮
	private ImageView courseBanner, alipayIcon, wechatIcon;
	private TextView buyNowText;
	private CourseRepository lessonDao;
	UserDao userDao;
	User user;
	/**
	 * Static, so it is shared by every instance and outlives this activity; each onCreate
	 * overwrites it with its own intent extra.
	 */
	public static Product chosenProduct; // 商品data
	/**
	 * Always replaced in initData by the fixed VIP address, whoever the user is.
	 */
	UserAddress address;
	Lesson lesson;
	String payMethod = ""; // 支付方式
	PayInformation payInformation;// pingxx 支付返回

	String unitOrPerson = null, unitAddress = null;

	// RadioButton相关===================
	// 控制选择tab的RadioButton
	private RadioGroup tabGroup;
	// 将需要控制的Fragment放入对应的容器中
	public List<Fragment> fragments = new ArrayList<Fragment>();

	// 滑动效果相关==============
	private RelativeLayout contentLayout;
	private ChooseScrollView scrollView;
	private LinearLayout backLayout;
	private LinearLayout menuLayout, topMenuHolder, stickyMenuHolder;
	/**
	 * Stays 0 until the window first gains focus, so until then any scrollY counts as past it.
	 */
	private int scrollThreshold;
	private RelativeLayout productLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_and_buy);
		// Must be set before initData, which reads chosenProduct without a null check.
		chosenProduct = (Product) getIntent().getSerializableExtra("data");
		initViews();
		initData();
		// 统计分析
		StatConfig.setAutoExceptionCaught(true);
		StatService.trackCustomEvent(this, "onCreate", "");
		//--- 自定义tab=
		fragments.add(new ProductDetailFragment());
		fragments.add(new ProductCommentFragment());
		fragments.add(new ProductLessonFragment());
		new TabRadioController(this, fragments,R.id.tab_content, tabGroup)
				.setOnRgsExtraCheckedChangedListener(new TabCheckedListener(this));
	};
	

	// 统计分析
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	// 统计分析
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixin:
			new Thread(new ProductWeixinRunnable(ProductDescActivity.this)).start();
			break;
		case R.id.zhifubao:
			new Thread(new ProductAlipayRunnable(ProductDescActivity.this)).start();
			;
			break;
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.consumption:
			// Whether a user exists is checked through a fresh UserDao, but the buyer is then
			// taken from the userDao created in initData; the first stored user is the one used.
			if (new UserDao(this).findAllUser().size() > 0) {
				user = userDao.findAllUser().get(0);
				buyBar.setVisibility(View.VISIBLE);
				Toast.makeText(this, "zhifubao" + chosenProduct.getPrice(), Toast.LENGTH_LONG);
				new Thread(new ConsumeRunnable(ProductDescActivity.this)).start();
			}else{
				//提示登录
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ProductDescActivity.this);
				// The positive button hands this activity to LoginDialogListener; the negative
				// button only closes the dialog.
				builder.setMessage("您还没有登陆，是否登陆？")
						.setPositiveButton("登录", new LoginDialogListener(this))
						.setNegativeButton("再看看别的", null).show();
			}
			break;
		case R.id.cancellation_order:
			buyBar.setVisibility(View.GONE);
			break;
		}
	}

	// =============================初始化相关=============

	protected void initViews() {
		// menuLayout below is found by the same id, so both fields point to one view, and moving
		// it in onScroll carries the tab buttons with it.
		tabGroup = (RadioGroup) findViewById(R.id.choose_buy_menu_down);
		courseBanner = (ImageView) findViewById(R.id.class_guanggao);
		scrollView = (ChooseScrollView) findViewById(R.id.MyscrollView);
		menuLayout = (LinearLayout) findViewById(R.id.choose_buy_menu_down);
		topMenuHolder = (LinearLayout) findViewById(R.id.search01);
		stickyMenuHolder = (LinearLayout) findViewById(R.id.search02);
		backLayout = (LinearLayout) findViewById(R.id.btn_title_left);
		consumeLayout = (LinearLayout) findViewById(R.id.consumption);
		contentLayout = (RelativeLayout) findViewById(R.id.rlayout);
		productLayout = (RelativeLayout) findViewById(R.id.templayout_product);

		cancelLayout = (LinearLayout) findViewById(R.id.cancellation_order);
		buyBar = (LinearLayout) findViewById(R.id.buy_product);
		buyNowText = (TextView) findViewById(R.id.buy_now);

		wechatIcon = (ImageView) findViewById(R.id.weixin);
		alipayIcon = (ImageView) findViewById(R.id.zhifubao);
	}

	protected void initData() {

		backLayout.setOnClickListener(this);
		consumeLayout.setOnClickListener(this);
		wechatIcon.setOnClickListener(this);
		alipayIcon.setOnClickListener(this);

		// 滑动相关处理
		scrollView.setOnScrollListener(this);

		userDao = new UserDao(this);
		lessonDao = new CourseRepository(this);
		cancelLayout.setOnClickListener(this);
		lessonDao.findAllLesson();

		// The buy flow always uses this fixed address; the address branch of onActivityResult
		// replaces it only in the field.
		address = new UserAddress();
		address.setName("VIP客户");
		address.setPhoneNumber("12345");
		address.setPostCode("100000");
		address.setLocalstreet("北京市VIP客户中心");
		;
		// The lesson returned here must be non-null; its section and its cycle are copied into the
		// shared product, with uLesID receiving the cycle value.
		lesson = lessonDao.openCourseLesson();
		chosenProduct.setuLesSection(lesson.getLesSection());
		chosenProduct.setuLesID(lesson.getLesCycle());

		SharedPreferences prefs = getSharedPreferences(
				"kuaiJiBoSharedPreferences", Context.MODE_PRIVATE);
		unitOrPerson = prefs.getString("unitOrperson", null);
		unitAddress = prefs.getString("unitOrpersonAddress", null);

		int screenHeight = this.getWindowManager().getDefaultDisplay()
				.getHeight();

		// Integer division on a 1920-pixel screen gives a 640-pixel banner and 128-pixel product
		// and buy bars.
		courseBanner.getLayoutParams().height = screenHeight / 3;
		productLayout.getLayoutParams().height = screenHeight / 15;
		consumeLayout.getLayoutParams().height = screenHeight / 15;

		// Image path is the server base plus a fixed folder plus the product's detail value, so
		// detail "a.jpg" gives SERVER + "/KuaijiboData/xuangou/product/a.jpg".
		CommonUtils.showTeacherImage(ApiUrls.SERVER + "/KuaijiboData/xuangou/product/" + chosenProduct.getDetail(),
				courseBanner);
		// A price of "99" gives the text " ￥99 立即购买".
		buyNowText.setText(" ￥" + chosenProduct.getPrice() + " 立即购买");
	};

	// ----------------------------滑动效果相关-------------------------

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Once the window has focus the views have been laid out, so getBottom returns a
			// measured position; it is measured again on each focus gain.
			scrollThreshold = contentLayout.getBottom();
		}
	}

	@Override
	public void onScroll(int scrollY) {
		// With a threshold of 600, scrollY 650 moves the menu into topMenuHolder and scrollY 200
		// moves it back into stickyMenuHolder; the parent checks skip the move when the menu is
		// already in place.
		if (scrollY >= scrollThreshold) {
			if (menuLayout.getParent() != topMenuHolder) {
				// The view must leave its current parent first, because ViewGroup.addView throws
				// IllegalStateException for a child that still has one.
				stickyMenuHolder.removeView(menuLayout);
				topMenuHolder.addView(menuLayout);
			}
		} else {
			if (menuLayout.getParent() != stickyMenuHolder) {
				topMenuHolder.removeView(menuLayout);
				stickyMenuHolder.addView(menuLayout);
			}
		}
	}

	// -----------------------------购买相关===========
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches only store the returned values; nothing on this screen displays the
		// address or the invoice title.
		if (requestCode == 100 && resultCode == 200) {
			address = (UserAddress) data.getExtras().getSerializable(
					"userAddressData");
			if (address != null) {
			}
		} else if (requestCode == 50 && resultCode == 60) {
			Bundle returnValue = data.getExtras();
			unitOrPerson = returnValue.getString("unitOrperson");

		}
		// Runs after every child result and undoes PayChargeTask.onPreExecute, which clears these
		// listeners while a charge screen is open.
		wechatIcon.setOnClickListener(this);
		alipayIcon.setOnClickListener(this);

		/**
		 * 处理 Charge 的响应结果
		 */
		if (requestCode == 1) {

			if (resultCode == Activity.RESULT_OK) {
				// The switch needs a non-null "pay_result"; data and its extras must also be
				// non-null.
				String result = data.getExtras().getString("pay_result");

				/**
				 * 处理返回值 "success" - 支付成功 "fail" - 支付失败 "cancel" - 取消支付 "invalid" -
				 * 支付插件未安装（一般是微信客户端未安装的情况）
				 */
				switch (result) {
				case "success":
					showMsg("支付成功", "", "");

					User buyer = userDao.findAllUser().get(0);
					String courseId = "" + payInformation.getMetadata().getCourseId();
					String bookTime = payInformation.getMetadata().getBookTime();

					// Starts ProductPaySuccessTask with this activity right after the success
					// dialog is shown.
					new ProductPaySuccessTask(this).start();
					break;
				case "fail":
					showMsg("支付失败", "请重新支付", "");
					break;
				case "cancel":
					showMsg("支付失败", "", "");
					break;
				case "invalid":
					// payMethod is read only here, to choose which failure message to show.
					if ("wx" == payMethod) {
						showMsg("支付失败", "未安装微信客户端", "");
					} else {
						showMsg("支付失败", "未安装支付插件", "");
					}

					break;
				default:
					break;
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				showMsg("支付失败,请重新支付", "", "");
			}
		}
	}

	/**
	 * Joins the title with each non-empty part on its own line, so ("支付失败", "请重新支付", "") gives
	 * "支付失败\n请重新支付"; msg1 and msg2 must be non-null.
	 */
	public void showMsg(String title, String msg1, String msg2) {
		String str = title;
		if (msg1.length() != 0) {
			str += "\n" + msg1;
		}
		if (msg2.length() != 0) {
			str += "\n" + msg2;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setTitle("提示");
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}

	/**
	 * PayChargeTask.getCharge returns this string unchanged as the charge for the pay entry
	 * screen.
	 */
	String chargeData;

	class ChargeArgs {
		String value;

		public ChargeArgs(String value) {
			this.value = value;
		}
	}

	/**
	 * Per AsyncTask, onPreExecute and onPostExecute run on the UI thread and doInBackground runs
	 * off it; the arguments are ignored.
	 */
	class PayChargeTask extends AsyncTask<ChargeArgs, Void, String> {
		@Override
		protected void onPreExecute() {
			wechatIcon.setOnClickListener(null);
			alipayIcon.setOnClickListener(null);

		};

		protected String doInBackground(ChargeArgs... args) {
			return getCharge(args);
		}

		protected void onPostExecute(String result) {
			launchPayEntry(result);
		}

		protected String getCharge(ChargeArgs... args) {

			return chargeData;
		}

		/**
		 * Builds an explicit intent for WXPayEntryActivity under the app's own package name;
		 * request code 1 sends its answer to the charge branch of onActivityResult.
		 */
		protected void launchPayEntry(String charge) {
			Intent intent = new Intent();
			String packageName = getPackageName();
			ComponentName componentName = new ComponentName(packageName,
					packageName + ".wxapi.WXPayEntryActivity");
			intent.setComponent(componentName);
			intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
			startActivityForResult(intent, 1);
		}

	}
	
	JSONObject orderNumberResult;
	String orderNumber;
	String chargeResult = null;
	/**
	 * Built when the activity object is constructed, before onCreate has set any view or DAO
	 * field.
	 */
	Handler payResultHandler = new ProductHandler(this);
	LessonStore orderManager = new LessonStore(this);

}
