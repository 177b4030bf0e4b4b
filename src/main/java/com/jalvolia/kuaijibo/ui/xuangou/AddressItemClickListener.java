/*
 * Handles taps on AddressActivity's address list; the text on the activity's action button decides
 * whether a tap opens the tapped address for editing or only records it as the selected address.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * 地址列表的点击监听
 * 
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressActivity addressActivity;

    AddressItemClickListener(AddressActivity activity) {
        addressActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // 编辑状态下跳转到编辑地址界面，否则记录所选的地址
        if (addressActivity.actionText.getText().toString().equals("完成")) {
            // Editing works only once an address has been recorded; until then the tap just shows
            // the toast and selects nothing.
            if (addressActivity.selectedAddress != null) {
                addressActivity.selectedAddress = addressActivity.addresses.get(pos);
                Intent intent = new Intent(addressActivity, AddressManger.class);//跳转到编辑地址
                Bundle bundle = new Bundle();
                // The tapped address travels to AddressManger as a Serializable under "bj", with
                // label 2 beside it.
                bundle.putSerializable("bj", addressActivity.selectedAddress);
                intent.putExtras(bundle);
                intent.putExtra("label", 2);
                addressActivity.startActivity(intent);
            } else {
                Toast.makeText(addressActivity, "请选择需要编辑的地址", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Outside edit mode, pos indexes addresses directly, and the adapter is notified
            // before selectedAddress changes.
            addressActivity.addressAdapter.notifyDataSetChanged();
            addressActivity.selectedAddress = addressActivity.addresses.get(pos);
        }
    }
}
