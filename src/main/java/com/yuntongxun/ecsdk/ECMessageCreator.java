/*
 * Parcelable creator that reconstructs ECMessage instances from a parcel and allocates ECMessage
 * arrays of the given size.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

class ECMessageCreator implements Parcelable.Creator<ECMessage> {
  @Override
  public ECMessage createFromParcel(Parcel in) {
    return new ECMessage(in, (byte) 0);
  }

  @Override
  public ECMessage[] newArray(int size) {
    return new ECMessage[size];
  }
}
