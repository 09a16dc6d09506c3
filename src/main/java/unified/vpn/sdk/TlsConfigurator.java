/*
 * Turns on TLS 1.2 for an OkHttp client builder, but only on Android releases below LOLLIPOP_MR1.
 * It installs a Tls12SocketFactory that wraps an SSLContext for TLSv1.2, initialised with the
 * platform's default key and trust managers. It then sets the connection specs in order: a
 * MODERN_TLS spec limited to TLS 1.2, then COMPATIBLE_TLS, then CLEARTEXT. Any exception is logged
 * and not rethrown; by then the socket factory may already have been set without the specs.
 */
package unified.vpn.sdk;

import android.os.Build;

import androidx.annotation.NonNull;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

public final class TlsConfigurator {
    // makes sure the shared logger is initialized
    static {
        Logger logger = Tls12Support.LOG;
    }

    public static void enableTls12(@NonNull OkHttpClient.Builder clientBuilder) {
        // On LOLLIPOP_MR1 and later the builder is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, null);
                clientBuilder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));
                ConnectionSpec tls12Spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();
                List<ConnectionSpec> connectionSpecs = new ArrayList<>();
                connectionSpecs.add(tls12Spec);
                connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
                connectionSpecs.add(ConnectionSpec.CLEARTEXT);
                clientBuilder.connectionSpecs(connectionSpecs);
            } catch (Exception e) {
                Tls12Support.LOG.error(e, "Error while setting TLS 1.2");
            }
        }
    }
}
