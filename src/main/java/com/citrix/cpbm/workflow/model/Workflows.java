/*
 * Root of workflows.xml, holding the Workflow elements in document order;
 * WorkflowDefinitionDAOImpl indexes them by name after reading.
 */
package com.citrix.cpbm.workflow.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Workflows")
public class Workflows {
    @XmlElement(name = "Workflow")
    private List<WorkflowDefinition> workflowDefinitions = new ArrayList<WorkflowDefinition>();

    public List<WorkflowDefinition> getWorkflowDefinitions() {
        return workflowDefinitions;
    }
}
