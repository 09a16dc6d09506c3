/*
 * Carries a call's options bundle plus what is recorded during the call: named bundles kept in
 * insertion order, where a repeated name overwrites the earlier bundle, and unnamed extras
 * appended in order with duplicates kept.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Options of one backend call and the bundles recorded about it.
 */
public class RequestOptions {
    @NonNull
    public final Bundle options;
    @NonNull
    public final Map<String, Bundle> bundles = new LinkedHashMap<>();
    @NonNull
    public final List<Bundle> extras = new ArrayList<>();

    public RequestOptions(@NonNull Bundle options) {
        this.options = options;
    }

    public void putBundles(@NonNull Map<String, Bundle> values) {
        bundles.putAll(values);
    }

    public void putBundle(@NonNull Bundle bundle) {
        extras.add(bundle);
    }
}
