package upload;

import java.util.concurrent.CopyOnWriteArrayList;

/** The items to upload. */
public class UploadRequest {

    public CopyOnWriteArrayList<UploadItem> items;
}
