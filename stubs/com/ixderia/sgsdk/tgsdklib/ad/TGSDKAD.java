// Stand-in for the mediation host's network settings: a network's name and its parameters.
package com.ixderia.sgsdk.tgsdklib.ad;

import java.util.Map;

public class TGSDKAD {
    public final String name;
    private final Map<String, String> params;

    public TGSDKAD(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    /**
     * The value of a parameter, or null when the network's settings lack it.
     */
    public String getFromSGPROMO(String key) {
        return params.get(key);
    }
}
