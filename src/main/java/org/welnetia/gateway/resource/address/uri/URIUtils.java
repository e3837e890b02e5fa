package org.welnetia.gateway.resource.address.uri;

import java.net.URI;

/**
 * Reads the parts of a location string as java.net.URI does; a malformed location throws
 * IllegalArgumentException.
 */
public final class URIUtils {

    private URIUtils() {
    }

    /**
     * Null when the location has no authority, as in "mux:gateway".
     */
    public static String getHost(String location) {
        // URI.create wraps a URISyntaxException in IllegalArgumentException. Every call parses the
        // location again.
        return URI.create(location).getHost();
    }

    /**
     * @return the port, or -1 when the location gives none
     */
    public static int getPort(String location) {
        return URI.create(location).getPort();
    }

    public static String getPath(String location) {
        return URI.create(location).getPath();
    }
}
