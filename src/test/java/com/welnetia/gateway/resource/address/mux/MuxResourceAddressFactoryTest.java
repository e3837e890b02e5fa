/*
 * Checks the mux address factory against locations and option maps. The tests cover several cases:
 * recognised options are parsed into typed values and removed from the caller's map, while unknown
 * ones stay in it. Unset options fall back to their defaults. A location with a port, with a path
 * or with no host is rejected with a message that ends in that location. A non-numeric window
 * throws NumberFormatException. JUnit creates a new instance for each test method, so the factory
 * field is never shared between tests.
 */
package com.welnetia.gateway.resource.address.mux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.welnetia.gateway.resource.address.ResourceAddress;

public class MuxResourceAddressFactoryTest {

    private final MuxResourceAddressFactory factory = new MuxResourceAddressFactory();

    @Test
    public void makesAddressWithNamedOptionsAndLeavesUnknownOnes() {
        Map<String, Object> optionsByName = new HashMap<String, Object>();
        optionsByName.put("window", "4096");
        // The string "0" is expected to parse to Integer 0 and count as a set value, distinct from
        // the default of -1.
        optionsByName.put("retry.maximum.interval", "0");
        optionsByName.put("other", "x");

        MuxResourceAddress address = factory.newResourceAddress("mux://gateway", optionsByName, "q");

        assertEquals("mux://gateway", address.getResource().toString());
        assertEquals("mux", address.getTransportName());
        assertEquals("muxor", address.getProtocolName());
        assertEquals(Integer.valueOf(4096), address.getOption(MuxResourceAddress.WINDOW));
        assertEquals(Integer.valueOf(0), address.getOption(MuxResourceAddress.CONNECTION_RETRY_MAXIMUM_INTERVAL));
        // TRUE is expected even though the map never names this option, so the mux factory sets it
        // on its own.
        assertEquals(Boolean.TRUE, address.getOption(ResourceAddress.CONNECT_REQUIRES_INIT));
        assertEquals("q", address.getOption(ResourceAddress.QUALIFIER));
        // Only the unrecognised entry should be left, which shows that "window" and
        // "retry.maximum.interval" were taken out of the map.
        assertEquals(Collections.singletonMap("other", "x"), optionsByName);
    }

    @Test
    public void unsetOptionsTakeTheirDefaults() {
        MuxResourceAddress address = factory.newResourceAddress("mux://gateway", new HashMap<String, Object>(), null);

        // With an empty map, WINDOW is expected to fall back to 8192 and the retry interval to -1.
        assertEquals(Integer.valueOf(8192), address.getOption(MuxResourceAddress.WINDOW));
        assertEquals(Integer.valueOf(-1), address.getOption(MuxResourceAddress.CONNECTION_RETRY_MAXIMUM_INTERVAL));
        assertEquals(Boolean.FALSE, address.getOption(ResourceAddress.CONNECT_REQUIRES_INIT));
    }

    @Test
    public void rejectsPortPathAndMissingHost() {
        // These cover a port, a path, and "mux:gateway", where the missing "//" leaves the URI
        // with no host.
        for (String location : new String[] {"mux://gateway:8080", "mux://gateway/path", "mux:gateway"}) {
            try {
                factory.newResourceAddress(location, new HashMap<String, Object>(), null);
                fail("accepted " + location);
            } catch (IllegalArgumentException expected) {
                // The check on the message ending confirms the error names the location that was
                // rejected.
                assertTrue(expected.getMessage().endsWith(location));
            }
        }
    }

    @Test(expected = NumberFormatException.class)
    public void rejectsNonNumericWindow() {
        Map<String, Object> optionsByName = new HashMap<String, Object>();
        optionsByName.put("window", "big");
        factory.newResourceAddress("mux://gateway", optionsByName, null);
    }
}
