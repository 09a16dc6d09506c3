/*
 * Parcels the change as the state's enum name followed by the second value as a Parcelable.
 * Reading follows the same order: valueOf on the name, then readParcelable typed as ClientInfo. A
 * value of another Parcelable type can be written, but it is read back only as ClientInfo.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;

/**
 * The change is the previous state and the ClientInfo of the session.
 */
public class VpnStateChangedEvent implements Parcelable {
    @NonNull
    public final Pair<VpnState, Object> change;

    /**
     * The wildcard pair is copied into a new Pair<VpnState, Object>, because Java generics do not
     * let a Pair of a subtype be assigned to that type directly.
     */
    public VpnStateChangedEvent(@NonNull Pair<VpnState, ? extends Parcelable> change) {
        this.change = new Pair<>(change.first, change.second);
    }

    public VpnStateChangedEvent(@NonNull Parcel in) {
        // The typed readParcelable overload that takes a Class argument exists only from Android
        // API 33.
        change = new Pair<>(VpnState.valueOf(in.readString()),
                in.readParcelable(ClientInfo.class.getClassLoader(), ClientInfo.class));
    }

    @NonNull
    public Pair<VpnState, Object> getChange() {
        return change;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(change.first.name());
        // Both constructors put a Parcelable there, the first through its parameter type and the
        // second through readParcelable, so the cast holds.
        dest.writeParcelable((Parcelable) change.second, flags);
    }

    public static final Creator<VpnStateChangedEvent> CREATOR = new Creator<VpnStateChangedEvent>() {
        @Override
        public VpnStateChangedEvent createFromParcel(@NonNull Parcel in) {
            return new VpnStateChangedEvent(in);
        }

        @Override
        public VpnStateChangedEvent[] newArray(int size) {
            return new VpnStateChangedEvent[size];
        }
    };
}
