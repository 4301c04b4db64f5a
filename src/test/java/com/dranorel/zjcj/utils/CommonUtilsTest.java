/*
 * Unit tests of two CommonUtils helpers: mapping position codes to display names, and reading a
 * JSON array into beans whose dates use the server's format.
 */
package com.dranorel.zjcj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranorel.zjcj.bean.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void positionCodesHaveTheirChineseNames() {
        assertEquals("班组长", CommonUtils.getChineseName("bzz"));
        assertEquals("项目经理", CommonUtils.getChineseName("xmjl"));
        assertEquals("项目负责人", CommonUtils.getChineseName("xmfzr"));
        assertEquals("安全员", CommonUtils.getChineseName("aqy"));
        assertEquals("质量员", CommonUtils.getChineseName("zly"));
        // Unknown codes and null both give an empty string, not null.
        assertEquals("", CommonUtils.getChineseName("other"));
        assertEquals("", CommonUtils.getChineseName(null));
    }

    @Test
    public void beanListReadsServerDates() throws Exception {
        ArrayList<UserInfo> list = CommonUtils.getBeanListByGson(new JSONArray(
                "[{\"id\":3,\"nickname\":\"张三\",\"updateTime\":\"2017-03-05 14:30:09\"}]"), UserInfo.class);
        Calendar c = Calendar.getInstance();
        c.setTime(list.get(0).getUpdateTime());
        assertEquals(3, list.get(0).getId());
        // Calendar.MONTH counts from zero and the concatenation does not pad, so the expected text
        // has the month one lower than the JSON and no leading zeros on single-digit fields.
        assertEquals("2017-2-5 14:30:9", c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-"
                + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":"
                + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
        // A null array gives null rather than an empty list.
        assertNull(CommonUtils.getBeanListByGson(null, UserInfo.class));
    }
}
