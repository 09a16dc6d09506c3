/*
 * Gson maps the list under "entries". The constructor copies the passed list, so later changes to
 * the caller's list do not reach this object.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Status entries of a session, oldest first.
 */
public class VpnStatus {
    @NonNull
    @SerializedName("entries")
    public final List<StatusEntry> entries;

    public VpnStatus(@NonNull List<StatusEntry> entries) {
        this.entries = new ArrayList<>(entries);
    }

    @NonNull
    public List<StatusEntry> getEntries() {
        return entries;
    }
}
