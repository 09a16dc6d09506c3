package unified.vpn.sdk;

import androidx.annotation.Nullable;

/**
 * What a caller passed to one of SdkApi's getBuilder methods.
 */
public class RequestBuilder {
    @Nullable
    public final String groupTag;
    @Nullable
    public final ConnectionRequest request;
    @Nullable
    public final ClientConfig mode;

    public RequestBuilder(@Nullable String groupTag, @Nullable ConnectionRequest request, @Nullable ClientConfig mode) {
        this.groupTag = groupTag;
        this.request = request;
        this.mode = mode;
    }
}
