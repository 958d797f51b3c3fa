package upload;

import java.io.IOException;

/** The OSS client, handed in by the caller. */
public interface ObjectStore {

    void put(String bucket, String key, byte[] data) throws IOException;
}
