/*
 * A device model whose name and address can be passed through a Parcel.
 */
package device.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.ViewHelper;

import bluetooth.ConnectionState;

/**
 * Parcelable model of a device. Only the name and address cross a parcel; the connection state
 * stays with the instance.
 */
public class Device implements Parcelable {

    public final String name;
    public final String bluetoothAddress;

    /**
     * Mutable and never parceled, so a copy read back from a parcel always starts as DISCONNECTED.
     */
    public ConnectionState state = ConnectionState.DISCONNECTED;

    /**
     * A null name or address becomes "", so both fields are never null.
     */
    public Device(String name, String bluetoothAddress) {
        this.name = name == null ? "" : name;
        this.bluetoothAddress = bluetoothAddress == null ? "" : bluetoothAddress;
    }

    @Override
    public String toString() {
        return ViewHelper.c("Device{name='").append(name).append('\'')
                .append(", bluetoothAddress='").append(bluetoothAddress).append('\'')
                .append(", state=").append(state)
                .append('}').toString();
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: name first, then address.
        dest.writeString(name);
        dest.writeString(bluetoothAddress);
    }

    /**
     * Android uses this field to rebuild devices from parcels and to size arrays of them.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString is the name and the
            // second is the address.
            return new Device(source.readString(), source.readString());
        }

        @Override
        public Device[] newArray(int size) {
            // The array's slots start as null.
            return new Device[size];
        }
    };
}
