/*
 * Static string helpers: blank or "null" checks, case-insensitive equality across several values,
 * display formatting, and regex checks for phone numbers and passwords. isEmpty trims and ignores
 * case, while isNULL matches only null or the exact lowercase "null".
 */
package com.branedor.onecourse.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StringTxtUtil {

	/**
	 * 判断空字符串,"null"字符也属于空字符串
	 */

	public static boolean isEmpty(String value) {
		// Trims before comparing, so " NULL " and "   " both count as empty.
		if (value == null || "".equalsIgnoreCase(value.trim())
				|| "null".equalsIgnoreCase(value.trim())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断多个字符串是否相等字符串都不为空返回true 否则返回false
	 * 
	 * @param agrs
	 *            ：可变参数，如果只穿一个参数，则值始终为true，只要这参数不为空
	 * @return boolean
	 */
	public static boolean isEquals(String... agrs) {
		// Holds the first value. With no arguments the loop is skipped and the result is true;
		// ("Ab", "aB") gives true and ("a", "") gives false.
		String lastVaule = null;
		for (int i = 0; i < agrs.length; i++) {
			String currentValue = agrs[i];
			if (isEmpty(currentValue)) {
				return false;
			}
			if (lastVaule == null) {
				lastVaule = currentValue;
			} else {
				if (!currentValue.equalsIgnoreCase(lastVaule)) {
					return false;
				} else {
					lastVaule = currentValue;
				}
			}
		}
		return true;
	}

	/**
	 * 判断字符串是否为null或字符值为"null"
	 */
	public static boolean isNULL(String txt) {

		// Unlike isEmpty, this returns false for "" and "NULL".
		if (txt != null) {
			if ("null".equals(txt)) {
				return true;
			}
			return false;
		} else {
			return true;
		}
	}
	/**
	 * 在前两个字符后插入换行
	 * @return
	 */
	public static String formartFieldString(String str){
		// Needs at least two characters: "abcd" gives "ab\ncd", and a shorter string makes
		// substring throw.
		return str.substring(0, 2)+"\n"+str.substring(2);
	}
	
	/***
	 * 格式化金钱，保留两位小数
	 * @param value
	 * @return
	 */
	public static String formartMoney(double value){
		// For example, 3.456 gives "3.46"; String.format uses the default locale, so the decimal
		// mark follows it.
		return String.format("%.2f", value);
	}
	
	/**
	 * 格式化集数显示
	 * @param totalNum
	 * @param finishNum
	 * @return
	 */
	public static String formartNumberString(int totalNum,int finishNum){
		// For example, (10, 3) gives "共10集已购3集".
		return "共"+totalNum+"集"+"已购"+finishNum+"集";
	}
	
	/**
	 * 返回记录式时间格式
	 * @param time
	 * @return
	 */
	public static String formartRecordTime(long time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(time));
	}
	
	/**
	 * 把一个list<String>转换成String
	 * @param datas
	 * @return
	 */
	public static String formartListToString(List<String> datas){
		String str = "";
		int size = datas.size();
		// A list of two or more is joined with commas and no spaces, so [a, b] gives "a,b". A
		// single element is returned as is, and an empty list makes get(0) throw.
		if(size >1){
			for(int i=0;i<size;i++){
				if(i==size-1){
					str+=datas.get(i);
				}else{
					str+=datas.get(i)+",";
				}
			}
		}else{
			str = datas.get(0);
		}
		return str;
	}
	
	/**
	 * 校验手机号码 
	 * @param phone
	 * @return
	 */
	public static boolean checkPhone(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			// TextUtils.isEmpty has already ruled out null and "". The number must be 1 followed
			// by exactly ten digits.
			if (phone.matches("^1\\d{10}$")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 校验密码
	 * @param pwd
	 * @return
	 */
	public static boolean checkPwd(String pwd) {
		if (!TextUtils.isEmpty(pwd)) {
			// Allows 6 to 20 letters, digits or underscores: "abc_12" passes, and "abc12" is too
			// short.
			if (pwd.matches("^[0-9a-zA-Z_]{6,20}$")) {
				return true;
			}
		}
		return false;
	}
	
}
