package com.miletra.health.bi.ugc.videoupload;

/** What a video upload (TXUGCPublish) takes, answers and reports. */
public class TXUGCPublishTypeDef {

    /** Told on the main thread how an upload goes. */
    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    /** The upload's input: the signature from tencentApi sign, the local file and its optional cover. */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    /** retCode 0: uploaded, the ids and URLs are set; otherwise descMsg says why not. */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
