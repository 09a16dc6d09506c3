/*
 * Parcelable event that carries no data: writing puts nothing into the parcel and reading builds a
 * fresh instance, so any two parceled copies are interchangeable.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Sent after the settings were requested.
 */
public class RefreshEvent implements Parcelable {

    public RefreshEvent() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }

    public static final Creator<RefreshEvent> CREATOR = new Creator<RefreshEvent>() {
        @Override
        public RefreshEvent createFromParcel(@NonNull Parcel in) {
            return new RefreshEvent();
        }

        @Override
        public RefreshEvent[] newArray(int size) {
            return new RefreshEvent[size];
        }
    };
}
