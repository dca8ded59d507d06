// Stand-in for the mediation host's SDK object: only the debug-environment flag the adapters read.
package com.ixderia.sgsdk.tgsdklib;

public class TGSDK {
    private static final TGSDK instance = new TGSDK();

    public boolean debugEnv = false;

    public static TGSDK getInstance() {
        return instance;
    }
}
