/*
 * Turns an OkHttp response body into a typed result by reading its JSON stream through JsonUtils.
 * The target type comes from setType or, failing that, from an anonymous subclass's generic
 * argument, and it must be a parameterized LzyResponse. A LzyResponse<Void> target is parsed as
 * SimpleResponse and converted; any other LzyResponse target is parsed directly. In both paths a
 * code other than 200 throws IllegalStateException with the code and message, so callers only get
 * successful payloads.
 */
package com.braledor.braledor.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.SimpleResponse;
import com.braledor.braledor.utils.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 功能：服务器返回数据的解析过程
 */
public class JsonConvert<T> implements Converter<T> {
    private Type type;
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        //以下代码是通过泛型解析实际参数,泛型必须传
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        // Without setType, the type is read from a subclass's generic argument, so a plain
        // instance must be an anonymous subclass, e.g. new JsonConvert<LzyResponse<X>>(){}.
        if(type == null){
            Type genType = getClass().getGenericSuperclass();
            // The resolved type is stored in the field, so later conversions by this instance skip
            // the reflection.
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        // A raw class target such as String.class is rejected here.
        if (!(type instanceof ParameterizedType)){
            throw new IllegalStateException("没有填写泛型参数");
        }
        Type rawType = ((ParameterizedType) type).getRawType();
        T data;
        // LzyResponse<Void> maps to the simple response shape, which is then converted.
        if(rawType== LzyResponse.class && ((ParameterizedType) type).getActualTypeArguments()[0] == Void.class){
            SimpleResponse simpleResponse = JsonUtils.fromJson(jsonReader,SimpleResponse.class);
            if(simpleResponse.code != 200){
                throw  new IllegalStateException("错误代码："+simpleResponse.code+"，错误信息："+ simpleResponse.msg);
            }
            data = (T)simpleResponse.toLzyResponse();
        }else if (rawType == LzyResponse.class){
            data = JsonUtils.fromJson(jsonReader,type);
            int code = ((LzyResponse)data).code;
            if(code != 200){
                throw  new IllegalStateException("错误代码："+code+"，错误信息："+ ((LzyResponse)data).msg);
            }
        }else{
            throw  new IllegalStateException("基类错误无法解析!");
        }
        return data;
    }
}
