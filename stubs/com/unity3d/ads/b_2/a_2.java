// Stand-in for the Unity Ads SDK's finish state (stubs/: an ad service, not rebuilt here).
package com.unity3d.ads.b_2;

public enum a_2 {
    ERROR,
    SKIPPED,
    COMPLETED
}
