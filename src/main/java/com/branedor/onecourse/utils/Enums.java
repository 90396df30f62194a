/*
 * Groups small enums used across the app. CourseType also carries an integer code that parseCode
 * maps back to a constant.
 */
package com.branedor.onecourse.utils;

/**
 * 公共枚举类型
 */
public class Enums {
	public enum TabName{
		HOME,RECORD,SHOPACART,PERSONAL,UNKNOWN
	}

	
	
	
	
	public enum LXSType{
		LXSCource,LXSRanking;
	}
	public enum MeiYuType{
		MEIYUCOURSE,MEIYUTABLE;
	}
	public enum CourseType{
		HOTCOURSE(0),CATEGORYCOURSE(1),RECOMMENDCOURSE(2),SEARCHCOURSE(3);
		private int code;
		private CourseType(int argcode){
			this.code = argcode;
		}
		public int getCode(){
			return this.code;
		}
		/**
		 * Scans values() one by one and returns null for an unknown code; for example, 2 gives
		 * RECOMMENDCOURSE and 9 gives null.
		 */
		public static CourseType parseCode(int sourcecode){
			CourseType result = null;
			CourseType[] courseTypes = CourseType.values();
			for(CourseType sourceType : courseTypes){
				if(sourceType.getCode() == sourcecode){
					result = sourceType;
					break;
				}
			}
			return result;
		}
	
	}

	
}
