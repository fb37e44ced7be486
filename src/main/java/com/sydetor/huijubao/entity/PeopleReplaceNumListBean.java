/*
 * Holds one page of a list response: a boolean status, an error code of any type, a message, the
 * page number and a list of PeopleReplaceNumBean items, each set and read through plain accessors.
 */
package com.sydetor.huijubao.entity;

import java.util.List;

public class PeopleReplaceNumListBean {

    private boolean code;
    /**
     * Typed Object, so it keeps whatever value is set, of any type, and toString prints it through
     * string concatenation.
     */
    private Object errorCode;
    private String info;
    private int page;
    /**
     * Null until setData is called; the getter hands back this same list reference, so changes
     * made through it show in the bean.
     */
    private List<PeopleReplaceNumBean> data;


    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<PeopleReplaceNumBean> getData() {
        return data;
    }

    public void setData(List<PeopleReplaceNumBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PeopleReplaceNumListBean{" +
                "code=" + code +
                ", errorCode=" + errorCode +
                ", info='" + info + '\'' +
                ", page=" + page +
                ", data=" + data +
                '}';
    }
}
