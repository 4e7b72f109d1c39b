/*
 * Saves business transactions and looks them up by id, with a checked exception when the id is
 * absent.
 */
package com.citrix.cpbm.core.workflow.service;

import com.citrix.cpbm.core.workflow.model.BusinessTransaction;

public interface BusinessTransactionService {
    BusinessTransaction save(BusinessTransaction businessTransaction);

    BusinessTransaction locate(Long id) throws NoSuchBusinessTransactionException;
}
