/*
 * Runs many small, unrelated jobs through one Runnable. The constructor fixes a numeric id and a
 * payload, and run() uses the id to pick a branch that casts the payload to the type that branch
 * expects. Most branches forward one call to the payload, such as reporting a failed result,
 * stopping a service, hiding a view or finishing an activity. Some repost a runnable to a Handler
 * so they repeat, two loop until their thread is interrupted or stopped, and one builds the
 * face-verification request and writes it back into the payload map.
 */
package app.task;

import callbacks.ResultCallback;

import session.SessionTask;

import player.PlayerController;

import core.PendingTask;

import sdk.SdkCallbackChain;

import apiclient.ConnectionCoordinator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.bumptech.glide.m;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.BisBehavCommon;
import com.dtf.face.network.model.BisBehavLog;
import com.dtf.face.network.model.BisBehavTask;
import com.dtf.face.network.model.BisBehavToken;
import com.dtf.face.network.model.BisClientInfo;
import com.dtf.face.network.model.Blob;
import com.dtf.face.network.model.BlobElem;
import com.dtf.face.network.model.FaceInfo;
import com.dtf.face.network.model.Meta;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.network.model.RuntimeInfo;
import com.dtf.face.network.model.ValidateContent;
import com.dtf.face.network.model.ValidateData;
import com.dtf.face.ui.PermissionToastView;
import com.dtf.toyger.base.HandlerThreadPool;
import com.im.plugin.default_plugin.NotificationJobService;
import com.unicom.online.account.kernel.d;
import com.unicom.online.account.kernel.i_2;
import com.xiaomi.mipush.sdk.NotificationClickedActivity;

import faceverify.UploadMessage;

