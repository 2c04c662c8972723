package com.braledor.braledor.callback;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends com.lzy.okgo.b.a_2<T> {

	@Override
	public void a(com.lzy.okgo.e.b request) {
		super.a(request);
	}

	@Override
	public T a(final Response response) throws Exception {
		Log.i("log", response.body().toString());
		// Needs a subclass that names T concretely; without one the superclass is not a
		// ParameterizedType and the cast throws.
		Type type = this.getClass().getGenericSuperclass();
		Type[] types = ((ParameterizedType) type).getActualTypeArguments();
		ResponseParser<T> parser = new ResponseParser<T>();
		parser.setType(types[0]);
		T t = parser.a(response);
		response.close();
		return t;
	}
}
