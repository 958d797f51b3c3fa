package core;

import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import refs.TrackedReference;
import verify.UploadTask;

/** Tracks live resources by key and hands an upload's result to its target, an UploadTask. */
public class ResourceCallback {

    public final Object target;
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Map<Object, TrackedReference> active = new ConcurrentHashMap<>();

    public ResourceCallback(Object target) {
        this.target = target;
    }

    public void onReferenceCleared(TrackedReference ref) {
        active.remove(ref.key);
    }

    public void onUploadFinished(boolean success) {
        ((UploadTask) target).onUploadFinished(success);
    }
}
