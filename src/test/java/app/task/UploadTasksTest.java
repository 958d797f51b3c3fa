package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.log.RecordService;
import core.ResourceCallback;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import refs.TrackedReference;
import upload.OssUploader;
import upload.UploadItem;
import upload.UploadRequest;
import verify.UploadTask;

/** Task 8, cleared references, and task 11, the OSS upload. */
@RunWith(RobolectricTestRunner.class)
public class UploadTasksTest {

    @Test
    public void clearedReferenceLeavesActiveMapAndInterruptEndsCleaner() throws InterruptedException {
        ResourceCallback callback = new ResourceCallback(null);
        TrackedReference ref = new TrackedReference("key", new Object(), callback.referenceQueue);
        callback.active.put("key", ref);
        Thread cleaner = new Thread(new TaskRunnable(callback, 8));
        cleaner.setDaemon(true);
        cleaner.start();
        ref.enqueue();
        long deadline = System.currentTimeMillis() + 5000;
        while (callback.active.containsKey("key") && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertFalse(callback.active.containsKey("key"));
        cleaner.interrupt();
        cleaner.join(5000);
        assertFalse(cleaner.isAlive());
    }

    static class Upload extends UploadTask {
        final List<Boolean> heard = new ArrayList<>();

        Upload(UploadItem... items) {
            request = new UploadRequest();
            request.items = new CopyOnWriteArrayList<>(items);
        }

        @Override
        public void onUploadFinished(boolean success) {
            heard.add(success);
        }
    }

    private static UploadItem item(int index, OSSConfig config, String fileName, boolean special) {
        UploadItem item = new UploadItem();
        item.index = index;
        item.ossConfig = config;
        item.fileName = fileName;
        item.special = special;
        item.content = fileName == null ? new byte[0] : fileName.getBytes();
        return item;
    }

    @Test
    public void uploadSortsQueuesAndPutsItems() {
        OSSConfig config = new OSSConfig();
        config.BucketName = "bk";
        config.chameleonFileNamePrefix = "cham_";
        OSSConfig noPrefix = new OSSConfig();
        List<String> puts = new ArrayList<>();
        OssUploader uploader = OssUploader.instance;
        uploader.uploadConfig = config;
        uploader.store = (bucket, key, data) -> {
            if ("bad".equals(key)) {
                throw new IOException("refused");
            }
            puts.add(bucket + "/" + key + "=" + new String(data));
        };
        uploader.nextIndex.set(3);

        UploadItem chameleon = item(5, config, "cham_a", true);
        UploadItem special = item(1, config, "b", true);
        UploadItem regular = item(2, config, "c", false);
        UploadItem unprefixed = item(0, noPrefix, "cham_d", false);
        Upload first = new Upload(regular, null, special, unprefixed, chameleon);
        new TaskRunnable(first, 11).run();
        assertEquals(Arrays.asList(chameleon), uploader.chameleonItems);
        assertEquals(Arrays.asList(special), uploader.specialItems);
        assertEquals(Arrays.asList(regular, unprefixed), uploader.regularItems);
        assertEquals(6, uploader.nextIndex.get());
        assertEquals(Arrays.asList("bk/cham_a=cham_a", "bk/b=b", "bk/c=c", "bk/cham_d=cham_d"), puts);
        assertEquals(Arrays.asList(true), first.heard);

        puts.clear();
        UploadItem unnamed = item(1, config, null, false);
        Upload second = new Upload(unnamed, item(2, config, "bad", false), item(3, config, "e", false));
        new TaskRunnable(second, 11).run();
        assertEquals(3, uploader.pending.size());
        assertTrue(uploader.chameleonItems.isEmpty());
        assertEquals(Arrays.asList("bk/null="), puts);
        assertEquals(1, uploader.uploadedCount);
        assertEquals(Arrays.asList(false), second.heard);

        Upload empty = new Upload();
        empty.request = null;
        new TaskRunnable(empty, 11).run();
        assertTrue(RecordService.getInstance().records.contains(
                Arrays.asList("2", "VerifyTask", "errMsg", "uploadOSSContentNull")));
        assertEquals(3, uploader.pending.size());
        assertTrue(empty.heard.isEmpty());
    }
}
