/*
 * Shows an order confirmation screen for a course passed in by intent, lets the user choose a
 * delivery address and an invoice title on child screens, and starts payment. onCreate fills in a
 * fixed address when a local user exists and reads the Product and Lesson extras. It then calls
 * findViewById to bind views and initData to fill them, so the Product extra must be present
 * before initData reads it. Address and invoice choices come back through onActivityResult under
 * request codes 100 and 50. Payment uses request code 1, launched by PayChargeTask, which disables
 * the two pay icons until onActivityResult turns them back on.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.dao.LessonDao;
import com.jalvolia.kuaijibo.dao.UserDao;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.domain.Product;
import com.jalvolia.kuaijibo.domain.User;
import com.jalvolia.kuaijibo.domain.UserAddress;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 购物Activity
 */
public class KeChengActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout cancelLayout, buyProductLayout, paymentBar,
			backLayout,addressHaveLayout;;
	                                                 
	private ImageView wechatIcon, alipayIcon,  courseImage;
	private TextView priceText, addressName, addressDetail, addressNoneText,priceLabel,
			courseNameText, courseContentText,invoiceTitle;

	private RelativeLayout shoppingLayout,
			addAddressLayout, invoiceLayout;
	private ScrollView shoppingScroll;
	/**
	 * Opened in initData on the same preferences file that ProductDescActivity reads; it holds the
	 * invoice title under "unitOrperson" and "unitOrpersonAddress".
	 */
	private SharedPreferences prefs;
	private LessonDao lessonDao;
	UserDao userDao;
	User user;
	Product course;
	/**
	 * Stays null until a local user exists in onCreate or the address screen returns one; while it
	 * is null, initData leaves the address views as laid out.
	 */
	UserAddress address = null;
	Lesson lessonInfo;// 课程data
	/**
	 * Parts of the invoice title; unitAddress is shown only when unitOrPerson is not "个人".
	 */
	String unitOrPerson = null, unitAddress = null;
	/**
	 * Consulted only in the "invalid" payment result, to choose which failure message to show.
	 */
	String payMethod = "";// 支付方式
	PayInformation payInformation;
	JSONObject orderResult;
	String orderNumber;
	/**
	 * PayChargeTask hands this string unchanged to the payment entry screen; this class only reads
	 * it.
	 */
	String payData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_list);
		lessonDao = new LessonDao(this, false);
		userDao = new UserDao(this);

		// 统计分析
		StatConfig.setAutoExceptionCaught(true);
		StatService.trackCustomEvent(this, "onCreate", "");
		// Only the first stored user is used; with no users, both user and address stay null.
		if (userDao.findAllUser().size() > 0) {
			user = userDao.findAllUser().get(0);
			//设置客户地址
			address = new UserAddress();
			address.setName("VIP客户");
			address.setPhoneNumber("12345");
			address.setPostCode("100000");
			address.setLocalstreet("北京市VIP客户中心");
		}
		// 获取Intent传过来的Data
		course = (Product) getIntent().getSerializableExtra("proudctActivityData");
		lessonInfo = (Lesson) getIntent().getSerializableExtra("chooseLesson");
		// Views must be bound before initData, which reads and wires them.
		findViewById();
		initData();
	}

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

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;	
		case R.id.btn_add_address:
			// 点击添加地址按钮
			Intent intent = new Intent(this, AddressActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("address", address);
			intent.putExtra("userid", UserStore.getUserUID(this));
			intent.putExtra("returnWhere", "订单详情");
			intent.putExtras(data);
			startActivityForResult(intent, 100);
			break;
		case R.id.btn_to_invoice:
			// 点击发票信息
			Intent intentToInvoice = new Intent(this, InvoiceActivity.class);
			// Request code 50 pairs with the result-code-60 check in onActivityResult.
			startActivityForResult(intentToInvoice, 50);
			break;
		case R.id.to_payment:
			// 点击去付款
			buyProductLayout.setVisibility(View.VISIBLE);
			Toast.makeText(this, "zhifubao" + course.getPrice(), Toast.LENGTH_LONG);
			new Thread(new PaymentRunnable(this)).start();
			break;
		case R.id.cancellation_order:
			// 点击取消订单
			buyProductLayout.setVisibility(View.GONE);
			break;
		case R.id.weixin:

			commonToast("weinxin");
			new Thread(new WeixinPayRunnable(this)).start();
			break;
		case R.id.zhifubao:

			new Thread(new AlipayPayRunnable(this)).start();
			break;
		}
	}

	@Override
	public void findViewById() {
		invoiceLayout = (RelativeLayout) findViewById(R.id.btn_to_invoice);
		invoiceTitle = (TextView) findViewById(R.id.invoice_title_text);
		priceText = (TextView) findViewById(R.id.price_xuangou);
		courseNameText = (TextView) findViewById(R.id.course_name);
		courseContentText = (TextView) findViewById(R.id.course_content);
		backLayout = (LinearLayout) findViewById(R.id.btn_title_left);
		paymentBar = (LinearLayout) findViewById(R.id.to_payment);
		buyProductLayout = (LinearLayout) findViewById(R.id.buy_product);
		cancelLayout = (LinearLayout) findViewById(R.id.cancellation_order);
		wechatIcon = (ImageView) findViewById(R.id.weixin);
		alipayIcon = (ImageView) findViewById(R.id.zhifubao);
		courseImage = (ImageView) findViewById(R.id.course_image);
		addAddressLayout = (RelativeLayout) findViewById(R.id.btn_add_address);
		shoppingLayout = (RelativeLayout) findViewById(R.id.templayout_shopping);
		shoppingScroll = (ScrollView) findViewById(R.id.shopping_scrollView);
		addressHaveLayout = (LinearLayout) findViewById(R.id.address_condition_have);
		addressNoneText = (TextView) findViewById(R.id.address_condition_none);		
		priceLabel = (TextView) findViewById(R.id.jiaqian_kecheng);
		addressDetail = (TextView) findViewById(R.id.addressdetail);
		addressName = (TextView) findViewById(R.id.addressname);
	}

	@Override
	protected void initData() {
		// Both keys default to null, so a title that was never stored leaves invoiceTitle as laid
		// out.
		prefs = getSharedPreferences("kuaiJiBoSharedPreferences",
				Context.MODE_PRIVATE);
		unitOrPerson = prefs.getString("unitOrperson", null);
		unitAddress = prefs.getString("unitOrpersonAddress", null);

		if (address != null) {
			addressNoneText.setVisibility(View.GONE);
			addressHaveLayout.setVisibility(View.VISIBLE);
			addressDetail.setText(address.getLocalstreet() + " ("
					+ address.getPostCode() + ")");
			addressName.setText(address.getName() + "   "
					+ address.getPhoneNumber());
		}

		// "个人" is shown alone; any other value is shown with its address, so "X" and "Y" give
		// "X(Y)", and a null address prints as "null".
		if (unitOrPerson != null) {
			if (unitOrPerson.equals("个人")) {
				invoiceTitle.setText(unitOrPerson);
			} else {
				invoiceTitle.setText(unitOrPerson + "(" + unitAddress + ")");
			}
		}

		buyProductLayout.setOnClickListener(this);
		invoiceLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		paymentBar.setOnClickListener(this);
		wechatIcon.setOnClickListener(this);
		alipayIcon.setOnClickListener(this);
		courseImage.setImageResource(R.drawable.payed_order);
		cancelLayout.setOnClickListener(this);
		addAddressLayout.setOnClickListener(this);
		courseNameText.setText(course.getName());
		priceLabel.setText("￥" + course.getPrice());
		courseContentText.setText(course.getDesc());
		priceText.setText(course.getPrice());
		// Heights come from integer division: on a 1920-pixel screen the top bar gets 1920/15 =
		// 128 and the scroll area gets 128*12 = 1536, so together they use 13/15 of the screen.
		int screenHeight = this.getWindowManager().getDefaultDisplay()
				.getHeight();
		shoppingLayout.getLayoutParams().height = screenHeight / 15;
		shoppingScroll.getLayoutParams().height = screenHeight / 15 * 12;
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request and result pair falls through to the payment check below; data and its
		// extras must be non-null in both branches.
		if (requestCode == 100 && resultCode == 200) {
			// A null address from the editor clears the field but leaves the previous address text
			// on screen.
			address = (UserAddress) data.getExtras().getSerializable(
					"userAddressData");
			if (address != null) {
				addressNoneText.setVisibility(View.GONE);
				addressHaveLayout.setVisibility(View.VISIBLE);
				addressDetail.setText(address.getLocalstreet() + " ("
						+ address.getPostCode() + ")");
				addressName.setText(address.getName() + "   "
						+ address.getPhoneNumber());
			}
		} else if (requestCode == 50 && resultCode == 60) {
			Bundle returnValue = data.getExtras();
			unitOrPerson = returnValue.getString("unitOrperson");
			// equals is called on the returned title, so it must be non-null; for "个人" the stored
			// unitAddress keeps its old value.
			if (unitOrPerson.equals("个人")) {
				invoiceTitle.setText(unitOrPerson);
			} else {
				unitAddress = returnValue.getString("unitOrpersonAddress");
				invoiceTitle.setText(unitOrPerson + "(" + unitAddress + ")");
			}
		}
		// Runs after every child result and undoes PayChargeTask.onPreExecute, which clears these
		// listeners while a charge screen is open.
		wechatIcon.setOnClickListener(this);
		alipayIcon.setOnClickListener(this);
		/**
		 * 处理 Charge 的响应结果
		 */
		if (requestCode == 1) {

			// The pay entry screen reports its outcome under "pay_result"; the switch needs a
			// non-null value.
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				/**
				 * 处理返回值 "success" - 支付成功 "fail" - 支付失败 "cancel" - 取消支付 "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
				 */
				switch (result) {
				case "success":
					showMsg("支付成功", "", "");

					User buyer = userDao.findAllUser().get(0);
					String courseId = "" + payInformation.getMetadata().getCourseId();
					String bookTime = payInformation.getMetadata().getBookTime();

					// Starts PaySuccessTask with this activity right after the success dialog is
					// shown; the dialog does not block.
					new PaySuccessTask(this).start();
					break;
				case "fail":
					showMsg("支付失败", "请重新支付", "");
					break;
				case "cancel":
					showMsg("支付失败", "", "");
					break;
				case "invalid":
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
	 * Wraps one string for PayChargeTask; getCharge ignores its arguments.
	 */
	class ChargeArgs {
		String value;

		public ChargeArgs(String value) {
			this.value = value;
		}
	}

	/**
	 * Per AsyncTask, onPreExecute and onPostExecute run on the UI thread and doInBackground runs
	 * off it: the icons are disabled, the charge string is fetched, then the pay entry screen
	 * opens.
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
			return payData;
		}

		/**
		 * Builds an explicit intent for WXPayEntryActivity under the app's own package, so package
		 * "a.b" targets "a.b.wxapi.WXPayEntryActivity"; request code 1 sends its answer to the
		 * charge branch of onActivityResult.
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

	/**
	 * Both fields are built when the activity object is constructed, before onCreate runs, so no
	 * view or DAO field is set yet at that point.
	 */
	Handler payResultHandler = new PayHandler(this);
	LessonStore orderManager = new LessonStore(this);

}
