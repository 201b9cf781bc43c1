/*
 * Stores one equalizer preset as a Room row and lets it travel through Android Parcels.
 * writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel rebuilds the
 * object in that same order.
 */
package app.equalizer

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the table UserEq (UserEqDB). uid 0 lets the database choose it on insert.
 */
@Entity(tableName = "UserEq")
data class UserEq(
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uid")
    var uid: Int = 0,
    @JvmField
    @ColumnInfo(name = "eq_model")
    var eqModel: String? = null,
    @JvmField
    @ColumnInfo(name = "eq_name")
    var eqName: String? = null,
    @JvmField
    @ColumnInfo(name = "eq_value")
    var eqValue: String? = null,
    @JvmField
    @ColumnInfo(name = "eq_index_value")
    var eqIndexValue: String? = null,
    @JvmField
    @ColumnInfo(name = "eq_index_model")
    var eqIndexModel: String? = null,
    @JvmField
    @ColumnInfo(name = "eq_index")
    var eqIndex: Int = 0,
    @JvmField
    @ColumnInfo(name = "eq_selected")
    var eqSelected: Int = 0
) : Parcelable {

    /**
     * Writes uid, then the five strings, then the two ints. createFromParcel depends on this exact
     * order, so reordering either side corrupts the values that are read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeString(eqModel)
        parcel.writeString(eqName)
        parcel.writeString(eqValue)
        parcel.writeString(eqIndexValue)
        parcel.writeString(eqIndexModel)
        // writeValue stores a type tag before each int, so the reader must use readValue here, not
        // readInt.
        parcel.writeValue(eqIndex)
        parcel.writeValue(eqSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Parcelable contract
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<UserEq> {
        override fun createFromParcel(parcel: Parcel): UserEq {
            return UserEq(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int,
                parcel.readValue(Int::class.java.classLoader) as Int
            )
        }

        /**
         * Parcel calls this when reading arrays of UserEq and fills each slot afterwards.
         */
        override fun newArray(size: Int): Array<UserEq?> {
            return arrayOfNulls(size)
        }
    }
}
