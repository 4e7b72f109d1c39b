/*
 * Both streams are injected and each is consumed by one DAO: the workflows stream by
 * WorkflowDefinitionDAOImpl and the map stream by MatchDAOImpl; a null stream works only when the
 * repository holds the file.
 */
package com.citrix.cpbm.platform.bootstrap.service;

import java.io.InputStream;

// Holds the customization resources that the workflow DAOs read when they initialize.
public class CustomizationResourceService {
    private InputStream workflows;
    private InputStream transactionWorkflowMap;

    public InputStream getWorkflows() {
        return workflows;
    }

    public void setWorkflows(InputStream workflows) {
        this.workflows = workflows;
    }

    public InputStream getTransactionWorkflowMap() {
        return transactionWorkflowMap;
    }

    public void setTransactionWorkflowMap(InputStream transactionWorkflowMap) {
        this.transactionWorkflowMap = transactionWorkflowMap;
    }
}
