/*
 * Holds one search keyword and the time it was searched as a greenDAO entity; the DAO reads and
 * writes its fields in the order id, history, date.
 */
package com.sydetor.huijubao.entity.greenDaoBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * Describe：搜索历史（GreenDao 表 SEARCH_HISTORY_BEAN，由 greendao.SearchHistoryBeanDao 读写）
 */
@Entity
public class SearchHistoryBean {

    /**
     * A boxed Long so it can be null before insert; a null id lets SQLite pick the next row id,
     * which the DAO then writes back into the entity.
     */
    @Id(autoincrement = true)
    private Long id;
    private String history;//搜索关键字
    private Date date;//搜索时间

    public SearchHistoryBean(Long id, String history, Date date) {
        this.id = id;
        this.history = history;
        this.date = date;
    }

    public SearchHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
