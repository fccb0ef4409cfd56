package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Part of the stand-in for the app's backend: the attachment store. upload5273 keeps the file of
 * a multipart upload (fields "appId" and "file") in the table "files" and answers its material
 * record; GET files/{fileId}/{fileName} serves a stored file's bytes (ApiService.downloadStream,
 * image loads). Seeded files hold their content as "text", or as "base64" when it is binary.
 */
final class FileApi {

    static void register(Router router) {
        // A multipart upload carries no request header, so no session either.
        router.open("upload5273", FileApi::upload);
        router.openPrefix("files/", FileApi::download);
    }

    /** The link under which a stored file is served. */
    static String url(Store store, JSONObject file) {
        return store.baseUrl + "files/" + file.get("fileId") + "/" + file.getString("fileName");
    }

    /** Stores the uploaded file: {"materialId", "fileName", "fileSize", "fileType", "storagePath", "showPicturePath", ..}. */
    private static Object upload(Call call) throws ApiError {
        JSONObject part = call.body.getJSONObject("file");
        if (part == null || !(part.get("bytes") instanceof byte[]) || part.getString("fileName").isEmpty()) {
            throw ApiError.business("请选择要上传的文件");
        }
        byte[] bytes = (byte[]) part.get("bytes");
        JSONObject file = new JSONObject(true);
        file.put("fileId", call.store.nextId("files", "fileId"));
        file.put("fileName", part.getString("fileName").replaceAll("[/\\\\]", "_"));
        file.put("contentType", part.getString("contentType"));
        file.put("createTime", System.currentTimeMillis());
        file.put("bytes", bytes);
        call.store.table("files").add(file);

        boolean image = file.getString("contentType").startsWith("image/");
        JSONObject material = new JSONObject(true);
        material.put("appId", call.body.getString("appId"));
        material.put("materialId", file.get("fileId"));
        material.put("fileName", file.get("fileName"));
        material.put("title", file.get("fileName"));
        material.put("fileSize", bytes.length);
        material.put("fileType", image ? 1 : 2);
        material.put("fileTypeName", image ? "图片" : "文件");
        material.put("createTime", file.get("createTime"));
        material.put("downloadCount", 0);
        material.put("status", 1);
        material.put("storagePath", url(call.store, file));
        material.put("showPicturePath", url(call.store, file));
        return material;
    }

    /** The bytes of files/{fileId}/{fileName}; 404 when no such file is stored. */
    private static Object download(Call call) {
        String[] parts = call.param.split("/", 2);
        JSONObject file = call.store.find("files", "fileId", parts[0]);
        if (file == null || parts.length < 2 || !parts[1].equals(file.getString("fileName"))) {
            return Router.Answer.notFound("files/" + call.param);
        }
        return new Router.Answer(200, file.getString("contentType"), bytes(file));
    }

    /** A stored file's content: uploaded bytes, or the seeded base64 or text. */
    static byte[] bytes(JSONObject file) {
        if (file.get("bytes") instanceof byte[]) {
            return (byte[]) file.get("bytes");
        }
        return file.get("base64") != null ? Base64.getDecoder().decode(file.getString("base64"))
                : file.getString("text").getBytes(StandardCharsets.UTF_8);
    }
}
