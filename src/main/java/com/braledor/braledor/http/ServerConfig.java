/*
 * Exposes the API and image-upload base addresses as constants taken from BaseUrl.
 */
package com.braledor.braledor.http;

public class ServerConfig {
    public final static String apiUrl = BaseUrl.BASE_URL;
    public final static String uploadUrl = BaseUrl.BASE_IMAGE_URL;
}
