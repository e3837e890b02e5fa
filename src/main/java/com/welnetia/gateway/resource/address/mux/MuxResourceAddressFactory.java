/*
 * Builds MuxResourceAddress instances from "mux" locations and maps their named options onto the
 * address. parseNamedOptions0 takes the window and retry-interval strings out of the name map and
 * parses them into typed options. newResourceAddress0 accepts only a host-only location.
 * setOptions then copies both typed values onto the new address after the base options are
 * applied.
 */
package com.welnetia.gateway.resource.address.mux;

import java.net.URI;
import java.util.Map;

import org.welnetia.gateway.resource.address.ResourceAddressFactorySpi;
import org.welnetia.gateway.resource.address.ResourceFactory;
import org.welnetia.gateway.resource.address.ResourceOptions;
import org.welnetia.gateway.resource.address.uri.URIUtils;

public final class MuxResourceAddressFactory extends ResourceAddressFactorySpi<MuxResourceAddress> {

    public static final String SCHEME_NAME = "mux";

    private static final String PROTOCOL_NAME = "muxor";

    @Override
    public String getSchemeName() {
        return SCHEME_NAME;
    }

    @Override
    protected String getTransportName() {
        return MuxResourceAddress.TRANSPORT_NAME;
    }

    @Override
    protected ResourceFactory getTransportFactory() {
        // Returns null, so no transport factory is supplied for this scheme.
        return null;
    }

    @Override
    protected String getProtocolName() {
        return PROTOCOL_NAME;
    }

    @Override
    protected void parseNamedOptions0(String location, ResourceOptions options, Map<String, Object> optionsByName) {
        // The entry is removed, not just read, so it counts as consumed. A value such as "4096"
        // becomes 4096, and a non-numeric value throws NumberFormatException.
        String windowValue = (String) optionsByName.remove(MuxResourceAddress.WINDOW.name());
        if (windowValue != null) {
            options.setOption(MuxResourceAddress.WINDOW, Integer.parseInt(windowValue));
        }

        // The key is the option name "retry.maximum.interval". Parsing works the same way as for
        // the window.
        String connectionRetryMaximumIntervalValue =
                (String) optionsByName.remove(MuxResourceAddress.CONNECTION_RETRY_MAXIMUM_INTERVAL.name());
        if (connectionRetryMaximumIntervalValue != null) {
            options.setOption(MuxResourceAddress.CONNECTION_RETRY_MAXIMUM_INTERVAL,
                    Integer.parseInt(connectionRetryMaximumIntervalValue));
        }
    }

    @Override
    protected MuxResourceAddress newResourceAddress0(String original, String location) {
        String host = URIUtils.getHost(location);
        int port = URIUtils.getPort(location);
        String path = URIUtils.getPath(location);

        if (host == null) {
            throw new IllegalArgumentException(String.format("Missing host in URI: %s", location));
        }

        // Any port value other than -1 is treated as an explicit port and rejected.
        if (port != -1) {
            throw new IllegalArgumentException(String.format("Unexpected port in URI: %s", location));
        }

        if (path != null && path.length() > 0) {
            throw new IllegalArgumentException(String.format("Unexpected path in URI: %s", location));
        }
        return new MuxResourceAddress(this, original, URI.create(location));
    }

    @Override
    protected void setOptions(MuxResourceAddress address, ResourceOptions options, Object qualifier) {
        // The base options are applied first. Setting the retry interval afterwards makes its
        // derived CONNECT_REQUIRES_INIT value the last one written.
        super.setOptions(address, options, qualifier);
        address.setOption0(MuxResourceAddress.WINDOW, options.getOption(MuxResourceAddress.WINDOW));
        address.setOption0(MuxResourceAddress.CONNECTION_RETRY_MAXIMUM_INTERVAL,
                options.getOption(MuxResourceAddress.CONNECTION_RETRY_MAXIMUM_INTERVAL));
    }
}
