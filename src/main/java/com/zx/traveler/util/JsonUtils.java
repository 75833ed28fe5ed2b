/*
 * Converts between org.json values and app beans. toBean fills a fresh instance field by field, by
 * reflection, from JSON keys of the same names, and toItemList applies it to each array element.
 * The two toJson methods go the other way through Gson text. Failures are printed and skipped,
 * giving a shorter list or a null result.
 */
package com.zx.traveler.util;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.zx.traveler.bean.ItemsBean;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static <T> T toBean(JSONObject jsonObject,Class<T> cls) throws IllegalAccessException, InstantiationException{
		// Needs an accessible no-argument constructor. Only fields declared on the class itself
		// are set, and a missing or JSON-null key leaves the field at its default. Strings use
		// optString, so the number 5 becomes "5". List fields are skipped, and any other type gets
		// the raw JSON value, so a type mismatch makes field.set throw.
		T bean = cls.newInstance();
        //得到该对象的class
        Class<?> aClass = bean.getClass();
        //得到所有的属性(字段)
        Field[] fields = aClass.getDeclaredFields();
        for (Field field : fields ){
            //获取字段的类型
            Class<?> fieldType = field.getType();
            //获取字段名
            String fieldName = field.getName();
            field.setAccessible(true);
            if (!jsonObject.isNull(fieldName)) {
				if(fieldType==String.class){
	                field.set(bean,jsonObject.optString(fieldName));
	            }else if(fieldType==int.class||fieldType==Integer.class){
	                field.setInt(bean,jsonObject.optInt(fieldName));
	            }else if(fieldType==long.class||fieldType==Long.class){
	                field.setLong(bean,jsonObject.optLong(fieldName));
	            }else if(fieldType==float.class||fieldType==Float.class){
	                field.setFloat(bean,(float)jsonObject.optDouble(fieldName));
	            }else if(fieldType==double.class||fieldType==Double.class){
	            	double tempD = jsonObject.optDouble(fieldName);
	            	Log.e("fieldName", fieldName);
					field.setDouble(bean, tempD);
	            }else if(fieldType== Date.class||fieldType== java.sql.Date.class){
	                // parseDate turns the text into a Date; a length it does not know stores null.
	                field.set(bean,parseDate(jsonObject.opt(fieldName)));
	            }else if(fieldType==byte.class||fieldType==Byte.class){
	            	field.set(bean, (byte)jsonObject.optInt(fieldName));
	            }else if(fieldType==List.class){
	                // List类型字段不处理
	            }else{
	                field.set(bean,jsonObject.opt(fieldName));
	            }
			}           
        }
        return bean;
	}
	
	public static List<ItemsBean> toItemList(JSONArray jsonArray) {
		int n = jsonArray.length();
		List<ItemsBean> list = new ArrayList<ItemsBean>(n);
		for (int i = 0; i < n; i++) {
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			// If toBean throws for an element, such as a non-object that optJSONObject returns as
			// null, that element is left out, so the list can be shorter than the array.
			try {
				list.add(toBean(jsonObject, ItemsBean.class));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	public static JSONArray toJsonArray(List<ItemsBean> list) {
		// Goes through Gson's JSON text; null is returned if org.json cannot parse that text.
		String json = new Gson().toJson(list);
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}
	
	public static JSONObject toJsonObject(Object bean){
		String json = new Gson().toJson(bean);
		AppLog.error("JsonUtils", "json:" + json);
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * Chooses the pattern by text length. 19 and 21 both use seconds precision, because parse
	 * stops after the pattern and ignores the trailing .0. 16 drops seconds, 10 is date only, and
	 * any other length returns null. A parse failure returns the current time, since date starts
	 * as new Date().
	 */
	@SuppressLint("SimpleDateFormat")
	private static Date parseDate(Object value) {
		SimpleDateFormat sdf = new SimpleDateFormat();
		Date date = new Date();
		String dateStr = value.toString();
		switch (dateStr.length()) {
		case 19:
			// value格式为 2015-09-25 20:39:07
			sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
			break;
		case 21:
			// value格式为 2015-09-25 20:39:07.0
			sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
			break;
		case 16:
			// value格式为 2015-09-25 20:39
			sdf.applyPattern("yyyy-MM-dd HH:mm");
			break;
		case 10:
			// value格式为 2015-09-25
			sdf.applyPattern("yyyy-MM-dd");
			break;
		default:
			return null;
		}
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
}
