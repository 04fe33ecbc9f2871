/*
 * Hands out new Gson instances in three setups: default, one that also writes null fields, and one
 * that reads and writes only @Expose fields without escaping HTML characters. Nothing is cached,
 * so each call builds a fresh instance.
 */
package com.tortelin.network.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class GsonUtils {
    /**
     * @return 实例化gson
     */
    public static Gson createInstance() {
        return new Gson();

    }

    /**
     * 创建Gson对象
     */
    public static Gson createGson() {
        Gson gson = new GsonBuilder()
                .serializeNulls().create();
        return gson;
    }

    public static Gson getGson() {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .disableHtmlEscaping()
                .create();

        return gson;
    }

    class NullStringToEmptyAdatperFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return null;
        }
    }

}
