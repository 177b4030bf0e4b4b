/*
 * Opens OrderDetailsActivity for a tapped paid row, passing the order, the label "已支付" and a black
 * text colour through the extras that OrderDetailsActivity reads.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class PaidOrderClickListener implements AdapterView.OnItemClickListener {
    final OrderStatusHandler owner;

    PaidOrderClickListener(OrderStatusHandler orderStatusHandler) {
        this.owner = orderStatusHandler;
    }

    /**
     * With 4 paid orders, tapping position 0 sends paidOrders.get(4 - 1 - 0), the element at index
     * 3, which is the last one stored and the first one shown.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.owner.orderStatusActivity, OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The rows are shown in the reverse of paidOrders' order, so the position counts from its end.
        bundle.putSerializable("payInformationDateSend", this.owner.orderStatusActivity.paidOrders.get(this.owner.orderStatusActivity.paidOrders.size() - 1 - position));
        bundle.putSerializable("payInformationZhifu", "已支付");
        bundle.putSerializable("zhifuTextcolor", "#000000");
        intent.putExtras(bundle);
        this.owner.orderStatusActivity.startActivity(intent);
    }
}
