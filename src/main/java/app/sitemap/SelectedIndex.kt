package app.sitemap

import app.parcel.ParcelCreator
import android.os.Parcel
import android.os.Parcelable

data class SelectedIndex(val categoryIndex: Int, val itemIndex: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes categoryIndex then itemIndex, so whatever reads the Parcel must read the two ints in
     * this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categoryIndex)
        dest.writeInt(itemIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedIndex> = ParcelCreator(3)
    }
}
