// Stand-in for the app's servers (stubs/server): log in, the user's card, SMS codes and the login password reset.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/** Endpoints of the account: auth/login, crm/user/myCard, message/sms/send, crm/user/reset. */
public class AccountApi {

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    /**
     * POST auth/login, JSON {username, password, login_from}. Success: {role, token} (a new session token; ADMIN
     * logs in here too, the app is what refuses it). Refused: {errorCode, message}.
     */
    Reply login(Req req) {
        String username = req.text("username");
        String password = req.param("password");
        if (username == null || password == null || password.isEmpty()) {
            return loginRefused("BAD_REQUEST", "请输入账号和密码");
        }
        Store.User user = store.userByMobile(username);
        if (user == null) {
            return loginRefused("USER_NOT_FOUND", "账号不存在");
        }
        if (!user.password.equals(password)) {
            return loginRefused("BAD_CREDENTIALS", "密码错误");
        }
        JSONObject body = new JSONObject(true);
        body.put("role", user.role);
        body.put("token", store.newToken(user));
        return Reply.raw(body);
    }

    private static Reply loginRefused(String errorCode, String message) {
        JSONObject body = new JSONObject(true);
        body.put("errorCode", errorCode);
        body.put("message", message);
        return Reply.raw(body);
    }

    /** POST api crm/user/myCard: data = the logged-in user's card. */
    Reply myCard(Req req) {
        return Reply.ok(req.user.card());
    }

    /**
     * GET message/sms/send (mobile, bizCode, an opaque value kept as the app sends it): makes a 6-digit code for
     * that registered phone and bizCode, keeps it for a few minutes and prints it (the SMS gateway's stand-in).
     */
    Reply sendSms(Req req) {
        String mobile = req.text("mobile");
        String bizCode = req.text("bizCode");
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return Reply.fail("请输入正确的手机号");
        }
        if (bizCode == null) {
            return Reply.fail("短信类型不能为空");
        }
        if (store.userByMobile(mobile) == null) {
            return Reply.fail("该手机号未注册");
        }
        String code = store.newSmsCode(mobile, bizCode);
        System.out.println("SMS to " + mobile + ": " + code);
        return Reply.ok(null, "发送成功");
    }

    /**
     * POST noapi crm/user/reset (mobile, qrcode = the SMS code, password): checks and uses up the code last sent to
     * that phone (whatever bizCode the app sent), sets the password.
     */
    Reply resetPassword(Req req) {
        String mobile = req.text("mobile");
        String smsCode = req.text("qrcode");
        String password = req.param("password");
        if (mobile == null) {
            return Reply.fail("请输入手机号");
        }
        if (smsCode == null) {
            return Reply.fail("请输入验证码");
        }
        if (password == null || password.isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        String refused = store.useLastSmsCode(mobile, smsCode);
        if (refused != null) {
            return Reply.fail(refused);
        }
        store.setPassword(user, password);
        return Reply.ok(null, "密码重置成功");
    }
}
