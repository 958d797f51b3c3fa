package com.dtf.face.network.model;

/** Stand-in for the face SDK's behaviour task model (outside code). */
public class BisBehavTask {
}
