/*
 * Loads workflows.xml into a map keyed by workflow name and sorts each workflow's buckets by
 * order.
 */
package com.citrix.cpbm.workflow.persistence.xml;

import com.citrix.cpbm.workflow.model.BucketDefinition;
import com.citrix.cpbm.workflow.model.WorkflowDefinition;
import com.citrix.cpbm.workflow.model.Workflows;
import com.citrix.cpbm.workflow.persistence.WorkflowDefinitionDAO;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class WorkflowDefinitionDAOImpl extends RepositoryXmlDAO implements WorkflowDefinitionDAO {
    private Map<String, WorkflowDefinition> definitions = new HashMap<String, WorkflowDefinition>();

    @Override
    public void initialize() throws Exception {
        Workflows workflows = read(Workflows.class, "workflows.xml", customizationResourceService.getWorkflows());
        // Filled separately and swapped in at the end, so a failed read leaves the previous
        // definitions in place.
        Map<String, WorkflowDefinition> byName = new HashMap<String, WorkflowDefinition>();
        for (WorkflowDefinition definition : workflows.getWorkflowDefinitions()) {
            // Stable sort, so orders 2, 1, 2 become 1, 2, 2 with the two 2s still in document
            // order; a bucket with no order throws NullPointerException.
            definition.getBucketDefinitions().sort(Comparator.comparing(BucketDefinition::getOrder));
            // A later workflow with a repeated name replaces the earlier one.
            byName.put(definition.getName(), definition);
        }
        definitions = byName;
    }

    @Override
    public WorkflowDefinition findByName(String name) {
        // Null for an unknown name or before initialize.
        return definitions.get(name);
    }
}
