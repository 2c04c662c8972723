/*
 * Reads a JSON response body into an LzyResponse of the configured type and rejects any reply
 * whose code is not 200 by throwing IllegalStateException carrying that code and message. The
 * caller sets the target type with setType first, as JsonCallback does, and that type must be a
 * parameterized LzyResponse.
 */
package com.braledor.braledor.callback;

import com.google.gson.stream.JsonReader;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.SimpleResponse;
import com.braledor.braledor.utils.JsonUtils;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class ResponseParser<T> implements Converter<T> {

	private Type mType;
	public void setType(Type type) {
		mType = type;
	}
	@Override
	public T convertSuccess(Response response) throws Exception {
		JsonReader jsonReader = new JsonReader(response.body().charStream());
		if (mType == null) {
			//以下代码是通过泛型解析实际参数,泛型必须传
			Type genType = getClass().getGenericSuperclass();
			mType = ((ParameterizedType) genType).getActualTypeArguments()[0];//这里只拿泛型的第一个参数
		}


		// A bare class such as String fails here; a parameterized type whose raw type is not
		// LzyResponse fails in the last branch.
		if (!(mType instanceof ParameterizedType)) {
			throw new IllegalStateException("没有填写泛型参数");
		}
		Type rawType = ((ParameterizedType) mType).getRawType();
		// LzyResponse<Void> reads the simple response shape, whose data is not read.
		if( rawType == LzyResponse.class && ((ParameterizedType) mType).getActualTypeArguments()[0] == Void.class) {
			SimpleResponse simpleResponse = JsonUtils.fromJson(jsonReader, SimpleResponse.class);
			if (simpleResponse.code != 200) {
				throw new IllegalStateException("错误代码：" + simpleResponse.code + "，错误信息：" + simpleResponse.msg);
			}
			return (T)simpleResponse.toLzyResponse();

		} else if (rawType == LzyResponse.class) {
			LzyResponse<T> lzyResponse = JsonUtils.fromJson(jsonReader, mType);
			int code = lzyResponse.code;
			if (code != 200) {
				throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.msg);
			}
			return (T)lzyResponse;
		} else {
			throw new IllegalStateException("基类错误无法解析!");
		}
	}
}
