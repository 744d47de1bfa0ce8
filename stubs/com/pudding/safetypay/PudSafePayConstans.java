// Stand-in for the Pudding safe-pay SDK's constants (com.pudding.safetypay.PudSafePayConstans).
package com.pudding.safetypay;

public class PudSafePayConstans {
    public static final String SCREEN_TYPE_LANDSCAPE = "landscape";
    public static final String SCREEN_TYPE_PORTRAIT = "portrait";
}
