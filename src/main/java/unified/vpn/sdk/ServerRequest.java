/*
 * Gson-serialized request naming one server by id under the JSON key "id".
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ServerRequest {
    @NonNull
    @SerializedName("id")
    public final String id;

    public ServerRequest(@NonNull String id) {
        this.id = id;
    }
}
