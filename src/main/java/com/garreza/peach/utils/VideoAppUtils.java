/*
 * Provides AES-CBC encryption and decryption plus MD5 hex digests for string data. The static
 * encrypt path turns text into UTF-8 bytes, builds the key and IV from strings cut or filled to 16
 * characters by paddingToSize, encrypts with PKCS5 padding, and returns upper-case hex or Base64.
 * The static decrypt path runs the same steps in reverse, starting from hex text parsed by
 * paddingString. The two instance methods take raw key and IV bytes and use no padding. The class
 * keeps no mutable state; it shares only constant tables.
 */
package com.garreza.peach.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public class VideoAppUtils {
    /**
     * 数字签名
     */

    private static final String MD5 = "MD5";


    private static final String AES = "AES";
    /**
     * Upper-case hex digits indexed by a nibble value from 0 to 15, so hex produced by
     * bytesToHexString uses A to F.
     */
    private static final char CHARS[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * Returns the UTF-8 bytes of the string, cut to size characters and then filled with '0'
     * characters up to at least 16. For example, "abc" becomes "abc0000000000000", which is 16
     * bytes. A null or empty string returns null, and the SecretKeySpec or IvParameterSpec
     * constructor in the callers then throws inside their try, so they return null.
     */
    private static byte[] paddingToSize(String string, int size) {
        if (!StringUtils.isEmpty(string)) {
            //String输入参数较短时，以0填充到16位
            StringBuilder sb = new StringBuilder(size);
            sb.append(string);
            if (sb.length() > size) {
                sb.setLength(size);
            }
            // The fill uses the character '0' (ASCII 0x30), not zero bytes.
            while (sb.length() < 16) {
                sb.append("0");
            }

            byte[] bytes = null;
            try {
                bytes = sb.toString().getBytes("UTF-8");
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return bytes;
        } else {
            return null;
        }
    }

    /**
     * Parses hex text into bytes, accepting lower case because of toUpperCase. Odd-length text
     * gets a leading '0', so "abc" becomes "0ABC" and gives {0x0A, 0xBC}. Null or blank text
     * returns null.
     */
    private static byte[] paddingString(String string) {
        if (StringUtils.isSpace(string)) {
            return null;
        } else {
            int len = string.length();
            if ((len % 2) != 0) {
                string = "0" + string;
                len = len + 1;
            }
            char[] cs = string.toUpperCase().toCharArray();
            byte[] b = new byte[len >> 1];
            for (int i = 0; i < len; i += 2) {
                // Each pair of characters gives one byte, with the high nibble first: 'B','C'
                // gives 11 << 4 | 12 = 0xBC.
                b[i >> 1] = (byte) ((charToInt(cs[i]) << 4) | charToInt(cs[i + 1]));
            }
            return b;
        }
    }

    /**
     * Maps '0' to '9' onto 0 to 9 and 'A' to 'F' onto 10 to 15. Any other character throws, and
     * decrypt(String, ...) catches that and returns null.
     */
    private static int charToInt(char c) {
        if (c >= '0' && c <= '9')
            return (c - 0x30);
        if (c >= 'A' && c <= 'F')
            return (c - 0x41 + 10);
        throw new IllegalArgumentException();
    }

    /**
     * 把字节转换成16进制
     * @param b
     * @return
     */
    private static String bytesToHexString(byte[] b) {
        // Null or empty input gives an empty string rather than null.
        if(b == null || b.length <=0){
            return "";
        }
        int len = b.length;
        char[] chars = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++, j = j + 2) {
            // The mask drops sign extension: byte 0xFF shifted right by 4 is -1, and -1 & 0x0F is
            // 15, which gives 'F'.
            chars[j] = CHARS[(b[i] >> 4) & 0x0F];
            chars[j + 1] = CHARS[(b[i]) & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Expects hex ciphertext of the kind encrypt(String, ...) produces. Bad hex, a wrong key or
     * IV, or a null result from the byte decrypt all end up in the catch, which returns null.
     */
    public static String decrypt(String cleartext, String pass, String iv) {
        try {
            byte[] rawKey = paddingString(cleartext);
            byte[] result = decrypt(rawKey, pass, iv);
            return new String(result, "UTF-8");
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Derives the key and IV exactly as encrypt(byte[], ...) does, so output from that method
     * decrypts here with the same pass and iv. Bad padding or a bad key returns null.
     */
    public static byte[] decrypt(byte[] bytes, String pass, String iv) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(paddingToSize(pass, 16),
                    AES);
            IvParameterSpec ivps = new IvParameterSpec(paddingToSize(iv, 16));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivps);
            return cipher.doFinal(bytes);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the raw key and IV bytes as given. The spec objects are built before the try, so null
     * or empty key bytes, or a null iv, throw to the caller. With NoPadding, the UTF-8 length of
     * the input must be a multiple of 16; otherwise doFinal fails and the method returns null.
     */
    private final byte[] decrypt(String result, byte[] keyBytes, byte[] iv) {
        SecretKeySpec sks = new SecretKeySpec(keyBytes, AES);
        IvParameterSpec ivps = new IvParameterSpec(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, sks, ivps);
            byte[] decrypted = cipher.doFinal(result.getBytes(Charsets.UTF_8));
            return decrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * PKCS5 padding rounds the data up to the next multiple of 16 bytes. "hi" (2 bytes) gives 16
     * bytes and 32 hex characters; a 16-byte input gives 32 bytes and 64 characters. Any failure
     * returns null.
     */
    public static String encrypt(String values, String pass, String iv) {
        try {
            byte[] clear = values.getBytes("UTF-8");
            byte[] encrypted = encrypt(clear, pass, iv);
            if (encrypted != null) {
                return bytesToHexString(encrypted);
            }
        }catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public static byte[] encrypt(byte[] clear, String pass, String iv) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(paddingToSize(pass, 16),
                    AES);
            IvParameterSpec ivps = new IvParameterSpec(paddingToSize(iv, 16));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivps);
            byte[] encrypted = cipher.doFinal(clear);
            return encrypted;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * Same preconditions as the private NoPadding decrypt: the key and IV specs are built outside
     * the try, and the UTF-8 length of result must be a multiple of 16.
     */
    public final byte[] encrypt(final String result, final byte[] keyBytes,
                                final byte[] iv) {
        SecretKeySpec sks = new SecretKeySpec(keyBytes, AES);
        IvParameterSpec ivps = new IvParameterSpec(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, sks, ivps);
            byte[] encrypted = cipher.doFinal(result.getBytes(Charsets.UTF_8));
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns 32 lower-case hex characters for the MD5 of the UTF-8 text. A null argument throws
     * NullPointerException, because only the two checked exceptions are caught.
     */
    public static String MD5String(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(2 * bytes.length);
            int j = bytes.length;
            int i = 0;
            while (i < j) {
                int k = bytes[i] & 0xFF;
                // Integer.toHexString drops leading zeros, so 0x0A would give "a"; the extra "0"
                // keeps it at "0a".
                if (k < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(k));
                i += 1;
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
        }
        return null;
    }

    /**
     * Hashes value followed by suffix; the middle argument is not used.
     */
    public static String signPumpkinString(String value, String ignored, String suffix) {
        return MD5String(new StringBuilder(value).append(suffix).toString());
    }

    public static String signPumpkinString2(String value, String prefix) {
        // Unlike the method above, the extra string comes before value.
        return MD5String(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * 始终返回空字符串
     * @param cleartext
     * @return
     */
    public static String decryptXiaoXiaoPlayUrl(String cleartext){
        return "";
    }


    //加密之后,转bytes
    public static byte[] aesEncryptToBytes(String data, String pass, String iv) {
        // Starts as an empty array, so empty data or a failed encryption returns zero bytes rather
        // than null.
        byte[] aseBytes = new byte[0];
        if (!StringUtils.isEmpty(data)) {
            try {
                byte[] clear = data.getBytes("UTF-8");
                byte[] encrypted = encrypt(clear, pass, iv);
                if (encrypted != null) {
                    aseBytes = encrypted;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return aseBytes;
    }

    //加密之后,转bytes,转base64
    public static String encryptToBase64(String data, String pass, String iv) {
        String encryptData = "";
        try {
            byte[] aseBytes = aesEncryptToBytes(data, pass, iv);
            // NO_WRAP keeps the Base64 output on one line. An empty array encodes to "", so empty
            // data gives "".
            encryptData = Base64.encodeToString(aseBytes, Base64.NO_WRAP);

            if (encryptData != null) {
                return encryptData;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Serializes the map to JSON with fastjson and then encrypts that text. Any failure returns
     * "".
     */
    public static String encryptToBase64(Map<String,Object> params, String pass, String iv){
        String encryptData = "";
        try {
            String jsonValues = JSON.toJSONString(params);
            return encryptToBase64(jsonValues,pass,iv);
        }catch (Exception exception) {
            exception.printStackTrace();
        }
        return encryptData;
    }

}
