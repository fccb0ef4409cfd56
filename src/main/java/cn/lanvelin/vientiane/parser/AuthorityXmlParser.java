/*
 * Turns an XML description of identities into a list of IdentityAuthorityEntity objects, each
 * holding categories that each hold icons. startDocument creates the result list, startElement
 * creates container objects, and characters collects text. endElement trims that text and fills in
 * or links the current objects. The current* fields and the two lists are shared across callbacks,
 * so tags must nest as identityEntity, categoryList, categoryEntity, iconList, iconEntity. A leaf
 * or closing tag found outside its container meets a null object.
 */
package cn.lanvelin.vientiane.parser;

import cn.lanvelin.vientiane.modular.home.entity.AuthorityCategoryEntity;
import cn.lanvelin.vientiane.modular.home.entity.IconEntity;
import cn.lanvelin.vientiane.modular.login.entity.IdentityAuthorityEntity;
import cn.lanvelin.vientiane.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AuthorityXmlParser extends DefaultHandler {
    /**
     * Null until parsing starts; each new parse replaces it with a fresh list.
     */
    private List<IdentityAuthorityEntity> getIdentityList;
    private List<AuthorityCategoryEntity> categoryList;
    private List<IconEntity> iconList;
    private IdentityAuthorityEntity currentIdentity;
    private AuthorityCategoryEntity currentCategory;
    private IconEntity currentIcon;
    /**
     * Text gathered for the element now open. A closing container tag sees only whitespace left
     * over after its last child.
     */
    private String content;

    public List<IdentityAuthorityEntity> getIdentityList() {
        return getIdentityList;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        getIdentityList = new ArrayList<>();
        System.out.println("SAX解析开始");
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        System.out.println("SAX解析结束");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        content = "";
        // Only container tags create objects here. Leaf tags are handled in endElement using the
        // text gathered in characters since the element started.
        switch (qName) {
            case "identityEntity":
                currentIdentity = new IdentityAuthorityEntity();
                break;
            case "categoryList":
                categoryList = new ArrayList<>();
                break;
            case "categoryEntity":
                currentCategory = new AuthorityCategoryEntity();
                break;
            case "iconList":
                iconList = new ArrayList<>();
                break;
            case "iconEntity":
                currentIcon = new IconEntity();
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Trimming drops the indentation around values, so "\n   Admin\n  " becomes "Admin".
        content = content.trim();
        switch (qName) {
            case "identityEntity":
                // Identities are added only when they close, after every child has been set on
                // them.
                getIdentityList.add(currentIdentity);
                break;
            case "categoryList":
                // Links the category list being filled in to the open identity. A second
                // categoryList inside one identity would replace the first.
                currentIdentity.setOperationCategory(categoryList);
                break;
            case "categoryEntity":
                categoryList.add(currentCategory);
                break;
            case "iconList":
                currentCategory.setIconEntityList(iconList);
                break;
            case "iconEntity":
                iconList.add(currentIcon);
                break;
            case "identityName":
                currentIdentity.setIdentityName(content);
                break;
            case "identityCode":
                currentIdentity.setIdentityCode(content);
                break;
            case "categoryCode":
                currentCategory.setCategoryCode(content);
                break;
            case "categoryName":
                currentCategory.setCategoryName(content);
                break;
            case "iconTitle":
                currentIcon.setTitle(content);
                break;
            case "iconName":
                currentIcon.setIconName(content);
                break;
            case "className":
                currentIcon.setClassName(content);
                break;
            // Repeated operationCode tags each add one code to the icon, and empty ones are
            // skipped.
            case "operationCode":
                if (!StringUtils.isEmpty(content))
                    currentIcon.getOperationCode().add(content);
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Each call appends to content, which is reset when an element starts and trimmed when it
        // ends, so text split across several calls is kept whole.
        content = content + new String(ch, start, length);
    }


}
