/*
 * A Parcelable event with no payload: writing stores nothing, and reading just builds a fresh
 * instance.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Sent after events were observed.
 */
public class StopEvent implements Parcelable {

    public StopEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }

    /**
     * Required by Parcelable; the parcel is never read, because the event holds no fields.
     */
    public static final Creator<StopEvent> CREATOR = new Creator<StopEvent>() {
        @Override
        public StopEvent createFromParcel(@NonNull Parcel in) {
            return new StopEvent();
        }

        @Override
        public StopEvent[] newArray(int size) {
            return new StopEvent[size];
        }
    };
}
