package com.dtf.face.config;

/** Stand-in for the face SDK's OSS settings (outside code). */
public class OSSConfig {

    public String BucketName;
    public String chameleonFileNamePrefix;
    public boolean useOSSAsPossible;
}
