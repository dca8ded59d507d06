// Stand-in for AdMob's reward: the adapter reads none of its members.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
