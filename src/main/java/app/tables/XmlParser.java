package app.tables;

import android.text.TextUtils;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaError;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XmlParser extends KonyJSObject {
    
    private final static String logTag = StringDecoder.decode("", '\u00b8', '\0');
    
    public XmlParser(long handle) {
        this.b042C042CЬ042C042C042C042CЬ = handle;
    }
    
    /**
     * Method to parse the XML String into XmlNode Object
     *
     * @param  xmlString  String that should be passed to the method
     * @param  opts  not used
     *
     * @return    Function returns an XmlNode, or null for an empty string
     */
    public XmlNode parseXml(String xmlString,String opts) {
        if (TextUtils.isEmpty(xmlString)) {
            return null;
        }
        try {
            DocumentBuilder db = null;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                dbf.setFeature(StringDecoder.decode("", '\u00bb', '\u0005'), true);
            } catch (ParserConfigurationException pce) {
                KonyApplication.getLogger().log(0,XmlParser.logTag, StringDecoder.decode("", '/', '\u0004') + pce.toString());
            }
            try {
                dbf.setFeature(StringDecoder.decode("", '\u00a8', '\u0005'), false);
            } catch (ParserConfigurationException pce) {
                KonyApplication.getLogger().log(0,XmlParser.logTag, StringDecoder.decode("", '\u00c4', '\0') + pce.toString());
            }
            try {
                dbf.setFeature(StringDecoder.decode("", '_', '\u0003'), false);
            } catch (ParserConfigurationException pce) {
                KonyApplication.getLogger().log(0,XmlParser.logTag, StringDecoder.decode("", '\u00b0', '\u0005') + pce.toString());
            }
            try {
                dbf.setFeature(StringDecoder.decode("", '\u00cd', '\u0003'), true);
            } catch (ParserConfigurationException pce) {
                KonyApplication.getLogger().log(0,XmlParser.logTag, StringDecoder.decode("", 'f', '\u0003') + pce.toString());
            }
            
            dbf.setNamespaceAware(true);
            dbf.isIgnoringElementContentWhitespace();
            db = dbf.newDocumentBuilder();
            Document doc = db.parse(new ByteArrayInputStream(xmlString.getBytes()));
            doc.getDocumentElement().normalize();
            XmlNode xmlNode = XmlNode.wrap(doc);
            
            return xmlNode;
        } catch (final ParserConfigurationException e) {
        	KonyApplication.getLogger().log(2,logTag, Log.getStackTraceString(e));
            throw new LuaError(
                               100,
                               StringDecoder.decodeWithKey("", '$', '\u001b', '\u0001'),
                               StringDecoder.decode("", '\u00e1', '\u0001') + e.getMessage());
        } catch (final SAXException e) {
            KonyApplication.getLogger().log(2,logTag, Log.getStackTraceString(e));
            throw new LuaError(
                               100,
                               StringDecoder.decodeWithKey("", 'U', 'u', '\u0001'),
                               StringDecoder.decodeWithKey("", '"', '<', '\u0003') + e.getMessage());
        } catch (final IOException e) {
            KonyApplication.getLogger().log(2,logTag, Log.getStackTraceString(e));
            throw new LuaError(
                               100,
                               StringDecoder.decodeWithKey("", '\u00de', '\u0082', '\0'),
                               StringDecoder.decodeWithKey("", '\u0083', '\u00f4', '\u0002') + e.getMessage());
        }
    }
}
