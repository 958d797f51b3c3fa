package facesdk;

import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.OSSConfig;

/** The face SDK's shared settings for one verification. */
public class FaceSdkContext {

    private static final FaceSdkContext instance = new FaceSdkContext();

    public OSSConfig ossConfig;
    public AndroidClientConfig androidClientConfig;
    public boolean detailedCollect;
    public boolean signContent;
    public String certName;
    public String certNo;
    /** The AES key that ValidateHelper.encrypt uses, set by the caller. */
    public byte[] contentKey;

    public static FaceSdkContext getInstance() {
        return instance;
    }

    public OSSConfig getOssConfig() {
        return ossConfig;
    }

    public AndroidClientConfig getAndroidClientConfig() {
        return androidClientConfig;
    }
}
