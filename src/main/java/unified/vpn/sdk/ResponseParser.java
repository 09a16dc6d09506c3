package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Called with a call's request options and its parsed response, so it can record what it needs.
 */
public interface ResponseParser<T> {
    void parse(@NonNull RequestOptions options, @Nullable T response);
}
