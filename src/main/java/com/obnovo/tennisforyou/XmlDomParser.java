/*
 * Downloads the XML at feed.player, parses it with DOM and appends one ChartItem per matching
 * element to the shared Common.chartList. Each element named "rss" below the document root becomes
 * one item. Its direct children named title, link, desc, pubDate or guid fill the matching fields,
 * compared without regard to case. Other children are skipped. Any exception, from the network or
 * the parser, is caught and printed. The caller then gets no signal, and items added before the
 * failure stay in the list.
 */
package com.obnovo.tennisforyou;

import android.util.Log;

import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlDomParser {

    public void parserArticle(Feed feed) {
        try {
            Log.d("xml", feed.player);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities from the downloaded feed
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // the parser does not support these features
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new URL(feed.player).openStream());
            // normalize merges adjacent text nodes, so getFirstChild below returns the element's
            // whole text rather than a piece of it.
            doc.getDocumentElement().normalize();

            // getElementsByTagName matches elements named "rss" at any depth below the root
            // element, but not the root itself.
            NodeList nodeList = doc.getDocumentElement().getElementsByTagName("rss");

            for (int i = 0; i < nodeList.getLength(); i++) {
                ChartItem content = new ChartItem();
                Node node = nodeList.item(i);
                NodeList childNodeList = node.getChildNodes();
                Log.d("xml", childNodeList.getLength() + "");
                for (int j = 0; j < childNodeList.getLength(); j++) {
                    Node childNode = childNodeList.item(j);
                    String nodeName = childNode.getNodeName();
                    if (nodeName.equalsIgnoreCase("title")) {
                        // An element with no content has no first child. The exception this causes
                        // ends the whole parse through the outer catch.
                        content.title = childNode.getFirstChild().getNodeValue();
                    } else if (nodeName.equalsIgnoreCase("link")) {
                        content.link = childNode.getFirstChild().getNodeValue();
                    } else if (nodeName.equalsIgnoreCase("desc")) {
                        content.desc = childNode.getFirstChild().getNodeValue();
                    } else if (nodeName.equalsIgnoreCase("pubDate")) {
                        content.pubDate = childNode.getFirstChild().getNodeValue();
                    } else if (nodeName.equalsIgnoreCase("guid")) {
                        content.guid = childNode.getFirstChild().getNodeValue();
                    }

                }
                // The item is appended even when no child matched, in which case its fields keep
                // their default values.
                Common.chartList.add(content);
            }

        } catch (Exception e) {
            System.out.println("XML Pasing Excpetion = " + e);
        }
    }
}
