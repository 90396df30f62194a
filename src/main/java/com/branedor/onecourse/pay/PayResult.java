/*
 * Splits the raw Alipay result string into fields separated by semicolons, each written as
 * key={value}, and keeps three of them; any key not found stays null.
 */
package com.branedor.onecourse.pay;

/**
 * 支付宝支付结果, 解析 resultStatus={..};memo={..};result={..}
 * resultStatus: 9000支付成功 8000支付结果确认中 其他为支付失败
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		for (String param : rawResult.split(";")) {
			// resultStatus must be tested before result, because it also starts with "result" and
			// would otherwise be stored as result.
			if (param.startsWith("resultStatus")) {
				resultStatus = getValue(param, "resultStatus");
			} else if (param.startsWith("result")) {
				result = getValue(param, "result");
			} else if (param.startsWith("memo")) {
				memo = getValue(param, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between key={ and the last closing brace; for example,
		// resultStatus={9000} yields 9000.
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
