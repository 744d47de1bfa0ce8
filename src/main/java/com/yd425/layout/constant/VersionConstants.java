/*
 * Holds the SDK version as a compile-time constant, so callers inline "2.5" and must be recompiled
 * if it changes.
 */
package com.yd425.layout.constant;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 版本号
 */

public class VersionConstants
{
    public static final String SDK_VERSION = "2.5";

    public VersionConstants()
    {
        // 引用补丁框架的类，不会执行
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }
}
