/*
 * Stand-in for TakePhoto 4.x's TImage (com.jph.takephoto), written for this project: one picked
 * picture. The compress path is null until compression is enabled; this stand-in compresses
 * nothing, so it is then the original file.
 */
package com.jph.takephoto.model;

public class TImage {
    public enum FromType {CAMERA, OTHER}

    private final String originalPath;
    private final FromType fromType;
    private String compressPath;

    private TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public FromType getFromType() {
        return fromType;
    }
}
