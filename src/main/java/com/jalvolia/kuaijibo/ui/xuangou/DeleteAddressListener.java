/*
 * Dialog handler that deletes AddressManger's current address by id through its DAO, then closes
 * that screen; the pressed button is not checked.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.DialogInterface;

class DeleteAddressListener implements DialogInterface.OnClickListener {
    final AddressManger manager;

    DeleteAddressListener(AddressManger manger) {
        manager = manger;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        manager.addressDao.deleteUserAddress(manager.address.getId());
        manager.finish();
    }
}
