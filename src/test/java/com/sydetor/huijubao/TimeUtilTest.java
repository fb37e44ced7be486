package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;

import com.sydetor.huijubao.common.utils.TimeUtil;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void datesAndSecondsConvertBothWays() {
        long seconds = TimeUtil.getSecondsFromDate("2019-03-02");
        assertEquals("2019-03-02", TimeUtil.getDateFromSeconds(String.valueOf(seconds)));
        assertEquals(0, TimeUtil.getSecondsFromDate("not a date"));
        assertEquals("01:05", TimeUtil.stringForTime(65_000));
    }
}
