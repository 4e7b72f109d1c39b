/*
 * Root of transactionWorkflowMap.xml, collecting its Match children in document order; the list
 * stays empty when there are none.
 */
package com.citrix.cpbm.workflow.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "TransactionWorkflowMap")
public class TransactionWorkflowMap {
    @XmlElement(name = "Match")
    private List<Match> matches = new ArrayList<Match>();

    public List<Match> getMatches() {
        return matches;
    }
}
