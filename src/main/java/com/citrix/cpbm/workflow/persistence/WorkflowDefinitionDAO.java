/*
 * Loads workflow definitions in initialize, then returns one by name.
 */
package com.citrix.cpbm.workflow.persistence;

import com.citrix.cpbm.workflow.model.WorkflowDefinition;

public interface WorkflowDefinitionDAO {
    void initialize() throws Exception;

    WorkflowDefinition findByName(String name);
}
