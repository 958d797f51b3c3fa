package upload;

import com.dtf.face.config.OSSConfig;

/** One file to upload to OSS. */
public class UploadItem {

    public int index;
    public OSSConfig ossConfig;
    public String fileName;
    public boolean special;
    public byte[] content;
}
