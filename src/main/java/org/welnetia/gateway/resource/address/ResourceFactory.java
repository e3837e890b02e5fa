package org.welnetia.gateway.resource.address;

/**
 * A factory of the resources that an address's transport reaches.
 */
public interface ResourceFactory {
}
