package org.welnetia.gateway.resource.address;

import java.util.Map;

/**
 * Makes the addresses of one scheme from a location and its named options.
 */
public abstract class ResourceAddressFactorySpi<T extends ResourceAddress> {

    public abstract String getSchemeName();

    protected abstract String getTransportName();

    protected abstract ResourceFactory getTransportFactory();

    protected abstract String getProtocolName();

    /**
     * Makes the address of a location. The options this scheme recognises are taken out of
     * optionsByName; the qualifier is kept as the address's QUALIFIER option.
     */
    public T newResourceAddress(String location, Map<String, Object> optionsByName, Object qualifier) {
        ResourceOptions options = new ResourceOptions();
        // Parsing runs before the address exists and removes the recognised entries from
        // optionsByName.
        parseNamedOptions0(location, options, optionsByName);
        // The same string is passed as both original and location.
        T address = newResourceAddress0(location, location);
        setOptions(address, options, qualifier);
        return address;
    }

    protected abstract void parseNamedOptions0(String location, ResourceOptions options,
            Map<String, Object> optionsByName);

    protected abstract T newResourceAddress0(String original, String location);

    /**
     * An override that skips this leaves CONNECT_REQUIRES_INIT and QUALIFIER at their defaults.
     * CONNECT_REQUIRES_INIT is always stored, even when it is only its default.
     */
    protected void setOptions(T address, ResourceOptions options, Object qualifier) {
        address.setOption0(ResourceAddress.CONNECT_REQUIRES_INIT,
                options.getOption(ResourceAddress.CONNECT_REQUIRES_INIT));
        address.setOption0(ResourceAddress.QUALIFIER, qualifier);
    }
}
