// Stand-in for the ad service's SDK (not rebuilt here): the error a load answers with.
package com.facebook.ads;

public class AdError {
}
