// Stand-in for Facebook's ad: getPlacementId() is its placement id.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
