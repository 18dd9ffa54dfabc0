// Stand-in for the ad service's SDK (not rebuilt here): an ad, as its listeners receive it.
package com.facebook.ads;

public interface Ad {
}
