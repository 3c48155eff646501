package org.apache.struts.util;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringWriter;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds one DOM document; every getter and setter hands the current doc to XMLUtil, so each create
 * method replaces what all later calls read and write.
 */
public class XMLParam {

	/**
	 * Stays null until a create method runs; save and toString then fail inside their try blocks
	 * and only print the trace.
	 */
	public Document doc;
	
	public XMLParam()
	{
		
	}
	
	/**
	 * 创建一个新的Document
	 */
	public void createNewDocument()
	{
		doc = XMLUtil.createDocument();
	}
	
	/**
	 * 用字符串创建
	 * @param data
	 */
	public void createDocumentFromString(String data)
	{
		doc = XMLUtil.createDocumentFromString(data);
	}
	
	/**
	 * 用路径创建
	 * @param path
	 */
	public void createDocumentFromPath(String path)
	{
		doc = XMLUtil.createDocument(path);
	}
	
	/**
	 * 用输入流创建
	 * @param is
	 */
	public void createDocument(InputStream is)
	{
		doc = XMLUtil.createDocument(is);
	}
	
	
	/**
	 * 取属性值
	 * @param path 节点路径, 如 /applications/note
	 * @param att 属性名称
	 * @return 属性值
	 */
	 public String getAttributeValue(String path, String att)
	 {
	 	return XMLUtil.getAttributeValue(doc, path, att);
	 }
	 
	 /**
	  * 取Int型属性
	  * @param path
	  * @param att
	  * @return
	  */
	 public int getAttIntValue(String path, String att)
	 {
	 	return XMLUtil.getAttIntValue(doc, path, att);
	 }
	 
	 /**
	  * 取Long型属性
	  * @param path
	  * @param att
	  * @return
	  */
	 public long getAttLongValue(String path, String att)
	 {
	 	return XMLUtil.getAttLongValue(doc, path, att);
	 }
	 
	/**
	 * 取Boolean型属性
	 * @param path
	 * @param att
	 * @return
	 */
	public boolean getAttBooleanValue(String path, String att)
	{
		return XMLUtil.getAttBooleanValue(doc, path, att);
	}
	 
	 /**
	  * 取double值
	  * @param path
	  * @param att
	  * @return
	  */
	 public double getAttDoubleValue(String path, String att)
	 {
	 	return XMLUtil.getAttDoubleValue(doc, path, att);
	 }
	 
	 /**
	  * 取节点
	  * @param node 节点名称, 如 /root
	  * @return
	  */
	 public Node getNode(String node)
	 {
	 	return XMLUtil.getNode(doc, node);
	 }
	 
	 /**
	  * 取节点列表
	  * @param node 节点名称, 如 /root
	  * @return
	  */
	 public NodeList getNodeList(String node)
	 {
	 	return XMLUtil.getNodeList(doc, node);
	 }
	 
	 /**
	  * 取节点值
	  * @param xpath
	  * @return
	  */
	 public String getNodeValue(String xpath)
	 {
	 	return XMLUtil.getNodeValue(doc, xpath);
	 }
	 
	 /**
	  * 取int节点值
	  * @param xpath
	  * @return
	  */
	 public int getNodeIntValue(String xpath)
	 {
	 	return XMLUtil.getNodeIntValue(doc, xpath);
	 }
	 
	 /**
	  * 取double节点值
	  * @param xpath
	  * @return
	  */
	 public double getNodeDoubleValue(String xpath)
	 {
	 	return XMLUtil.getNodeDoubleValue(doc, xpath);
	 }
	 
	 /**
	  * 按位置取节点
	  * @param xpath 节点路径
	  * @param pos 位置
	  * @return
	  */
	 public Node getPosNode(String xpath, int pos)
	 {
	 	return XMLUtil.getPosNode(doc, xpath, pos);
	 }
	 
	 
	 /**
	  * 设置节点显示值
	  * @param xpath
	  * @param value
	  */
	 public void setNodeValue(String xpath, String value)
	 {
	 	Node node = XMLUtil.getNode(doc, xpath);
	 	// A path that matches no node is silently ignored, so nothing is added or changed.
	 	if (node == null)
	 		return;
	 	XMLUtil.setNodeValue(node, value);
	 }
	 
	 	/**
	 	 * 增加CDATA段
	 	 * @param xpath
	 	 * @param value
	 	 */
		 public void setCDATANodeValue(String xpath, String value)
		 {
		 	Node node = XMLUtil.getNode(doc, xpath);
		 	if (node == null)
		 		return;
		 	XMLUtil.setCDATANodeValue(node, value);
		 }
	 
	 	/**
	 	 * 设置节点属性
	 	 * @param xpath
	 	 * @param attr
	 	 * @param value
	 	 */
	 	public void setNodeAttr(String xpath, String attr, String value)
	 	{
	 		XMLUtil.setNodeAttr(doc, xpath, attr, value);
	 	}
	 	
	 	/**
	 	 * 设置节点名称
	 	 * @param xpath
	 	 * @param value
	 	 */
	 	public void setNodeName(String xpath, String value)
	 	{
	 		XMLUtil.setNodeName(doc, xpath, value);
	 	}
	 	

		
	 	/**
	 	 * 保存至文件
	 	 * @param path 路径
	 	 * @param encode 
	 	 */
	 	public void save(String path, String encode)
	 	{
	 		try
	 		{
	 			// Serializing into memory first means a serializer error is thrown before the
	 			// target file is opened, leaving the existing file untouched.
	 			StringWriter strResponse = new StringWriter();
				OutputFormat format = new OutputFormat(doc);
				format.setEncoding(encode);
				format.setIndenting(true);
				format.setIndent(2);
				// CRLF line endings are written on every platform, with two-space indenting.
				format.setLineSeparator("\r\n");
				XMLSerializer serial = new XMLSerializer(strResponse, format);
				serial.asDOMSerializer();
				
				// Only the root element is handed to the serializer.
				serial.serialize(doc.getDocumentElement());
				
				String xmlString = strResponse.toString();
	 			
	 			// Passing false truncates an existing file instead of appending to it.
	 			try (FileOutputStream os = new FileOutputStream(path, false))
	 			{
	 				// 按声明的编码写出字节
	 				os.write(encode != null ? xmlString.getBytes(encode) : xmlString.getBytes());
	 			}
	 		}
	 		catch(Exception ex)
	 		{
	 			// Failures are printed and thrown on, so callers learn that nothing, or only part, was
	 			// saved.
	 			ex.printStackTrace();
	 			throw new RuntimeException(ex);
	 		}
	 	}
	 	
	 	
	 	
	 	
	 	/**
	 	 * 测试
	 	 * @param args
	 	 */
	 	public static void main(String[] args)
	 	{
	 		XMLParam xpm = new XMLParam();
	 		xpm.createDocumentFromPath("c:\\test.xml");
	 		
	 		xpm.save("c:\\test2.xml", "UTF-8");
	 	}
	 	
	 	
	 	/**
	 	 * 输出XML文档
	 	 * @return XML样式的字符串
	 	 */
		public String toString(String encode)
		{
			try
			{
				StringWriter strResponse = new StringWriter();
				OutputFormat format = new OutputFormat(doc);
				format.setEncoding(encode);
				format.setIndenting(true);
				format.setIndent(2);
				format.setLineSeparator("\r\n");
				XMLSerializer serial = new XMLSerializer(strResponse, format);
				serial.asDOMSerializer();
				
				serial.serialize(doc.getDocumentElement());
				
				// Same settings as save, so this text matches what save would write.
				return strResponse.toString();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				// An empty string here means serialization failed.
				return "";
			}
		}
	 	
	 	
	 	
}
