package backend;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.eq;
import static backend.Store.s;

/**
 * m=tencentApi: the media cloud. sign hands out an upload signature; vod_upload (TXUGCPublish)
 * takes a video or audio file with a signature it gave, keeps the file (uploads, kind "media"),
 * and answers its id and URL, with the cover's URL when one came along.
 */
class TencentApi {

    static void register(Backend b) {
        Store st = b.store;
        // the signature is the one field callers read beside error "0"
        b.on("tencentApi", "sign", r -> {
            String sign = UUID.randomUUID().toString().replace("-", "");
            st.insert("vod_signs", obj("sign", sign));
            JsonObject answer = ok(sign);
            answer.addProperty("error", "0");
            return answer;
        });
        b.on("tencentApi", "vod_upload", r -> {
            if (r.s("signature").isEmpty() || st.count("vod_signs", eq("sign", r.s("signature"))) == 0)
                return fail("403", "签名无效");
            byte[] video = r.files.get("video");
            if (video == null || video.length == 0) return fail("300", "没有文件");
            String type = r.s("video_type").isEmpty() ? "mp4" : r.s("video_type");
            String id = s(st.insert("uploads", obj("kind", "media", "type", type, "size", video.length,
                    "data", Base64.getEncoder().encodeToString(video))), "id");
            byte[] cover = r.files.get("cover");
            return ok(obj("videoId", id, "videoURL", "http://media.app-backend.example/vod/" + id + "." + type,
                    "coverURL", cover == null ? "" : ArticleApi.upload(st, cover)));
        });
    }
}
