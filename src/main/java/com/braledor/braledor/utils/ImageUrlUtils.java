package com.braledor.braledor.utils;

import com.braledor.braledor.http.BaseUrl;

public class ImageUrlUtils {
	
	public static String getImageUrl(String picUrl, String defaultImageUrl) {
		String imgUrl;
		if(picUrl != null && !picUrl.equals("")){
			// An "http:" or "https:" prefix counts as absolute. Other values are appended to the base
			// without adding "/".
			if(!picUrl.startsWith("http:") && !picUrl.startsWith("https:")){
				imgUrl = BaseUrl.BASE_IMAGE_URL + picUrl;
			}else{
				imgUrl = picUrl;
			}
		}else if(defaultImageUrl != null && !defaultImageUrl.equals("")){
			imgUrl = defaultImageUrl;
		}else{
			imgUrl = BaseUrl.BASE_IMAGE_URL;
		}
		return imgUrl;
	}
}
