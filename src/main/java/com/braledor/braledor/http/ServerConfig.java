package com.braledor.braledor.http;

public class ServerConfig {
    public final static String apiUrl = "http://www.app.example/app/api.php";
    public final static String uploadUrl = "http://www.app.example/app/Uploads";
}
