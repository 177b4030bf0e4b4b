/*
 * Copies the four edited fields from AddressManger's inputs into its address, writes it back
 * through the DAO and closes the screen.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.DialogInterface;

class SaveAddressListener implements DialogInterface.OnClickListener {
    final AddressManger manager;

    SaveAddressListener(AddressManger manger) {
        manager = manger;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        //保存修改后的地址
        manager.address.setName(manager.nameInput.getText().toString());
        manager.address.setPhoneNumber(manager.phoneInput.getText().toString());
        manager.address.setPostCode(manager.postCodeInput.getText().toString());
        manager.address.setLocalstreet(manager.detailInput.getText().toString());
        // The address keeps its id, so the update goes to the same stored record that was opened.
        manager.addressDao.updateUserAddressById(manager.address.getId(), manager.address);
        manager.finish();
    }
}
