package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.iflytek.cloud.SpeechUnderstander;
import com.zx.traveler.R;
import com.zx.traveler.ui.map.MapsTestBase;

import org.junit.After;
import org.junit.Test;

/** Voice search: what is said becomes the search the calling screen starts. */
public class MapsVoiceTest extends MapsTestBase {

	private static String said(String text, String type, String src, String dest) {
		return "{\"rc\":0,\"service\":\"logistics\",\"text\":\"" + text + "\",\"semantic\":{\"slots\":{\"param\":"
				+ "{\"type\":\"" + type + "\",\"src_city\":\"" + src + "\",\"dest_city\":\"" + dest + "\"}}}}";
	}

	@After
	public void silence() {
		SpeechUnderstander.setResultText(null);
	}

	@Test
	public void spokenGoodsSearchIsHandedBack() {
		SpeechUnderstander.setResultText(said("我要找广州到北京的货", "货", "广州", "北京"));
		StartVoiceActivity a = start(StartVoiceActivity.class, intent(StartVoiceActivity.class));
		waitFor(a::isFinishing);
		assertEquals(StartVoiceActivity.requestCode, shadowOf(a).getResultCode());
		Intent search = shadowOf(a).getResultIntent();
		assertEquals("货", search.getStringExtra("type"));
		assertEquals("广州", search.getStringExtra("src_city"));
		assertEquals("北京", search.getStringExtra("dest_city"));
	}

	@Test
	public void spokenRouteStartsTheGoodsSearch() {
		SearchGoodsAnswerActivity host = start(SearchGoodsAnswerActivity.class, intent(SearchGoodsAnswerActivity.class));
		waitFor(() -> host.findViewById(R.id.searchGoodsVoiceIV) != null);
		click(host, R.id.searchGoodsVoiceIV);
		Intent voice = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(StartVoiceActivity.class.getName(), voice.getComponent().getClassName());

		SpeechUnderstander.setResultText(said("我要找广州到北京的货", "货", "广州", "北京"));
		StartVoiceActivity a = start(StartVoiceActivity.class, voice);
		waitFor(a::isFinishing);
		shadowOf(host).receiveResult(voice, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		waitFor(() -> text(host.getWindow().getDecorView(), R.id.searchGoods_sourceAddressTV).contains("广州")
				&& text(host.getWindow().getDecorView(), R.id.searchGoods_destAddressTV).contains("北京"));
	}

	@Test
	public void speechThatIsNoSearchOffersARetry() {
		SpeechUnderstander.setResultText("{\"rc\":4,\"text\":\"今天天气怎么样\"}");
		StartVoiceActivity a = start(StartVoiceActivity.class, intent(StartVoiceActivity.class));
		waitFor(() -> a.findViewById(R.id.startVoiceTVResult).getVisibility() == View.VISIBLE);
		assertEquals("今天天气怎么样", text(a.getWindow().getDecorView(), R.id.startVoiceTVResult));
		assertEquals("点击重试", text(a.getWindow().getDecorView(), R.id.clickTV));
		assertFalse(a.isFinishing());

		// a retry that hears a truck search hands it back
		SpeechUnderstander.setResultText(said("我要找郑州到上海的车", "车", "郑州", "上海"));
		click(a, R.id.voiceCirCleIV2);
		waitFor(a::isFinishing);
		assertEquals("车", shadowOf(a).getResultIntent().getStringExtra("type"));
	}

	@Test
	public void silenceShowsNotRecognised() {
		StartVoiceActivity a = start(StartVoiceActivity.class, intent(StartVoiceActivity.class));
		waitFor(() -> "语音未能识别".equals(text(a.getWindow().getDecorView(), R.id.startVoiceTV2)));
		assertTrue(!a.isFinishing());
	}
}
