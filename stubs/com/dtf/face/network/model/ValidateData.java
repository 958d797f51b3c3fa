package com.dtf.face.network.model;

/** Stand-in for the face SDK's validate data model (outside code). */
public class ValidateData {

    public Blob blob;
    public Meta meta;
}
