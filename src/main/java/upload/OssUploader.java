package upload;

import com.dtf.face.config.OSSConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import core.ResourceCallback;

/** The shared OSS uploader: queued items, sorted into chameleon, special and regular ones. */
public class OssUploader {

    public static final OssUploader instance = new OssUploader();

    public final Object lock = new Object();
    public final ArrayList<UploadItem> pending = new ArrayList<>();
    public final AtomicInteger nextIndex = new AtomicInteger();
    public int uploadedCount;
    public boolean aborted;
    public final ArrayList<UploadItem> chameleonItems = new ArrayList<>();
    public final ArrayList<UploadItem> specialItems = new ArrayList<>();
    public final ArrayList<UploadItem> regularItems = new ArrayList<>();
    public OSSConfig uploadConfig;
    public ObjectStore store;

    public void reset() {
        synchronized (lock) {
            pending.clear();
        }
        chameleonItems.clear();
        specialItems.clear();
        regularItems.clear();
    }

    /**
     * Puts the items, chameleon then special then regular, from position from on, into the
     * config's bucket under their file names; a failed put aborts the rest. Then tells the
     * callback whether all went up.
     */
    public void startUpload(int from, OSSConfig config, ResourceCallback callback) {
        ArrayList<UploadItem> items = new ArrayList<>(chameleonItems);
        items.addAll(specialItems);
        items.addAll(regularItems);
        for (int i = from; i < items.size(); i++) {
            UploadItem item = items.get(i);
            try {
                store.put(config.BucketName, item.fileName, item.content);
                uploadedCount++;
            } catch (IOException e) {
                aborted = true;
                break;
            }
        }
        callback.onUploadFinished(!aborted);
    }
}
