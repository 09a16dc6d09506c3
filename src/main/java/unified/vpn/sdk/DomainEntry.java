/*
 * Mutable Gson model whose single field maps the JSON key domain.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

public class DomainEntry {
    @SerializedName("domain")
    public String domain;
}
