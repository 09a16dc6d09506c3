/*
 * Gson-mapped holder for the entries under the JSON "data" key; getDomains returns the stored list
 * itself.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

import java.util.List;

public class DomainList {
    @NonNull
    @SerializedName("data")
    private final List<DomainEntry> domains;

    public DomainList(@NonNull List<DomainEntry> domains) {
        this.domains = domains;
    }

    @NonNull
    public List<DomainEntry> getDomains() {
        return domains;
    }
}
