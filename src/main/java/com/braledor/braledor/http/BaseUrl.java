package com.braledor.braledor.http;

public class BaseUrl {
    public static final String BASE_URL = "http://www.app.example/app/api.php";
    public static final String BASE_IMAGE_URL = "http://www.app.example/app/Uploads";

}
