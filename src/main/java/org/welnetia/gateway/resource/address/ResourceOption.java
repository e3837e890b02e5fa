package org.welnetia.gateway.resource.address;

import java.util.Map;

/**
 * A named option of a resource address, with the value it has when it is not set.
 */
public class ResourceOption<T> {

    private final String name;
    private final T defaultValue;

    protected ResourceOption(Map<String, ResourceOption<?>> optionNames, String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        // Each new option registers itself; a later option with the same name replaces the earlier
        // one in the map.
        optionNames.put(name, this);
    }

    public String name() {
        return name;
    }

    T defaultValue() {
        return defaultValue;
    }
}
