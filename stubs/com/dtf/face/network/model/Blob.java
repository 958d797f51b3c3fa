package com.dtf.face.network.model;

/** Stand-in for the face SDK's blob model (outside code). */
public class Blob {

    public String blobVersion;
    public BlobElem[] blobElem;
}
