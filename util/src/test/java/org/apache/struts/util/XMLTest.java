/*
 * Checks XMLUtil and XMLParam on one small document: reading values and attributes by path,
 * changing text, CDATA, names and attributes, writing to text and files, turning Param rows into
 * XML, and failing when the target folder is missing.
 */
package org.apache.struts.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class XMLTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String XML = "<root><note id=\"7\" on=\"true\">x</note><test>old</test></root>";

	@Test
	public void xmlUtilReadsWritesAndStores() throws Exception {
		Document doc = XMLUtil.createDocumentFromString(XML);
		assertEquals("x", XMLUtil.getNodeValue(doc, "/root/note"));
		assertEquals(7, XMLUtil.getAttIntValue(doc, "/root/note", "id"));
		assertTrue(XMLUtil.getAttBooleanValue(doc, "/root/note", "on"));
		XMLUtil.setNodeValue(doc, "/root/note", "y");
		XMLUtil.setCDATANodeValue(doc, "/root/test", "22");
		XMLUtil.setNodeName(doc, "/root/note", "memo");
		// Renaming keeps the attributes, so the old path finds nothing while the new path still
		// has id 7.
		assertNull(XMLUtil.getNode(doc, "/root/note"));
		assertEquals("7", XMLUtil.getAttributeValue(doc, "/root/memo", "id"));
		String text = XMLUtil.toString(doc, "UTF-8");
		// The output is checked as one run with no whitespace between elements, and the CDATA
		// section keeps its markers.
		assertTrue(text, text.contains("<memo id=\"7\" on=\"true\">y</memo><test><![CDATA[22]]></test>"));

		XMLUtil.setNodeValue(doc, "/root/memo", "中文字");
		File file = tmp.newFile("stored.xml");
		XMLUtil.store(doc, file.getPath());
		// Reading the stored file back gives the same non-ASCII text, so createDocument reads the
		// file in the encoding store wrote it in.
		assertEquals("中文字", XMLUtil.getNodeValue(XMLUtil.createDocument(file.getPath()), "/root/memo"));
	}

	@Test
	public void listOfParamsBecomesRows() {
		Param row = new Param();
		row.addParameter("name", "a<b");
		// Adding name again replaces a<b with a&b but keeps name before city. The & is escaped as
		// &amp;, and this overload states BIG5 in the declaration.
		row.addParameter("name", "a&b");
		row.addParameter("city", "Taipei");
		assertEquals("<?xml version=\"1.0\" encoding=\"BIG5\"?><root><row><name>a&amp;b</name><city>Taipei</city></row></root>",
			XMLUtil.toString(Arrays.asList(row)));
	}

	@Test
	public void xmlParamFromFileSavedAndReadBack() throws Exception {
		File in = tmp.newFile("in.xml");
		FileUtil.save(XML, in.getPath());
		XMLParam param = new XMLParam();
		param.createDocumentFromPath(in.getPath());
		param.setNodeAttr("/root/note", "id", "8");
		param.setCDATANodeValue("/root/test", "new");
		File out = new File(tmp.getRoot(), "out.xml");
		param.save(out.getPath(), "UTF-8");

		XMLParam back = new XMLParam();
		back.createDocumentFromString(FileUtil.fileString(out.getPath()));
		// getNodeValue returns the CDATA text without its markers. The two documents also print
		// alike, so saving and reloading changes nothing.
		assertEquals(8L, back.getAttLongValue("/root/note", "id"));
		assertEquals("new", back.getNodeValue("/root/test"));
		assertEquals(param.toString("UTF-8"), back.toString("UTF-8"));
	}

	@Test
	public void savingIntoAMissingFolderFails() {
		String path = new File(tmp.getRoot(), "missing/out.xml").getPath();
		XMLParam param = new XMLParam();
		param.createDocumentFromString(XML);
		// None of the three writers creates the missing folder; each one reports the failure as an
		// unchecked exception.
		assertThrows(RuntimeException.class, () -> XMLUtil.store(param.doc, path));
		assertThrows(RuntimeException.class, () -> param.save(path, "UTF-8"));
		assertThrows(RuntimeException.class, () -> FileUtil.save(XML, path, "UTF-8"));
	}
}
