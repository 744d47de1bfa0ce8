/*
 * Decrypts server-encrypted strings with AES, using a key derived from the merchant secret held in
 * UrlConstants. Each call hashes the secret again and builds a new Cipher, so nothing is kept
 * between calls. A change to merchantSecret therefore takes effect on the next call.
 */
package com.yd425.layout.utils.crypto;

import android.util.Base64;

import com.yd425.layout.constant.UrlConstants;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务器加密数据的解密
 */
public class CryptoUtils {

	/**
	 * AES/ECB/PKCS5Padding, key = first 16 bytes of SHA-256(UTF-8 bytes of UrlConstants.merchantSecret),
	 * input = Base64 (NO_WRAP) of the cipher text; returns the UTF-8 plain text.
	 */
	public static String decrypt(String data) throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(UrlConstants.merchantSecret.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Arrays.copyOf keeps the first 16 of the digest's 32 bytes, which makes this AES-128.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
		// Nothing is caught here. Bad Base64 makes Base64.decode throw IllegalArgumentException,
		// and decryption problems surface as the declared exceptions.
		return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
	}
}
