package verify;

import upload.UploadRequest;

/** A verification step that uploads its request and hears how the upload ended. */
public abstract class UploadTask {

    public UploadRequest request;

    public abstract void onUploadFinished(boolean success);
}
