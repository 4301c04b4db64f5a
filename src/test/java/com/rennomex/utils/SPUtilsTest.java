/*
 * Checks SPUtils' bean storage under Robolectric. A list of Serializable drafts is saved and read
 * back as a new object with the same content, and a key never saved reads as null.
 */
package com.rennomex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

	/**
	 * Serializable, like the ArrayList that holds it, so the whole list can be stored as one bean.
	 */
	static class Draft implements Serializable {
		String title;
		Integer userid;

		Draft(String title, Integer userid) {
			this.title = title;
			this.userid = userid;
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void savedBeanComesBackOnANewReadAndAnAbsentKeyIsNull() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<Draft> drafts = new ArrayList<Draft>();
		drafts.add(new Draft("检查草稿", 7));
		SPUtils.saveBean(context, "draftsList", drafts);

		ArrayList<Draft> read = (ArrayList<Draft>) SPUtils.getBean(context, "draftsList");
		// A different object shows the value went through storage rather than coming back as the
		// same reference.
		assertNotSame(drafts, read);
		assertEquals(1, read.size());
		assertEquals("检查草稿", read.get(0).title);
		assertEquals(Integer.valueOf(7), read.get(0).userid);
		// "user" is never saved in this test, so it reads as null.
		assertNull(SPUtils.getBean(context, "user"));
	}
}
