/*
 * Describes a "mux" resource address that carries two mux-specific integer options, a window size
 * and a maximum connection retry interval, alongside the options handled by the base address.
 * Option reads and writes go through getOption0 and setOption0, which pick out the mux options by
 * their Kind and pass every other option up to the base class. Setting the retry interval also
 * sets the base CONNECT_REQUIRES_INIT flag. An optional transported URI is held with its own
 * getter and setter.
 */
package com.welnetia.gateway.resource.address.mux;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.welnetia.gateway.resource.address.ResourceAddress;
import org.welnetia.gateway.resource.address.ResourceOption;

public class MuxResourceAddress extends ResourceAddress {

    private static final long serialVersionUID = 1L;

    static final String TRANSPORT_NAME = "mux";

    private static final int WINDOW_DEFAULT = 8192;
    public static final ResourceOption<Integer> WINDOW = new MuxWindowOption();

    /**
     * -1 means no maximum retry interval, and it is also the threshold that decides
     * CONNECT_REQUIRES_INIT.
     */
    private static final int CONNECTION_RETRY_MAXIMUM_DEFAULT = -1;
    public static final ResourceOption<Integer> CONNECTION_RETRY_MAXIMUM_INTERVAL =
            new MuxConnectionRetryMaximumIntervalOption();

    /**
     * These fields start at the same defaults the option objects declare, so reads match the
     * defaults before any option is set.
     */
    private int window = WINDOW_DEFAULT;
    private URI transportedURI;
    private Integer connectionRetryMaximumInterval = CONNECTION_RETRY_MAXIMUM_DEFAULT;

    MuxResourceAddress(MuxResourceAddressFactory factory, String original, URI resource) {
        super(factory, original, resource);
    }

    @Override
    protected <V> V getOption0(ResourceOption<V> option) {
        // Options are matched by the kind tag rather than by object identity, so any
        // MuxResourceOption with a given Kind reads the same field.
        if (option instanceof MuxResourceOption<?>) {
            MuxResourceOption<?> muxOption = (MuxResourceOption<?>) option;
            switch (muxOption.kind) {
                case WINDOW:
                    return (V) Integer.valueOf(window);
                case CONNECTION_RETRY_MAXIMUM_INTERVAL:
                    return (V) connectionRetryMaximumInterval;
                default:
                    break; // otherwise defer to super class
            }
        }
        return super.getOption0(option);
    }

    @Override
    protected <V> void setOption0(ResourceOption<V> option, V value) {
        if (option instanceof MuxResourceOption<?>) {
            MuxResourceOption<?> muxOption = (MuxResourceOption<?>) option;
            switch (muxOption.kind) {
                case WINDOW:
                    // Unboxing into the int field throws NullPointerException if value is null.
                    window = (Integer) value;
                    return;
                case CONNECTION_RETRY_MAXIMUM_INTERVAL:
                    connectionRetryMaximumInterval = (Integer) value;
                    // Any interval above -1 requires initialisation before connecting: 5000 sets
                    // the flag to true, while the default -1 sets it to false.
                    super.setOption0(CONNECT_REQUIRES_INIT,
                            connectionRetryMaximumInterval > CONNECTION_RETRY_MAXIMUM_DEFAULT);
                    return;
                default:
                    break; // otherwise defer to super class
            }
        }
        super.setOption0(option, value);
    }

    protected URI getTransportedURI() {
        return transportedURI;
    }

    protected void setTransportedURI(URI transportedURI) {
        this.transportedURI = transportedURI;
    }

    static class MuxResourceOption<T> extends ResourceOption<T> {
        protected enum Kind {
            WINDOW,
            CONNECTION_RETRY_MAXIMUM_INTERVAL
        }

        /**
         * Both mux options hand this one shared map to the base constructor, so their names share
         * one namespace.
         */
        private static final Map<String, ResourceOption<?>> OPTION_NAMES = new HashMap<String, ResourceOption<?>>();

        private final Kind kind;

        private MuxResourceOption(Kind kind, String name, T defaultValue) {
            super(OPTION_NAMES, name, defaultValue);
            this.kind = kind;
        }

    }

    private static final class MuxWindowOption extends MuxResourceOption<Integer> {
        private MuxWindowOption() {
            super(MuxResourceOption.Kind.WINDOW, "window", WINDOW_DEFAULT);
        }
    }

    private static final class MuxConnectionRetryMaximumIntervalOption extends MuxResourceOption<Integer> {
        private MuxConnectionRetryMaximumIntervalOption() {
            super(MuxResourceOption.Kind.CONNECTION_RETRY_MAXIMUM_INTERVAL, "retry.maximum.interval",
                    CONNECTION_RETRY_MAXIMUM_DEFAULT);
        }
    }

}
