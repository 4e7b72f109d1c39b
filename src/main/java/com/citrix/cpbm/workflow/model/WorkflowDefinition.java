/*
 * Binds one named Workflow element and its Bucket children; WorkflowDefinitionDAOImpl.initialize
 * reorders the bucket list in place by each bucket's order.
 */
package com.citrix.cpbm.workflow.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class WorkflowDefinition {
    @XmlAttribute
    private String name;
    @XmlElement(name = "Bucket")
    private List<BucketDefinition> bucketDefinitions = new ArrayList<BucketDefinition>();

    public String getName() {
        return name;
    }

    public List<BucketDefinition> getBucketDefinitions() {
        return bucketDefinitions;
    }
}
