// Stand-in for AdColony's availability listener, under the name the adapter compiles against.
package com.jirbo.adcolony;

public interface v {
    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
