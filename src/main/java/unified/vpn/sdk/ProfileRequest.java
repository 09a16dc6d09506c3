/*
 * Carries one profile id, fixed at construction, for a request about that profile.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class ProfileRequest {
    @NonNull
    public final String profileId;

    public ProfileRequest(@NonNull String profileId) {
        this.profileId = profileId;
    }
}
