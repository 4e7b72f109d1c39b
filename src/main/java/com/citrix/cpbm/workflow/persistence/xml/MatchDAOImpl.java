/*
 * Loads the transaction-workflow map's matches in initialize and then filters them in memory,
 * without reading the file again.
 */
package com.citrix.cpbm.workflow.persistence.xml;

import com.citrix.cpbm.workflow.model.Match;
import com.citrix.cpbm.workflow.model.TransactionWorkflowMap;
import com.citrix.cpbm.workflow.persistence.MatchDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MatchDAOImpl extends RepositoryXmlDAO implements MatchDAO {
    /**
     * Empty until initialize runs, so lookups made before it find nothing.
     */
    private List<Match> matches = new ArrayList<Match>();

    @Override
    public void initialize() throws Exception {
        matches = read(TransactionWorkflowMap.class, "transactionWorkflowMap.xml",
                customizationResourceService.getTransactionWorkflowMap()).getMatches();
    }

    @Override
    public List<Match> findAllByType(String type) {
        // Returns a new list that keeps duplicates and document order; a null type throws
        // NullPointerException, and matches with no type attribute never match.
        return matches.stream().filter(match -> type.equals(match.getType())).collect(Collectors.toList());
    }
}
