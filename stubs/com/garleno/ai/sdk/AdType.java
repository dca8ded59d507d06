// Stand-in for the YA ad SDK core's ad types.
package com.garleno.ai.sdk;

public enum AdType {
    CARD, VIDEO, REWARDED_VIDEO
}
