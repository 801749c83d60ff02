/*
 * Builds the local cache key for the floor resources as the MD5 of a fixed prefix plus the app
 * version name, so each version reads its own cache.
 */
package com.jd.lib.usermanager.platform.floor.usermanager.common;

import com.jingdong.jdsdk.utils.PackageInfoUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 账户设置楼层静态资源的本地缓存key, 随版本变化
 */
public final class APICacheKeyUtil {

    public static String getApiCacheKey() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    ("myjdSetBusiness_static_" + PackageInfoUtil.getVersionName()).getBytes(StandardCharsets.UTF_8));
            // A signum of 1 keeps the number positive, and %032x pads it with leading zeros to 32
            // hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "myjdSetBusiness_static";
        }
    }
}
