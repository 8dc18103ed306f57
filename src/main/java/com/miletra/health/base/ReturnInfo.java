/*
 * Holds one server reply: a numeric code, a result message and the payload kept as an unparsed
 * Gson JSON element, which callers convert to a concrete type themselves. toString prints all
 * three for logging.
 */
package com.miletra.health.base;

import com.google.gson.JsonElement;

public class ReturnInfo {

	private String resultText;
	private int code;
	private JsonElement datalist;
	
	public String getResultText() {
		return resultText;
	}
	public void setResultText(String resultText) {
		this.resultText = resultText;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	@Override
	public String toString() {
		return "ReturnInfo{resultText='" + resultText + "', code=" + code
				+ ", datalist=" + datalist + "}";
	}
	public JsonElement getDatalist() {
		return datalist;
	}
	public void setDatalist(JsonElement datalist) {
		this.datalist = datalist;
	}
	
	
	
}
