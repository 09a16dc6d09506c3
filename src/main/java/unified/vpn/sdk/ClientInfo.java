/*
 * Identifies a carrier by its id and the base URL of its backend, and can cross process boundaries
 * as a Parcelable. It also serves as the ClientContext of backend errors. writeToParcel writes the
 * carrier id and then the base URL, and the Parcel constructor reads them back in that order, so
 * the two must always change together.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * One carrier: its id and the base URL of its partner backend.
 */
public class ClientInfo implements ClientContext, Parcelable {
    @NonNull
    public final String carrierId;
    @NonNull
    public final String baseUrl;

    public ClientInfo(@NonNull String carrierId, @NonNull String baseUrl) {
        this.carrierId = carrierId;
        this.baseUrl = baseUrl;
    }

    public ClientInfo(@NonNull Parcel in) {
        this(in.readString(), in.readString());
    }

    @NonNull
    public String getCarrierId() {
        return carrierId;
    }

    @NonNull
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(carrierId);
        dest.writeString(baseUrl);
    }

    public static final Creator<ClientInfo> CREATOR = new Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(@NonNull Parcel in) {
            return new ClientInfo(in);
        }

        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };
}
