/*
 * Carries the status code, request path and raw response body of a failed backend call. Its
 * message is built from them, for example "HTTP 500 for /status: " followed by the body.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A backend call that answered with an HTTP error code.
 */
public class BaseError extends VpnException {
    /**
     * May be null. BackendClient passes its ClientInfo here.
     */
    @Nullable
    public final ClientContext context;
    public final int code;
    @NonNull
    public final String path;
    @NonNull
    public final String response;

    public BaseError(@Nullable ClientContext context, int code, @NonNull String path, @NonNull String response) {
        super("HTTP " + code + " for " + path + ": " + response);
        this.context = context;
        this.code = code;
        this.path = path;
        this.response = response;
    }

    public int getCode() {
        return code;
    }
}
