/*
 * Loads every stored order from LessonStore and splits them by status code. "PAYMENT_SUCCESS"
 * orders go to paidOrders and "WAIT_FOR_PAYMENT" orders go to unpaidOrders; any other status is
 * left out. For each non-empty group it sends OrderStatusHandler a message (21 for paid, 22 for
 * unpaid), and the handler builds that group's rows and adapter. Empty groups are hidden, and a
 * "no orders" text shows when both are hidden. setListViewHeightBasedOnChildren gives a list a
 * fixed height that fits all of its rows.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.adapter.OrderStatusAdapter;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description:订单状态界面
 */
public class OrderStatusActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backLayout;
	/**
	 * Package-private because OrderStatusHandler and the two click listeners read and write these
	 * fields directly.
	 */
	LinearLayout unpaidLayout, paidLayout;
	ListView unpaidListView, paidListView;
	ArrayList<HashMap<String, Object>> unpaidData, paidData;
	OrderStatusAdapter unpaidAdapter, paidAdapter;
	/**
	 * Handler's implicit no-argument constructor binds it to the looper of the thread that creates
	 * the activity, so messages are handled on the main thread.
	 */
	Handler handler = new OrderStatusHandler(this);
	private TextView unpaidLine, emptyText;
	private ArrayList<PayInformation> allOrders;
	ArrayList<PayInformation> unpaidOrders;
	ArrayList<PayInformation> paidOrders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_myorder);
		allOrders = new ArrayList<PayInformation>();
		unpaidOrders = new ArrayList<PayInformation>();
		paidOrders = new ArrayList<PayInformation>();
		unpaidLayout = (LinearLayout) findViewById(R.id.gouwuliebiao);
		paidLayout = (LinearLayout) findViewById(R.id.gouwuliebiao1);
		unpaidLine = (TextView) findViewById(R.id.yizhifu_line);
		emptyText = (TextView) findViewById(R.id.order_stuta_no);
		LessonStore orderLoader = new LessonStore(OrderStatusActivity.this);
		allOrders = orderLoader.findAllOrder();
		if (allOrders.size() > 0) {
			for (int i = 0; i < allOrders.size(); i++) {
				// A null status code throws a NullPointerException here.
				if (allOrders.get(i).getStatusCode().equals("PAYMENT_SUCCESS")) {
					paidOrders.add(allOrders.get(i));
				} else if (allOrders.get(i).getStatusCode().equals("WAIT_FOR_PAYMENT")) {
					unpaidOrders.add(allOrders.get(i));
				}
			}
		}
		if (unpaidOrders.size() > 0) {
			// The message is handled only after onCreate returns, which is why unpaidListView and
			// paidListView, assigned further down, are already set when the handler uses them.
			handler.sendEmptyMessage(22);
		} else {
			unpaidLayout.setVisibility(View.GONE);
			unpaidLine.setVisibility(View.GONE);
		}
		if (paidOrders.size() > 0) {
			handler.sendEmptyMessage(21);
		} else {
			paidLayout.setVisibility(View.GONE);
		}
		// Only the GONE calls above affect this check. A non-empty group's layout still has its
		// layout-file visibility here, because the handler makes it VISIBLE later.
		if (unpaidLayout.getVisibility() == View.GONE && paidLayout.getVisibility() == View.GONE) {
			emptyText.setVisibility(View.VISIBLE);
		}
		unpaidListView = (ListView) findViewById(R.id.dingdanzhuangtai_adapter);
		paidListView = (ListView) findViewById(R.id.dingdanyizhifu_adapter);
		findViewById();
		initBugly();
		setupViews();

	}

	/**
	 * Crash-reporting setup with this screen's scene number, 3149.
	 */
	public void initBugly() {
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
		strategy.setAppChannel("百里奚");
		strategy.setAppVersion("1.2.1");
		strategy.setAppReportDelay(10000);
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false,strategy);
		CrashReport.setUserSceneTag(this, 3149);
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

	@Override
	protected void findViewById() {
		backLayout = (LinearLayout) this.findViewById(R.id.btn_title_left);
	}

	/**
	 * Sums the measured height of every row and adds one divider between each pair of rows. For
	 * example, 3 rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364. The handler calls this
	 * only for non-empty groups, after setting the adapter.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter there are no rows to measure, so the current height is kept.
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Both specs are 0, which is MeasureSpec.UNSPECIFIED, so each row reports its natural
			// height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	@Override
	protected void setupViews() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		}
	}
}
