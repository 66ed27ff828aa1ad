// Stand-in for the StartApp ad SDK (not served by any registry here): an ad that was asked for.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
