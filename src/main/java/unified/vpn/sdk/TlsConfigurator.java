package unified.vpn.sdk;

import android.os.Build;

import androidx.annotation.NonNull;

import e3.J_2;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

public final class TlsConfigurator {
    // makes sure the shared logger is initialized
    static {
        Logger logger = TlsLog.LOGGER;
    }

    public static void enableTls12(@NonNull e3.C_2.a_2 clientBuilder) {
        // Only below API 22; on newer versions the builder is left unchanged.
        if (android.os.Build.VERSION.SDK_INT < 22) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // Null arguments select the default key managers, trust managers and random
                // source.
                sc.init(null, null, null);
                clientBuilder.P0(new Tls12SocketFactory(sc.getSocketFactory()));
                e3.l_2 tls12Spec = new e3.l_2.a_2(e3.l_2.i)
                        .o(J_2.TLS_1_2)
                        .c();
                List<e3.l_2> connectionSpecs = new ArrayList<>();
                connectionSpecs.add(tls12Spec);
                connectionSpecs.add(e3.l_2.j);
                connectionSpecs.add(e3.l_2.k);
                clientBuilder.n(connectionSpecs);
            } catch (Exception e) {
                TlsLog.LOGGER.error(e, "Error while setting TLS 1.2");
            }
        }
    }
}
