package com.branedor.onecourse.http;

import java.io.File;
import java.util.Map;

/**
 *  
 * 需要实现的接口,主要提供了上传时候的文件和参数数据
 *
 */
public interface MultiPartRequest {

	    /**
	     * Add a file param to the request
	     * @param param
	     * @param file
	     */
	    void addFileUpload(String param, File file) ;

	    /**
	     * Add a text param to the request
	     * @param param
	     * @param content
	     */
	    void addStringUpload(String param, String content) ;

	    /**
	     * @return map of file items in file upload
	     */
	    Map<String, File> getFileUploads();

	    /**
	     * @return map of String items in file upload
	     */
	    Map<String, String> getStringUploads();
}