import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import plugin.DefaultPlugin;
import playerview.PlayerProgressView;
import scanner.Base64Util;
import scanner.ZoomController;
import scanner.ZoomReason;
import ticker.TickCounter;
import verify.UploadTask;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch of run(). Ids 0 to 27 have their own branch, and any other value falls to
     * the zoom-reset branch. The payload must have the type that branch casts to, or run() fails
     * with a ClassCastException.
     */
    public final int taskId;
    /**
     * The object the branch acts on, typed only by the cast in the branch that taskId selects.
     */
    public final Object payload;

    /**
     * The payload comes first and the id second, so a call reads as new TaskRunnable(target, 6).
     */
    public TaskRunnable(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Constructor for task 22. The 'client' parameter is not used.
     */
    public TaskRunnable(apiclient.ApiManager client, PendingEvent event) {
        // Fixes the id, so callers of this constructor do not pass one, and keeps the event as the
        // payload.
        this.taskId = 22;
        this.payload = event;
    }

    @Override
    public final void run() {
        // Each case casts the payload itself, so the object given to the constructor must match
        // the id exactly.
        switch (taskId) {

            // ── ResultCallback ──────────────────────────────────────────────
            case 0:
                ((ResultCallback) payload).notifyResultWithData(OperationResults.failed, null);
                return;

            // ── ResultCallback ──────────────────────────────────────────────
            case 1:
                ((ResultCallback) payload).notifyResult(OperationResults.failed);
                return;

            // ── ResultCallback ──────────────────────────────────────────────
            case 2:
                ((ResultCallback) payload).notifyResultWithExtra(OperationResults.failed, null);
                return;

            // ── ConnectionHandler ───────────────────────────────────────────
            case 3:
                // Resets the client's state to 0 and clears its service before reporting failure,
                // so anything that reacts to the report sees the cleared client.
                ConnectionHandler connectionHandler = (ConnectionHandler) payload;
                ServiceClient serviceClient = connectionHandler.client;
                serviceClient.state = 0;
                serviceClient.service = null;
                connectionHandler.report(OperationResults.failed);
                return;

            // ── LoginPageController ─────────────────────────────────────────
            case 4:
                ((login.LoginPageController) payload).authHelper.quitLoginPage();
                return;

            // ── DefaultPlugin ───────────────────────────────────────────────
            case 5:
                DefaultPlugin dp = (DefaultPlugin) payload;
                // With no context the branch does nothing. Any exception from stopService is
                // logged and not rethrown, so a failed stop does not reach the caller's thread.
                if (dp.context != null) {
                    try {
                        Intent intent = new Intent(dp.context, NotificationJobService.class);
                        dp.context.stopService(intent);
                    } catch (Exception e) {
                        Log.e("DefaultPlugin", "stopService error: " + e.toString());
                    }
                }
                return;

            // ── TickCounter (one tick per second) ───────────────────────────
            case 6:
                TickCounter tickCounter = (TickCounter) payload;
                // Uses a pre-increment, so the first run shows "1", not "0".
                String tickText = String.valueOf(++tickCounter.ticks);
                Activity activity = tickCounter.activity;
                if (activity != null) {
                    // The text is built here and the label is set on the UI thread through
                    // UiAction. The update is skipped while no activity is attached, but counting
                    // goes on.
                    activity.runOnUiThread(new ui.UiAction(2, tickCounter, tickText));
                }
                // Reposts the tick runnable every 1000 ms whether or not an activity is attached.
                // The cycle stops only when that runnable is removed from the handler.
                tickCounter.handler.postDelayed(tickCounter.tickRunnable, 1000L);
                return;

            // ── PlayerProgressView (state polling) ──────────────────────────
            case 7:
                PlayerProgressView progressView = (PlayerProgressView) payload;
                PlayerController player = progressView.player;
                if (player != null) {
                    // Reports a changed play-when-ready flag before the polling interval is
                    // chosen.
                    if (player.getPlayWhenReady() != progressView.playWhenReady) {
                        progressView.onPlayWhenReadyChanged();
                    }
                    // Picks the next poll delay from the playback state. State 2 polls every 200
                    // ms. State 3 polls every 500 ms while playing and every 1000 ms when paused.
                    // Any other state, or a null player, does not repost, so polling stops until
                    // something posts this runnable again.
                    int state = progressView.player.getPlaybackState();
                    Handler mHandler = progressView.progressHandler;
                    if (state == 2) {
                        mHandler.postDelayed(this, 200L);
                    } else if (state == 3) {
                        if (progressView.player.isPlaying()) {
                            mHandler.postDelayed(this, 500L);
                        } else {
                            mHandler.postDelayed(this, 1000L);
                        }
                    }
                }
                return;

            // ── ResourceCallback (reference cleanup) ────────────────────────
            case 8:
                core.ResourceCallback cleanup = (core.ResourceCallback) payload;
                // This branch returns only when its thread is interrupted. It blocks on the
                // reference queue and passes each cleared reference to the callback, so it needs a
                // thread of its own.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is queued. Each cleared reference
                            // goes to the callback one at a time, in queue order.
                            refs.TrackedReference reference = (refs.TrackedReference) cleanup.referenceQueue.remove();
                            cleanup.onReferenceCleared(reference);
                        }
                    } catch (InterruptedException e) {
                        // Sets the interrupt flag again after the catch has cleared it, so code
                        // further up the thread can still see that it was interrupted.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }


            // ── RetryTask ───────────────────────────────────────────────────
            case 9:
                jobs.RetryTask retryTask = (jobs.RetryTask) payload;
                executor.TaskExecutor taskExecutor = retryTask.executor;
                // Wraps the retry task in a ResultCallback with id 25 and runs it on the task's
                // executor, not on the current thread.
                ResultCallback retryCallback = new ResultCallback(retryTask, 25);
                // The cast assumes the executor is a SerialTaskExecutor. Any other TaskExecutor
                // throws here.
                executorimpl.SerialTaskExecutor serialExecutor = (executorimpl.SerialTaskExecutor) taskExecutor;
                serialExecutor.execute(retryCallback);
                return;

            // ── SessionTask ─────────────────────────────────────────────────
            case 10:
                ((SessionTask) payload).process();
                return;

            // ── UploadTask (OSS upload) ─────────────────────────────────────
            case 11:
                UploadTask uploadTask = (UploadTask) payload;
                // A task without a request only records an event, and nothing is uploaded.
                if (uploadTask.request == null) {
                    RecordService.getInstance().recordEvent(2, "VerifyTask", "errMsg", "uploadOSSContentNull");
                } else {
                    upload.OssUploader ossPutObjectHelper = upload.OssUploader.instance;
                    // Resets the shared uploader before queueing, because every step below works
                    // on the single OssUploader instance.
                    ossPutObjectHelper.reset();
                    CopyOnWriteArrayList<upload.UploadItem> uploadContentList = uploadTask.request.items;
                    if (uploadContentList != null && uploadContentList.size() > 0) {
                        for (upload.UploadItem content : uploadTask.request.items) {
                            upload.OssUploader helper = upload.OssUploader.instance;
                            if (content != null) {
                                synchronized (helper.lock) {
                                    helper.pending.add(content);
                                }
                                // Raises nextIndex to one past any larger index it meets. For
                                // example, starting from 0 with items indexed 3 then 2, index 3
                                // sets it to 4, and index 2 leaves it at 4.
                                if (content.index > helper.nextIndex.get()) {
                                    helper.nextIndex.set(content.index + 1);
                                }
                            }
                        }
                    }
                    upload.OssUploader ossHelper = upload.OssUploader.instance;
                    core.ResourceCallback resourceCallback = new core.ResourceCallback(uploadTask);
                    // Clears the progress count and abort flag before sorting and starting, so
                    // this run starts with a count of 0 and not aborted.
                    ossHelper.uploadedCount = 0;
                    ossHelper.aborted = false;
                    // Sort the pending items into chameleon, special and regular lists
                    for (upload.UploadItem content : ossHelper.pending) {
                        OSSConfig ossConfig = content.ossConfig;
                        boolean isChameleon = false;
                        // An item is chameleon only when both its file name and its config's
                        // prefix are non-null and the name starts with the prefix. This check
                        // comes before the special flag, so a special item with a matching name
                        // still goes to the chameleon list.
                        if (content.fileName != null) {
                            String prefix = ossConfig.chameleonFileNamePrefix;
                            if (prefix != null && content.fileName.startsWith(prefix)) {
                                isChameleon = true;
                            }
                        }
                        if (isChameleon) {
                            ossHelper.chameleonItems.add(content);
                        } else if (content.special) {
                            ossHelper.specialItems.add(content);
                        } else {
                            ossHelper.regularItems.add(content);
                        }
                    }
                    // Starts the upload at position 0. The ResourceCallback that wraps this task
                    // receives the outcome.
                    ossHelper.startUpload(0, ossHelper.uploadConfig, resourceCallback);
                }
                return;

            // ── SessionHolder (start) ───────────────────────────────────────
            case 12:
                ((media.SessionHolder) payload).session.start();
                return;

            // ── SessionHolder (release) ─────────────────────────────────────
            case 13:
                ((media.SessionHolder) payload).session.release();
                return;

            // ── PendingTask ─────────────────────────────────────────────────
            case 14:
                ((PendingTask) payload).run();
                return;

            // ── PendingTask ─────────────────────────────────────────────────
            case 15:
                ((PendingTask) payload).run();
                return;

            // ── PermissionToastView ──────────────────────────────────────────
            case 16:
                ((PermissionToastView) payload).setVisibility(View.GONE);
                return;


            // ── MD5 / behaviour logging ──────────────────────────────────────
            case 17: {
                // Chooses between two ways to build the request. When the SDK context has no OSS
                // config, or useOSSAsPossible is false, the second way runs.
                boolean ossUsed = false;
                facesdk.FaceSdkContext config = facesdk.FaceSdkContext.getInstance();
                OSSConfig ossConfig = config.ossConfig;
                if (ossConfig != null) {
                    ossUsed = ossConfig.useOSSAsPossible;
                }
                // The map must hold a ValidateParams under "validateParams". On the second path
                // the finished request is also written back under "data".
                HashMap dataMap = (HashMap) payload;
                // First path: builds a single face blob plus its meta from the params, then
                // encrypts the whole ValidateContent and stores it only in param.result.
                if (ossUsed) {
                    validation.ValidateParams param = (validation.ValidateParams) dataMap.get("validateParams");
                    String imageData = param.faceImage;

                    FaceInfo faceInfo = new FaceInfo();
                    faceInfo.confidence = param.confidence;
                    Rect rect = param.faceRect;
                    if (rect != null) faceInfo.rect = rect;
                    faceInfo.feaVersion = "1.0";

                    BlobElem blobElem = new BlobElem();
                    blobElem.subType = "Pano";
                    blobElem.idx = 0;
                    blobElem.version = "1.0";
                    blobElem.type = "face";
                    ArrayList<FaceInfo> faceInfoList = new ArrayList<>();
                    blobElem.faceInfos = faceInfoList;
                    faceInfoList.add(faceInfo);
                    blobElem.content = imageData;

                    Blob blob = new Blob();
                    blob.blobVersion = "";
                    // The blob carries exactly one element, the panorama face built above, at
                    // index 0.
                    blob.blobElem = new BlobElem[1];
                    blob.blobElem[0] = blobElem;

                    Meta meta = new Meta();
                    meta.serialize = 1;
                    meta.type = "zface";
                    HashMap<String, Object> scoreMap = new HashMap<>();
                    meta.score = scoreMap;
                    scoreMap.put("quality", param.quality);
                    meta.collectInfo = new HashMap<>();
                    // Metadata is always added, and detailed collection info only when
                    // detailedCollect is set.
                    faceverify.ValidateHelper.addMetaExtras(meta, param);
                    if (facesdk.FaceSdkContext.getInstance().detailedCollect) {
                        faceverify.ValidateHelper.addCollectInfo(meta.collectInfo, param);
                    }
                    faceverify.ValidateHelper.addMetaInfo(meta, param);
                    // Any exception while building the runtime info is ignored, so meta is sent
                    // without "runtimeInfo" instead of failing the request.
                    try {
                        String hash = param.runtimeHash;
                        RuntimeInfo runtimeInfo = new RuntimeInfo();
                        runtimeInfo.hash = hash;
                        runtimeInfo.algVerison = "";
                        meta.collectInfo.put("runtimeInfo", runtimeInfo);
                    } catch (Exception ignore) {
                    }

                    ValidateData validateData = new ValidateData();
                    validateData.blob = blob;
                    validateData.meta = meta;

                    ValidateContent validateContent = new ValidateContent();
                    // The blob and meta are serialized to JSON and sent as the content. The
                    // behaviour log below is serialized and Base64-encoded next to it.
                    String content = JSON.toJSONString(validateData);
                    validateContent.content = content;

                    BisBehavLog behavLog = new BisBehavLog();
                    BisClientInfo clientInfo = new BisClientInfo();
                    clientInfo.setClientVer("2.3.32.1");
                    clientInfo.setModel(Build.MODEL);
                    clientInfo.setOs("android");
                    clientInfo.setOsVer(Build.VERSION.RELEASE);

                    ProtocolContent protocolContent = param.protocolContent;

                    BisBehavToken bisBehavToken = new BisBehavToken();
                    if (protocolContent != null) {
                        AndroidClientConfig androidClientConfig = protocolContent.androidClientConfig;
                        // The token rule is the same wherever it appears: the Android client
                        // config's token wins when it is non-empty, otherwise the protocol token
                        // is used. With no protocol content, the token stays unset.
                        if (androidClientConfig != null && !TextUtils.isEmpty(androidClientConfig.token)) {
                            bisBehavToken.setToken(protocolContent.androidClientConfig.token);
                        } else {
                            bisBehavToken.setToken(protocolContent.token);
                        }
                        bisBehavToken.setSampleMode(protocolContent.sampleMode);
                        bisBehavToken.setType(protocolContent.type);
                    }

                    BisBehavCommon bisBehavCommon = new BisBehavCommon();
                    bisBehavCommon.setInvtp("normal");
                    bisBehavCommon.setTm("");
                    bisBehavCommon.setRetry(String.valueOf(param.retryCount));

                    ArrayList<BisBehavTask> bisBehavTasks = new ArrayList<>();

                    behavLog.setBehavCommon(bisBehavCommon);
                    behavLog.setBehavTask(bisBehavTasks);
                    behavLog.setBehavToken(bisBehavToken);
                    behavLog.setClientInfo(clientInfo);
                    String json = JSON.toJSONString(behavLog);
                    validateContent.behavLog = Base64Util.encodeString(json);

                    // The content signature is sent only when signContent is set, and is an empty
                    // string otherwise.
                    if (facesdk.FaceSdkContext.getInstance().signContent) {
                        validateContent.contentSig = Base64Util.encodeBytes(param.signData);
                    } else {
                        validateContent.contentSig = "";
                    }
                    validateContent.behavLogSig = "";
                    validateContent.bisToken = "";
                    if (protocolContent != null) {
                        AndroidClientConfig androidClientConfig = protocolContent.androidClientConfig;
                        if (androidClientConfig != null && !TextUtils.isEmpty(androidClientConfig.token)) {
                            validateContent.bisToken = protocolContent.androidClientConfig.token;
                        } else {
                            validateContent.bisToken = protocolContent.token;
                        }
                    }
                    // The whole ValidateContent, including logs and tokens, is encrypted as one
                    // JSON string.
                    String encryptValidateContent = faceverify.ValidateHelper.encrypt(JSON.toJSONString(validateContent));
                    param.result = encryptValidateContent;
                } else {
                    // Second path: the prepared content bytes are parsed, enriched and encrypted,
                    // and then wrapped in a plain JSON request.
                    validation.ValidateParams param = (validation.ValidateParams) dataMap.get("validateParams");
                    ValidateContent validateContent = new ValidateContent();
                    byte[] contentBytes = param.contentData;
                    // Missing content bytes become an empty string, and an event is recorded. The
                    // bytes are decoded with the platform default charset.
                    if (contentBytes != null) {
                        validateContent.content = new String(contentBytes);
                    } else {
                        validateContent.content = "";
                        RecordService.getInstance().recordEvent(4, "verifyParamsErr", "errMsg", "content is null");
                    }
                    // Enrichment and encryption happen only when parsing yields a message whose
                    // meta has a collectInfo map. Otherwise the content is sent exactly as
                    // decoded.
                    UploadMessage uploadMessage = (UploadMessage) JSON.parseObject(validateContent.content, UploadMessage.class);
                    if (uploadMessage != null) {
                        Meta meta = uploadMessage.meta;
                        if (meta != null && meta.collectInfo != null) {
                            // Without detailedCollect, the extras are added only when frame
                            // results exist. With it, they are always added. In both cases the
                            // message is re-serialized and encrypted.
                            if (!facesdk.FaceSdkContext.getInstance().detailedCollect) {
                                ArrayList faceVideoResultList = param.frameResults;
                                if (faceVideoResultList != null && faceVideoResultList.size() > 0) {
                                    Map<String, Object> blobFaceInfoMap = uploadMessage.meta.collectInfo;
                                    faceverify.ValidateHelper.addCollectInfo(blobFaceInfoMap, param);
                                    faceverify.ValidateHelper.addMetaInfo(uploadMessage.meta, param);
                                    faceverify.ValidateHelper.addMetaExtras(uploadMessage.meta, param);
                                }
                            } else {
                                Map<String, Object> blobFaceInfoMap = uploadMessage.meta.collectInfo;
                                faceverify.ValidateHelper.addCollectInfo(blobFaceInfoMap, param);
                                faceverify.ValidateHelper.addMetaInfo(uploadMessage.meta, param);
                                faceverify.ValidateHelper.addMetaExtras(uploadMessage.meta, param);
                            }
                            String message = JSON.toJSONString(uploadMessage);
                            String encryptValidateContent = faceverify.ValidateHelper.encrypt(message);
                            validateContent.content = encryptValidateContent;
                        }
                    }
                    // On this path the signature is always set, and is never replaced by an empty
                    // string.
                    validateContent.contentSig = Base64Util.encodeBytes(param.signData);
                    BisBehavLog behavLog = new BisBehavLog();
                    BisClientInfo clientInfo = new BisClientInfo();
                    clientInfo.setClientVer("2.3.32.1");
                    clientInfo.setModel(Build.MODEL);
                    clientInfo.setOs("android");
                    clientInfo.setOsVer(Build.VERSION.RELEASE);
                    ProtocolContent protocolContent = param.protocolContent;
                    BisBehavToken bisBehavToken = new BisBehavToken();
                    if (protocolContent != null) {
                        AndroidClientConfig androidClientConfig = protocolContent.androidClientConfig;
                        if (androidClientConfig != null && !TextUtils.isEmpty(androidClientConfig.token)) {
                            bisBehavToken.setToken(protocolContent.androidClientConfig.token);
                        } else {
                            bisBehavToken.setToken(protocolContent.token);
                        }
                        bisBehavToken.setSampleMode(protocolContent.sampleMode);
                        bisBehavToken.setType(protocolContent.type);
                        // Only this path adds the device token result, and it uses an empty string
                        // when none is returned.
                        String tokenResult = SgomInfoManager.getTokenResult(param.context);
                        if (TextUtils.isEmpty(tokenResult)) {
                            tokenResult = "";
                        }
                        bisBehavToken.setApdidToken(tokenResult);
                    }
                    BisBehavCommon bisBehavCommon = new BisBehavCommon();
                    bisBehavCommon.setInvtp("normal");
                    bisBehavCommon.setTm("");
                    bisBehavCommon.setRetry(String.valueOf(param.retryCount));
                    ArrayList<BisBehavTask> bisBehavTasks = new ArrayList<>();
                    behavLog.setBehavCommon(bisBehavCommon);
                    behavLog.setBehavTask(bisBehavTasks);
                    behavLog.setBehavToken(bisBehavToken);
                    behavLog.setClientInfo(clientInfo);
                    try {
                        StringBuilder sb = new StringBuilder();
                        // If MD5 is unavailable, the digest stays null and an empty string is
                        // still added to the hash list.
                        MessageDigest messageDigest = null;
                        try {
                            messageDigest = MessageDigest.getInstance("MD5");
                            messageDigest.update(JSON.toJSONString(behavLog).getBytes());
                        } catch (NoSuchAlgorithmException ignore) {
                        }
                        if (messageDigest != null) {
                            byte[] bt = messageDigest.digest();
                            int length = bt.length;
                            for (int i = 0; i < length; ++i) {
                                byte b = bt[i];
                                // %02X prints a negative byte as its unsigned value, so -1 becomes
                                // "FF". The 16 MD5 bytes give 32 hex characters, which are
                                // lowercased below.
                                sb.append(String.format("%02X", b));
                            }
                        }
                        // The lowercased digest of the behaviour-log JSON is added to the shared
                        // frame-hash list in HandlerThreadPool before the log itself is
                        // Base64-encoded.
                        HandlerThreadPool.result_image_frame_hash.add(sb.toString().toLowerCase());
                        String base64 = Base64Util.encodeBytes(JSON.toJSONString(behavLog).getBytes());
                        validateContent.behavLog = base64;
                        validateContent.behavLogSig = "";
                    } catch (Exception e) {
                        RecordService.getInstance().recordException(e);
                    }
                    validateContent.bisToken = "";
                    if (protocolContent != null) {
                        AndroidClientConfig androidClientConfig = protocolContent.androidClientConfig;
                        if (androidClientConfig != null && !TextUtils.isEmpty(androidClientConfig.token)) {
                            validateContent.bisToken = protocolContent.androidClientConfig.token;
                        } else {
                            validateContent.bisToken = protocolContent.token;
                        }
                    }
                    // zimData is the plain JSON of ValidateContent and is not encrypted as a whole
                    // on this path.
                    String zimData = JSON.toJSONString(validateContent);

                    JSONObject requestObject = new JSONObject();
                    requestObject.put("zimId", param.zimId);
                    requestObject.put("zimData", zimData);
                    JSONObject externData = new JSONObject();
                    externData.put("meta_info", param.metaInfo);

                    String videoPath = param.videoPath;
                    if (!TextUtils.isEmpty(videoPath)) {
                        // Prefixes the stored path with the OSS bucket name. For example, bucket
                        // "b" and path "v.mp4" give "/b/v.mp4".
                        videoPath = "/" + facesdk.FaceSdkContext.getInstance().getOssConfig().BucketName + "/" + videoPath;
                        externData.put("verifyVideo", videoPath);
                        externData.put("verifyVideoMd5", param.videoMd5);
                    }

                    byte[] certBytes = param.certImage;
                    OCRInfo ocrInfo = param.ocrInfo;
                    // Certificate fields are added only when both the OCR result and the
                    // certificate image are present. The image goes in as Base64.
                    if (ocrInfo != null && certBytes != null) {
                        externData.put("cert_name", ocrInfo.name);
                        externData.put("cert_no", param.ocrInfo.num);
                        externData.put("cert_type", "IDCARD");
                        externData.put("identity_type", "CERT");
                        externData.put("custom_data_type", "BASE64_JPG");
                        String largeImg = Base64Util.encodeBytes(certBytes);
                        externData.put("custom_data", largeImg);
                    }


                    AndroidClientConfig androidClientConfig = facesdk.FaceSdkContext.getInstance().getAndroidClientConfig();
                    // When the rare-character UI is enabled, the name and number held in the SDK
                    // context replace any OCR values. Each one is cleared right after it is read,
                    // so it is sent only once.
                    if (androidClientConfig != null && androidClientConfig.getNavi() != null && androidClientConfig.getNavi().isNeedRareCharUi()) {
                        externData.put("cert_name", facesdk.FaceSdkContext.getInstance().certName);
                        facesdk.FaceSdkContext.getInstance().certName = "";
                        externData.put("cert_no", facesdk.FaceSdkContext.getInstance().certNo);
                        facesdk.FaceSdkContext.getInstance().certNo = "";
                    }

                    requestObject.put("externParam", externData);
                    String postData = requestObject.toJSONString();
                    param.result = postData;
                    // The same request string goes both to param.result and to the map under
                    // "data".
                    dataMap.put("data", postData);
                }
                return;
            }

            // ── SdkCallbackChain ────────────────────────────────────────────
            case 18:
                ((SdkCallbackChain) payload).proceed();
                return;

            // ── ClientConnection ────────────────────────────────────────────
            case 19:
                ((apiclient.ClientConnection) payload).runPending();
                return;

            // ── sign-out ────────────────────────────────────────────────────
            case 20: {
                // Takes the client from the dispatcher's target connection. The payload must be a
                // Dispatcher whose target is a ClientConnection.
                com.google.android.gms.common.api.c_2 apiClient = ((apiclient.ClientConnection) ((dispatch.Dispatcher) payload).target).client;
                // Passes a message built from the client's runtime class name.
                apiClient.b(apiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }

            // ── ConnectionCoordinator ───────────────────────────────────────
            case 21:
                ((ConnectionCoordinator) payload).listener.onFailure(new connection.ConnectionStatus(4));
                return;


            case 22:
                throw null;

            // ── Glide ───────────────────────────────────────────────────────
            case 23:
                m requestManager = (m) payload;
                requestManager.c.k(requestManager);
                return;

            // ── DNS lookup + host cache ─────────────────────────────────────
            case 24: {
                i_2 dnsTask = (i_2) payload;
                try {
                    // Resolves the name held in d.o. This blocks on the network, so the branch
                    // should not run on the UI thread.
                    InetAddress[] addresses = InetAddress.getAllByName(d.o);
                    if (addresses != null && addresses.length > 0) {
                        int addressCount = addresses.length;
                        // Keeps the index within range even for a negative random value. For
                        // example, nextInt() = -7 with 3 addresses gives -7 % 3 = -1, whose
                        // absolute value is 1.
                        InetAddress address = addresses[Math.abs(new Random().nextInt() % addressCount)];
                        String hostAddress = address.getHostAddress();
                        d.p = hostAddress;
                        Context context = (Context) dnsTask.a;
                        // The chosen address is kept in d.p. Its bytes are passed through d.f and
                        // then stored under "auth400" for the context held by the task.
                        byte[] hostBytes = d.f(hostAddress.getBytes());
                        d.i(context, "auth400", hostBytes);
                        d.i = true;
                    } else {
                        d.i = false;
                    }
                } catch (Exception e) {
                    // On any exception, both flags are cleared and d.o, the name passed to
                    // getAllByName, is replaced with a fixed name.
                    d.j = false;
                    d.i = false;
                    d.o = "msv6.wosms.cn";
                    e.printStackTrace();
                }
                return;
            }

            // ── listener timeout ────────────────────────────────────────────
            case 25:
                // Locks the request so the check and the clearing of the listener happen together
                // with respect to other code synchronized on it.
                synchronized ((com.xiaomi.push.service.J_2) payload) {
                    com.xiaomi.push.service.J_2 request = (com.xiaomi.push.service.J_2) payload;
                    dispatch.Dispatcher listener = (dispatch.Dispatcher) request.d_3;
                    if (listener != null) {
                        // Sends the timeout code 410000 to the listener and clears it, so a second
                        // run finds null and does nothing. The scheduler is then shut down and
                        // dropped.
                        listener.onCallback(410000, "请求超时", "", "");
                        request.d_3 = null;
                        try {
                            ScheduledExecutorService scheduler = (ScheduledExecutorService) request.b_3;
                            if (scheduler != null) {
                                scheduler.shutdownNow();
                                request.b_3 = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;

            // ── NotificationClickedActivity timeout ─────────────────────────
            case 26:
                // Finishes the clicked activity when this timeout runnable runs, and logs the
                // reason first.
                logging.PushLog.info("clicked activity finish by timeout.");
                ((NotificationClickedActivity) payload).finish();
                return;

            // ── VadRecorder (VAD audio transfer) ────────────────────────────
            case 27:
                // Raises the current thread to audio priority, which is why this branch is meant
                // to run on its own thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
                while (!Thread.interrupted()) {
                    vad.VadRecorder vadService = (vad.VadRecorder) payload;
                    // The loop ends on interrupt, when the recorder is no longer running, or when
                    // its AudioRecord is gone.
                    if (!vadService.running || vadService.audioRecord == null) {
                        break;
                    }
                    // The buffer holds twice the detector's frame length, so a frame length of 160
                    // gives 320 shorts per read. A new buffer is made on every pass.
                    int audioFrameSize = vadService.detector.config.audioFormat.getFrameLength() * 2;
                    short[] buffer = new short[audioFrameSize];
                    // A positive count sends the samples to the detector with a callback built
                    // from this runnable. A zero or negative count reports -1 to the listener and
                    // stops the loop.
                    int retCode = vadService.audioRecord.read(buffer, 0, audioFrameSize);
                    if (retCode > 0) {
                        // Main logic, VAD check if there’s speech.
                        vadService.detector.process(buffer, new dispatch.Dispatcher(this, 23));
                    } else {
                        // A zero read and a negative error code are logged differently, but both
                        // report -1 to the listener.
                        if (retCode == 0) {
                            Log.w("b", "vad audioRecord.read ret code is 0");
                            vadService.listener.onError(-1);
                        } else {
                            Log.e("b", "vad audioRecord.read ret error code is " + retCode);
                            vadService.listener.onError(-1);
                        }
                        break;
                    }
                }
                return;

            // ── ZoomController ───────────────────────────────────────────────
            default: {
                // Any id other than 0 to 27 is treated as an automatic zoom reset.
                ZoomController zoomer = (ZoomController) payload;
                // The state, switching flag and zoom are checked and changed under the
                // controller's lock, so the reset is not mixed with another zoom change made under
                // the same lock.
                synchronized (zoomer.lock) {
                    if (zoomer.state == 2 && !zoomer.zoomSwitching.get()) {
                        Future<?> resetFuture = zoomer.resetFuture;
                        // Reset the zoom only while the reset task is still pending
                        if (resetFuture != null && !resetFuture.isCancelled()) {
                            // Resets only when zoomed above 1 and at least autoResetDelay has
                            // passed. For example, zoom 2.0 with a delay of 3000 and an elapsed
                            // time of 3500 resets to 1.0, while an elapsed time of 2000 leaves the
                            // zoom as it is.
                            if (zoomer.currentZoom > 1.0F && zoomer.elapsedSinceZoom() >= zoomer.settings.autoResetDelay) {
                                ZoomController.LOG.debug("Reset zoom = 1");
                                zoomer.setZoom(1.0F, ZoomReason.SCANNER_AUTO_ZOOM_AUTO_RESET, null);
                            }
                        }
                    }
                }
            }
        }
    }

}
