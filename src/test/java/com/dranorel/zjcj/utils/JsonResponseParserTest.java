/*
 * Tests JsonResponseParser on login replies without a network. A successful reply is parsed into
 * LoginRespone and its user saved and read back through SPUtils; a refused reply turns into an
 * exception carrying the server's message.
 */
package com.dranorel.zjcj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.result.LoginRespone;
import com.rennomex.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonResponseParserTest {

    @Test
    public void loginReplyBecomesLoginResponeAndStoredUserSurvives() throws Throwable {
        LoginRespone login = (LoginRespone) new JsonResponseParser().parse(LoginRespone.class, LoginRespone.class,
                "{\"isSuccess\":true,\"message\":\"\",\"result\":{\"userInfo\":{\"id\":7,\"nickname\":\"李四\","
                        + "\"position\":\"xmjl\",\"companyName\":\"城建\"},\"projectInfo\":{\"id\":2,"
                        + "\"projectName\":\"一号楼\"},\"appToken\":\"tok\",\"expiredIn\":3600000}}");
        assertEquals("tok", login.getAppToken());
        // expiredIn is a Long, so the expected value is boxed the same way for equals to match.
        assertEquals(Long.valueOf(3600000), login.getExpiredIn());
        assertEquals("一号楼", login.getProjectInfo().getProjectName());

        SPUtils.saveBean(RuntimeEnvironment.getApplication(), "user", login.getUserInfo());
        User user = (User) SPUtils.getBean(RuntimeEnvironment.getApplication(), "user");
        assertTrue(user.getId().equals(Integer.valueOf(7)));
        assertEquals("李四", user.getNickname());
        // The position code from the reply must survive the save and the read to map to its
        // display name.
        assertEquals("项目经理", CommonUtils.getChineseName(user.getPosition()));
    }

    @Test
    public void failedLoginThrowsTheServerMessage() throws Throwable {
        try {
            new JsonResponseParser().parse(LoginRespone.class, LoginRespone.class,
                    "{\"isSuccess\":false,\"message\":\"用户名或密码错误\"}");
            // Reached only if parse returned, which a reply with isSuccess false must not do.
            fail();
        } catch (Exception e) {
            // The exception's message is the server's message field unchanged.
            assertEquals("用户名或密码错误", e.getMessage());
        }
    }
}
