/*
 * Checks the payload that task 17 builds from the ValidateParams in the shared map. With
 * useOSSAsPossible set, result must decrypt to JSON holding the face content, signature and token.
 * Otherwise result must be a JSON request whose zimData carries content and behavLog, alongside an
 * externParam. decrypt reverses ValidateHelper.encrypt with the same key.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.Navi;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.toyger.base.HandlerThreadPool;
import facesdk.FaceSdkContext;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import validation.ValidateParams;

/** Task 17, the verification payload, on its OSS and raw branches. */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyTaskTest {

    /**
     * Sixteen bytes, so AES-128. setUp installs it as the context's content key so decrypt can
     * open what the task seals.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    private FaceSdkContext sdk;
    private ValidateParams params;
    private HashMap<String, Object> map;

    @Before
    public void setUp() {
        // The context is a process-wide singleton, so every field the tests touch is reset here.
        sdk = FaceSdkContext.getInstance();
        sdk.contentKey = KEY;
        sdk.ossConfig = new OSSConfig();
        sdk.ossConfig.BucketName = "bk";
        // With no client config, the cert fields come from the OCR info, as the third test
        // expects.
        sdk.androidClientConfig = null;
        sdk.detailedCollect = false;
        sdk.signContent = false;
        params = new ValidateParams();
        params.context = RuntimeEnvironment.getApplication();
        params.signData = new byte[] {1, 2};
        params.protocolContent = new ProtocolContent();
        // There are two tokens: the client config's token is expected as bisToken, and the
        // protocol token is used when the client token is empty.
        params.protocolContent.token = "protocol";
        params.protocolContent.androidClientConfig = new AndroidClientConfig();
        params.protocolContent.androidClientConfig.token = "client";
        map = new HashMap<>();
        // The task finds its params under the validateParams key of this map and may write the
        // request back under data.
        map.put("validateParams", params);
    }

    private static String decrypt(String sealed) throws Exception {
        byte[] all = Base64.getDecoder().decode(sealed);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The first 12 bytes are the IV, matching encrypt's layout. GCM checks the 128-bit tag, so
        // a wrong key or altered text throws.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, all, 0, 12));
        return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
    }

    private JSONObject run() {
        new TaskRunnable(map, 17).run();
        return JSON.parseObject(params.result);
    }

    @Test
    public void ossBranchEncryptsFaceContent() throws Exception {
        sdk.ossConfig.useOSSAsPossible = true;
        params.faceImage = "IMG";
        params.quality = 0.5F;
        params.faceRect = new Rect(1, 2, 3, 4);
        // This calls the task directly instead of run() because on this branch result is cipher
        // text, not JSON.
        new TaskRunnable(map, 17).run();
        // There are two layers: the decrypted text is JSON, and its content field is itself a JSON
        // string.
        JSONObject content = JSON.parseObject(decrypt(params.result));
        JSONObject data = JSON.parseObject(content.getString("content"));
        JSONObject blobElem = data.getJSONObject("blob").getJSONArray("blobElem").getJSONObject(0);
        assertEquals("IMG", blobElem.getString("content"));
        assertEquals(3, blobElem.getJSONArray("faceInfos").getJSONObject(0).getJSONObject("rect").getIntValue("right"));
        assertEquals(0.5F, data.getJSONObject("meta").getJSONObject("score").getFloatValue("quality"), 0);
        // signContent is false in setUp, so the signature is expected to be empty.
        assertEquals("", content.getString("contentSig"));
        assertEquals("client", content.getString("bisToken"));
        assertFalse(map.containsKey("data"));

        // An empty client token makes the task fall back to the protocol token.
        params.protocolContent.androidClientConfig.token = "";
        new TaskRunnable(map, 17).run();
        assertEquals("protocol", JSON.parseObject(decrypt(params.result)).getString("bisToken"));
    }

    @Test
    public void rawBranchMergesExtrasOnlyWithFrameResultAndEncryptsWithCollectInfo() throws Exception {
        // meta.collectInfo starts out holding a=1, to show that existing keys survive the merge.
        params.contentData = "{\"blob\":{\"blobVersion\":\"v1\"},\"meta\":{\"collectInfo\":{\"a\":1}}}"
                .getBytes(StandardCharsets.UTF_8);
        params.metaInfo = "meta";
        params.retryCount = 2;
        params.frameResults = new ArrayList<>(Arrays.asList("frame"));
        String content = JSON.parseObject(run().getString("zimData")).getString("content");
        JSONObject message = JSON.parseObject(decrypt(content));
        assertEquals("v1", message.getJSONObject("blob").getString("blobVersion"));
        JSONObject collectInfo = message.getJSONObject("meta").getJSONObject("collectInfo");
        assertEquals(1, collectInfo.getIntValue("a"));
        assertEquals(Arrays.asList("frame"), collectInfo.getJSONArray("frameResults"));
        assertEquals("meta", collectInfo.getString("metaInfo"));
        assertEquals(2, collectInfo.getIntValue("retryCount"));

        // With no frame results the extras are not merged, so neither frameResults nor retryCount
        // appears.
        params.frameResults.clear();
        content = JSON.parseObject(run().getString("zimData")).getString("content");
        collectInfo = JSON.parseObject(decrypt(content)).getJSONObject("meta").getJSONObject("collectInfo");
        assertFalse(collectInfo.containsKey("frameResults"));
        assertFalse(collectInfo.containsKey("retryCount"));

        // Without meta in the content, the content is expected back unencrypted as the same text.
        params.contentData = "{\"blob\":{\"blobVersion\":\"v1\"}}".getBytes(StandardCharsets.UTF_8);
        String raw = new String(params.contentData, StandardCharsets.UTF_8);
        assertEquals(raw, JSON.parseObject(run().getString("zimData")).getString("content"));

        // Null content yields an empty string and a verifyParamsErr record in RecordService.
        params.contentData = null;
        assertEquals("", JSON.parseObject(run().getString("zimData")).getString("content"));
        assertTrue(RecordService.getInstance().records.contains(
                Arrays.asList("4", "verifyParamsErr", "errMsg", "content is null")));
    }

    @Test
    public void rawBranchFillsHashVideoAndCertificate() throws Exception {
        params.videoPath = "a/b.mp4";
        params.ocrInfo = new OCRInfo();
        params.ocrInfo.name = "Ocr";
        params.ocrInfo.num = "42";
        params.certImage = new byte[] {7};
        JSONObject request = run();
        // On this branch the request text is also left in the map under data.
        assertEquals(params.result, map.get("data"));
        JSONObject extern = request.getJSONObject("externParam");
        // The video path is joined under the bucket name bk from setUp.
        assertEquals("/bk/a/b.mp4", extern.getString("verifyVideo"));
        assertEquals("Ocr", extern.getString("cert_name"));
        // custom_data is the Base64 of certImage, so the single byte 7 gives Bw==.
        assertEquals("Bw==", extern.getString("custom_data"));
        byte[] behavLog = Base64.getDecoder().decode(JSON.parseObject(request.getString("zimData")).getString("behavLog"));
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(behavLog)) {
            md5.append(String.format("%02x", b));
        }
        // The MD5 hex of the decoded behavLog is expected as the newest entry in the frame hash
        // list.
        assertEquals(md5.toString(), HandlerThreadPool.result_image_frame_hash.get(HandlerThreadPool.result_image_frame_hash.size() - 1));

        params.videoPath = "";
        params.certImage = null;
        sdk.androidClientConfig = new AndroidClientConfig();
        sdk.androidClientConfig.navi = new Navi();
        // With needRareCharUi set, the cert fields come from the context instead of the OCR info,
        // and the context's copies are then emptied.
        sdk.androidClientConfig.navi.needRareCharUi = true;
        sdk.certName = "Rare";
        sdk.certNo = "7";
        extern = run().getJSONObject("externParam");
        assertFalse(extern.containsKey("verifyVideo"));
        assertFalse(extern.containsKey("custom_data"));
        assertEquals("Rare", extern.getString("cert_name"));
        assertEquals("7", extern.getString("cert_no"));
        assertEquals("", sdk.certName);
        assertEquals("", sdk.certNo);
    }
}
