package com.dtf.face.network.model;

/** Stand-in for the face SDK's OCR info model (outside code). */
public class OCRInfo {

    public String name;
    public String num;
}
