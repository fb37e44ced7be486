package com.sydetor.huijubao.entity;

import java.io.Serializable;

/**
 * Describe：雇主险人员更换数量（接口 getPeopleCount 的 data 列表项）。<br/>
 * 目前没有调用方读取其中的字段（getReplaceCount 没有页面调用），所以不声明字段。
 */
public class PeopleReplaceNumBean implements Serializable {

}
