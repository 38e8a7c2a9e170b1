/*
 * A pair of category and item positions that can be stored in a Bundle through Parcelable.
 */
package app.wishlist

import android.os.Parcel
import android.os.Parcelable

data class SelectedIndex(val categoryIndex: Int, val itemIndex: Int) : Parcelable {
    /**
     * Reads the two ints in the same order writeToParcel writes them; swapping either side would
     * mix up category and item.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categoryIndex)
        dest.writeInt(itemIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

   companion object CREATOR : Parcelable.Creator<SelectedIndex> {
        override fun createFromParcel(parcel: Parcel): SelectedIndex {
            return SelectedIndex(parcel)
        }

        override fun newArray(size: Int): Array<SelectedIndex?> {
            return arrayOfNulls(size)
        }
    }

}
