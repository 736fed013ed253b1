// Stand-in for Unity Ads (not served): show options, none of which are used here.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
