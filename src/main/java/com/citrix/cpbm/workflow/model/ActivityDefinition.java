/*
 * Binds one Activity element, taking its name attribute and its ref attribute as the class
 * reference.
 */
package com.citrix.cpbm.workflow.model;

import javax.xml.bind.annotation.XmlAttribute;

public class ActivityDefinition {
    @XmlAttribute
    private String name;
    @XmlAttribute(name = "ref")
    private String classRef;

    public String getName() {
        return name;
    }

    public String getClassRef() {
        return classRef;
    }
}
