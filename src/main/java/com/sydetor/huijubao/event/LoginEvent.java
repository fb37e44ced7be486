/*
 * Marks a login or logout by an int type, which isLogin compares with LOGIN.
 */
package com.sydetor.huijubao.event;

/**
 * 登录事件
 */

public class LoginEvent {

    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;

    int mType;

    /**
     * Only exactly one argument is used; calling with none, or with two or more, sets LOGIN.
     */
    public LoginEvent(int... type){
        if(type.length == 1){
            mType = type[0];
        }else{
            mType = LOGIN;
        }
    }

    public boolean isLogin(){
        return mType == LOGIN;
    }

}
