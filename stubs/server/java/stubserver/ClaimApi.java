// Stand-in for the app's servers (stubs/server): claim reports and their progress.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Endpoints under policy/claim/: save, list, claimProgress. Claims (seed "claims", then those reported through
 * the app): id, userId, reportNum, policyNo, reportPerson, reportPersonPhone, reportDate, consume, steps (the
 * progress steps, oldest first: processed, handleTime, remark).
 */
public class ClaimApi {

    /** The stages a claim goes through, in order; its progress is the share of them reached. */
    static final List<String> STAGES = Arrays.asList("已报案", "资料审核", "定损理算", "赔款支付", "已结案");

    private final Store store;
    private final List<JSONObject> claims = new ArrayList<>();

    ClaimApi(Store store) {
        this.store = store;
        claims.addAll(store.seed.getJSONArray("claims").toJavaList(JSONObject.class));
    }

    /**
     * POST policy/claim/save (reportNum, policyNo, reportPerson, reportPersonPhone): reports a claim for the
     * user. Contact and an 11-digit phone are needed; a policy number must be a policy on record; a report
     * number is given once (the server makes one when it is left empty). Reply: info only.
     */
    synchronized Reply save(Req req) {
        String person = req.text("reportPerson");
        String phone = req.text("reportPersonPhone");
        String policyNo = req.text("policyNo");
        String reportNum = req.text("reportNum");
        if (person == null) {
            return Reply.fail("请输入联系人");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的联系电话");
        }
        if (policyNo != null && !policyExists(policyNo)) {
            return Reply.fail("未找到该保单，请核对保单号");
        }
        for (JSONObject claim : claims) {
            if (reportNum != null && reportNum.equals(claim.getString("reportNum"))) {
                return Reply.fail("该报案号已提交，请勿重复报案");
            }
        }
        int id = store.nextId();
        String now = Store.now();
        JSONObject step = new JSONObject(true);
        step.put("processed", STAGES.get(0));
        step.put("handleTime", now);
        step.put("remark", "报案已受理，等待保险公司审核");
        JSONObject claim = new JSONObject(true);
        claim.put("id", id);
        claim.put("userId", req.user.id);
        claim.put("reportNum", reportNum == null ? "BA" + id : reportNum);
        claim.put("policyNo", policyNo == null ? "" : policyNo);
        claim.put("reportPerson", person);
        claim.put("reportPersonPhone", phone);
        claim.put("reportDate", now);
        claim.put("consume", "0.00");
        claim.put("steps", new JSONArray(new ArrayList<>(Arrays.asList(step))));
        claims.add(claim);
        return Reply.ok(null, "报案成功");
    }

    /**
     * POST policy/claim/list (pageIndex from 1, pageSize): the user's claims, newest first. Reply data:
     * {currentPageNum, totalPageNum, entitys: [{id, reportNum, reportDate, consume, claimProgress (the stage
     * reached), progress (its percentage, an integer string)}]}.
     */
    synchronized Reply list(Req req) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject claim : claims) {
            if (claim.getIntValue("userId") == req.user.id) {
                mine.add(0, claim); // later reports first among those of the same second
            }
        }
        mine.sort((a, b) -> b.getString("reportDate").compareTo(a.getString("reportDate")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject claim : mine) {
            JSONArray steps = claim.getJSONArray("steps");
            String stage = steps.getJSONObject(steps.size() - 1).getString("processed");
            JSONObject row = new JSONObject(true);
            row.put("id", claim.get("id"));
            row.put("reportNum", claim.get("reportNum"));
            row.put("reportDate", claim.get("reportDate"));
            row.put("consume", claim.get("consume"));
            row.put("claimProgress", stage);
            row.put("progress", String.valueOf((STAGES.indexOf(stage) + 1) * 100 / STAGES.size()));
            rows.add(row);
        }
        return Reply.ok(Store.page(rows, req));
    }

    /** POST policy/claim/claimProgress (claimId): data = the steps of the user's claim, newest first. */
    synchronized Reply claimProgress(Req req) {
        String claimId = req.text("claimId");
        for (JSONObject claim : claims) {
            if (claim.getString("id").equals(claimId) && claim.getIntValue("userId") == req.user.id) {
                List<Object> steps = new ArrayList<>(claim.getJSONArray("steps"));
                Collections.reverse(steps);
                return Reply.ok(steps);
            }
        }
        return Reply.fail("理赔记录不存在");
    }

    private boolean policyExists(String policyNo) {
        synchronized (store) {
            for (JSONObject order : store.orders) {
                if (policyNo.equals(order.getString("policyNo"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
