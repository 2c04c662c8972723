/*
 * Stand-in for TakePhoto 4.x's TImage (com.jph.takephoto), written for this project: one picked
 * picture. The compress path is null until compression is enabled; this stand-in compresses
 * nothing, so it is then the original file.
 */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private String compressPath;

    private TImage(String path) {
        this.originalPath = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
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
}
