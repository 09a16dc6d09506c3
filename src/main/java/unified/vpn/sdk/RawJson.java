package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * A JSON element kept as its text.
 */
public class RawJson {
    @NonNull
    public final String json;

    public RawJson(@NonNull String json) {
        this.json = json;
    }

    @NonNull
    @Override
    public String toString() {
        return json;
    }
}
