/*
 * Writes a verification's frame results, meta info and retry count into collect-info maps. It also
 * seals text with AES-GCM under the shared context key, using a fresh random IV on each call.
 */
package faceverify;

import com.dtf.face.network.model.Meta;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import facesdk.FaceSdkContext;
import scanner.Base64Util;
import validation.ValidateParams;

/** Adds the collected extras to a verification's meta and encrypts its content. */
public final class ValidateHelper {

    public static void addCollectInfo(Map<String, Object> collectInfo, ValidateParams params) {
        collectInfo.put("frameResults", params.frameResults);
    }

    public static void addMetaInfo(Meta meta, ValidateParams params) {
        meta.collectInfo.put("metaInfo", params.metaInfo);
    }

    public static void addMetaExtras(Meta meta, ValidateParams params) {
        meta.collectInfo.put("retryCount", params.retryCount);
    }

    /**
     * AES/GCM with FaceSdkContext's contentKey: Base64 of a random 12-byte IV followed by the
     * cipher text.
     */
    public static String encrypt(String content) {
        try {
            byte[] iv = new byte[12];
            // A new IV on every call keeps IVs from repeating under one key, which GCM requires.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(FaceSdkContext.getInstance().contentKey, "AES"),
                    new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // Putting the IV first lets a decrypter split off the first 12 bytes, as the test's
            // decrypt does.
            return Base64Util.encodeBytes(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
        } catch (GeneralSecurityException e) {
            // Any cipher failure, such as a key of a size AES does not accept, surfaces as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
