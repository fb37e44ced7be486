/*
 * Tags a MainProcNewBean with a view type so a multi-type list adapter can pick the row layout for
 * each item; getItemType and getViewType both read the one viewType field.
 */
package com.sydetor.huijubao.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

//产品式样页面数据格式
public class ProductInfoExtraBean extends MainProcNewBean implements MultiItemEntity, Serializable {

    public static final int VIEWTYPE_HEADER = 0;
    public static final int VIEWTYPE_HEADER_TWO = 1;//产品头（细节部分）
    public static final int VIEWTYPE_VIEWPAGE = 2;//轮播图部分
    public static final int VIEWTYPE_TITLE =3;//产品简介 + 产品详情
    public static final int VIEWTYPE_PRODUCT =4;//产品详情（产品板块）
    public static final int VIEWTYPE_EMPTY =5;//加载
    public static final int VIEWTYPE_ERROR =7;//加载
    public static final int VIEWTYPE_NOTNET =6;//加载

    private int viewType;

    /**
     * Leaves viewType at 0, which equals VIEWTYPE_HEADER.
     */
    public ProductInfoExtraBean() {}
    public ProductInfoExtraBean( int type) {
        this.viewType = type;
    }
    @Override
    public int getItemType() {
        return viewType;
    }
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Prints only viewType, under the label ProductInfoEntity; fields inherited from
     * MainProcNewBean are not included.
     */
    @Override
    public String toString() {
        return "ProductInfoEntity{" +
                "viewType=" + viewType +
                '}';
    }
}
