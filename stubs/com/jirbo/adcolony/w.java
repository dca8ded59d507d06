// Stand-in for AdColony's ad listener, under the name the adapter compiles against.
package com.jirbo.adcolony;

public interface w {
    void onAdColonyAdStarted(u ad);

    void onAdColonyAdAttemptFinished(u ad);
}
