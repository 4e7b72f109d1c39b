/*
 * Reads the match list in initialize, then filters it by type.
 */
package com.citrix.cpbm.workflow.persistence;

import com.citrix.cpbm.workflow.model.Match;

import java.util.List;

public interface MatchDAO {
    void initialize() throws Exception;

    List<Match> findAllByType(String type);
}
