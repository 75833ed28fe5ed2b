package com.zx.traveler.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zx.traveler.util.AppUtil2;
import com.zx.traveler.util.AssetDbCopier;
import com.zx.traveler.util.QueryDataReader;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dictionaries the screens read from the shipped SysStaticData.db. */
@RunWith(RobolectricTestRunner.class)
public class StartConfigStoreTest {

	@Before
	public void copyDatabase() {
		ConfigStore.instance = null;
		AssetDbCopier.copyIfMissing("SysStaticData.db");
	}

	@Test
	public void namesCodesAndMapsFollowTheDictionary() {
		ConfigStore store = ConfigStore.getInstance(AppUtil2.getContext());
		// lists follow SORT_ID
		List<String> userTypes = store.getNames("USER_TYPE");
		assertTrue(userTypes.indexOf("车主") >= 0 && userTypes.indexOf("车主") < userTypes.indexOf("货主"));
		assertEquals(userTypes.size(), store.getValues("USER_TYPE").size());
		// name -> code for what the user picks, code -> name for what the service sends
		assertEquals("9", store.getMap("USER_TYPE").get("货主"));
		assertEquals("货主", store.getCodeNameMap("USER_TYPE").get("9"));
		assertFalse(store.isExistByType("NO_SUCH_TYPE"));
		// nothing stored: the caller loads it instead
		assertNull(store.getLoadPictures("NO_SUCH_TYPE"));
	}

	@Test
	public void publishDateCodes() {
		QueryDataReader reader = new QueryDataReader(AppUtil2.getContext());
		assertEquals(3, reader.getQueryData("三天内"));
		assertEquals(-1, reader.getQueryData("一年内"));
	}
}
