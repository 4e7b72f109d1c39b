/*
 * Delegates to an injected generic DAO inside Spring transactions and turns a missing row into
 * NoSuchBusinessTransactionException.
 */
package com.citrix.cpbm.core.workflow.service;

import com.citrix.cpbm.core.workflow.model.BusinessTransaction;
import com.vmops.persistence.GenericDAO;

import org.springframework.transaction.annotation.Transactional;

@Transactional
public class BusinessTransactionServiceImpl implements BusinessTransactionService {
    private GenericDAO<BusinessTransaction> businessTransactionDAO;

    /**
     * Must be called before either method; otherwise both fail with a NullPointerException.
     */
    public void setBusinessTransactionDAO(GenericDAO<BusinessTransaction> businessTransactionDAO) {
        this.businessTransactionDAO = businessTransactionDAO;
    }

    @Override
    public BusinessTransaction save(BusinessTransaction businessTransaction) {
        businessTransactionDAO.save(businessTransaction);
        // Returns the same instance it was given, now persistent in the current session.
        return businessTransaction;
    }

    @Override
    public BusinessTransaction locate(Long id) throws NoSuchBusinessTransactionException {
        BusinessTransaction businessTransaction = businessTransactionDAO.find(id);
        // The DAO returns null for an id with no row, for example locate(1L) on an empty table,
        // and that null becomes the exception.
        if (businessTransaction == null) {
            throw new NoSuchBusinessTransactionException("No business transaction has id " + id);
        }
        return businessTransaction;
    }
}
