package com.braledor.braledor.utils;

public class ImageUrlUtils {
	
	public static String getImageUrl(String picUrl, String defaultImageUrl) {
		String imgUrl;
		if(picUrl != null && !picUrl.equals("")){
			// Only an "http:" prefix counts as absolute. Other values are appended to the base
			// without adding "/".
			if(!picUrl.startsWith("http:")){
				imgUrl = "http://www.app-host.example/Uploads" + picUrl;
			}else{
				imgUrl = picUrl;
			}
		}else if(defaultImageUrl != null && !defaultImageUrl.equals("")){
			imgUrl = defaultImageUrl;
		}else{
			imgUrl = "http://www.app-host.example/Uploads";
		}
		return imgUrl;
	}
}
