/*
 * Names the SDK's directory and resource-package files as mutable static strings, shared by
 * whatever code builds file paths.
 */
package com.yd425.layout.constant;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.File;

/**
 * 文件目录相关
 */

public class DirConstants
{
    public static String sdkDirName     = "YLSuperSDK_425";
    // 目录名称
    public static String crashDirName   = "Crash";
    public static String logDirName     = "Log";
    public static String publicDirName  = "Public";
    public static String dataBaseDirName = "DataBase";
    public static String resourceDirName = "Resource";

    /**
     * resourceApkPath below is built once, when the class loads, from these values. For example,
     * with a slash separator it is YLSuperSDK_425/Resource/XZ425ResApk.apk, a relative path.
     * Reassigning any of the parts later leaves it unchanged.
     */
    public static String resourceApkName = "XZ425ResApk.apk";
    // 资源包路径
    public static String resourceApkPath = sdkDirName + File.separator + resourceDirName + File.separator + resourceApkName;

    public DirConstants()
    {
        // 引用补丁框架的类，不会执行
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }
}
