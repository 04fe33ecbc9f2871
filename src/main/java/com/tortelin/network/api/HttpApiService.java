/*
 * Declares the server endpoints as Retrofit methods whose paths resolve against the base URL set
 * in NetSDK.init. Several endpoints come in pairs: the plain form blocks the calling thread and
 * returns a DataResponse, and the LD form returns a LiveData that sends the request once it is
 * first observed. ResponseCallAdapterFactory produces both shapes. Request bodies are BaseReq
 * subclasses that the Gson converter writes as JSON, and each call carries the token header added
 * by NetSDK's interceptor.
 */
package com.tortelin.network.api;

import androidx.lifecycle.LiveData;

import com.tortelin.network.common.BaseReq;
import com.tortelin.network.data.DataResponse;
import com.tortelin.network.req.CreatePhotoRepairOrder;
import com.tortelin.network.req.CreatrOrderReq;
import com.tortelin.network.req.LoginReq;
import com.tortelin.network.req.QueryPhotoRepairOrderReq;
import com.tortelin.network.req.RegisterReq;
import com.tortelin.network.req.UpdatePhotoRepairOrderReq;
import com.tortelin.network.req.VerificationReq;
import com.tortelin.network.res.ConfigRes;
import com.tortelin.network.res.CreateOrderRes;
import com.tortelin.network.res.LoginRes;
import com.tortelin.network.res.OrderStatus;
import com.tortelin.network.res.ProductRes;
import com.tortelin.network.res.QueryPhotoRepairOrderRes;
import com.tortelin.network.res.RegisterRes;
import com.tortelin.network.res.UpdatePhotoRepairOrderRes;
import com.tortelin.network.res.UploadImageRes;
import com.tortelin.network.res.VerificationRes;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 服务端接口
 */
public interface HttpApiService {
    @POST("api/config/find")
    DataResponse<ConfigRes> findConfig(@Body BaseReq req);

    @POST("api/config/find")
    LiveData<DataResponse<ConfigRes>> findConfigLD(@Body BaseReq req);

    @POST("api/user/login")
    DataResponse<LoginRes> login(@Body LoginReq req);

    @POST("api/user/login")
    LiveData<DataResponse<LoginRes>> loginLD(@Body LoginReq req);

    /**
     * Sends no body, so none of the BaseReq fields go with it; only the interceptor's token header
     * does.
     */
    @POST("api/user/logout")
    DataResponse<Object> logoutUser();

    @POST("api/user/register")
    DataResponse<RegisterRes> register(@Body RegisterReq req);

    @POST("api/user/register")
    LiveData<DataResponse<RegisterRes>> registerLD(@Body RegisterReq req);

    @POST("api/user/verification")
    DataResponse<VerificationRes> getVerification(@Body VerificationReq req);

    @POST("api/user/verification")
    LiveData<DataResponse<VerificationRes>> getVerificationLD(@Body VerificationReq req);

    /**
     * Sent as a query string, e.g. orderNo 123 becomes api/pay/status?orderNo=123.
     */
    @GET("api/pay/status")
    DataResponse<OrderStatus> queryOrderStatus(@Query("orderNo") long orderNo);

    @GET("api/product")
    DataResponse<ProductRes> queryProduct();

    /**
     * Same path as queryProduct with an added type query parameter; Retrofit drops the parameter
     * when type is null.
     */
    @GET("api/product")
    DataResponse<ProductRes> queryXFProduct(@Query("type") String type);

    @POST("api/pay/create")
    DataResponse<CreateOrderRes> createOrder(@Body CreatrOrderReq req);

    @POST("api/repair/query")
    DataResponse<QueryPhotoRepairOrderRes> queryPhotoRepairOrder(@Body QueryPhotoRepairOrderReq req);

    @POST("api/repair/query")
    LiveData<DataResponse<QueryPhotoRepairOrderRes>> queryPhotoRepairOrderLD(@Body QueryPhotoRepairOrderReq req);

    /**
     * A MultipartBody is already a RequestBody, so Retrofit sends it as built instead of passing
     * it through Gson.
     */
    @POST("api/file/upload")
    DataResponse<UploadImageRes> uploadFile(@Body MultipartBody body);

    @POST("api/repair/create")
    DataResponse<CreateOrderRes> createPhotoRepairOrder(@Body CreatePhotoRepairOrder req);

    @POST("api/repair/update")
    DataResponse<UpdatePhotoRepairOrderRes> updatePhotoRepairOrder(@Body UpdatePhotoRepairOrderReq req);

    @POST("api/repair/update")
    LiveData<DataResponse<UpdatePhotoRepairOrderRes>> updatePhotoRepairOrderLD(@Body UpdatePhotoRepairOrderReq req);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
