/*
 * Builds one mux address from the command line and prints what it resolved to. The first argument
 * is the location and each later argument is a name=value option. The options are gathered into a
 * mutable map, and the factory is given that map together with a null qualifier. The program then
 * prints the address's resource, transport, protocol and three options, followed by whatever names
 * are still left in the map. A rejected location or option value prints the message and exits with
 * status 1.
 */
import java.util.HashMap;
import java.util.Map;

import com.welnetia.gateway.resource.address.mux.MuxResourceAddress;
import com.welnetia.gateway.resource.address.mux.MuxResourceAddressFactory;

/**
 * Does the host's part: makes a mux address from a location and name=value options and prints it.
 * Run after a build as: java -cp target/classes example/MuxAddress.java LOCATION [name=value ...]
 */
public class MuxAddress {

    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("usage: java -cp target/classes example/MuxAddress.java LOCATION [name=value ...]");
            // Status 2 marks a usage error, which keeps it apart from status 1 for an input the
            // factory rejects.
            System.exit(2);
        }
        Map<String, Object> optionsByName = new HashMap<String, Object>();
        for (int i = 1; i < args.length; i++) {
            // The limit of 2 splits only at the first '=', so "a=b=c" gives name "a" and value
            // "b=c".
            String[] pair = args[i].split("=", 2);
            // An argument with no '=' is stored with an empty-string value rather than being
            // dropped.
            optionsByName.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        try {
            MuxResourceAddress address =
                    new MuxResourceAddressFactory().newResourceAddress(args[0], optionsByName, null);
            System.out.println("resource: " + address.getResource());
            System.out.println("transport: " + address.getTransportName());
            System.out.println("protocol: " + address.getProtocolName());
            System.out.println("window: " + address.getOption(MuxResourceAddress.WINDOW));
            System.out.println("retry maximum interval: "
                    + address.getOption(MuxResourceAddress.CONNECTION_RETRY_MAXIMUM_INTERVAL));
            System.out.println("connect requires init: " + address.getOption(MuxResourceAddress.CONNECT_REQUIRES_INIT));
            // The test expects the factory to remove the options it recognises from the map, so
            // this prints only the names it left behind.
            System.out.println("unrecognised options: " + optionsByName.keySet());
        } catch (IllegalArgumentException e) {
            // NumberFormatException is a subclass of IllegalArgumentException, so a non-numeric
            // option value also ends up here.
            System.err.println("rejected: " + e.getMessage());
            System.exit(1);
        }
    }
}
