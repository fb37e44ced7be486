// Stand-in for the app's servers (stubs/server): the app's own data (version check).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Endpoints under app/: app/version/getVersionUpdate. */
public class AppApi {

    private final Store store;

    AppApi(Store store) {
        this.store = store;
    }

    /**
     * GET app/version/getVersionUpdate (moduleType, versionCode): data = the latest version of that module when it
     * is newer than versionCode (url, versionCode, versionName, content, forceUpdate, ...), else no data.
     */
    Reply versionUpdate(Req req) {
        int moduleType = req.intParam("moduleType", 1);
        int versionCode = req.intParam("versionCode", -1);
        if (versionCode < 0) {
            return Reply.fail("版本号不能为空");
        }
        JSONObject latest = null;
        JSONArray versions = store.seed.getJSONArray("appVersions");
        for (int i = 0; i < versions.size(); i++) {
            JSONObject version = versions.getJSONObject(i);
            if (version.getIntValue("moduleType") == moduleType
                    && (latest == null || version.getIntValue("versionCode") > latest.getIntValue("versionCode"))) {
                latest = version;
            }
        }
        if (latest != null && latest.getIntValue("versionCode") > versionCode) {
            return Reply.ok(latest, "发现新版本");
        }
        return Reply.ok(null, "当前已是最新版本");
    }
}
