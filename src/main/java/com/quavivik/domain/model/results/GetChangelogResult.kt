/*
 * Holds an optional Data whose item list moves through a Parcel by hand-written code. Data writes
 * the list with writeTypedList and rebuilds it with Item.CREATOR, and Item writes and reads its
 * three strings in one fixed order, so both sides must change together.
 */
package com.quavivik.domain.model.results

import android.os.Parcel
import android.os.Parcelable

/**
 * Data and Item travel in fragment arguments, so both are Parcelable.
 */
data class GetChangelogResult(
    val data: Data?
) {
    data class Data(
        val items: List<Item>?
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A null list is written as a null marker, and createTypedArrayList reads that back as
            // null.
            dest.writeTypedList(items)
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(source: Parcel) = Data(source.createTypedArrayList(Item.CREATOR))
            override fun newArray(size: Int) = arrayOfNulls<Data>(size)
        }

        data class Item(
            val title: String,
            val description: String,
            val media: String
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                dest.writeString(description)
                dest.writeString(media)
            }

            companion object CREATOR : Parcelable.Creator<Item> {
                /**
                 * Reads follow the write order title, description, media; orEmpty keeps the
                 * non-null fields from getting null.
                 */
                override fun createFromParcel(source: Parcel) =
                    Item(source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty())
                override fun newArray(size: Int) = arrayOfNulls<Item>(size)
            }
        }
    }
}
