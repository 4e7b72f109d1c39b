/*
 * Binds one Match element, keeping only its type attribute.
 */
package com.citrix.cpbm.workflow.model;

import javax.xml.bind.annotation.XmlAttribute;

public class Match {
    @XmlAttribute
    private String type;

    public String getType() {
        return type;
    }
}
