/*
 * Shows the details of one order that arrives in the starting intent. The intent carries a
 * PayInformation under "payInformationDateSend", a status label under "payInformationZhifu" and a
 * text colour under "zhifuTextcolor". The screen builds a one-row list for OrderDetailsAdapter
 * from the order, then fills the header text views from the same object. PaidOrderClickListener
 * and UnpaidOrderClickListener start this screen and supply those three extras.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.adapter.OrderDetailsAdapter;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
	private TextView orderNumberText, deliveryInfoText, timeText, payStatusText,invoiceText;
	private TextView priceText;
	private LinearLayout backLayout;
	private ListView detailListView;
	private String payTextColor, payStatusLabel;
	private PayInformation payInformation;
	private ArrayList<HashMap<String, Object>> detailData;
	private CourseRepository orderLoader;
	private OrderDetailsAdapter detailAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_order_details);
		detailListView = (ListView) findViewById(R.id.daifukuan_xiangqing);
		payInformation = new PayInformation();
		Intent intent = getIntent();
		orderLoader = new CourseRepository(this);
		// If the extra is missing this is null, and the map building below throws a
		// NullPointerException, so callers must always pass the order.
		payInformation = (PayInformation) intent.getSerializableExtra("payInformationDateSend");
		payStatusLabel = (String) intent.getSerializableExtra("payInformationZhifu");
		payTextColor = (String) intent.getSerializableExtra("zhifuTextcolor");
		detailData = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("name", payInformation.getProductName());
		map.put("jiaqian", payInformation.getProductPrice());
		map.put("jiangjie", payInformation.getProductBody());
		// The quantity is fixed at "x1": each order shows exactly one product row.
		map.put("geshu", "x1");
		detailData.add(map);
		detailAdapter = new OrderDetailsAdapter(OrderDetailsActivity.this, detailData);
		detailListView.setAdapter(detailAdapter);
		// setupViews() reads payInformation, payStatusLabel and payTextColor, so it must run after
		// they are read from the intent above.
		findViewById();
		setupViews();
		initBugly();
	}

	public void initBugly() {
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
		strategy.setAppChannel("百里奚");
		strategy.setAppVersion("1.2.1");
		strategy.setAppReportDelay(10000);
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false,strategy);
		// Same crash-reporting setup as the other screens, with this screen's scene number, 3148.
		CrashReport.setUserSceneTag(this, 3148);


	}

	

	@Override
	protected void findViewById() {
		backLayout = (LinearLayout) this.findViewById(R.id.btn_title_left_details);
		orderNumberText = (TextView) this.findViewById(R.id.dingdanhao);
		deliveryInfoText = (TextView) this.findViewById(R.id.peixongxinxi);
		priceText = (TextView) this.findViewById(R.id.jiaqian);
		timeText = (TextView) this.findViewById(R.id.order_time);
		payStatusText = (TextView) this.findViewById(R.id.zhifuxinxi);
		invoiceText=(TextView)this.findViewById(R.id.fapiaotaitou);
	}

	@Override
	protected void setupViews() {
		backLayout.setOnClickListener(this);
		orderNumberText.setText(payInformation.getOrderNumber());
		// When the order has string metadata, fixed delivery and invoice texts are shown.
		// Otherwise those views keep whatever the layout defines.
		if (payInformation.getStringMetadata()!=null) {
			deliveryInfoText.setText("VIP客户12345");
			invoiceText.setText("个人");
		}
		priceText.setText(payInformation.getProductPrice());
		String time = payInformation.getUpdateTime();
		// Every "T" is replaced, so a timestamp written as date, "T", time reads as "date time". A
		// null update time throws here.
		time = time.replace("T", " ");
		timeText.setText(time);
		payStatusText.setText(payStatusLabel);
		// The colour must be a string that parseColor accepts, such as "#000000" or "#FF0000". An
		// unparsable value throws IllegalArgumentException.
		payStatusText.setTextColor(Color.parseColor(payTextColor));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left_details:
			finish();
			break;

		default:
			break;
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
