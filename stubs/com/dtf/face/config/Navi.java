package com.dtf.face.config;

/** Stand-in for the face SDK's navigation settings (outside code). */
public class Navi {

    public boolean needRareCharUi;

    public boolean isNeedRareCharUi() {
        return needRareCharUi;
    }
}
