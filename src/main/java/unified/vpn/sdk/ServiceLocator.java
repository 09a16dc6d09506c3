package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One registry of the SDK's shared instances, keyed by type.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    @NonNull
    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> void register(@NonNull Class<T> type, @NonNull T instance) {
        instances.put(type, instance);
    }

    /**
     * Throws when nothing of this type was registered.
     */
    @NonNull
    public <T> T get(@NonNull Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            throw new IllegalStateException("Nothing registered for " + type.getName());
        }
        return type.cast(instance);
    }

    /**
     * Builds a new instance through the type's constructor that takes the parameter map.
     */
    @NonNull
    public <T> T create(@NonNull Class<T> type, @NonNull Map<String, Object> params) {
        try {
            return type.getConstructor(Map.class).newInstance(params);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
