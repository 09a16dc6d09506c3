package unified.vpn.sdk;

/**
 * Resource ids of the SDK, grouped by resource type, as the app's AppResources are.
 */
public final class SdkResources {

    public static final class Strings {
        public static int CONFIG_VALUE_MISSING = R.string.config_value_missing;

        public static final class ChannelText {
            public static int NAME = R.string.channel_name;
            public static int DESCRIPTION = R.string.channel_description;
        }
    }
}
