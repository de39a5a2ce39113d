// Stand-in for the Facebook Audience Network SDK, which can't be had here: why an ad failed to load.
package com.facebook.ads;

public class AdError {
}
