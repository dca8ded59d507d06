// Stand-in for Facebook's ad, under the name the adapter compiles against: a() is its placement id.
package com.facebook.ads;

public interface a_2 {
    String a();
}
