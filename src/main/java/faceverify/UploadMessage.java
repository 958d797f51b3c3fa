package faceverify;

import com.dtf.face.network.model.Blob;
import com.dtf.face.network.model.Meta;

/** The collected face content as it is uploaded: the blob and its meta. */
public class UploadMessage {

    public Blob blob;
    public Meta meta;
}
