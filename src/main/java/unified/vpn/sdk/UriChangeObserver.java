/*
 * ContentObserver that registers itself on construction for a URI and its descendants and forwards
 * matching changes to a ChangeListener. Change callbacks run on a Handler for the main looper.
 * When a path segment is given, only changes whose last path segment equals it are forwarded.
 * Cancelling through the Cancellable interface unregisters the observer from the content resolver.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UriChangeObserver extends ContentObserver implements Cancellable {

    @NonNull
    public final Context context;
    @NonNull
    public final ChangeListener callback;
    @Nullable
    public final String pathSegment;
    @NonNull
    public final Uri uri;

    public UriChangeObserver(@NonNull Context context,
            @NonNull Uri uri,
            @Nullable String pathSegment,
            @NonNull ChangeListener callback) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
        this.pathSegment = pathSegment;
        this.uri = uri;
        this.callback = callback;
        // Registration happens in the constructor, so the observer is live as soon as it exists
        // and stays registered until cancel or unregister is called.
        register();
    }

    public void register() {
        // true also reports changes to URIs below this one; the last-segment filter in onChange
        // depends on that.
        context.getContentResolver().registerContentObserver(uri, true, this);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void cancel() {
        unregister();
    }

    @Override
    public void onChange(boolean selfChange, @NonNull Uri uri) {
        super.onChange(selfChange, uri);
        // without a path segment every change is reported
        if (pathSegment == null || pathSegment.equals(uri.getLastPathSegment())) {
            // The listener gets the last path segment of the changed URI, which may be null when
            // the URI has no path.
            callback.onChanged(uri.getLastPathSegment());
        }
    }
}
