// Stand-in for the WeChat OpenSDK's response base class (com.tencent.mm.opensdk.modelbase.BaseResp).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
	/** 0 = ok, -1 = error, -2 = user cancelled */
	public int errCode;
	public String errStr;
}
