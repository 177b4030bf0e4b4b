/*
 * Parcelable creator for ECInitParams: reads an instance back from a parcel and supplies correctly
 * typed arrays of the requested size.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

class ECInitParamsCreator implements Parcelable.Creator<ECInitParams> {
  @Override
  public ECInitParams createFromParcel(Parcel in) {
    return new ECInitParams(in, (byte) 0);
  }

  @Override
  public ECInitParams[] newArray(int size) {
    return new ECInitParams[size];
  }
}
