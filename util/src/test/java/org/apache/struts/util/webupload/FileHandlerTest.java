/*
 * Checks FileHandler, which moves the files of a parsed multipart request into a target folder. It
 * can store a file under a name hashed from the date and file name, or under the sent name, and it
 * refuses a name that leads out of the folder.
 */
package org.apache.struts.util.webupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.struts.util.DatePlus;
import org.apache.struts.util.SHA1Util;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;

public class FileHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The body uses CRLF line ends and the boundary named in the content type. It holds one file
	 * field, doc, with report.txt containing hello.
	 */
	private MockHttpServletRequest upload() {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/upload");
		request.setContentType("multipart/form-data; boundary=XyZ");
		request.setContent(("--XyZ\r\n"
			+ "Content-Disposition: form-data; name=\"doc\"; filename=\"report.txt\"\r\n"
			+ "Content-Type: text/plain\r\n\r\n"
			+ "hello\r\n"
			+ "--XyZ--\r\n").getBytes());
		return request;
	}

	private String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()));
	}

	@Test
	public void uploadStoresUnderTheHashedWholeName() throws Exception {
		// The request saves its file into the in folder as it is built. dest doesn't exist yet and
		// is read afterwards, so upload creates it.
		MultipartRequest multi = new MultipartRequest(upload(), tmp.newFolder("in").getPath());
		File dest = new File(tmp.getRoot(), "dest");
		// The date is read both before and after the upload and either one is accepted, so a date
		// change during the call still matches.
		String before = DatePlus.getDateString();
		FileHandler handler = new FileHandler();
		assertTrue(handler.upload(multi, dest.getPath()));
		String after = DatePlus.getDateString();

		String stored = (String) handler.getFileList().get("doc");
		// The stored name is the SHA-1 hex of the date, an underscore and the name without its
		// extension, followed by the original .txt.
		assertTrue(stored, stored.equals(SHA1Util.encode(before + "_report") + ".txt")
			|| stored.equals(SHA1Util.encode(after + "_report") + ".txt"));
		assertEquals("hello", read(dest, stored));
	}

	@Test
	public void uploadByOriginalKeepsTheName() throws Exception {
		MultipartRequest multi = new MultipartRequest(upload(), tmp.newFolder("in").getPath());
		File dest = new File(tmp.getRoot(), "dest");
		FileHandler handler = new FileHandler();
		assertTrue(handler.uploadByOriginal(multi, dest.getPath()));
		assertEquals("report.txt", handler.getFileList().get("doc"));
		assertEquals("hello", read(dest, "report.txt"));
	}

	@Test
	public void aNameLeavingTheDirectoryFails() throws Exception {
		MultipartRequest multi = new MultipartRequest(upload(), tmp.newFolder("in").getPath()) {
			// The overridden saved name points into the parent folder; uploadByOriginal must
			// return false and write nothing there.
			public String getFilesystemName(String name) {
				return "../escaped.txt";
			}
		};
		assertFalse(new FileHandler().uploadByOriginal(multi, new File(tmp.getRoot(), "dest").getPath()));
		assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
	}
}
