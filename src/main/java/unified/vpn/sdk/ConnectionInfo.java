/*
 * Holds a domain name with a list of IP strings and can be written to and rebuilt from a Parcel.
 * It expands itself into IpEntry values and compares by domain and IP order. Fields are parceled
 * in the same order the Parcel constructor reads them back.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ConnectionInfo implements Parcelable {

    @NonNull
    public final String domain;
    @NonNull
    public final List<String> ips = new ArrayList<>();

    public ConnectionInfo(@NonNull String domain, @NonNull List<String> ips) {
        this.domain = domain;
        // Elements are copied into this object's own list, so later changes to the caller's list
        // are not seen here.
        this.ips.addAll(ips);
    }

    /**
     * Returns the domain.
     * @return the domain.
     */
    @NonNull
    public String getDomain() {
        return domain;
    }

    @NonNull
    public String getFirstIp() {
        return ips.isEmpty()? "" : ips.get(0);

    }

    /**
     * Returns list of ips.
     * @return list of ips.
     */
    @NonNull
    public List<String> getIps() {
        // Returns the internal list itself, so changes made through it also change equals,
        // hashCode and the parceled data.
        return ips;
    }

    /**
     * Converts ip list to entries.
     * @return list of entries.
     */
    @NonNull
    public List<IpEntry> getIpEntries() {
        // Builds one entry per IP in list order, each tagged with the domain. With no IPs and a
        // non-empty domain, the result is a single entry with an empty IP. With no IPs and an
        // empty domain, the result is empty.
        List<IpEntry> res = new ArrayList<>(ips.size());
        for (String ip : ips) {
            res.add(new IpEntry(
                    ip,
                    domain
            ));
        }
        if (res.isEmpty() && domain.length() != 0) {
            //We'll need a stub here
            res.add(new IpEntry(
                    "",
                    domain
            ));
        }

        return res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConnectionInfo that = (ConnectionInfo) o;
        if (!domain.equals(that.domain)) {
            return false;
        }
        // List equality is order-sensitive, so the same IPs in another order make two objects
        // unequal.
        return ips.equals(that.ips);
    }

    @Override
    public int hashCode() {
        int result = domain.hashCode();
        result = 31 * result + ips.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConnectionInfo{" +
                "domain='" + domain + '\'' +
                ", ips=" + ips +
                '}';
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes the domain, then the IP list; the Parcel constructor reads them in this same
        // order, so both must change together.
        dest.writeString(domain);
        dest.writeStringList(ips);
    }

    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new Parcelable.Creator<ConnectionInfo>() {

        @NonNull
        @Override
        public ConnectionInfo createFromParcel(@NonNull Parcel source) {
            return new ConnectionInfo(source);
        }

        @NonNull
        @Override
        public ConnectionInfo[] newArray(int size) {
            return new ConnectionInfo[size];
        }
    };

    public ConnectionInfo(@NonNull Parcel source) {
        domain = source.readString();
        ips.addAll(source.createStringArrayList());
    }
}
