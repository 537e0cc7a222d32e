/*
 * Passes SAX parse events on to an XmlTarget. Character runs, element starts and ends, and the
 * document start go straight through, while the document end is ignored. Processing instructions
 * are dropped except xml-stylesheet ones, whose data is wrapped in a StreamReader and given to the
 * static XmlTarget.handleStylesheet.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class XmlEventForwarder extends DefaultHandler2 {
    public final XmlTarget target;

    public XmlEventForwarder(XmlTarget target) {
        this.target = target;
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws XmlParseException {
        // Copies only the given slice. A SAX parser may split one text node over several calls,
        // and each piece is appended separately.
        String str = new String(ch, start, length);
        target.appendText(str);
    }

    @Override
    public final void endDocument() {
    }

    @Override
    public final void endElement(String namespaceURI, String localName, String qName) {
        target.endElement(namespaceURI, localName, qName);
    }

    @Override
    public final void processingInstruction(String target, String data) {
        // Only a stylesheet declaration's data goes to the stylesheet handler.
        if (target.equals("xml-stylesheet")) {
            XmlTarget.handleStylesheet(new StreamReader(data));
        }
    }

    @Override
    public final void startDocument() {
        target.startDocument();
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws XmlParseException {
        target.startElement(namespaceURI, localName, qName, atts);
    }
}
