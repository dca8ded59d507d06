// Stand-in for the YA ad SDK core's ad: load() fills at once; show() plays the loaded ad through
// (onDisplay, onReward for a rewarded video, onClose), or reports onError with nothing loaded.
package com.garleno.ai.sdk;

public abstract class BaseAd {
    protected AdType _type;
    protected AdListener _listener;
    private boolean loaded = false;

    /**
     * The ad's events; each does nothing unless overridden.
     */
    public abstract static class AdListener {
        public void onLoad() {
        }

        public void onError(BaseAd baseAd, String reason) {
        }

        public void onDisplay() {
        }

        public void onClose() {
        }

        public void onClick(BaseAd baseAd) {
        }

        public void onReward() {
        }
    }

    public void load() {
        loaded = true;
        _listener.onLoad();
    }

    public void show() {
        if (!loaded) {
            _listener.onError(this, "no ad loaded");
            return;
        }
        loaded = false;
        _listener.onDisplay();
        if (_type == AdType.REWARDED_VIDEO) {
            _listener.onReward();
        }
        _listener.onClose();
    }
}
