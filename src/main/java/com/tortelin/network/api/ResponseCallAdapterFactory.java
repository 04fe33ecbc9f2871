/*
 * Turns each HttpApiService call into one of two shapes, chosen by the declared return type.
 * DataResponse runs the call on the calling thread; LiveData of DataResponse starts it
 * asynchronously when first observed. Both shapes pass through toDataResponse, and thrown errors
 * become code -1 via failure. Any other return type gets null, which leaves it to Retrofit's other
 * adapters.
 */
package com.tortelin.network.api;

import androidx.lifecycle.LiveData;

import com.tortelin.network.data.DataResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 接口返回DataResponse时同步请求，返回LiveData&lt;DataResponse&gt;时在观察后异步请求；
 * 失败时给出带消息的失败DataResponse
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResponseCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType == DataResponse.class) {
            return new CallAdapter<DataResponse, DataResponse>() {
                @Override
                public Type responseType() {
                    // The whole declared type, e.g. DataResponse<LoginRes>, goes to Gson, so data
                    // is parsed as LoginRes.
                    return returnType;
                }

                @Override
                public DataResponse adapt(Call<DataResponse> call) {
                    try {
                        // Blocks until the response arrives; an IO or conversion exception is
                        // turned into a failed DataResponse instead of being thrown.
                        return toDataResponse(call.execute());
                    } catch (Exception e) {
                        return failure(e);
                    }
                }
            };
        }
        if (rawType == LiveData.class) {
            // For LiveData<DataResponse<LoginRes>> this is DataResponse<LoginRes>, the type Gson
            // parses.
            Type dataType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<DataResponse, LiveData<DataResponse>>() {
                @Override
                public Type responseType() {
                    return dataType;
                }

                @Override
                public LiveData<DataResponse> adapt(Call<DataResponse> call) {
                    return new LiveData<DataResponse>() {
                        private final AtomicBoolean started = new AtomicBoolean();

                        @Override
                        protected void onActive() {
                            // onActive runs each time the observer count goes from zero to one.
                            // The flag limits each LiveData to one request, since enqueueing a
                            // Retrofit Call twice throws.
                            if (started.compareAndSet(false, true)) {
                                call.enqueue(new Callback<DataResponse>() {
                                    @Override
                                    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                                        // postValue is used because it accepts values from any
                                        // thread.
                                        postValue(toDataResponse(response));
                                    }

                                    @Override
                                    public void onFailure(Call<DataResponse> call, Throwable t) {
                                        postValue(failure(t));
                                    }
                                });
                            }
                        }
                    };
                }
            };
        }
        return null;
    }

    private static DataResponse toDataResponse(Response<DataResponse> response) {
        DataResponse body = response.body();
        if (body == null) {
            // The body is null for non-2xx responses. For example, HTTP 500 gives code 500 with
            // the status line in the message, and an HTTP 401 without a body also reaches
            // needLogin below.
            body = new DataResponse(response.code(), "请求失败：" + response.code() + " " + response.message());
        }
        if (body.getCode() == DataResponse.CODE_NEED_LOGIN) {
            NetSDK.needLogin();
        }
        return body;
    }

    private static DataResponse failure(Throwable t) {
        return new DataResponse(-1, "网络请求失败：" + t.getMessage());
    }
}
