/*
 * Carries what a face verification gathered, from the image, scores and frame results to video,
 * OCR and certificate data. Task 17 reads it and leaves the built payload in result.
 */
package validation;

import android.content.Context;
import android.graphics.Rect;

import com.dtf.face.config.ProtocolContent;
import com.dtf.face.network.model.OCRInfo;

import java.util.ArrayList;

/** What a face verification collected, and the payload built from it in result. */
public class ValidateParams {

    public Context context;
    public String zimId;
    public ProtocolContent protocolContent;
    public String faceImage;
    public float confidence;
    public float quality;
    public Rect faceRect;
    public String runtimeHash;
    public int retryCount;
    public ArrayList<Object> frameResults;
    public String metaInfo;
    public byte[] signData;
    public byte[] contentData;
    public String videoPath;
    public String videoMd5;
    public OCRInfo ocrInfo;
    public byte[] certImage;
    /**
     * Holds either the encrypted OSS payload or a JSON request, depending on the branch.
     */
    public String result;
}
