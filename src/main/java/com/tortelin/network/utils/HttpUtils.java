/*
 * Wraps each server call in a static method that builds the request object from plain arguments
 * and passes it to the service returned by NetSDK.getsHttpApiService(), which is fetched anew on
 * every call. Methods ending in LD return the service's LiveData for the caller to observe, while
 * their plain twins return the DataResponse itself. Upload assembles a multipart form body that
 * carries the stored token. Download enqueues the service's call with a DownloadCallback bound to
 * the target file and listener. No state is kept between calls.
 */
package com.tortelin.network.utils;

import androidx.lifecycle.LiveData;

import com.tortelin.network.api.NetSDK;
import com.tortelin.network.common.BaseReq;
import com.tortelin.network.data.DataResponse;
import com.tortelin.network.progress.DownloadCallback;
import com.tortelin.network.progress.DownloadListener;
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

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 网络请求
 */
public class HttpUtils<T> {

    /**
     * Sends a BaseReq built by its no-argument constructor; no field is set on it here, so
     * anything it carries comes from BaseReq itself.
     */
    public static DataResponse<ConfigRes> findConfig() {
        BaseReq req = new BaseReq();
        return NetSDK.getsHttpApiService().findConfig(req);
    }

    public static LiveData<DataResponse<ConfigRes>> findConfigLD() {
        BaseReq req = new BaseReq();
        return NetSDK.getsHttpApiService().findConfigLD(req);
    }


    public static DataResponse<LoginRes> login(String account, String password) {
        LoginReq req = new LoginReq(account, password);
        return NetSDK.getsHttpApiService().login(req);
    }

    public static LiveData<DataResponse<LoginRes>> loginLD(String account, String password) {
        LoginReq req = new LoginReq(account, password);
        return NetSDK.getsHttpApiService().loginLD(req);
    }

    /**
     * Unlike the other calls, no request object is built; the service method takes no arguments.
     */
    public static DataResponse<Object> logout() {
        return NetSDK.getsHttpApiService().logoutUser();
    }

    /**
     * This overload leaves the verification flag and code unset on RegisterReq; only the
     * three-argument overload fills them.
     */
    public static DataResponse<RegisterRes> register(String account, String password) {
        RegisterReq req = new RegisterReq();
        req.setUsername(account);
        req.setPassword(password);
        return NetSDK.getsHttpApiService().register(req);
    }

    public static LiveData<DataResponse<RegisterRes>> registerLD(String account, String password) {
        RegisterReq req = new RegisterReq();
        req.setUsername(account);
        req.setPassword(password);
        return NetSDK.getsHttpApiService().registerLD(req);
    }

    /**
     * Marks the request as verified with the string "1" and attaches the code the user entered;
     * account and password are set exactly as in the two-argument overload.
     */
    public static DataResponse<RegisterRes> register(String account, String password, String verificationCode) {
        RegisterReq req = new RegisterReq();
        req.setUsername(account);
        req.setPassword(password);
        req.setIsVerification("1");
        req.setVerifyCode(verificationCode);
        return NetSDK.getsHttpApiService().register(req);
    }

    public static LiveData<DataResponse<VerificationRes>> getVerificationLD(String account) {
        VerificationReq req = new VerificationReq(account);
        return NetSDK.getsHttpApiService().getVerificationLD(req);
    }

    public static DataResponse<VerificationRes> getVerification(String account) {
        VerificationReq req = new VerificationReq(account);
        return NetSDK.getsHttpApiService().getVerification(req);
    }

    public static DataResponse<OrderStatus> queryOrderStatus(long orderNo) {
        return NetSDK.getsHttpApiService().queryOrderStatus(orderNo);
    }

    public static DataResponse<ProductRes> queryProduct() {
        return NetSDK.getsHttpApiService().queryProduct();
    }

    /**
     * Differs from queryProduct only by passing the fixed string "zpxf_xf" to the service.
     */
    public static DataResponse<ProductRes> queryXFProduct() {
        return NetSDK.getsHttpApiService().queryXFProduct("zpxf_xf");
    }


    /**
     * The six values go to CreatrOrderReq in the same order they arrive.
     */
    public static DataResponse<CreateOrderRes> createOrder(int rechargeGold, String rechargeTitle, String rechargeDescribe, double productPrice, String remarks, String payType) {
        CreatrOrderReq req = new CreatrOrderReq(rechargeGold, rechargeTitle, rechargeDescribe, productPrice, remarks, payType);
        return NetSDK.getsHttpApiService().createOrder(req);
    }


