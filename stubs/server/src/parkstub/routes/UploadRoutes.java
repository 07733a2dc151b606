// Stand-in for the park's HTTP backend: picture uploads and serving the uploaded files back.
package parkstub.routes;

import parkstub.Raw;
import parkstub.Reply;
import parkstub.Router;
import parkstub.Store;

public class UploadRoutes {

    public static void register(Router r) {
        // HttpSubscribe.UploadImg: one multipart part "file"; the callers read UploadPath.get(0), a file name that
        // they later show as URLConstant.IMG_BASE_URL + name.
        r.on("UploadImg/UploadImg", (store, params, uploads) -> {
            if (uploads.isEmpty()) {
                return Reply.fail("0001", "没有上传文件");
            }
            return Reply.ok(uploads).with("UploadPath", uploads);
        });

        // GET upload/<name>: the bytes of a saved upload (IMG_BASE_URL is base + "upload/"). Unknown names fall
        // through to 404.
        r.on("upload/*", (store, params, uploads) -> {
            Store.Upload file = store.upload(params.get(Router.REST));
            if (file == null) {
                return null;
            }
            return new Raw(file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
        });
    }
}
