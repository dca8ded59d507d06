// Stand-in for Play services' advertising id client: present, so AdColony finds it by name.
package com.google.android.gms.ads.identifier;

public final class AdvertisingIdClient {
}
