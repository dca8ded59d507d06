// Stand-in for AdColony's V4VC reward, under the name the adapter compiles against: a() success,
// b() the reward's name.
package com.jirbo.adcolony;

public final class ak {
    private final boolean success;
    private final String name;

    public ak(boolean success, String name) {
        this.success = success;
        this.name = name;
    }

    public boolean a() {
        return success;
    }

    public String b() {
        return name;
    }
}
