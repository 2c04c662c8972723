/*
 * Produces a Base64 SHA1WithRSA signature over a string's UTF-8 bytes, using an RSA private key
 * supplied as Base64 text of PKCS#8 key bytes.
 */
package com.braledor.braledor.activity.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    private static final String ALGORITHM_RSA = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

    private static final String CHARSET = "UTF-8";

    /**
     * Any exception while building the key or signing is printed and yields a null return, so
     * callers must check the result for null.
     */
    public static String sign(final String content, final String privateKey)
    {
        try
        {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            PrivateKey key = KeyFactory
                    .getInstance(ALGORITHM_RSA)
                    .generatePrivate(keySpec);

            Signature signature = Signature
                    .getInstance(SIGNATURE_ALGORITHM);

            signature.initSign(key);
            signature.update(content.getBytes(CHARSET));

            return Base64Codec.encode(signature.sign());
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
