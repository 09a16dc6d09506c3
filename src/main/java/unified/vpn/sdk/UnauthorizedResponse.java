package unified.vpn.sdk;

import java.net.HttpURLConnection;

/**
 * Error for a 401 (unauthorized) http status code.
 */
public class UnauthorizedResponse extends BaseError {
    /**
     * Fixes the status to 401, so callers pass only path and body.
     */
    public UnauthorizedResponse(ClientContext context, String path, String response) {
        super(context, HttpURLConnection.HTTP_UNAUTHORIZED, path, response);
    }
}
