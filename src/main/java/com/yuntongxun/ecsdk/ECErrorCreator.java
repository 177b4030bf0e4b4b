/*
 * Parcelable creator that rebuilds ECError objects from a parcel and allocates typed arrays for
 * them.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

class ECErrorCreator implements Parcelable.Creator<ECError> {
  @Override
  public ECError createFromParcel(Parcel in) {
    return new ECError(in, (byte) 0);
  }

  @Override
  public ECError[] newArray(int size) {
    return new ECError[size];
  }
}
