/*
 * Checks which listener events each ad forwards and in what order. The listener field is fresh in
 * every test because JUnit builds a new instance of the class for each test method.
 */
package com.garleno.ai.sdk.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class YAAdTest {
    private final RecordingAdListener listener = new RecordingAdListener();

    @Test
    public void interstitialAdForwardsItsEvents() {
        YAInterstitialAd ad = new YAInterstitialAd();
        ad.setInterstitialAdListener(listener);
        ad.load();
        ad.show();
        assertEquals(asList("onLoad", "onDisplay", "onClose"), listener.events);
    }

    @Test
    public void interstitialVideoAdForwardsItsEvents() {
        YAInterstitialVideoAd ad = new YAInterstitialVideoAd();
        ad.setInterstitialVideoAdListener(listener);
        ad.load();
        ad.show();
        assertEquals(asList("onLoad", "onDisplay", "onClose"), listener.events);
    }

    @Test
    public void rewardedVideoAdForwardsItsEventsAndTheReward() {
        YARewardedVideoAd ad = new YARewardedVideoAd();
        ad.setRewardedVideoAdListener(listener);
        ad.load();
        ad.show();
        assertEquals(asList("onLoad", "onDisplay", "onReward", "onClose"), listener.events);
    }

    @Test
    public void listenerSetLateReplacedOrNullGetsOnlyItsEvents() {
        YARewardedVideoAd ad = new YARewardedVideoAd();
        ad.load();
        ad.setRewardedVideoAdListener(listener);
        ad.show();
        // The listener was set after load, so the onLoad went to nobody and the list starts at
        // onDisplay.
        assertEquals(asList("onDisplay", "onReward", "onClose"), listener.events);

        RecordingAdListener replacement = new RecordingAdListener();
        ad.setRewardedVideoAdListener(replacement);
        ad.load();
        // Clearing the listener before show leaves the replacement with only the onLoad from its
        // own load, while the first listener still holds its three earlier events.
        ad.setRewardedVideoAdListener(null);
        ad.show();
        assertEquals(asList("onLoad"), replacement.events);
        assertEquals(3, listener.events.size());
    }

    @Test
    public void onlyTheRewardedAdForwardsTheReward() {
        // The subclasses call onReward on their inherited _listener from an instance initializer.
        // The empty list the test expects means neither non-rewarded ad passes the reward on.
        new YAInterstitialAd() {
            {
                setInterstitialAdListener(listener);
                _listener.onReward();
            }
        };
        new YAInterstitialVideoAd() {
            {
                setInterstitialVideoAdListener(listener);
                _listener.onReward();
            }
        };
        assertTrue(listener.events.isEmpty());
    }

    @Test
    public void errorAndClickHandOnTheAdItself() {
        // The subclass gives the test a way to fire a click by calling onClick on the inherited
        // _listener.
        var ad = new YAInterstitialAd() {
            void click() {
                _listener.onClick(this);
            }
        };
        ad.setInterstitialAdListener(listener);
        ad.show();
        // The class is anonymous, so getSimpleName returns an empty string, and that is why the
        // recorded error reads "onError(, no ad loaded)".
        assertEquals(asList("onError(, no ad loaded)"), listener.events);
        assertSame(ad, listener.lastAd);
        // Resetting lastAd makes the next assertSame depend on the click alone, not on the earlier
        // error.
        listener.lastAd = null;
        ad.click();
        assertSame(ad, listener.lastAd);
    }
}
