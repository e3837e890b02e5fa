package org.welnetia.gateway.resource.address;

import java.util.HashMap;
import java.util.Map;

/**
 * The option values gathered for an address before it is made; an unset option answers its default.
 */
public final class ResourceOptions {

    /**
     * Keyed by the option object, whereas ResourceAddress keys its values by name.
     */
    private final Map<ResourceOption<?>, Object> values = new HashMap<ResourceOption<?>, Object>();

    public <T> void setOption(ResourceOption<T> option, T value) {
        values.put(option, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOption(ResourceOption<T> option) {
        // An option explicitly set to null answers null, not its default.
        return values.containsKey(option) ? (T) values.get(option) : option.defaultValue();
    }
}
