package com.jalvolia.kuaijibo.ui.zhanghu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens the details screen for an unpaid order, with a red "待支付" label.
 */
class UnpaidOrderClickListener implements AdapterView.OnItemClickListener {
    final OrderStatusHandler owner;

    UnpaidOrderClickListener(OrderStatusHandler orderStatusHandler) {
        this.owner = orderStatusHandler;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(this.owner.orderStatusActivity, OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The position matches unpaidOrders, because those rows are shown in list order.
        bundle.putSerializable("payInformationDateSend", (Serializable) this.owner.orderStatusActivity.unpaidOrders.get(arg2));
        bundle.putSerializable("payInformationZhifu", "待支付");
        bundle.putSerializable("zhifuTextcolor", "#FF0000");
        intent.putExtras(bundle);
        this.owner.orderStatusActivity.startActivity(intent);
    }
}
