// Stand-in for Meta Audience Network (not served): the ad handed to listeners.
package com.facebook.ads;

public interface Ad {
}
