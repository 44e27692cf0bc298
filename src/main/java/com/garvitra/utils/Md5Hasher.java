/*
 * Returns the MD5 hash of a string's UTF-8 bytes as 32 lowercase hex digits. A null input, or a
 * platform without MD5, gives null.
 */
package com.garvitra.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hasher
{
    public static String md5(String paramString)
    {
    	if (paramString == null)
    		return null;
        try
        {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            try {
            	localMessageDigest.update(paramString.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
    			e.printStackTrace();
    		}
            // Signum 1 makes the digest read as a positive number, so a digest whose first bit is
            // set prints without a minus sign; toString(16) still drops leading zero digits.
            paramString = new BigInteger(1, localMessageDigest.digest()).toString(16);
            // Leading zeros are restored until all 32 digits are there.
            while (paramString.length() < 32)
            	paramString = "0" + paramString;
            return paramString;
            
        }
        catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
        {
            localNoSuchAlgorithmException.printStackTrace();
        }
        return null;
    }
}
