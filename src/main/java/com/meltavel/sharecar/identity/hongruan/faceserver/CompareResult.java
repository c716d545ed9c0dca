/*
 * Pairs a name with a face-similarity score; only the score is read back.
 */
package com.meltavel.sharecar.identity.hongruan.faceserver;

/**
 * 人脸比对结果
 */
public class CompareResult {
    private String name;
    private float similar;

    public CompareResult(String name, float similar) {
        this.name = name;
        this.similar = similar;
    }

    public float getSimilar() {
        return similar;
    }
}
