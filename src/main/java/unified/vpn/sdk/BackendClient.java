/*
 * Each public method chooses a path, an optional query map, an optional JSON body and a result
 * class, and may wrap the caller's callback before handing everything to call. The wrappers work
 * as follows: done turns an ApiCallback into a StatusCallback completion and drops the value,
 * while parsed and signedIn both use before to run an extra step first. call puts the request in
 * OkHttp's queue, and deliver hands every outcome of that request to the executor, which picks the
 * callback thread. Two kinds of shared state change along the way: the TimeProvider offset, on
 * every answer with a Date header, and the carrier's stored token, on each sign-in.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The partner backend over OkHttp. Every call goes through {@link #call}: a GET of a path relative
 * to the base URL with its parameters in the query, or, when it has a body, a POST of that JSON
 * body. Answers are parsed with Gson and delivered on the executor; an HTTP error arrives as a
 * BaseError (UnauthorizedResponse for 401), an IO error as a VpnException. An answer's Date header
 * sets TimeProvider's offset, and a sign-in saves the user's access token for this carrier.
 */
public class BackendClient implements VpnRemoteService {
    /**
     * Every POST body is labelled with this type, including the raw bodies from sendRaw and
     * requestFull. Those bodies must therefore already be JSON text.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * An immutable empty map, passed as the query or the extra headers when a call has none. call
     * only reads it.
     */
    private static final Map<String, String> NONE = Collections.emptyMap();

    @NonNull
    public final ClientInfo clientInfo;
    @NonNull
    public final ClientHeaders headers;
    @NonNull
    public final Executor executor;
    @NonNull
    public final Gson gson;
    @NonNull
    public final OkHttpClient httpClient;

    public BackendClient(@NonNull ClientInfo clientInfo, @NonNull ClientHeaders headers, @NonNull Executor executor, @NonNull Gson gson) {
        this.clientInfo = clientInfo;
        this.headers = headers;
        this.executor = executor;
        this.gson = gson;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // TlsConfigurator changes the builder before build, so its setting applies to every call
        // made through this client.
        TlsConfigurator.enableTls12(builder);
        this.httpClient = builder.build();
    }

