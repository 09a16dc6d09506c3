/*
 * Keeps each carrier's config JSON and its last save time in KeyValueStorage, under two key
 * prefixes followed by the carrier id. save writes both keys in one edit, commits it, and only
 * then notifies content observers of the carrier's child path under this storage's URI.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Stores each carrier's remote config and tells observers of its URI when it changes.
 */
public class RemoteConfigStorage {
    public static final String KEY_CONFIG = "unified.vpn.sdk.remote.config.values.";
    public static final String KEY_UPDATED = "unified.vpn.sdk.remote.config.updated.";

    @NonNull
    public final Context context;
    @NonNull
    public final KeyValueStorage storage;
    @NonNull
    public final Uri uri;

    public RemoteConfigStorage(@NonNull Context context, @NonNull KeyValueStorage storage) {
        this.context = context;
        this.storage = storage;
        this.uri = Uri.parse("content://" + context.getPackageName() + ".remoteconfig");
    }

    @NonNull
    public String load(@NonNull String carrierId) {
        return storage.getString(KEY_CONFIG + carrierId, "");
    }

    public long getLastUpdated(@NonNull String carrierId) {
        // The time is stored as decimal milliseconds text; a carrier never saved reads as 0, so
        // any positive age check treats its config as stale.
        return Long.parseLong(storage.getString(KEY_UPDATED + carrierId, "0"));
    }

    public void save(@NonNull String carrierId, @NonNull String json) {
        storage.edit()
                .putString(KEY_CONFIG + carrierId, json)
                .putString(KEY_UPDATED + carrierId, String.valueOf(System.currentTimeMillis()))
                .commit();
        context.getContentResolver().notifyChange(uri.buildUpon().appendPath(carrierId).build(), null);
    }
}
