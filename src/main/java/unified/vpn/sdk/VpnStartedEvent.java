/*
 * A Parcelable event carrying one carrier id, which writeToParcel stores as its only string.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VpnStartedEvent implements Parcelable {
    @NonNull
    public final String carrierId;

    public VpnStartedEvent(@NonNull String carrierId) {
        this.carrierId = carrierId;
    }

    public VpnStartedEvent(@NonNull Parcel in) {
        // Must read exactly what writeToParcel writes, in the same order; here that is a single
        // string.
        carrierId = in.readString();
    }

    @NonNull
    public String getCarrierId() {
        return carrierId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(carrierId);
    }

    /**
     * Parcelable requires this CREATOR; createFromParcel routes through the Parcel constructor, so
     * the read order lives in one place.
     */
    public static final Creator<VpnStartedEvent> CREATOR = new Creator<VpnStartedEvent>() {
        @Override
        public VpnStartedEvent createFromParcel(@NonNull Parcel in) {
            return new VpnStartedEvent(in);
        }

        @Override
        public VpnStartedEvent[] newArray(int size) {
            return new VpnStartedEvent[size];
        }
    };
}
