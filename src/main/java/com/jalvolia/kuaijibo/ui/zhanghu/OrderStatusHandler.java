/*
 * Runs on the main looper of OrderStatusActivity and turns the activity's grouped order lists into
 * visible rows. Message 21 builds the paid group and message 22 builds the unpaid group. Each case
 * shows its section, maps every order to a row with the keys "name", "jiaqian", "zhifushijian" and
 * "zhifuzhuangtai", and stores the adapter in the activity. It then sizes the list to fit its rows
 * and attaches a click listener that opens OrderDetailsActivity. Message 25 only shows a network
 * toast; any other code does nothing.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jalvolia.kuaijibo.adapter.OrderStatusAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class OrderStatusHandler extends Handler {
    final OrderStatusActivity orderStatusActivity;

    OrderStatusHandler(OrderStatusActivity orderStatusActivity) {
        this.orderStatusActivity = orderStatusActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 21:
                this.orderStatusActivity.paidLayout.setVisibility(View.VISIBLE);
                this.orderStatusActivity.paidData = new ArrayList();
                // Each row carries the same fixed status label, so every paid row reads "已支付".
                for (int i = 0; i < this.orderStatusActivity.paidOrders.size(); i++) {
                    HashMap<String, Object> map = new HashMap();
                    map.put("name", this.orderStatusActivity.paidOrders.get(i).getProductName());
                    map.put("jiaqian", this.orderStatusActivity.paidOrders.get(i).getProductPrice());
                    map.put("zhifushijian", this.orderStatusActivity.paidOrders.get(i).getUpdateTime());
                    map.put("zhifuzhuangtai", "已支付");
                    this.orderStatusActivity.paidData.add(map);
                }
                // The rows are reversed for display, but paidOrders keeps its original order; the
                // click handler counts the position from the end of paidOrders.
                ArrayList<HashMap<String, Object>> paidDataZhengxu = new ArrayList();
                // Copies the rows from last to first. For example, paidOrders [A, B, C] becomes
                // rows [C, B, A], so row 0 shows C, which is paidOrders.get(3 - 1 - 0).
                for (int j = this.orderStatusActivity.paidData.size() - 1; j > -1; j--) {
                    paidDataZhengxu.add(this.orderStatusActivity.paidData.get(j));
                }
                this.orderStatusActivity.paidAdapter = new OrderStatusAdapter(this.orderStatusActivity, paidDataZhengxu, this.orderStatusActivity.paidOrders);
                this.orderStatusActivity.paidListView.setAdapter(this.orderStatusActivity.paidAdapter);
                // Must come after setAdapter, because the height is computed from the adapter's
                // rows.
                this.orderStatusActivity.setListViewHeightBasedOnChildren(this.orderStatusActivity.paidListView);
                this.orderStatusActivity.paidListView.setOnItemClickListener(new PaidOrderClickListener(this));
                return;
            case 22:
                this.orderStatusActivity.unpaidLayout.setVisibility(View.VISIBLE);
                this.orderStatusActivity.unpaidData = new ArrayList();
                for (int i = 0; i < this.orderStatusActivity.unpaidOrders.size(); i++) {
                    HashMap<String, Object> map = new HashMap();
                    map.put("name", this.orderStatusActivity.unpaidOrders.get(i).getProductName());
                    map.put("jiaqian", this.orderStatusActivity.unpaidOrders.get(i).getProductPrice());
                    map.put("zhifushijian", this.orderStatusActivity.unpaidOrders.get(i).getUpdateTime());
                    map.put("zhifuzhuangtai", "待支付");
                    this.orderStatusActivity.unpaidData.add(map);
                }
                // Unpaid rows keep the stored order, so a clicked position is also the index into
                // unpaidOrders.
                this.orderStatusActivity.unpaidAdapter = new OrderStatusAdapter(this.orderStatusActivity, this.orderStatusActivity.unpaidData, this.orderStatusActivity.unpaidOrders);
                this.orderStatusActivity.unpaidListView.setAdapter(this.orderStatusActivity.unpaidAdapter);
                this.orderStatusActivity.setListViewHeightBasedOnChildren(this.orderStatusActivity.unpaidListView);
                this.orderStatusActivity.unpaidListView.setOnItemClickListener(new UnpaidOrderClickListener(this));
                return;
            case 25:
                // Shows only a toast and leaves both lists as they are.
                Toast.makeText(this.orderStatusActivity, "网络不给力", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
