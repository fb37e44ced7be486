/*
 * One input of an application template, plus a nested option type. key is the name the value is
 * sent under, value holds the current entry, and options lists the choices; isEdit is a string
 * flag, not a boolean.
 */
package com.sydetor.huijubao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：投保模板中的一个字段
 */
public class InsuranceModleFieldsBean implements Serializable {

    private String key;//提交时使用的参数名
    private String displayName;//显示名称
    private String type;//字段类型：input_select、input、option、date、checkbox、radio、place、rate、plate，空为只读
    /**
     * Text whatever the type, so a date or number here must be parsed before use.
     */
    private String value;//字段值
    private String placeholder;//输入提示
    /**
     * Only "0" is documented as not editable; the value is compared as text.
     */
    private String isEdit;//是否可编辑：0-不可编辑
    /**
     * Null until setOptions is called; the list is kept by reference.
     */
    private List<OptionsBean> options;//可选项

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * 字段的可选项：key 为显示的文字，value 为提交的值
     */
    public static class OptionsBean implements Serializable {
        private String key;//显示的文字
        private String value;//提交的值

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
