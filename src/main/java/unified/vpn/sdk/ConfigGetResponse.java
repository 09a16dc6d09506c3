/*
 * Gson model whose content field is filled from the JSON key content. BackendClient parses config,
 * server-list and parsed-call answers into it.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ConfigGetResponse {
    @NonNull
    @SerializedName("content")
    private final String content;

    public ConfigGetResponse(@NonNull String content) {
        this.content = content;
    }

    @NonNull
    public String getContent() {
        return content;
    }
}
