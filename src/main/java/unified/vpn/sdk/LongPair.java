/*
 * Immutable pair of longs that can be sent in a Parcel. writeToParcel writes x then y, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class LongPair implements Parcelable {

    public final long x, y;

    public LongPair(long x, long y) {
        this.x = x;
        this.y = y;
    }

    public long getX() {
        return x;
    }

    public long getY() {
        return y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must stay in step with the Parcel constructor below, or the two values come back
     * swapped.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(x);
        dest.writeLong(y);
    }

    public LongPair(@NonNull Parcel in) {
        this.x = in.readLong();
        this.y = in.readLong();
    }

    public static final Creator<LongPair> CREATOR = new Creator<LongPair>() {
        @Override
        public LongPair createFromParcel(@NonNull Parcel in) {
            return new LongPair(in);
        }

        @Override
        public LongPair[] newArray(int size) {
            return new LongPair[size];
        }
    };
}
