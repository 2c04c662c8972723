/*
 * Holds the API endpoint and the image base address, each read once when the class loads, with a
 * built-in default.
 */
package com.braledor.braledor.http;

/**
 * The server: set -Dbraledor.baseUrl and -Dbraledor.imageUrl to point the app at another one.
 */
public class BaseUrl {
    public static final String BASE_URL = System.getProperty("braledor.baseUrl", "http://www.app.example/app/api.php");
    public static final String BASE_IMAGE_URL = System.getProperty("braledor.imageUrl", "http://www.app.example/app/Uploads");

}
