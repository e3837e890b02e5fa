/*
 * Holds a resource address: its original location string, its URI, the transport and protocol
 * names copied from the factory that built it, and its option values. Options are typed
 * ResourceOption keys, and each one registers itself by name in a static table as it is created.
 * Values are stored by option name, and reads fall back to the option's default when no value was
 * stored. Subclasses can answer further options by overriding getOption0.
 */
package org.welnetia.gateway.resource.address;

import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * An address of a resource: where it is, the transport and protocol that reach it, and its options.
 */
public abstract class ResourceAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each ResourceOption constructor puts itself into this map under its name, so it fills as the
     * static option fields are initialised.
     */
    private static final Map<String, ResourceOption<?>> OPTION_NAMES = new HashMap<String, ResourceOption<?>>();

    public static final ResourceOption<Boolean> CONNECT_REQUIRES_INIT =
            new ResourceOption<Boolean>(OPTION_NAMES, "connect.requires.init", Boolean.FALSE);
    public static final ResourceOption<Object> QUALIFIER = new ResourceOption<Object>(OPTION_NAMES, "qualifier", null);

    private final String original;
    private final URI resource;
    private final String transportName;
    private final String protocolName;
    /**
     * Values of the base options, by option name.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();

    /**
     * Transport and protocol names are read from the factory once, at construction, and never
     * change afterwards.
     */
    protected ResourceAddress(ResourceAddressFactorySpi<?> factory, String original, URI resource) {
        this.original = original;
        this.resource = resource;
        this.transportName = factory.getTransportName();
        this.protocolName = factory.getProtocolName();
    }

    public String getOriginal() {
        return original;
    }

    public URI getResource() {
        return resource;
    }

    public String getTransportName() {
        return transportName;
    }

    public String getProtocolName() {
        return protocolName;
    }

    /**
     * This method is final but delegates to the overridable getOption0, so a subclass can supply
     * its own options while every caller still goes through this one entry point.
     */
    public final <V> V getOption(ResourceOption<V> option) {
        return getOption0(option);
    }

    @SuppressWarnings("unchecked")
    protected <V> V getOption0(ResourceOption<V> option) {
        // The check uses containsKey, so a value stored explicitly as null is returned as null
        // instead of the default. The cast is unchecked, so a value of the wrong type surfaces as
        // a ClassCastException at the caller.
        return values.containsKey(option.name()) ? (V) values.get(option.name()) : option.defaultValue();
    }

    protected <V> void setOption0(ResourceOption<V> option, V value) {
        // Values are keyed by name, so two options that share a name overwrite each other.
        values.put(option.name(), value);
    }
}
