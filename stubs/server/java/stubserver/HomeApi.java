// Stand-in for the app's servers (stubs/server): the home tab (banners, a product's page) and the business card
// (edit, avatar upload and the uploaded avatars).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Endpoints: app/banner/queryListByModuleType, app/h5/staticH5, crm/user/updateMyCard, crm/uploadHeadImg,
 * media/headImg.
 */
public class HomeApi {

    private final Store store;
    /** Uploaded avatars by the name in their address. */
    private final Map<String, Req.FilePart> headImages = new HashMap<>();

    HomeApi(Store store) {
        this.store = store;
    }

    /** GET noapi app/banner/queryListByModuleType (moduleType): data = that module's banners (bannerImgUrl, bannerUrl). */
    Reply banners(Req req) {
        String moduleType = req.text("moduleType");
        if (moduleType == null) {
            return Reply.fail("模块类型不能为空");
        }
        JSONArray banners = new JSONArray();
        for (Object banner : store.seed.getJSONArray("banners")) {
            if (moduleType.equals(((JSONObject) banner).getString("moduleType"))) {
                banners.add(banner);
            }
        }
        return Reply.ok(banners);
    }

    /** GET noapi app/h5/staticH5 (htmlName): the product page at that address, as HTML. */
    Reply staticPage(Req req) {
        String htmlName = req.text("htmlName");
        for (Object item : store.seed.getJSONArray("products")) {
            JSONObject product = (JSONObject) item;
            if (htmlName != null && product.getString("htmlUrl").endsWith("htmlName=" + htmlName)) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + product.getString("productName")
                        + "</title></head><body><h1>" + product.getString("productName") + "</h1><p>"
                        + product.getString("describe") + "</p><p>" + product.getString("tip") + "</p></body></html>";
                return Reply.file(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
            }
        }
        return Reply.error(404, "页面不存在");
    }

    /** POST api crm/user/updateMyCard (userName, weChat, address, companyName): saves the user's card; the name is required. */
    Reply updateMyCard(Req req) {
        String userName = req.text("userName");
        if (userName == null) {
            return Reply.fail("请输入姓名");
        }
        synchronized (store) {
            req.user.userName = userName;
            req.user.weChat = optional(req, "weChat");
            req.user.address = optional(req, "address");
            req.user.companyName = optional(req, "companyName");
        }
        return Reply.ok(null, "名片修改成功");
    }

    /**
     * POST api crm/uploadHeadImg, multipart (file: an image): keeps the image and makes its address the user's
     * headImage (served by media/headImg). data = that address.
     */
    Reply uploadHeadImage(Req req) {
        Req.FilePart file = req.file("file");
        if (file == null || file.bytes.length == 0) {
            return Reply.fail("请选择头像图片");
        }
        if (file.contentType == null || !file.contentType.startsWith("image/")) {
            return Reply.fail("头像只能是图片");
        }
        String name;
        synchronized (store) {
            name = req.user.id + "-" + store.nextId() + file.fileName.substring(Math.max(0, file.fileName.lastIndexOf('.')));
            headImages.put(name, file);
            req.user.headImage = "http://www.app-server.example/noapi/v1/media/headImg?name=" + name;
        }
        return Reply.ok(req.user.headImage, "头像上传成功");
    }

    /** GET noapi media/headImg (name): an uploaded avatar's bytes. */
    Reply headImage(Req req) {
        Req.FilePart file;
        synchronized (store) {
            file = headImages.get(String.valueOf(req.text("name")));
        }
        return file == null ? Reply.error(404, "图片不存在") : Reply.file(file.bytes, file.contentType);
    }

    /** A field the card may leave empty: trimmed, "" when absent. */
    private static String optional(Req req, String name) {
        String value = req.text(name);
        return value == null ? "" : value;
    }

}
