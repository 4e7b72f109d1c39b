/*
 * Binds one Bucket element: its name and order attributes, and its Activity children in document
 * order; order is null when the attribute is absent, and the DAO sorts buckets by it.
 */
package com.citrix.cpbm.workflow.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class BucketDefinition {
    @XmlAttribute
    private String name;
    @XmlAttribute
    private Integer order;
    @XmlElement(name = "Activity")
    private List<ActivityDefinition> activityDefinitions = new ArrayList<ActivityDefinition>();

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public List<ActivityDefinition> getActivityDefinitions() {
        return activityDefinitions;
    }
}
