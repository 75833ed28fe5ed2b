package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;

import com.zx.traveler.R;
import com.zx.traveler.service.SysStaticDataService;
import com.zx.traveler.ui.map.MapsTestBase;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.weather.WeatherStub;

/** Weather for a city, from the weather stand-in the screen's address setting points at. */
public class MapsWeatherTest extends MapsTestBase {

	@BeforeClass
	public static void weatherService() {
		WeatherStub.start();
	}

	@Before
	public void noLocatedCity() {
		// Earlier tests may have left a located city, whose weather the screen would load on opening.
		SysStaticDataService.provinceName = "";
	}

	private SeachWeatherActivity search(String city) {
		SeachWeatherActivity a = start(SeachWeatherActivity.class, neighbourhood("天气"));
		type(a, R.id.et_cityName, city);
		click(a, R.id.img_search);
		return a;
	}

	@Test
	public void cityForecastIsListed() {
		SeachWeatherActivity a = search("北京");
		waitFor(() -> rows(a, R.id.myListView) == 4);
		assertEquals("北京天气预报:", text(a.getWindow().getDecorView(), R.id.tv_cityName));
		android.view.View today = row(a, R.id.myListView, 0);
		assertEquals("今天", text(today, R.id.tv_weather_date));
		assertEquals("晴", text(today, R.id.tv_weather_text));
		assertEquals("12 ~ -2℃", text(today, R.id.tv_weather_temperatur));
	}

	@Test
	public void openingShowsTheLocatedCitysWeather() {
		SysStaticDataService.provinceName = "郑州";
		try {
			SeachWeatherActivity a = start(SeachWeatherActivity.class, neighbourhood("天气"));
			waitFor(() -> rows(a, R.id.myListView) == 4);
			assertEquals("郑州天气预报:", text(a.getWindow().getDecorView(), R.id.tv_cityName));
		} finally {
			SysStaticDataService.provinceName = "";
		}
	}

	@Test
	public void unknownOrBlankCityIsRefused() {
		SeachWeatherActivity a = search("火星");
		waitFor(() -> "查询失败,请填写正确的城市名".equals(toast()));
		assertEquals(0, rows(a, R.id.myListView));

		type(a, R.id.et_cityName, "  ");
		click(a, R.id.ll_img_search);
		assertEquals("请先填写城市名称", toast());
	}
}
