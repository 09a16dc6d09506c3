/*
 * Static, stateless facade in which each method forwards its arguments unchanged to the SdkApi
 * method of matching purpose and returns its result. It covers initialization and log level, state
 * and status observation, three kinds of listener registration, request-builder factories, server
 * and settings requests, and cancellation. No checks, defaults or threading are added here, so any
 * ordering or threading rules come from SdkApi.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class EventFacade {

    public static void initialize(@NonNull Context context) {
        SdkApi.initialize(context);
    }

    public static void setLogLevel(int level) {
        SdkApi.setLogLevel(level);
    }

    /**
     * The observe methods only hand the callback over; when and on which thread it fires is
     * decided by SdkApi.
     */
    public static void observeState(
            @NonNull ApiCallback<VpnState> listener
    ) {
        SdkApi.observeState(listener);
    }

    public static void observeSessionInfo(
            @NonNull ApiCallback<SessionInfo> listener
    ) {
        SdkApi.observeSessionInfo(listener);
    }

    public static void observeStatus(
            @NonNull ApiCallback<SdkStatus> listener
    ) {
        SdkApi.observeStatus(listener);
    }

    /**
     * Each register/unregister pair forwards the listener object itself, so unregistering has to
     * pass the same object that was registered.
     */
    public static void registerVpnEventListener(@NonNull VpnEventListener listener) {
        SdkApi.addVpnEventListener(listener);
    }

    public static void unregisterVpnEventListener(@NonNull VpnEventListener listener) {
        SdkApi.removeVpnEventListener(listener);
    }

    public static void registerEventListener(@NonNull EventListener listener) {
        SdkApi.addEventListener(listener);
    }

    public static void unregisterEventListener(@NonNull EventListener listener) {
        SdkApi.removeEventListener(listener);
    }

    public static void registerErrorListener(@NonNull ErrorListener listener) {
        SdkApi.addErrorListener(listener);
    }

    public static void unregisterErrorListener(@NonNull ErrorListener listener) {
        SdkApi.removeErrorListener(listener);
    }

    @NonNull
    public static RequestBuilder getBuilder() {
        return SdkApi.getBuilder();
    }

    @NonNull
    public static RequestBuilder getBuilderForTag(@NonNull String groupTag) {
        return SdkApi.getBuilderForTag(groupTag);
    }

    /**
     * The parameter named mode is a full ClientConfig, passed through as is next to the tag and
     * request.
     */
    @NonNull
    public static RequestBuilder getBuilderForTagAndMode(
            @NonNull String groupTag,
            @NonNull ConnectionRequest request,
            @NonNull ClientConfig mode
    ) {
        return SdkApi.getBuilderForTagAndMode(groupTag, request, mode);
    }

    @NonNull
    public static RequestBuilder getBuilderForRequest(@NonNull ConnectionRequest request) {
        return SdkApi.getBuilderForRequest(request);
    }

    @NonNull
    public static RequestBuilder getBuilderForRequestAndMode(
            @NonNull ConnectionRequest request,
            @NonNull ClientConfig mode
    ) {
        return SdkApi.getBuilderForRequestAndMode(request, mode);
    }

    /**
     * The request list and the callback go to SdkApi together; completion is reported to
     * statusCallback from there.
     */
    public static void requestServersWith(
            @NonNull List<ServerRequest> requests,
            @NonNull StatusCallback statusCallback
    ) {
        SdkApi.requestServers(requests, statusCallback);
    }

    public static void requestSettingsWith(
            @NonNull SettingsRequest request
    ) {
        SdkApi.requestSettings(request);
    }

    /**
     * clearAll and cancelTag pass straight through, so their scope is whatever SdkApi applies.
     */
    public static void clearAll() {
        SdkApi.clearAll();
    }

    public static void cancelTag(@NonNull String tag) {
        SdkApi.cancelTag(tag);
    }

    public static void observeConnectionStatus(
            @NonNull ApiCallback<ConnectionStatus> statusCallback
    ) {
        SdkApi.observeConnectionStatus(statusCallback);
    }
}
