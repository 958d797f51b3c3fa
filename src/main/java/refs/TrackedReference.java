package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A weak reference with the key it is tracked under. */
public class TrackedReference extends WeakReference<Object> {

    public final Object key;

    public TrackedReference(Object key, Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
        this.key = key;
    }
}
