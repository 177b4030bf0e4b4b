/*
 * Opens OrderDetailsActivity for a tapped unpaid row with the label "待支付" and a red "#FF0000" text
 * colour.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class UnpaidOrderClickListener implements AdapterView.OnItemClickListener {
    final OrderStatusHandler owner;

    UnpaidOrderClickListener(OrderStatusHandler orderStatusHandler) {
        this.owner = orderStatusHandler;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.owner.orderStatusActivity, OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        // No index arithmetic is needed, because unpaid rows are built in the same order as
        // unpaidOrders.
        bundle.putSerializable("payInformationDateSend", this.owner.orderStatusActivity.unpaidOrders.get(position));
        bundle.putSerializable("payInformationZhifu", "待支付");
        bundle.putSerializable("zhifuTextcolor", "#FF0000");
        intent.putExtras(bundle);
        this.owner.orderStatusActivity.startActivity(intent);
    }
}
