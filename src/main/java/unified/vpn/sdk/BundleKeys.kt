/*
 * Holds the string keys and fixed values used when building analytics bundles and JSON payloads.
 * TrackingEventFactory uses them for request, response, token timing and expiry reason entries.
 */
package unified.vpn.sdk

internal class BundleKeys {
    companion object {
        const val DETAILS = "details"
        const val CREATE_TIME = "create_time"
        const val EXPIRE_TIME = "expire_time"
        const val RESPONSE = "response"
        const val API_CONTENT = "api_content"
        const val CONFIGS = "configs"
        const val VERSION = "version"
        const val API_RESPONSE_KEY = "api_response"
        const val API_RESPONSE_NAME = "api_response"
        const val REASON = "reason"
        const val ABSENT = "absent"
        const val EXPIRED = "expired"
    }
}
