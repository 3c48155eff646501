package org.apache.struts.util.webupload;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * A multipart request, parsed by the cos library, whose files are saved in the save directory.
 */
public class MultipartRequest extends com.oreilly.servlet.MultipartRequest {

	public MultipartRequest(HttpServletRequest request, String saveDirectory) throws IOException {
		super(request, saveDirectory);
	}
}
