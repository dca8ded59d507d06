// Stand-in for IronSource's placement, handed to the reward callback; the adapter reads none of it.
package com.ironsource.mediationsdk.model;

public class Placement {
}
