/*
 * Wraps the W3C DOM, the Xerces parser and serializer, and the Xalan XPathAPI in static helpers
 * that build, query, edit and serialize XML trees. A tree comes from a stream, a file path or a
 * string, with external entities and external DTDs turned off while parsing, or it starts empty
 * and gets a root from createRootElement. Callers then find nodes by XPath, relative to a Document
 * or to any Node. They read text or attribute values as strings or numbers, and write text, CDATA,
 * attributes or element names back. Finished trees become strings or files through XMLSerializer.
 * No state is shared, and most methods catch exceptions, print the message and return null, "", 0
 * or false instead.
 */
package org.apache.struts.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLUtil {
  /**
   * Every member is static, so an instance carries no state.
   */
  public XMLUtil() {
  }

  /** 建立不載入外部實體的 DocumentBuilderFactory
   * @return DocumentBuilderFactory
   */
  private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // With external general and parameter entities off, entity references that point outside the
    // input are not fetched while parsing.
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // This feature is specific to Xerces; with it off, the nonvalidating parser does not load an
    // external DTD named in a DOCTYPE. If the JAXP implementation does not recognise a feature,
    // setFeature throws ParserConfigurationException, and the calling method's catch turns that
    // into a null document.
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return factory;
  }
  
  /** 建立tree document
   * @param is xml 串流
   * @return 成功return Document 失敗return null
   */
  public static Document createDocument(InputStream is) {
    // Stays null when building the factory or builder fails or when parsing throws, so callers
    // must check the result for null.
    Document xmlDoc = null;
    try {
      //建立 tree document
      xmlDoc = newDocumentBuilderFactory().newDocumentBuilder().
          parse(is);
    }
    catch (Exception e) {
      if (e != null && e.getMessage() != null) {
        // The failure is only printed to standard output; the exception is swallowed and null
        // comes back.
        System.out.println(e.getMessage());
      }
    }
    return xmlDoc;
  }

  /** 建立tree document
   * @param data xml 字串
   * @return 成功return Document 失敗return null
   */
  public static Document createDocumentFromString(String data) {
    Document xmlDoc = null;
    try {
      InputSource in = new InputSource(new StringReader(data));
      // Uses the Xerces DOMParser directly rather than the JAXP factory and sets the same three
      // features on it; a feature it does not recognise throws, and the catch returns null.
      DOMParser parser = new DOMParser();
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      parser.parse(in);
      // getDocument hands back the tree built by the parse call just above.
      return parser.getDocument();
    }
    catch (Exception e) {
      if (e != null && e.getMessage() != null) {
        System.out.println(e.getMessage());
      }
    }
    // Reached only after a failure, so the value here is null.
    return xmlDoc;
  }

  /** 建立tree document
   * @param path xml 檔案路徑
   * @return 成功return Document 失敗return null
   */
  public static Document createDocument(String path) {
    Document xmlDoc = null;
    try {
      //取得 xml 設定檔案
      InputStream conf_fstream = new FileInputStream(path);
      // A missing or unreadable path throws FileNotFoundException before parsing starts and ends
      // in a null result.
      xmlDoc = newDocumentBuilderFactory().newDocumentBuilder().
          parse(conf_fstream);
    }
    catch (Exception e) {
      if (e != null && e.getMessage() != null) {
        System.out.println(e.getMessage());
      }
    }
    return xmlDoc;
  }

  /** 建立一空的Dom Document
   */
  public static Document createDocument() {
    Document xmlDoc = null;
    try {
      // Nothing is parsed here, so the plain factory is used. The new tree has no root element:
      // call createRootElement before appendChildElement, XPath lookups, store or toString,
      // because they work from the document element.
      xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().
          newDocument();
    }
    catch (ParserConfigurationException e) {
      if (e != null && e.getMessage() != null) {
        System.out.println(e.getMessage());
      }
    }
    return xmlDoc;
  }

  /**建立root元件
   * @param doc   Document
   * @param root  root 名稱
   */
  public static void createRootElement(Document doc, String root) {
    // A Document takes only one element child, so a second call on the same document makes
    // appendChild throw a DOMException, which is not caught here.
    Element elmt = doc.createElement(root);
    //將root元件加入document物件
    doc.appendChild(elmt);
  }

  /** 附加child element於child...node結構中
   * @param parent   上一階元素
   * @param childName          新增child名稱
   * @param childValue         新增child值
   * @return         新增元素物件
   */
  public static org.w3c.dom.Element appendChildElement(org.w3c.dom.Node parent,
      String childName, String childValue) {
    // getOwnerDocument is null when parent is itself a Document, so this overload needs an
    // element; to append to a Document, pass it to the four-argument form as both doc and parent.
    org.w3c.dom.Document doc = parent.getOwnerDocument();
    return appendChildElement(doc, parent, childName, childValue);
  }

  public static void removeChildElement(org.w3c.dom.Node node)
  {
     // The node must be attached; for a node with no parent, pa is null and the removal throws.
     org.w3c.dom.Node pa = node.getParentNode();
     pa.removeChild(node);
  }


  /** 附加child element於child...node結構中
   * @param node         上一階元素
   * @param childName    新增child名稱
   * @return         新增元素物件
   */
  public static org.w3c.dom.Element appendChildElement(org.w3c.dom.Node node,
      String childName) {
    org.w3c.dom.Document doc = node.getOwnerDocument();
    // Same owner-document rule as the three-argument overload; the new element gets no text child.
    return appendChildElement(doc, node, childName, null);
  }

  /** 附加child element於node結構中
   * @param doc     document
   * @param parent  上一階元素
   * @param childName      新增child名稱
   * @param childValue     新增child值
   * @return        新增元素物件
   */
  public static org.w3c.dom.Element appendChildElement(org.w3c.dom.Document doc,
      org.w3c.dom.Node parent, String childName, String childValue) {
    //建立新元件
    org.w3c.dom.Element elmt = doc.createElement(childName);
    //將來源元件加入parent.child...物件
    parent.appendChild(elmt);
    // A null value leaves an empty element such as <name/>, while "" adds an empty text node. For
    // example, appendChildElement(doc, root, "id", "7") adds <id>7</id> under root. doc must own
    // parent; otherwise appendChild throws a wrong-document DOMException.
    if (childValue != null) {
      elmt.appendChild(doc.createTextNode(childValue));
    }
    return elmt;
  }

  /** 附加child element於node結構中
   * @param doc     document
   * @param parent  上一階元素
   * @param childName      新增child名稱
   * @return        新增元素物件
   */
  public static org.w3c.dom.Element appendChildElement(org.w3c.dom.Document doc,
      org.w3c.dom.Node parent, String childName) {
    // Passes null as the value, so the element is created with no text child.
    return appendChildElement(doc, parent, childName, null);
  }

  /** 取得node中attribute值
   * @param node 元素節點
   * @param att 屬性名稱
   * @return 屬性值
   */
  public static String getAttributeValue(org.w3c.dom.Node node, String att) {
    // node must be an element, since other node types have no attribute map. A missing attribute
    // yields "", not null, so callers cannot tell an absent attribute from an empty one.
    if (node.getAttributes().getNamedItem(att) == null) {
      return "";
    }
    else {
      return node.getAttributes().getNamedItem(att).getNodeValue();
    }
  }

  public static int getAttIntValue(org.w3c.dom.Node node, String att) {
    String value = getAttributeValue(node, att);
    int result = 0;
    try {
      // Absent, empty, non-numeric and out-of-range values all become 0: "12" gives 12, while "",
      // "1.5" and "3000000000" give 0. Integer.parseInt does not trim, so " 5 " also gives 0.
      result = Integer.parseInt(value);
    }
    catch (Exception ex) {
      result = 0;
    }
    return result;
  }

  public static boolean getAttBooleanValue(org.w3c.dom.Node node, String att)
  {
    String value = getAttributeValue(node, att);
    boolean result=false;
    try
    {
      // Boolean.parseBoolean never throws; only "true", in any letter case, gives true, so "yes",
      // "1" and a missing attribute all read as false.
      result = Boolean.parseBoolean(value);
    }
    catch (Exception ex)
    {
      result=false;
    }
    return result;
  }

  public static double getAttDoubleValue(org.w3c.dom.Node node, String att)
  {
    String value = getAttributeValue(node, att);
    double result=0;
    try
    {
      // Double.parseDouble trims whitespace and accepts forms such as "1e3", which gives 1000.0,
      // or "NaN"; an empty value gives 0.
      result = Double.parseDouble(value);
    }
    catch (Exception ex)
    {
      result=0;
    }
    return result;
  }

  public static float getAttFloatValue(org.w3c.dom.Node node, String att)
  {
    String value = getAttributeValue(node, att);
    float result=0;
    try
    {
      // Float parsing follows the same rules as the double version; an absent attribute gives 0.
      result = Float.parseFloat(value);
    }
    catch (Exception ex)
    {
      result=0;
    }
    return result;
  }

  public static String getAttributeValue(org.w3c.dom.Document doc,
                                         String path, String att) {
    try {
      //取得節點
      org.w3c.dom.Node node = XPathAPI.selectSingleNode(doc, path);
      if (node == null) {
        return "";
      }
      else {
        return getAttributeValue(node, att);
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
    return "";
  }

  public static int getAttIntValue(org.w3c.dom.Document doc, String xpath, String att) {
    // A missing node, a missing attribute and a non-numeric value all come back as 0, so 0 alone
    // does not show which case happened.
    String value = getAttributeValue(doc, xpath, att);
    int result=0;
    try {
      result=Integer.parseInt(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static long getAttLongValue(org.w3c.dom.Document doc, String xpath, String att) {
      String value = getAttributeValue(doc, xpath, att);
      long result=0;
      try {
        // The long form holds values past the int range, so "3000000000" parses here, while
        // getAttIntValue gives 0 for it.
        result=Long.parseLong(value);
      }catch(Exception ex) {
        result=0;
      }
      return result;
  }

  public static long getAttLongValue(org.w3c.dom.Node node, String att) {
        String value = getAttributeValue(node, att);
        long result=0;
        try {
          // Same defaulting as the XPath form, applied to an attribute read straight off the node.
          result=Long.parseLong(value);
        }catch(Exception ex) {
          result=0;
        }
        return result;
    }

  public static boolean getAttBooleanValue(org.w3c.dom.Document doc, String xpath, String att)
  {
    String value = getAttributeValue(doc, xpath, att);
    boolean result=false;
    try {
      // Only "true", ignoring case, gives true; an unmatched path gives "" and so false.
      result=Boolean.parseBoolean(value);
    }catch(Exception ex) {
      result=false;
    }
    return result;
  }

  public static double getAttDoubleValue(org.w3c.dom.Document doc, String xpath, String att)
  {
    String value = getAttributeValue(doc, xpath, att);
    double result=0;
    try {
      // Whitespace around the number is trimmed before parsing; anything unparsable gives 0.
      result=Double.parseDouble(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static float getAttFloatValue(org.w3c.dom.Document doc, String xpath, String att)
  {
    String value = getAttributeValue(doc, xpath, att);
    float result=0;
    try {
      // Same rules as the double version, with float precision.
      result=Float.parseFloat(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static String getNodeValue(org.w3c.dom.Document doc, String path) {
    String value = "";
    try {
      // Appending "/text()" selects the first text child of the first matching element. For
      // <root><test>abc</test></root>, the path "root/test" gives "abc". Text split by a child
      // element, as in <test>a<b/>c</test>, reads only "a". When nothing matches, selectSingleNode
      // returns null and the NullPointerException that follows is caught, so a missing element and
      // an empty one both read as "".
      value = XPathAPI.selectSingleNode(doc, path + "/text()").getNodeValue();
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
      return "";
    }

    return value;
  }

  public static String getNodeValue(org.w3c.dom.Node root, String xpath) {
    String value = "";
    try {
      // Same as the Document form, but the XPath is relative to root; with root set to a row
      // element, "name" reads that row's name child.
      value = XPathAPI.selectSingleNode(root, xpath + "/text()").getNodeValue();
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
      return "";
    }

    return value;
  }

  public static String getNodeValue(Node node) {
    String value = "";
    try {
      // "text()" relative to the node reads the node's own first text child.
      value = XPathAPI.selectSingleNode(node, "text()").getNodeValue();
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
      return "";
    }

    return value;
  }

  public static int getNodeIntValue(Node node) {
    String value = getNodeValue(node);
    int result=0;
    try {
      // Integer.parseInt does not trim, so text such as " 5 " with surrounding whitespace gives 0,
      // as do a missing text node and any non-integer.
      result=Integer.parseInt(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static int getNodeIntValue(Node node, String xpath) {
    String value = getNodeValue(node,xpath);
    int result=0;
    try {
      // Reads the text at xpath relative to node, then applies the same int parsing and 0 default.
      result=Integer.parseInt(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static int getNodeIntValue(Document doc, String xpath) {
    String value = getNodeValue(doc,xpath);
    int result=0;
    try {
      // The XPath starts from the document node; any lookup or parse failure gives 0.
      result=Integer.parseInt(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static long getNodeLongValue(Node node) {
    String value = getNodeValue(node);
    long result=0;
    try {
      // The long forms accept values past the int range; "" and non-integers give 0.
      result=Long.parseLong(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static long getNodeLongValue(Node node, String xpath) {
    String value = getNodeValue(node,xpath);
    long result=0;
    try {
      result=Long.parseLong(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static long getNodeLongValue(Document doc, String xpath) {
    String value = getNodeValue(doc,xpath);
    long result=0;
    try {
      result=Long.parseLong(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static double getNodeDoubleValue(Node node) {
    String value = getNodeValue(node);
    double result=0;
    try {
      // Unlike the int and long forms, Double.parseDouble trims surrounding whitespace before
      // parsing.
      result=Double.parseDouble(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static double getNodeDoubleValue(Node node, String xpath) {
    String value = getNodeValue(node,xpath);
    double result=0;
    try {
      result=Double.parseDouble(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static double getNodeDoubleValue(Document doc, String xpath) {
    String value = getNodeValue(doc,xpath);
    double result=0;
    try {
      result=Double.parseDouble(value);
    }catch(Exception ex) {
      result=0;
    }
    return result;
  }

  public static Node getNode(Document doc, String node) {
    Node value = null;
    try {
      // Returns the first match in document order, or null when nothing matches. An XPath syntax
      // error also gives null, so callers cannot tell the two apart.
      value = XPathAPI.selectSingleNode(doc, node);
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }

      return null;
    }

    return value;
  }

  public static Node getNode(Node doc, String node) {
    Node value = null;
    try {
      // The path is relative to the given node, but a path starting with "/" still resolves from
      // the document root under XPath rules.
      value = XPathAPI.selectSingleNode(doc, node);
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }

      return null;
    }

    return value;
  }

  public static Node getPosNode(Document doc, String path,int pos) {
    NodeList list=null;
    try {
      list = XPathAPI.selectNodeList(doc, path);
      // pos is zero-based against the matches in document order. With three matches, pos 2 gives
      // the third node and pos 3 gives null. A negative pos passes this check, and NodeList.item
      // returns null for it.
      if(pos>=list.getLength())
        return null;
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }

      return null;
    }

    return list.item(pos);
  }

  public static Node getPosNode(Node root, String path,int pos) {
    NodeList list=null;
    try {
      // Same indexing as the Document form, with the path evaluated relative to root.
      list = XPathAPI.selectNodeList(root, path);
      if(pos>=list.getLength())
        return null;
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }

      return null;
    }

    return list.item(pos);
  }

  public static NodeList getNodeList(Document doc, String node) {
    NodeList value = null;
    try {
      // A path that matches nothing gives an empty list; null means the evaluation itself failed.
      value = XPathAPI.selectNodeList(doc, node);
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }

      return null;
    }
    return value;
  }

  public static NodeList getNodeList(Node root, String node) {
    NodeList value = null;
    try {
      value = XPathAPI.selectNodeList(root, node);
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }

      return null;
    }
    return value;
  }

  public static void setNodeName(Document doc, String path, String value) {
    try {
      //設定值
      Node node = XPathAPI.selectSingleNode(doc, path);
      if (node != null) {
        // DOM has no rename, so a new element takes the old node's place in the tree and receives
        // its attributes and children. Only the first match is renamed, and references held to the
        // old node now point at a detached element.
        Element elmt = doc.createElement(value);
        node.getParentNode().replaceChild(elmt, node);
        NamedNodeMap map = node.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
          // Each attribute is cloned because an Attr still belongs to the old element, and
          // setNamedItem would reject one owned by another element.
          elmt.getAttributes().setNamedItem(map.item(i).cloneNode(true));
        }
        //將子節點移至新元件
        while (node.getFirstChild() != null) {
          // appendChild detaches each child from the old node as it moves it, which empties the
          // old node and ends the loop while keeping the children in order.
          elmt.appendChild(node.getFirstChild());
        }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void setNodeValue(Node node, String value) {
    try {
      //設定值
      if (node != null && value != null) {
        // Only the first child is touched: <a>old</a> becomes <a>value</a>. If the first child is
        // an element, setting its nodeValue has no effect under DOM rules, so <a><b/>x</a> is left
        // as it was. A null node or value leaves the tree unchanged.
        if (node.getFirstChild() == null) {
          node.appendChild(node.getOwnerDocument().createTextNode(value));
        }
        else {
          node.getFirstChild().setNodeValue(value);
        }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void setCDATANodeValue(Node node, String value) {
    try {
      //設定值
      if (node != null && value != null) {
        if (node.getFirstChild() == null) {
          node.appendChild(node.getOwnerDocument().createCDATASection(value));
        }
        else {
          // Any first child that is not CDATA, such as plain text, is swapped for a CDATA section,
          // so <test>11</test> set to "22" becomes <test><![CDATA[22]]></test>. Later siblings
          // stay in place.
          if(node.getFirstChild().getNodeType()!=Node.CDATA_SECTION_NODE) {
            node.replaceChild(node.getOwnerDocument().createCDATASection(value),node.getFirstChild());
          }else {
            node.getFirstChild().setNodeValue(value);
          }
        }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void setNodeValue(Document doc, String path, String value) {
    try {
      //設定值
      Node node = XPathAPI.selectSingleNode(doc, path);
      // Only the first match is updated; a path that matches nothing changes nothing and creates
      // no element.
      if (node != null && value != null) {
        if (node.getFirstChild() == null) {
          node.appendChild(doc.createTextNode(value));
        }
        else {
          node.getFirstChild().setNodeValue(value);
        }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void setNodeValue(Node root,String path, String value) {
    try {
      //設定值
      Node node = XPathAPI.selectSingleNode(root, path);
      if (node != null && value != null) {
        if (node.getFirstChild() == null) {
          // root.getOwnerDocument is null when root is a Document, so in this branch pass an
          // element as root; otherwise the resulting exception is caught and printed.
          node.appendChild(root.getOwnerDocument().createTextNode(value));
        }
        else {
          node.getFirstChild().setNodeValue(value);
        }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void setCDATANodeValue(Node root, String path, String value) {
    try {
      //設定值
      Node node = XPathAPI.selectSingleNode(root, path);
      if (node != null && value != null) {
        if (node.getFirstChild() == null) {
          // Same rules as the Node-only CDATA setter, applied to the first match under root; a
          // missing target is not created.
          node.appendChild(root.getOwnerDocument().createCDATASection(value));
        }
        else {
          if(node.getFirstChild().getNodeType()!=Node.CDATA_SECTION_NODE) {
            node.replaceChild(root.getOwnerDocument().createCDATASection(value),node.getFirstChild());
          }else {
            node.getFirstChild().setNodeValue(value);
          }
        }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void setCDATANodeValue(Document doc, String path, String value) {
    try {
      //設定值
      Node node = XPathAPI.selectSingleNode(doc, path);
      if (node != null && value != null) {
        if (node.getFirstChild() == null) {
          // Uses doc to create the section, so this form works when the starting point is the
          // Document itself.
          node.appendChild(doc.createCDATASection(value));
        }
        else {
          if(node.getFirstChild().getNodeType()!=Node.CDATA_SECTION_NODE) {
            node.replaceChild(doc.createCDATASection(value),node.getFirstChild());
          }else {
            node.getFirstChild().setNodeValue(value);
          }
        }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void setPosNodeValue(org.w3c.dom.Node root, String node,int pos,String value) {
    try {
      //設定值
      NodeList list = XPathAPI.selectNodeList(root, node);
      if (list == null)
        return;

      // pos is zero-based. An index at or past the match count changes nothing, and a negative
      // index also leaves the tree unchanged, through a caught exception.
      if(pos<list.getLength()) {
            Node rNode=list.item(pos);

            if (value != null) {
              if (rNode.getFirstChild() == null) {
                rNode.appendChild(root.getOwnerDocument().createTextNode(value));
              }
              else {
                rNode.getFirstChild().setNodeValue(value);
              }
            }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void setNodeAttr(Document root,String path, String attr,String value) {
    try {
      //設定值
      Node node = XPathAPI.selectSingleNode(root, path);

      if(node!=null&&value!=null) {
        // Creates the attribute through the document when it is absent and overwrites it
        // otherwise. A null value leaves any existing attribute in place rather than removing it.
        if (node.getAttributes().getNamedItem(attr) == null) {
          Attr att=root.createAttribute(attr);
          att.setNodeValue(value);
          node.getAttributes().setNamedItem(att);
        }
        else {
          node.getAttributes().getNamedItem(attr).setNodeValue(value);
        }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void setNodeAttr(Node root,String path, String attr,String value) {
    try {
      //設定值
      Node node = XPathAPI.selectSingleNode(root, path);

      if(node!=null&&value!=null) {
        if (node.getAttributes().getNamedItem(attr) == null) {
          // root must not be a Document here, because its owner document would be null when a new
          // attribute has to be created.
          Attr att=root.getOwnerDocument().createAttribute(attr);
          att.setNodeValue(value);
          node.getAttributes().setNamedItem(att);
        }
        else {
          node.getAttributes().getNamedItem(attr).setNodeValue(value);
        }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void setNodeAttr(Node root,String attr,String value) {
    try {
      //設定值
      if(root!=null&&value!=null) {
        // Works on root itself, with no XPath lookup; the same create-or-overwrite rule applies.
        if (root.getAttributes().getNamedItem(attr) == null) {
          Attr att=root.getOwnerDocument().createAttribute(attr);
          att.setNodeValue(value);
          root.getAttributes().setNamedItem(att);
        }
        else {
          root.getAttributes().getNamedItem(attr).setNodeValue(value);
        }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  /**
   * The arguments run path, attribute name, position, value, which is a different order from
   * setPosNodeValue, where the position comes before the value.
   */
  public static void setPosNodeAttr(Node root,String node,String attr,int pos,String value) {
    try {
      //設定值
      NodeList list = XPathAPI.selectNodeList(root, node);
      if (list == null)
        return;

      if(pos<list.getLength()) {
            Node rNode=list.item(pos);

            if (value != null) {
              if (rNode.getAttributes().getNamedItem(attr) == null) {
                  Attr att=root.getOwnerDocument().createAttribute(attr);
                  att.setNodeValue(value);
                  rNode.getAttributes().setNamedItem(att);

              }
              else {
                rNode.getAttributes().getNamedItem(attr).setNodeValue(value);
              }
            }
      }
    }
    catch (Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
  }

  public static void main(String[] args)
  {
    Document doc=createDocument("c:\\test.xml");
    getNodeValue(doc,"root/test");
    // The setters never create elements, so "root/test2" gets a value only if that element already
    // exists in the loaded file.
    setCDATANodeValue(doc,"root/test","22");
    setCDATANodeValue(doc,"root/test2","222");
    store(doc,"c:\\test2.xml");
  }

  public static void store(Document doc,String path)
  {
    try {
    //取回結果
    StringWriter strResponse = new StringWriter();

    // Output is labelled big5, and the same encoding is used for getBytes below, so the declared
    // and the written byte encodings match. Lines are indented two spaces and end with CRLF.
    OutputFormat format = new OutputFormat(doc);
    format.setEncoding("big5");
    format.setIndenting(true);
    format.setIndent(2);
    format.setLineSeparator("\r\n");

    XMLSerializer serial = new XMLSerializer(strResponse, format);
    serial.asDOMSerializer();
    // Only the document element is serialized, so comments or processing instructions outside the
    // root are not written.
    serial.serialize(doc.getDocumentElement());
    String xmlString = strResponse.toString();
    //輸出檔案
    try (FileOutputStream os = new FileOutputStream(path, false)) {
      os.write(xmlString.getBytes("big5"));
    }
    }catch(Exception ex)
    {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
      // The caller learns that the document was not saved.
      throw new RuntimeException(ex);
    }
  }

  /** 將字串中的 XML 特殊字元轉為實體
   * @param text 原始字串
   * @return 轉換後字串, text 為 null 時 return null
   */
  private static String escapeXml(String text) {
    // A null value passes through as null rather than "".
    if (text == null) {
      return null;
    }
    // All five predefined entities are replaced, so the result fits both element text and quoted
    // attribute values. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public static String toString(List list) {
    try {
      // The XML is built as text rather than through DOM. The BIG5 declaration matters only once a
      // caller turns the returned String into bytes.
      StringBuffer sb=new StringBuffer("<?xml version=\"1.0\" encoding=\"BIG5\"?>");
      sb.append("<root>");
      for(int i=0;i<list.size();i++) {
        // Every element must be a Param; any other type throws ClassCastException, and the whole
        // call returns "". A null list ends the same way, while an empty list gives just the
        // declaration and <root></root>.
        Param data=(Param)list.get(i);
        Iterator it=data.getKeyset().iterator();
        sb.append("<row>");
        while(it.hasNext()) {
          String s=(String)it.next();
          String sa=data.getString(s);
          // Keys become element names without escaping, so they must be valid XML names, while
          // values are escaped. For example, id=1 and name=A&B give
          // <row><id>1</id><name>A&amp;B</name></row>. A null value comes back null from escapeXml
          // and is appended as the text "null". Child order follows the key set's iteration order.
          sb.append("<").append(s).append(">").append(escapeXml(sa)).append("</").append(s).append(">");
        }
        sb.append("</row>");
      }
      sb.append("</root>");
      return sb.toString();
    }catch(Exception ex) {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
    return "";
  }

  public static String toString(Document doc) {
    try {
    //取回結果
    StringWriter strResponse = new StringWriter();

    // Unlike store, this form sets no indentation, and the big5 name goes only into the
    // serializer's output format, because the result is a String rather than bytes.
    OutputFormat format = new OutputFormat(doc);
    format.setEncoding("big5");


    XMLSerializer serial = new XMLSerializer(strResponse, format);
    serial.asDOMSerializer();
    serial.serialize(doc.getDocumentElement());
    return strResponse.toString();
    }catch(Exception ex)
    {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
    return "";
  }

  public static String toString(Document doc,String encode) {
    try {
    //取回結果
    StringWriter strResponse = new StringWriter();

    OutputFormat format = new OutputFormat(doc);
    // The caller chooses the encoding name; any failure while setting up the format or serializing
    // is printed and yields "".
    format.setEncoding(encode);


    XMLSerializer serial = new XMLSerializer(strResponse, format);
    serial.asDOMSerializer();
    serial.serialize(doc.getDocumentElement());
    return strResponse.toString();
    }catch(Exception ex)
    {
      if (ex != null && ex.getMessage() != null) {
        System.out.println(ex.getMessage());
      }
    }
    return "";
  }

  public static String toString(Node node,String encode) {
    try {
    //取回結果
    StringWriter strResponse = new StringWriter();

    // The format takes its settings from the owner document and indents two spaces with CRLF line
    // ends, like store.
    OutputFormat format = new OutputFormat(node.getOwnerDocument());
    format.setEncoding(encode);
    format.setIndenting(true);
    format.setIndent(2);
    format.setLineSeparator("\r\n");


    XMLSerializer serial = new XMLSerializer(strResponse, format);
    serial.asDOMSerializer();
    // node must be an Element; any other node type fails this cast, and the stack trace is printed
    // before "" is returned.
    serial.serialize((Element)node);
    return strResponse.toString();
    }catch(Exception ex)
    {
      ex.printStackTrace();

    }
    return "";
  }
}
