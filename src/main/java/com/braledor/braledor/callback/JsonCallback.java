/*
 * Turns a response into T by handing it to ResponseParser with the type argument read from this
 * object's generic superclass. It must therefore be subclassed with a concrete type argument, for
 * example new JsonCallback<LzyResponse<String>>() {}, and the response is closed after parsing.
 */
package com.braledor.braledor.callback;

import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

	@Override
	public void onBefore(BaseRequest request) {
		super.onBefore(request);
	}

	@Override
	public T convertSuccess(final Response response) throws Exception {
		Log.i("log", response.body().toString());
		Type type = this.getClass().getGenericSuperclass();
		Type[] types = ((ParameterizedType) type).getActualTypeArguments();
		ResponseParser<T> parser = new ResponseParser<T>();
		parser.setType(types[0]);
		T t = parser.convertSuccess(response);
		response.close();
		return t;
	}
}
