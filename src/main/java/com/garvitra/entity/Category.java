/*
 * Passes id and name through a Parcel; writeToParcel and the Parcel constructor must keep the same
 * order, id then name, or the values swap.
 */
package com.garvitra.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class Category implements Parcelable {
	public static final Parcelable.Creator CREATOR = new CategoryCreator(null);

	public String id;
	public String name;

	public Category() {
	}

	Category(Parcel in) {
		id = in.readString();
		name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(name);
	}
}
