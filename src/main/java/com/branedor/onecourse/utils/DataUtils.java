/*
 * Builds placeholder strings item0 through item(count-1); a count of zero or less gives an empty
 * list.
 */
package com.branedor.onecourse.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试数据
 */
public class DataUtils {

	public static List<String> getData(int count) {
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			data.add("item" + i);
		}
		return data;
	}
}
