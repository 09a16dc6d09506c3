/*
 * Wraps a replaceable OkHttpClient; the nested Builder makes one with OkHttp's default settings.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * The OkHttp client that health checks use.
 */
public class HttpClient {
    /**
     * The client is volatile and is replaced rather than changed, so a reader sees either the old
     * client or the new one.
     */
    @NonNull
    public volatile OkHttpClient client;

    public HttpClient(@NonNull OkHttpClient client) {
        this.client = client;
    }

    public void setConnectionPool(@NonNull ConnectionPool pool) {
        // newBuilder copies every setting of the current client, so only the connection pool
        // differs in the new one.
        client = client.newBuilder().connectionPool(pool).build();
    }

    public static class Builder {
        @NonNull
        public HttpClient build() {
            return new HttpClient(new OkHttpClient());
        }
    }
}
