/*
 * Stand-in for TakePhoto 4.x's CompressConfig (com.jph.takephoto), written for this project:
 * this stand-in compresses nothing (a picture's compress path is its original), so the settings
 * are not kept.
 */
package com.jph.takephoto.compress;

public class CompressConfig {

    private CompressConfig() {
    }

    public static class Builder {

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
