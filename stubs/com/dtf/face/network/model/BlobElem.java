package com.dtf.face.network.model;

import java.util.List;

/** Stand-in for the face SDK's blob element model (outside code). */
public class BlobElem {

    public String subType;
    public int idx;
    public String version;
    public String type;
    public List<FaceInfo> faceInfos;
    public String content;
}
