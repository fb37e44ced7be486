// Stand-in for the app's servers (stubs/server): the app's own data (version check, the APKs the versions name).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** Endpoints under app/: app/version/getVersionUpdate; and download/&lt;apk&gt;, the APKs of stubs/server/download. */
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

    /** The file names in stubs/server/download. */
    List<String> apkFiles() throws IOException {
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.list(downloads())) {
            files.forEach(file -> names.add(file.getFileName().toString()));
        }
        return names;
    }

    /** GET download/&lt;apk&gt;: the bytes of that file of stubs/server/download, as an APK. */
    Reply apk(String name) throws IOException {
        return Reply.file(Files.readAllBytes(downloads().resolve(name)), "application/vnd.android.package-archive");
    }

    private static Path downloads() {
        return StubServer.findSeed().resolveSibling("download");
    }
}
