package com.zx.traveler.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules the screens check before sending: phone, ID card, plate, amount, name. */
public class StartValidateTest {

	@Test
	public void phoneNumberIsElevenDigits() {
		assertTrue(ValidateUtil.isElevenDigits("13812345678"));
		assertFalse(ValidateUtil.isElevenDigits("1381234567"));
		assertFalse(ValidateUtil.isElevenDigits("138123456789"));
		assertFalse(ValidateUtil.isElevenDigits("1381234567a"));
		assertFalse(ValidateUtil.isElevenDigits(null));
	}

	@Test
	public void idCardHas15Or18Characters() {
		assertTrue(ValidateUtil.isIdCardNumber("110101199003071234"));
		assertTrue(ValidateUtil.isIdCardNumber("11010119900307123X"));
		assertTrue(ValidateUtil.isIdCardNumber("110101900307123"));
		assertFalse(ValidateUtil.isIdCardNumber("11010119900307123"));
		assertFalse(ValidateUtil.isIdCardNumber("1101011990030712YX"));
	}

	@Test
	public void plateIsProvinceLetterAndFive() {
		assertTrue(ValidateUtil.isPlateNumber("京A12345"));
		assertTrue(ValidateUtil.isPlateNumber("粤BD1234"));
		assertFalse(ValidateUtil.isPlateNumber("京a12345"));
		assertFalse(ValidateUtil.isPlateNumber("A123456"));
		assertFalse(ValidateUtil.isPlateNumber("京A1234"));
	}

	@Test
	public void amountsAndNamesAndBlanks() {
		assertTrue(ValidateUtil.isNumeric("12.50"));
		assertTrue(ValidateUtil.isNumeric("300"));
		assertFalse(ValidateUtil.isNumeric("12."));
		assertFalse(ValidateUtil.isNumeric("-5"));
		assertTrue(ValidateUtil.isChineseName("张三"));
		assertTrue(ValidateUtil.isChineseName("买买提·艾力"));
		assertFalse(ValidateUtil.isChineseName("张"));
		assertFalse(ValidateUtil.isChineseName("Tom"));
		assertTrue(ValidateUtil.isBlank("  "));
		assertTrue(ValidateUtil.isBlank(null));
		assertFalse(ValidateUtil.isBlank(-1L));
	}

	@Test
	public void pictureSuffixGoesBeforeTheExtension() {
		assertEquals("http://h/p/a_big.jpg", ValidateUtil.insertSuffix("_big", "http://h/p/a.jpg"));
		assertEquals("http://h.x/p/a_big", ValidateUtil.insertSuffix("_big", "http://h.x/p/a"));
	}
}
