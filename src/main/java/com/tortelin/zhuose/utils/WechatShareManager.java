/*
 * Sends plain text through the WeChat Open SDK. A lazily built singleton creates the API with the
 * app id from APPConfig and registers it once; getShareContentText wraps a string, and
 * shareByWebchat packs it into a text media message and sends it to the chosen scene.
 * installWXClient lets callers check that the client is present before sharing.
 */
package com.tortelin.zhuose.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortelin.zhuose.APPConfig;

/**
 * 微信文本分享。
 */
public class WechatShareManager {

    private static WechatShareManager instance;

    private final IWXAPI api;

    private WechatShareManager(Context context) {
        String appId = APPConfig.getWXpayId();
        // The application context is passed, so the singleton keeps no reference to the activity
        // that first asked for it.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        // Only the first call builds the instance; any context given to later calls is ignored.
        if (instance == null) {
            instance = new WechatShareManager(context);
        }
        return instance;
    }

    /**
     * 是否安装了微信客户端
     */
    public boolean installWXClient() {
        return api.isWXAppInstalled();
    }

    public ShareContent getShareContentText(String content) {
        return new ShareContent(content);
    }

    /**
     * @param scene 如 SendMessageToWX.Req.WXSceneSession
     */
    public void shareByWebchat(ShareContent shareContent, int scene) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareContent.content;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = shareContent.content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag carries a millisecond timestamp, so each request gets its own tag.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 分享内容（文本）
     */
    public static class ShareContent {
        public final String content;

        public ShareContent(String content) {
            this.content = content;
        }
    }
}
