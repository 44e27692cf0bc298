/*
 * Rebuilds Category objects from a Parcel through Category's parcel constructor, and allocates
 * Category arrays of the requested size for Parcelable unmarshalling.
 */
package com.garvitra.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryCreator implements Parcelable.Creator {
	CategoryCreator(Category category) { super(); this.category = category; }

    final Category category;

	@Override
	public final Object createFromParcel(Parcel in) {
		return new Category(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Category[size];
	}
}
