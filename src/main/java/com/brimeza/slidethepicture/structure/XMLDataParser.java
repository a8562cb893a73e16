package com.brimeza.slidethepicture.structure;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the XML answers of the Facebook FQL queries.
 */
public class XMLDataParser 
{
	private static XMLDataParser mInstance = null;

	public static XMLDataParser getInstance()
	{
		if(mInstance == null) {
			mInstance = new XMLDataParser();
		}
		return mInstance;
	}

	private XMLDataParser()
	{
		
	}

	/**
	 * Parses the text into a DOM Document; null when it is not XML.
	 */
	public Document getDomElement(String xml)
	{
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the text of the first element inside the first root element, or "" where there is
	 * none.
	 */
	public String parseDom(Document doc, String root, String element)
	{
		if(doc == null)
			return "";
		NodeList roots = doc.getElementsByTagName(root);
		if(roots.getLength() == 0)
			return "";
		NodeList elements = ((Element) roots.item(0)).getElementsByTagName(element);
		if(elements.getLength() == 0)
			return "";
		return elements.item(0).getTextContent();
	}
}
