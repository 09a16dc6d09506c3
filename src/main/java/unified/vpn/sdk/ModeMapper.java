package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * The executor that a client mode delivers callbacks on.
 */
public final class ModeMapper {

    @NonNull
    public static Executor map(@NonNull ClientConfig.Mode mode) {
        return SdkUtils.executorFor(mode);
    }
}
