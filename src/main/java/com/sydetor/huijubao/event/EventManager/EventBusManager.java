/*
 * Wraps the default EventBus so screens register, unregister and post app events through static
 * calls. Each post method builds a new event from its arguments and posts it at once. Delivery
 * goes only to subscribers registered at that moment, so a screen must register before the post to
 * receive it.
 */
package com.sydetor.huijubao.event.EventManager;

import com.sydetor.huijubao.event.AddCustomerEvent;
import com.sydetor.huijubao.event.AddCustomerSuccessEvent;
import com.sydetor.huijubao.event.AddProductSuccessEvent;
import com.sydetor.huijubao.event.DeclareOPEvent;
import com.sydetor.huijubao.event.InsureBuyNPDetailEvent;
import com.sydetor.huijubao.event.LoginEvent;
import com.sydetor.huijubao.event.PeopleReplaceEvent;
import com.sydetor.huijubao.event.PolicyConfirmSubmitEvent;
import com.sydetor.huijubao.event.WithdrawalsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用内事件（EventBus 默认总线）的注册、注销和发送。
 */
public class EventBusManager {

    /**
     * The private constructor blocks instances; every member is static.
     */
    private EventBusManager() {
    }

    /**
     * 注册订阅者（已注册时不重复注册）。
     */
    public static void register(Object subscriber) {
        // Checking first turns a second register call into a no-op; EventBus itself throws when
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // The same check makes unregistering an object that never registered a no-op, so teardown
        // code can call it without tracking state.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** 登录（LoginEvent.LOGIN）或退出（LoginEvent.LOGOUT） */
    public static void postLoginEvent(int type) {
        EventBus.getDefault().post(new LoginEvent(type));
    }

    /** 添加客户页选中的产品数 */
    public static void postAddCustomerEventBus(int size) {
        EventBus.getDefault().post(new AddCustomerEvent(size));
    }

    /** 添加客户是否成功 */
    public static void postAddCustomerSuccessEventBus(boolean isSuccess) {
        EventBus.getDefault().post(new AddCustomerSuccessEvent(isSuccess));
    }

    /** 添加产品是否成功 */
    public static void postAddProductSuccessEventBus(boolean isSuccess) {
        EventBus.getDefault().post(new AddProductSuccessEvent(isSuccess));
    }

    /** 申报是否成功 */
    public static void postDeclareOpEventBus(boolean isSuccess) {
        EventBus.getDefault().post(new DeclareOPEvent(isSuccess));
    }

    /** 团单保单撤销（退保）是否成功 */
    public static void postInsureBuyNPDetailEventBus(boolean isSuccess) {
        EventBus.getDefault().post(new InsureBuyNPDetailEvent(isSuccess));
    }

    /** 人员替换是否成功 */
    public static void postPeopleReplaceEventBus(boolean isSuccess) {
        EventBus.getDefault().post(new PeopleReplaceEvent(isSuccess));
    }

    /** 投保确认已提交的订单 */
    public static void postPolicyConfirmSubmitEventBus(String orderId, boolean isChecked) {
        // The order id and the checked flag travel in one event, so a subscriber gets both from
        // the same post.
        EventBus.getDefault().post(new PolicyConfirmSubmitEvent(orderId, isChecked));
    }

    /** 提现页选中的条数和当前页 */
    public static void postWithdrawalsEventBus(int size, int currentPosition) {
        // Count and page position are posted together, so a subscriber always sees a matching
        // pair.
        EventBus.getDefault().post(new WithdrawalsEvent(size, currentPosition));
    }
}