    /**
     * 接口数据请求
     *
     * @param pageNum
     * @param pageSize
     * @param queryType
     * @return
     */
    public static DataResponse<QueryPhotoRepairOrderRes> queryPhotoRepairOrder(int pageNum, int pageSize, int queryType) {
        // The constructor receives pageNum, queryType, pageSize, which is not this method's
        // parameter order: a call with (1, 20, 3) builds new QueryPhotoRepairOrderReq(1, 3, 20).
        // The LD variant below repeats the same mapping, so change both together.
        QueryPhotoRepairOrderReq req = new QueryPhotoRepairOrderReq(pageNum, queryType, pageSize);
        return NetSDK.getsHttpApiService().queryPhotoRepairOrder(req);
    }

    public static LiveData<DataResponse<QueryPhotoRepairOrderRes>> queryPhotoRepairOrderLD(int pageNum, int pageSize, int queryType) {
        QueryPhotoRepairOrderReq req = new QueryPhotoRepairOrderReq(pageNum, queryType, pageSize);
        return NetSDK.getsHttpApiService().queryPhotoRepairOrderLD(req);
    }

    /**
     * @param file 要上传的图片文件.
     * @return
     */
    public static DataResponse<UploadImageRes> uploadImage(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // This media type goes on the file part itself; the type of the whole body is set
        // separately below.
        final MediaType MEDIA_TYPE_JPEG = MediaType.parse("multipart/form-data");
        RequestBody image = RequestBody.create(MEDIA_TYPE_JPEG, file);
        // The form field is named "file" and keeps the local file's own name as its filename.
        builder.addFormDataPart("file", file.getName(), image);
        // The token is read from NetSDK at call time and sent as a plain form field beside the
        // image, so an upload made after the token changes sends the new value.
        builder.addFormDataPart("authentication", NetSDK.getToken());
        // OkHttp's builder defaults to multipart/mixed; setting FORM switches the body to
        // multipart/form-data and only has to happen before build().
        builder.setType(MultipartBody.FORM);
        return NetSDK.getsHttpApiService().uploadFile(builder.build());
    }

    /**
     * 创建订单
     *
     * @param imageType      图片的修复类型
     * @param orderType      订单类型
     * @param fileNum        文件数量
     * @param orderLabelName 订单标签名称
     * @param receiverMobile 联系电话
     * @param orderPrice     订单金额
     * @param consigneeAddr
     * @param consigneeName
     * @param files          用户上传图片的地址
     * @param isNew
     * @return
     */
    public static DataResponse<CreateOrderRes> createPhotoRepairOrder(int imageType, String orderType, int fileNum, String orderLabelName, String receiverMobile, double orderPrice, String consigneeAddr, String consigneeName, String files, String isNew) {
        // All ten arguments are forwarded unchanged, in the same order, to the
        // CreatePhotoRepairOrder constructor.
        CreatePhotoRepairOrder order = new CreatePhotoRepairOrder(imageType, orderType, fileNum, orderLabelName, receiverMobile, orderPrice, consigneeAddr, consigneeName, files, isNew);
        return NetSDK.getsHttpApiService().createPhotoRepairOrder(order);
    }


    /**
     * 修改订单收货信息
     *
     * @return
     */
    public static DataResponse<UpdatePhotoRepairOrderRes> updatePhotoRepairOrder(String orderId, String consigneeName, String consigneeAddr) {
        // Both update methods pass the same fixed leading value 2 ahead of the order id and
        // consignee fields, so keep them identical.
        UpdatePhotoRepairOrderReq req = new UpdatePhotoRepairOrderReq(2, orderId, consigneeName, consigneeAddr);
        return NetSDK.getsHttpApiService().updatePhotoRepairOrder(req);
    }

    public static LiveData<DataResponse<UpdatePhotoRepairOrderRes>> updatePhotoRepairOrderLD(String orderId, String consigneeName, String consigneeAddr) {
        UpdatePhotoRepairOrderReq req = new UpdatePhotoRepairOrderReq(2, orderId, consigneeName, consigneeAddr);
        return NetSDK.getsHttpApiService().updatePhotoRepairOrderLD(req);
    }

    /**
     * @param url          文件地址
     * @param saveFile     本地保存空间
     * @param downloadLis  文件下载状态监听
     */
    public static void downLoad(String url, File saveFile, DownloadListener downloadLis) {
        // Returns right after enqueuing; the outcome reaches the caller only through the
        // DownloadCallback built with saveFile and downloadLis.
        NetSDK.getsHttpApiService().downloadFile(url).enqueue(new DownloadCallback(saveFile, downloadLis));
    }


}
