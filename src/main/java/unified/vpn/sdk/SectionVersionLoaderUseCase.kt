/*
 * Fetches one section's config at a given version, giving null when the fetch result is a failure.
 */
package unified.vpn.sdk

import android.os.Bundle

internal class SectionVersionLoaderUseCase(private val tokenApi: TokenApi) {
    suspend fun load(bundle: Bundle, section: String, version: String) = tokenApi.get(
        section, version, bundle
    ).getOrNull()
}
