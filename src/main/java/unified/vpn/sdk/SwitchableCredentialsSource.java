/*
 * Holds the collaborators of a CredentialsSource as public final fields, each set once in the
 * constructor. It also keeps a class-wide Gson built by GsonParser, and getGson returns that
 * static instance, not the instance's own gson field. The two need not be the same object.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class SwitchableCredentialsSource implements CredentialsSource {
    /**
     * Built once when the class loads and shared by every caller of getGson.
     */
    private static final Gson GSON = new GsonParser().gson;

    @NonNull
    public final Gson gson;
    @NonNull
    public final KeyValueStorage storage;
    @NonNull
    public final VpnSettings settings;
    @NonNull
    public final CredentialsParser credentialsParser;
    @NonNull
    public final ServerListProvider serverListProvider;
    @NonNull
    public final SignatureVerifier signatureVerifier;
    @NonNull
    public final ConnectionTokenSource connectionTokenSource;

    public SwitchableCredentialsSource(@NonNull Gson gson, @NonNull KeyValueStorage storage, @NonNull VpnSettings settings,
                                       @NonNull CredentialsParser credentialsParser, @NonNull ServerListProvider serverListProvider,
                                       @NonNull SignatureVerifier signatureVerifier, @NonNull ConnectionTokenSource connectionTokenSource) {
        this.gson = gson;
        this.storage = storage;
        this.settings = settings;
        this.credentialsParser = credentialsParser;
        this.serverListProvider = serverListProvider;
        this.signatureVerifier = signatureVerifier;
        this.connectionTokenSource = connectionTokenSource;
    }

    @NonNull
    public static Gson getGson() {
        return GSON;
    }
}
