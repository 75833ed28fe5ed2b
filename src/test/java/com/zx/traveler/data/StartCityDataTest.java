package com.zx.traveler.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.zx.traveler.bean.BankCityInfo;
import com.zx.traveler.util.AppUtil2;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The city pickers' queries on the shipped CityData.db and BankCityData.db. */
@RunWith(RobolectricTestRunner.class)
public class StartCityDataTest {

	@Before
	public void freshDaos() {
		CityDataDao.instance = null;
		BankCityDao.instance = null;
	}

	@Test
	public void citiesOfAProvinceAndMunicipalities() {
		CityDataDao dao = CityDataDao.getInstance(AppUtil2.getContext());
		HashMap<String, String> cities = dao.getNameToIdMapByParent("SYS_CITY", "4");
		assertEquals("4401", cities.get("广州"));
		assertEquals("4403", cities.get("深圳"));
		assertEquals(Integer.valueOf(1101), dao.getMunicipalityIds().get("北京"));
		assertEquals("天河区", dao.getIdToNameMap("SYS_DISTRICT").get("440106"));
	}

	@Test
	public void bankCitiesByProvinceAndCountiesByAreaCode() {
		BankCityDao dao = BankCityDao.getInstance(AppUtil2.getContext());
		SparseArray<List<BankCityInfo>> cities = dao.getCitiesByProvinceId();
		HashMap<String, String> guangdong = new HashMap<String, String>();
		for (BankCityInfo city : cities.get(3)) {
			guangdong.put(city.getName(), city.getAreacode());
		}
		assertEquals("5840", guangdong.get("深圳"));
		assertEquals("5810", guangdong.get("广州"));
		boolean tianhe = false;
		for (BankCityInfo county : dao.getCountiesByAreaCode().get("5810")) {
			tianhe |= "天河区".equals(county.getName());
		}
		assertTrue(tianhe);
	}
}
