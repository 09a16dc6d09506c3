/*
 * Builds ResponseParser callbacks that attach analytics data to RequestOptions for three kinds of
 * call: config data, section fetches and token loads. Each public factory method captures its
 * inputs and defers to a private tracker. The tracker serializes those inputs into bundles with
 * one shared Gson instance. withExpiryReason copies a bundle and tags it with why a token must be
 * replaced.
 */
package unified.vpn.sdk

import android.os.Bundle
import com.google.gson.Gson

internal object TrackingEventFactory {
    private val jsonSerializer = Gson()

    /**
     * The parser receives the tracking options and the parsed response; destParams are captured
     * now and serialized only when the parser runs.
     */
    fun createDestParamsTracker(destParams: Map<String, Any>): ResponseParser<ConfigDataResponse> {
        return ResponseParser { trackingData, response ->
            trackApiResponse(destParams, trackingData, response)
        }
    }

    fun createSectionTracker(section: String, version: String): ResponseParser<ConfigGetResponse> {
        return ResponseParser { trackingData, _ ->
            trackSectionConfig(section, version, trackingData)
        }
    }

    fun createTokenTracker(): ResponseParser<ConfigTokenResponse> {
        return ResponseParser { trackingData, tokenResponse ->
            trackTokenExpiry(trackingData, tokenResponse)
        }
    }

    private fun trackApiResponse(
        destParams: Map<String, Any>, trackingData: RequestOptions,
        response: ConfigDataResponse?
    ) {
        trackingData.putBundles(
            mapOf(
                BundleKeys.API_RESPONSE_KEY to Bundle().apply {
                    // The response is nested under a response key rather than serialized bare.
                    putString(BundleKeys.API_CONTENT, jsonSerializer.toJson(mapOf(
                        BundleKeys.RESPONSE to response
                    )))
                },
                "api_request" to Bundle().apply {
                    putString(BundleKeys.API_CONTENT, jsonSerializer.toJson(destParams))
                }
            )
        )
    }

    private fun trackSectionConfig(
        section: String, version: String,
        trackingData: RequestOptions
    ) {
        // For section "x" at version "2", the content becomes {"configs":{"x":{"version":"2"}}}.
        val bundle = Bundle().apply {
            putString(
                BundleKeys.API_CONTENT, jsonSerializer.toJson(
                    mapOf(
                        BundleKeys.CONFIGS to mapOf(
                            section to mapOf(
                                BundleKeys.VERSION to version
                            )
                        )
                    )
                )
            )
        }
        // The response bundle stays empty because this tracker ignores the parsed response.
        trackingData.putBundles(
            mapOf(
                "api_request" to bundle,
                BundleKeys.API_RESPONSE_KEY to Bundle()
            )
        )
        // An empty bundle is passed to putBundle, whereas the token tracker fills its bundle with
        // timing details.
        trackingData.putBundle(Bundle())
    }

    private fun trackTokenExpiry(trackingData: RequestOptions, tokenResponse: ConfigTokenResponse?) {
        val bundle = Bundle()
        // With no token response, the bundle stays empty but is still attached.
        if (tokenResponse != null) {
            bundle.putString(BundleKeys.DETAILS,
                jsonSerializer.toJson(mapOf(
                    BundleKeys.CREATE_TIME to tokenResponse.creationTime,
                    BundleKeys.EXPIRE_TIME to tokenResponse.expireTime
                ))
            )
        }
        trackingData.putBundle(bundle)
    }

    fun withExpiryReason(bundle: Bundle, tokenResponse: ConfigTokenResponse?): Bundle {
        return Bundle().apply {
            putAll(bundle)
            // A null response is tagged absent and any non-null one expired, without checking its
            // times; the input bundle is copied, not modified.
            putString(BundleKeys.REASON, if (tokenResponse == null) BundleKeys.ABSENT else BundleKeys.EXPIRED)
        }
    }
}
