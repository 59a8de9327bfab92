// Stand-in for Google's play-services-ads InterstitialAd, an ad service that can't be had here: shows no ad.
package com.google.android.gms.ads;

public class InterstitialAd {
}