    @NonNull
    private <T> Call call(@NonNull String path, @NonNull Map<String, String> query, @Nullable String body,
                          @NonNull Map<String, String> extraHeaders, @NonNull Class<T> type, @NonNull ApiCallback<T> callback) {
        HttpUrl.Builder url = HttpUrl.get(clientInfo.getBaseUrl() + path).newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder request = new Request.Builder().url(url.build());
        // The headers are copied into a fresh map so that extra headers can replace defaults with
        // the same key without changing what ClientHeaders returns. requestFull is the only method
        // here that passes a non-empty set.
        Map<String, String> allHeaders = new HashMap<>(headers.get());
        allHeaders.putAll(extraHeaders);
        for (Map.Entry<String, String> entry : allHeaders.entrySet()) {
            request.header(entry.getKey(), entry.getValue());
        }
        // With no body, the builder keeps its default GET. Any body, even the {} that disconnect
        // sends, makes the call a POST with the JSON media type.
        if (body != null) {
            request.post(RequestBody.create(body, JSON));
        }
        // The Call is returned so a caller can cancel it. OkHttp then reports the cancellation
        // through onFailure, and the callback gets it as a VpnException.
        Call call = httpClient.newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // String.valueOf gives the exception's class name followed by its message, for
                // example java.net.SocketTimeoutException: timeout.
                deliver(callback, null, new VpnException(String.valueOf(e)));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                T value = null;
                VpnException error;
                // The Date header is read before the status code is checked, so error answers set
                // the offset too. The offset is server time minus device time: a Date of 12:00:05
                // against a device clock of 12:00:00 stores +5000 ms, with one-second precision.
                Date date = response.headers().getDate("Date");
                if (date != null) {
                    TimeProvider.INSTANCE.setOffset(date.getTime() - System.currentTimeMillis());
                }
                try (ResponseBody responseBody = response.body()) {
                    // The whole body is read as text first, so one string can go into the error
                    // objects or be parsed by Gson. The body is closed when the try block ends.
                    String text = responseBody.string();
                    int code = response.code();
                    // A 401 is checked first, so it becomes UnauthorizedResponse and not
                    // BaseError. Any other code outside 200 to 299 becomes BaseError, and only a
                    // 2xx answer is parsed.
                    error = code == HttpURLConnection.HTTP_UNAUTHORIZED ? new UnauthorizedResponse(clientInfo, path, text)
                            : response.isSuccessful() ? null : new BaseError(clientInfo, code, path, text);
                    if (error == null) {
                        value = gson.fromJson(text, type);
                    }
                } catch (IOException | JsonParseException e) {
                    // If the body cannot be read or the JSON is malformed, the error becomes a
                    // plain VpnException and value stays null, so the callback hears a failure.
                    error = new VpnException(String.valueOf(e));
                }
                // deliver runs only after the body has been closed.
                deliver(callback, value, error);
            }
        });
        return call;
    }

    /**
     * An error always wins over the value. The executor chooses the thread, so with a direct
     * executor the callbacks run on OkHttp's dispatcher thread.
     */
    private <T> void deliver(@NonNull ApiCallback<T> callback, @Nullable T value, @Nullable VpnException error) {
        executor.execute(() -> {
            if (error != null) {
                callback.failure(error);
            } else {
                callback.success(value);
            }
        });
    }

    @NonNull
    private static ApiCallback<Object> done(@NonNull StatusCallback callback) {
        // The parsed value is dropped. Any 2xx answer completes the StatusCallback, whatever its
        // JSON holds.
        return new ApiCallback<Object>() {
            @Override
            public void success(@NonNull Object response) {
                callback.complete();
            }

            @Override
            public void failure(@NonNull VpnException e) {
                callback.failure(e);
            }
        };
    }

    /**
     * Hands the answer to the action before the callback hears it; a failure passes straight on.
     */
    @NonNull
    private static <T> ApiCallback<T> before(@NonNull Consumer<T> action, @NonNull ApiCallback<T> callback) {
        // If the action throws, the exception goes to the executor and the callback hears neither
        // success nor failure.
        return new ApiCallback<T>() {
            @Override
            public void success(@NonNull T response) {
                action.accept(response);
                callback.success(response);
            }

            @Override
            public void failure(@NonNull VpnException e) {
                callback.failure(e);
            }
        };
    }

    /**
     * Hands the call's options and its answer to the parser before the callback hears it.
     */
    @NonNull
    private static <T> ApiCallback<T> parsed(@NonNull Bundle options, @NonNull ResponseParser<T> parser, @NonNull ApiCallback<T> callback) {
        // A new RequestOptions wraps the bundle for each answer. Whatever parse returns is
        // ignored, and the callback gets the same response object.
        return before(response -> parser.parse(new RequestOptions(options), response), callback);
    }

    /**
     * Saves the signed-in user's access token with CarrierStorage before the callback hears the user.
     */
    @NonNull
    private ApiCallback<User> signedIn(@NonNull ApiCallback<User> callback) {
        // The KeyValueStorage is looked up from ServiceLocator when the answer arrives, not when
        // this client is built. The token is saved under this client's carrier id before the
        // callback runs, and nothing is saved on failure.
        return before(user -> new CarrierStorage(ServiceLocator.getInstance().get(KeyValueStorage.class), clientInfo.getCarrierId())
                .save(user.getAccessToken()), callback);
    }

    @NonNull
    private String json(@NonNull Bundle bundle) {
        // Every value is flattened with String.valueOf, so the JSON holds only strings: an int 3
        // becomes "3" and a null value becomes "null".
        Map<String, String> values = new HashMap<>();
        for (String key : bundle.keySet()) {
            values.put(key, String.valueOf(bundle.get(key)));
        }
        return gson.toJson(values);
    }

    @Override
    public <T> void typedRequest(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull ApiCallback<T> callback) {
        // The parameters go in a JSON object body, so this is a POST to the given path. The other
        // map-taking senders that post a body follow the same pattern.
        call(method, NONE, gson.toJson(parameters), NONE, valueType, callback);
    }

    @Override
    public <T> void requestTypedBundle(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull Bundle options, @NonNull ApiCallback<T> callback) {
        call(method, NONE, gson.toJson(parameters), NONE, valueType, callback);
    }

    @Override
    public <T> void typedCallBundle(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull Bundle options, @NonNull ApiCallback<T> callback) {
        // The parameters go in the query string with no body, so this is a GET: {a=1} on /x
        // requests the base URL plus /x?a=1.
        call(method, parameters, null, NONE, valueType, callback);
    }

    @Override
    public void sendRequest(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull StatusCallback callback) {
        call(method, NONE, gson.toJson(parameters), NONE, Object.class, done(callback));
    }

    @Override
    public void startWithParams(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull StatusCallback callback) {
        call(method, NONE, gson.toJson(parameters), NONE, Object.class, done(callback));
    }

    @Override
    public void getStatus(@NonNull ApiCallback<VpnStatus> callback) {
        call("/status", NONE, null, NONE, VpnStatus.class, callback);
    }

    @Override
    public void stopRequest(@NonNull String requestId, @NonNull StatusCallback callback) {
        // The body is a one-entry JSON object, {"request_id": requestId}.
        call("/stop", NONE, gson.toJson(Collections.singletonMap("request_id", requestId)), NONE, Object.class, done(callback));
    }

    @Override
    public void sendBundleByName(@NonNull String key, @NonNull Bundle bundle, @NonNull StatusCallback callback) {
        // The key is appended to the path as given, so key vpn posts to /bundle/vpn.
        call("/bundle/" + key, NONE, json(bundle), NONE, Object.class, done(callback));
    }

    @Override
    public <T> void requestFull(@NonNull String method, @NonNull String body, @NonNull Map<String, String> headers, @NonNull Class<T> valueType, @NonNull Bundle options, @NonNull ResponseParser<T> responseParser, boolean flag, @NonNull ApiCallback<T> callback) {
        // The body string is posted as given, without Gson serialising it. The caller's headers
        // replace defaults with the same name, and the parser sees each successful answer before
        // the callback does.
        call(method, NONE, body, headers, valueType, parsed(options, responseParser, callback));
    }

    @Override
    public void getUser(@NonNull ApiCallback<User> callback) {
        call("/user", NONE, null, NONE, User.class, callback);
    }

    @Override
    public void getUserBundle(@NonNull Bundle options, @NonNull ApiCallback<User> callback) {
        call("/user", NONE, null, NONE, User.class, callback);
    }

    @Override
    public void getConfig(@NonNull Bundle options, @NonNull ApiCallback<ConfigGetResponse> callback) {
        call("/config", NONE, null, NONE, ConfigGetResponse.class, callback);
    }

    @Override
    public void getSettings(@NonNull ApiCallback<Settings> callback) {
        call("/settings", NONE, null, NONE, Settings.class, callback);
    }

    @Override
    public void getProfile(@NonNull ProfileRequest request, @NonNull ApiCallback<ProfileInfo> callback) {
        // profileId goes in the query string, for example /profile?profile_id=42.
        call("/profile", Collections.singletonMap("profile_id", request.profileId), null, NONE, ProfileInfo.class, callback);
    }

    @Override
    public void cancelRequest(int code, @NonNull StatusCallback callback) {
        // Gson writes the boxed int as a JSON number, giving a body such as {"code":5}.
        call("/cancel", NONE, gson.toJson(Collections.singletonMap("code", code)), NONE, Object.class, done(callback));
    }

    @Override
    public void checkPermission(@NonNull ApiCallback<Boolean> callback) {
        // A 2xx body must parse as a JSON boolean such as true.
        call("/permission", NONE, null, NONE, Boolean.class, callback);
    }

    @Override
    public void getConfigWithParams(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Bundle options, @NonNull ApiCallback<ConfigGetResponse> callback) {
        call(method, parameters, null, NONE, ConfigGetResponse.class, callback);
    }

    @Override
    public void sendBundle(@NonNull Bundle bundle, @NonNull StatusCallback callback) {
        call("/bundle", NONE, json(bundle), NONE, Object.class, done(callback));
    }

    @Override
    public void getProfileList(@NonNull ApiCallback<ProfileList> callback) {
        call("/profiles", NONE, null, NONE, ProfileList.class, callback);
    }

    @Override
    public void getStatusBundle(@NonNull Bundle options, @NonNull ApiCallback<VpnStatus> callback) {
        call("/status", NONE, null, NONE, VpnStatus.class, callback);
    }

    @Override
    public void authenticateWithBundles(@NonNull AuthRequest request, @NonNull Bundle flowParams, @NonNull Bundle connectParams, @NonNull ApiCallback<User> callback) {
        // On success, the returned user's access token is stored for this carrier before the
        // callback runs. authenticate and refreshUser do the same.
        call("/auth", NONE, gson.toJson(request), NONE, User.class, signedIn(callback));
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void sendRequestBundle(@NonNull String method, @NonNull Map<String, String> data, @NonNull Bundle options, @NonNull StatusCallback callback) {
        call(method, NONE, gson.toJson(data), NONE, Object.class, done(callback));
    }

    @Override
    public void postRequestWithBundle(@NonNull String method, @NonNull Map<String, String> data, @NonNull Bundle options, @NonNull StatusCallback callback) {
        call(method, NONE, gson.toJson(data), NONE, Object.class, done(callback));
    }

    @Override
    public void getToken(@NonNull ApiCallback<String> callback) {
        // The body is parsed by Gson as a JSON string.
        call("/token", NONE, null, NONE, String.class, callback);
    }

    @Override
    public void disconnect(@NonNull StatusCallback callback) {
        // An empty JSON object is sent so the request is a POST and not a GET.
        call("/disconnect", NONE, "{}", NONE, Object.class, done(callback));
    }

    @Override
    public void getSettingsBundle(@NonNull Bundle options, @NonNull ApiCallback<Settings> callback) {
        call("/settings", NONE, null, NONE, Settings.class, callback);
    }

    @Override
    public void sendRequestNoResult(@NonNull String method, @NonNull Map<String, String> params, @NonNull StatusCallback callback) {
        call(method, NONE, gson.toJson(params), NONE, Object.class, done(callback));
    }

    @Override
    public void getProfileInfo(@NonNull ProfileRequest request, @NonNull Bundle options, @NonNull ApiCallback<ProfileInfo> callback) {
        call("/profile", Collections.singletonMap("profile_id", request.profileId), null, NONE, ProfileInfo.class, callback);
    }

    @Override
    public void authenticate(@NonNull AuthRequest request, @NonNull Bundle options, @NonNull ApiCallback<User> callback) {
        call("/auth", NONE, gson.toJson(request), NONE, User.class, signedIn(callback));
    }

    @Override
    public void getProfiles(@NonNull ProfileRequest request, @NonNull ApiCallback<ProfileList> callback) {
        call("/profiles", Collections.singletonMap("profile_id", request.profileId), null, NONE, ProfileList.class, callback);
    }

    @Override
    public void sendRaw(@NonNull String path, @NonNull String data, @NonNull Bundle options, @NonNull StatusCallback callback) {
        call(path, NONE, data, NONE, Object.class, done(callback));
    }

    @Override
    public void sendRequestWithBundle(@NonNull String method, @NonNull Map<String, String> params, @NonNull Bundle bundle, @NonNull StatusCallback callback) {
        call(method, NONE, gson.toJson(params), NONE, Object.class, done(callback));
    }

    @Override
    public <T> void typedCall(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull ApiCallback<T> callback) {
        call(method, parameters, null, NONE, valueType, callback);
    }

    @Override
    public void sendById(int type, @NonNull Bundle bundle, @NonNull StatusCallback callback) {
        // The int is appended in decimal, so type 3 posts to /bundle/3.
        call("/bundle/" + type, NONE, json(bundle), NONE, Object.class, done(callback));
    }

    @NonNull
    @Override
    public String getClientId() {
        // The carrier id also serves as the client id.
        return clientInfo.getCarrierId();
    }

    @Override
    public Cancellable checkPermissionCancellable(@NonNull ApiCallback<Boolean> callback) {
        // The returned Cancellable is tied to this one Call. Cancelling it makes the callback
        // receive a VpnException through onFailure, unless the answer has already arrived.
        return call("/permission", NONE, null, NONE, Boolean.class, callback)::cancel;
    }

    @Override
    public void sendParsed(@NonNull String method, @NonNull Map<String, String> data, @NonNull Bundle options, @NonNull ResponseParser<ConfigGetResponse> parser, @NonNull ApiCallback<ConfigGetResponse> callback) {
        call(method, data, null, NONE, ConfigGetResponse.class, parsed(options, parser, callback));
    }

    @Override
    public void getStatusWithConfig(@NonNull Bundle options, @NonNull ConfigRequest request, @NonNull ApiCallback<VpnStatus> callback) {
        // The config name goes in the query string: /status?config=name.
        call("/status", Collections.singletonMap("config", request.name), null, NONE, VpnStatus.class, callback);
    }

    @Override
    public void refreshUser(@NonNull AuthRequest request, @NonNull ApiCallback<User> callback) {
        call("/auth", NONE, gson.toJson(request), NONE, User.class, signedIn(callback));
    }

    @Override
    public void getServerList(@NonNull ApiCallback<ConfigGetResponse> callback) {
        call("/servers", NONE, null, NONE, ConfigGetResponse.class, callback);
    }

    @Override
    public void getStatusForConfig(@NonNull ConfigRequest request, @NonNull ApiCallback<VpnStatus> callback) {
        call("/status", Collections.singletonMap("config", request.name), null, NONE, VpnStatus.class, callback);
    }

    @Override
    public void sendRawNoBundle(@NonNull String method, @NonNull String data, @NonNull StatusCallback callback) {
        call(method, NONE, data, NONE, Object.class, done(callback));
    }
}
